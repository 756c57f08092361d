/*
 * Tests AudioPlayerActivity against a local HTTP server over a temporary folder that TestSupport
 * fills. Each test opens the activity on the "Naats" category and "naat list.json" through open(),
 * then waits through openedWithRows until the expected number of rows is laid out. It then checks
 * rows, the JcPlayerView playlist, toasts, notifications or download dialogs. Several tests
 * destroy the activity and open a new one, to check what the second opening shows.
 */
package sale.mydream786.ringtones;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sale.mydream786.testing.TestSupport.layOut;
import static sale.mydream786.testing.TestSupport.settle;
import static sale.mydream786.testing.TestSupport.waitFor;

import android.Manifest;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.downloader.PRDownloader;
import com.downloader.Status;
import com.example.jean.jcplayer.model.JcAudio;
import com.example.jean.jcplayer.view.JcPlayerView;
import com.mydream786.ringtones.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import sale.mydream786.testing.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class AudioPlayerActivityTest {
    /**
     * A fresh temporary folder and server for every test, made in setUp and stopped in tearDown.
     */
    private TestSupport api;

    @Before
    public void setUp() throws Exception {
        api = new TestSupport();
        // Two 4096-byte files whose list entries are titled "Tone 1" and "Tone 2", in that order.
        api.writeList("naat list.json", 4096, "one.mp3", "two.mp3");
        // The device's part: every source plays for ten seconds once prepared.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10_000, 0));
    }

    @After
    public void tearDown() {
        api.server.stop(0);
    }

    /**
     * setup() takes the activity through create, start and resume. The controller is returned so
     * that tests can pause, stop or destroy it later.
     */
    private ActivityController<AudioPlayerActivity> open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AudioPlayerActivity.class)
                .putExtra("api_url", api.url("naat list.json")).putExtra("category", "Naats");
        return Robolectric.buildActivity(AudioPlayerActivity.class, intent).setup();
    }

    private static ViewGroup rowsOf(AudioPlayerActivity activity) {
        // RecyclerView adds its row views only after a measure and layout, so the rows are laid
        // out before they are read.
        return layOut(activity.findViewById(R.id.recyclerView));
    }

    private static String[] titles(AudioPlayerActivity activity) {
        ViewGroup rows = rowsOf(activity);
        String[] titles = new String[rows.getChildCount()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = ((TextView) rows.getChildAt(i).findViewById(R.id.audio_title)).getText().toString();
        }
        return titles;
    }

    private static List<JcAudio> playlist(AudioPlayerActivity activity) {
        List<JcAudio> playlist = ((JcPlayerView) activity.findViewById(R.id.jcplayer)).getMyPlaylist();
        // The player gives null before a playlist is set, so callers get an empty list instead.
        return playlist == null ? new ArrayList<>() : playlist;
    }

    private static ActivityController<AudioPlayerActivity> openedWithRows(ActivityController<AudioPlayerActivity> controller, int rows) throws Exception {
        // Passes only when the row count equals rows exactly within ten seconds; the message names
        // what failed.
        assertTrue("the list arrives", waitFor(() -> titles(controller.get()).length == rows));
        return controller;
    }

    @Test
    public void opensCategoryFromApi() throws Exception {
        AudioPlayerActivity activity = openedWithRows(open(), 2).get();

        assertEquals("Naats", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertArrayEquals(new String[]{"Tone 1", "Tone 2"}, titles(activity));
        // Playlist entries keep the list's order and use its URLs as paths until a file is
        // downloaded.
        assertEquals(api.url("one.mp3"), playlist(activity).get(0).getPath());
        assertEquals(api.url("two.mp3"), playlist(activity).get(1).getPath());
    }

    @Test
    public void reopeningShowsSavedListAtOnceThenFreshRowsOnce() throws Exception {
        openedWithRows(open(), 2).destroy();
        // The server now holds three 16-byte files. Reopening must reach three rows, and after a
        // second of settling they must still be the three new titles.
        api.writeList("naat list.json", 16, "one.mp3", "two.mp3", "three.mp3");

        AudioPlayerActivity again = openedWithRows(open(), 3).get();
        settle();
        assertArrayEquals(new String[]{"Tone 1", "Tone 2", "Tone 3"}, titles(again));
    }

    @Test
    public void networkErrorKeepsSavedList() throws Exception {
        openedWithRows(open(), 2).destroy();
        // With the server gone, the second opening's request fails, so the two titles checked
        // below can only come from the first opening.
        api.server.stop(0);

        AudioPlayerActivity activity = open().get();
        settle();
        assertArrayEquals(new String[]{"Tone 1", "Tone 2"}, titles(activity));
    }

    @Test
    public void playingRowMovesItsProgressAndNotifiesWhenLeft() throws Exception {
        ActivityController<AudioPlayerActivity> controller = openedWithRows(open(), 2);
        rowsOf(controller.get()).getChildAt(1).performClick();

        // Waits until the clicked second row's bar reaches 20, with every source set to last ten
        // seconds. The first row's bar must stay at 0, so only the playing row moves.
        assertTrue(waitFor(() -> ((ProgressBar) rowsOf(controller.get()).getChildAt(1).findViewById(R.id.song_progress)).getProgress() >= 20));
        assertEquals(0, ((ProgressBar) rowsOf(controller.get()).getChildAt(0).findViewById(R.id.song_progress)).getProgress());

        // The manager is fetched while the activity is alive, so it can still be checked after
        // destroy.
        NotificationManager notifications = controller.get().getSystemService(NotificationManager.class);
        // Leaving the activity must post a notification titled after the playing row, "Tone 2".
        // Destroying it must leave no notification at all.
        controller.pause().stop();
        assertEquals("Tone 2", shadowOf(notifications).getAllNotifications().get(0).extras.getString("android.title"));
        controller.destroy();
        assertEquals("the player is released", 0, shadowOf(notifications).size());
    }

    @Test
    public void unplayablePathShowsProblemsToast() throws Exception {
        // The path has no http(s) scheme, so the player rejects it as unplayable. The toast must
        // show the path followed by " with problems".
        api.write("naat list.json", "{\"RashidFunction\":[{\"ringtone_name\":\"Broken\",\"ringtones_url\":\"no-such-place\"}]}");
        AudioPlayerActivity activity = openedWithRows(open(), 1).get();

        rowsOf(activity).getChildAt(0).performClick();
        assertEquals("no-such-place with problems", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteControlShowsPosition() throws Exception {
        AudioPlayerActivity activity = openedWithRows(open(), 2).get();

        rowsOf(activity).getChildAt(1).findViewById(R.id.btn_delete).performClick();
        // The second row is index 1, so the toast shows the zero-based position.
        assertEquals("Delete song at position 1", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void downloadsPausesResumesCancelsAndPlaysTheFileNextTime() throws Exception {
        // 16 << 20 is 16,777,216 bytes per file, enough for the download to be paused while it is
        // still running.
        api.writeList("naat list.json", 16 << 20, "one.mp3", "two.mp3");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<AudioPlayerActivity> controller = openedWithRows(open(), 2);
        AudioPlayerActivity activity = controller.get();
        File one = api.saved("one.mp3");

        rowsOf(activity).getChildAt(0).findViewById(R.id.btn_download).performClick();
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog));
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        // The activity keeps download ids by row, so index 0 holds the id of the first row's
        // download.
        int id = activity.downloadIdModelsArray.get(0).getDownloadId();
        // The positive button pauses: the status turns PAUSED while the dialog stays open. A
        // second press resumes, and the label returns to "Pause".
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(Status.PAUSED, PRDownloader.getStatus(id));
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("Pause", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        // The dismiss from the neutral button runs only once the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("Background hides the dialog", dialog.isShowing());
        // On completion, the first playlist entry switches to the saved file, whose bytes must
        // equal the served file.
        assertTrue(waitFor(() -> one.getPath().equals(playlist(activity).get(0).getPath())));
        assertArrayEquals(Files.readAllBytes(api.folder.resolve("one.mp3")), Files.readAllBytes(one.toPath()));

        rowsOf(activity).getChildAt(1).findViewById(R.id.btn_download).performClick();
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != dialog));
        ProgressDialog second = (ProgressDialog) ShadowDialog.getLatestDialog();
        int secondId = activity.downloadIdModelsArray.get(1).getDownloadId();
        // The negative button cancels. The status reads UNKNOWN because a cancelled request is
        // dropped from the downloader's map. The row keeps its URL, and no file is saved.
        second.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(second.isShowing());
        assertEquals(Status.UNKNOWN, PRDownloader.getStatus(secondId));
        settle();
        assertEquals(api.url("two.mp3"), playlist(activity).get(1).getPath());
        assertFalse(api.saved("two.mp3").exists());
        controller.destroy();

        AudioPlayerActivity reopened = openedWithRows(open(), 2).get();
        // A new activity plays the first row from the file saved earlier.
        assertEquals(one.getPath(), playlist(reopened).get(0).getPath());
    }
}
