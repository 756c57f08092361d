package sale.mydream786.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.mydream786.ringtones.R;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import ringtoneapi.RingtoneApiServer;

/**
 * The stubs API server over a folder of test data, and waiting for what arrives from it.
 */
public class TestSupport {
    public final Path folder;
    public final HttpServer server;

    public TestSupport() throws Exception {
        folder = Files.createTempDirectory("ringtone-data");
        server = RingtoneApiServer.start(folder, 0);
    }

    public String url(String name) {
        return "http://localhost:" + server.getAddress().getPort() + "/" + name;
    }

    public void write(String name, String text) throws Exception {
        Files.write(folder.resolve(name), text.getBytes(StandardCharsets.UTF_8));
    }

    /** Where the app saves a download of name: external storage / folder_name / the stripped URL. */
    public File saved(String name) {
        return new File(Environment.getExternalStorageDirectory() + "/" + RuntimeEnvironment.getApplication().getString(R.string.folder_name),
                url(name).replaceAll("[htt://+/,.]", ""));
    }

    /** A category list naming the given audio files, each saved in the folder with size bytes. */
    public void writeList(String listName, int size, String... audioNames) throws Exception {
        StringBuilder json = new StringBuilder("{\"RashidFunction\":[");
        for (int i = 0; i < audioNames.length; i++) {
            byte[] audio = new byte[size];
            for (int b = 0; b < size; b++) audio[b] = (byte) (b * 31 + i);
            Files.write(folder.resolve(audioNames[i]), audio);
            json.append(i == 0 ? "" : ",").append("{\"ringtone_name\":\"Tone ").append(i + 1)
                    .append("\",\"ringtones_url\":\"").append(url(audioNames[i])).append("\"}");
        }
        write(listName, json.append("]}").toString());
    }

    /** Runs the main looper, with the clock, until condition holds or ten seconds have passed. */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        return waitFor(condition, 10_000);
    }

    /** Runs the main looper for a second, for what should not arrive. */
    public static void settle() throws InterruptedException {
        waitFor(() -> false, 1000);
    }

    private static boolean waitFor(BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) return false;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        return true;
    }

    /** Lays a list out at phone size so that its rows are its children. */
    public static ViewGroup layOut(ViewGroup list) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }
}
