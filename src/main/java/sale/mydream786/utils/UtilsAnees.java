package sale.mydream786.utils;

import java.util.Locale;

public class UtilsAnees {

    /**
     * The line under a download's progress bar, such as "1.50 MB / 3.00 MB".
     */
    public static String getProgressDisplayLine(long currentBytes, long totalBytes) {
        return getBytesToMBString(currentBytes) + " / " + getBytesToMBString(totalBytes);
    }

    private static String getBytesToMBString(long bytes) {
        return String.format(Locale.ENGLISH, "%.2f MB", bytes / (1024.00 * 1024.00));
    }
}
