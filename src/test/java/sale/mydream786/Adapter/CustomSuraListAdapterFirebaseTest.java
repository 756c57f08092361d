/*
 * Robolectric tests for the sura list adapter: how a row shows its number, names and icons, how
 * taps reach the ListView's item listener, and how the Start, Resume, Completed and cancel buttons
 * drive a download of a file that api serves. Download state must follow the item, not the row
 * view, and the last test checks this by rebinding one recycled view between two items.
 */
package sale.mydream786.Adapter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sale.mydream786.testing.TestSupport.layOut;
import static sale.mydream786.testing.TestSupport.waitFor;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mydream786.ringtones.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import sale.mydream786.testing.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class CustomSuraListAdapterFirebaseTest {
    private TestSupport api;
    private ListView list;
    /**
     * Positions passed to the ListView's item click listener, in click order.
     */
    private final List<Integer> clicked = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        api = new TestSupport();
        // 8 << 20 is 8,388,608 bytes, the full length the downloads are checked against; divided
        // by 1024 * 1024 it shows as 8.00 MB.
        api.writeList("list.json", 8 << 20, "fatiha.mp3", "baqarah.mp3");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        list = new ListView(host);
        host.setContentView(list);
        list.setOnItemClickListener((parent, view, position, id) -> clicked.add(position));
        // The last argument, 1, is why row 1 shows the resume icon and row 0 the toplay icon.
        list.setAdapter(new CustomSuraListAdapterFirebase(host, new ArrayList<>(List.of(api.url("fatiha.mp3"), api.url("baqarah.mp3"))),
                new ArrayList<>(List.of("The Opening", "The Cow")), new ArrayList<>(List.of("\u0627\u0644\u0641\u0627\u062a\u062d\u0629", "\u0627\u0644\u0628\u0642\u0631\u0629")), 1));
    }

    @After
    public void tearDown() {
        api.server.stop(0);
    }

    /**
     * Lays the list out again on every call, so the row it returns reflects any state changed
     * since the last look.
     */
    private View row(int position) {
        return layOut(list).getChildAt(position);
    }

    private Button button(int position, int id) {
        return row(position).findViewById(id);
    }

    /**
     * Gives the resource id the ImageView's drawable was created from, so icons are compared by
     * id.
     */
    private int icon(int position, int id) {
        return shadowOf(((ImageView) row(position).findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** Shows the item alone in a list one pixel high, out of the window, so that one row view is recycled between items. */
    private View only(int position) {
        ((android.widget.BaseAdapter) list.getAdapter()).notifyDataSetChanged();
        // setSelection makes position the first row, and a height of one pixel leaves room for
        // that row alone, so child 0 is the single recycled view.
        list.setSelection(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1);
        return list.getChildAt(0);
    }

    /**
     * Row 1 is numbered 2. Tapping a row and tapping row 0's download icon both reach the item
     * listener, as positions 1 then 0.
     */
    @Test
    public void rowsShowNumberNamesAndIcons() {
        assertEquals("2.", ((TextView) row(1).findViewById(R.id.num)).getText().toString());
        assertEquals("\u0633\u0648\u0631\u0629 \u0627\u0644\u0628\u0642\u0631\u0629", ((TextView) row(1).findViewById(R.id.suraname)).getText().toString());
        assertEquals("The Cow", ((TextView) row(1).findViewById(R.id.translatedsuraname)).getText().toString());
        assertEquals(R.drawable.toplay, icon(0, R.id.play));
        assertEquals(R.drawable.resume, icon(1, R.id.play));
        assertEquals(R.drawable.download, icon(0, R.id.download));

        row(1).performClick();
        row(0).findViewById(R.id.download).performClick();
        assertEquals(List.of(1, 0), clicked);
    }

    /**
     * A second click right after Start pauses the transfer and leaves a partial file. One more
     * click resumes it to Completed, with cancel disabled, the line at 8.00 MB / 8.00 MB and bytes
     * equal to the served file. The downloaded icon appears only after a rebind.
     */
    @Test
    public void startPauseResumeDownloadsTheWholeFile() throws Exception {
        Button start = button(0, R.id.buttonOne);
        start.performClick();
        start.performClick();
        assertTrue(waitFor(() -> "Resume".equals(button(0, R.id.buttonOne).getText().toString())));
        assertTrue(api.saved("fatiha.mp3").length() < 8 << 20);

        button(0, R.id.buttonOne).performClick();
        assertTrue(waitFor(() -> "Completed".equals(button(0, R.id.buttonOne).getText().toString())));
        assertFalse(button(0, R.id.buttonCancelOne).isEnabled());
        assertEquals("8.00 MB / 8.00 MB", ((TextView) row(0).findViewById(R.id.textViewProgressOne)).getText().toString());
        assertArrayEquals(Files.readAllBytes(api.folder.resolve("fatiha.mp3")), Files.readAllBytes(api.saved("fatiha.mp3").toPath()));
        ((android.widget.BaseAdapter) list.getAdapter()).notifyDataSetChanged();
        assertEquals(R.drawable.downloaded, icon(0, R.id.download));
    }

    /**
     * Cancelling a paused download returns the button to Start, clears the progress line, disables
     * cancel and deletes the partial file; starting again then runs through to Completed.
     */
    @Test
    public void cancelStopsTheDownloadAndAllowsAFreshStart() throws Exception {
        Button start = button(1, R.id.buttonOne);
        start.performClick();
        start.performClick();
        assertTrue(waitFor(() -> "Resume".equals(button(1, R.id.buttonOne).getText().toString())));
        assertTrue(button(1, R.id.buttonCancelOne).isEnabled());

        button(1, R.id.buttonCancelOne).performClick();
        assertTrue(waitFor(() -> "Start".equals(button(1, R.id.buttonOne).getText().toString())));
        assertFalse(button(1, R.id.buttonCancelOne).isEnabled());
        assertEquals("", ((TextView) row(1).findViewById(R.id.textViewProgressOne)).getText().toString());
        assertFalse(api.saved("baqarah.mp3").exists());

        button(1, R.id.buttonOne).performClick();
        assertTrue(waitFor(() -> "Completed".equals(button(1, R.id.buttonOne).getText().toString())));
    }

    /**
     * The ListView is never attached to the window, so only() rebinds one view: after item 0
     * pauses, it shows Start for item 1 and downloads it fully while item 0's file stays partial,
     * then shows Resume again for item 0.
     */
    @Test
    public void aRecycledRowActsOnTheItemItShows() throws Exception {
        ListView attached = list;
        list = new ListView(attached.getContext());
        list.setAdapter(attached.getAdapter());
        View row = only(0);
        Button button = row.findViewById(R.id.buttonOne);
        button.performClick();
        button.performClick();
        assertTrue(waitFor(() -> "Resume".equals(button.getText().toString())));

        assertSame(row, only(1));
        assertEquals("Start", button.getText().toString());
        button.performClick();
        assertTrue(waitFor(() -> "Completed".equals(button.getText().toString())));
        assertEquals(8 << 20, api.saved("baqarah.mp3").length());
        assertTrue(api.saved("fatiha.mp3").length() < 8 << 20);

        assertSame(row, only(0));
        assertEquals("Resume", button.getText().toString());
        assertTrue(button.isEnabled());
    }
}
