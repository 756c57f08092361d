package sale.mydream786.Model;

/**
 * The download started for one ringtone, kept at the ringtone's position.
 */
public class DownloadIdModel {
    private String surahName;
    private int downloadId;

    public void setSurahName(String surahName) {
        this.surahName = surahName;
    }

    public int getDownloadId() {
        return downloadId;
    }

    public void setDownloadId(int downloadId) {
        this.downloadId = downloadId;
    }
}
