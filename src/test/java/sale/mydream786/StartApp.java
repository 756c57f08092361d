/*
 * Runs the app once by hand as a Robolectric test: it starts the stub API server over the folder
 * named by the "data" property, opens AudioPlayerActivity with the "api_url" and "category"
 * properties as extras, waits for rows to appear and prints the title and each row's text. The
 * server is started before the activity is built and is stopped in the finally block, whatever
 * happens in between.
 */
package sale.mydream786;

import static sale.mydream786.testing.TestSupport.layOut;
import static sale.mydream786.testing.TestSupport.waitFor;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mydream786.ringtones.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URI;
import java.nio.file.Path;

import ringtoneapi.RingtoneApiServer;
import sale.mydream786.ringtones.AudioPlayerActivity;

/**
 * The start (see README): serves the folder -Ddata with the stubs API server on the port of
 * -Dapi_url, opens AudioPlayerActivity with -Dapi_url and -Dcategory in Robolectric and prints
 * what the screen shows once the list has arrived.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        String apiUrl = System.getProperty("api_url");
        HttpServer server = RingtoneApiServer.start(Path.of(System.getProperty("data")),
                URI.create(apiUrl.replace(" ", "%20")).getPort());
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), AudioPlayerActivity.class)
                    .putExtra("api_url", apiUrl).putExtra("category", System.getProperty("category"));
            AudioPlayerActivity activity = Robolectric.buildActivity(AudioPlayerActivity.class, intent).setup().get();
            ViewGroup rows = activity.findViewById(R.id.recyclerView);
            // Gives false instead of failing when no row appears within ten seconds, so the title
            // and a message are still printed.
            boolean arrived = waitFor(() -> layOut(rows).getChildCount() > 0);
            System.out.println("Title: " + ((TextView) activity.findViewById(R.id.title)).getText());
            for (int i = 0; i < rows.getChildCount(); i++) {
                // Rows are numbered from 1. The loop reads the live child count, so it prints no
                // rows when no list arrived.
                System.out.println((i + 1) + ". " + ((TextView) rows.getChildAt(i).findViewById(R.id.audio_title)).getText());
            }
            System.out.println(arrived ? rows.getChildCount() + " rows" : "No list arrived from " + apiUrl);
        } finally {
            // stop(0) closes at once without waiting for open exchanges, and being in finally it
            // frees the port even when building the activity throws.
            server.stop(0);
        }
    }
}
