/*
 * Robolectric tests that feed Gson-built model lists into the app's list, grid, pager and recycler
 * adapters, then check each row's texts, background colour, click result and image loading. setUp
 * writes a 7 by 7 PNG into api.folder and keeps its address, so image rows load a real picture,
 * while rows given the address of a file that was never written take the failure path. Rows are
 * bound through rows or pages and read back by child index. Image loads finish asynchronously, so
 * those checks poll with waitFor instead of asserting at once.
 */
package sale.mydream786.Adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sale.mydream786.testing.TestSupport.layOut;
import static sale.mydream786.testing.TestSupport.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mydream786.ringtones.R;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import sale.mydream786.Model.Alarm;
import sale.mydream786.Model.AhadeesBooksResponse.SahihBukhariVol1;
import sale.mydream786.Model.BayansListResponse.BayanList;
import sale.mydream786.Model.CategoriesResponse.ONLINEMP3;
import sale.mydream786.Model.IslamiDuasResponse.DuaList;
import sale.mydream786.Model.IslamiDuasResponse.IslamicDuasList;
import sale.mydream786.Model.NaatCategoriesResponse.RashidFunction;
import sale.mydream786.Model.WallpapersListResponse.Content;
import sale.mydream786.Model.YoutubePlayListsResponse.ChannelsList;
import sale.mydream786.Model.YoutubePlaylistResponse.Item;
import sale.mydream786.ringtones.BayansListAdapter;
import sale.mydream786.ringtones.CategoriesAdapter;
import sale.mydream786.ringtones.ParentActivity;
import sale.mydream786.ringtones.YoutubeQuranPlayer;
import sale.mydream786.testing.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {
    /**
     * A plain activity that hosts every adapter under test; each rows or pages call replaces its
     * content view.
     */
    private Activity host;
    private TestSupport api;
    private String image;

    @Before
    public void setUp() throws Exception {
        // setup takes the activity through create, start and resume, so views set as its content
        // can be measured and laid out.
        host = Robolectric.buildActivity(Activity.class).setup().get();
        // The host's part: the system creates Picasso's provider before the app runs.
        Robolectric.setupContentProvider(PicassoProvider.class);
        api = new TestSupport();
        // Writes a 7 by 7 ARGB bitmap as a PNG; loaded later relies on that small width to
        // recognise this picture.
        try (FileOutputStream out = new FileOutputStream(api.folder.resolve("image.png").toFile())) {
            Bitmap.createBitmap(7, 7, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        image = api.url("image.png");
    }

    @After
    public void tearDown() {
        // Stops api.server after each test, including tests that failed.
        api.server.stop(0);
    }

    /**
     * TypeToken.getParameterized rebuilds ArrayList<T> at run time, since erasure would otherwise
     * leave Gson producing raw maps; Gson also accepts the single-quoted JSON these tests write.
     */
    private static <T> ArrayList<T> list(Class<T> type, String json) {
        return new Gson().fromJson(json, TypeToken.getParameterized(ArrayList.class, type).getType());
    }

    /**
     * Makes the list the host's content before attaching the adapter, then layOut returns the
     * laid-out list, so getChildAt(i) is row i as long as every row fits on screen.
     */
    private ViewGroup rows(AbsListView list, ListAdapter adapter) {
        host.setContentView(list);
        list.setAdapter(adapter);
        return layOut(list);
    }

    private ViewGroup rows(ListAdapter adapter) {
        return rows(new ListView(host), adapter);
    }

    /**
     * Same as rows, but for a ViewPager; with two items both pages exist as children after layout,
     * which the hadees and wallpaper checks rely on.
     */
    private ViewGroup pages(PagerAdapter adapter) {
        ViewPager pager = new ViewPager(host);
        host.setContentView(pager);
        pager.setAdapter(adapter);
        return layOut(pager);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * parseColor on the six-digit code gives an opaque colour, so the row's ColorDrawable must be
     * fully opaque to match; for position 1 of 2, getColorCode uses hue 360 * 1 / 2 = 180.
     */
    private static void assertRowColour(View row, int position, int size) {
        assertEquals(Color.parseColor(ParentActivity.getColorCode(position, size)),
                ((ColorDrawable) row.findViewById(R.id.ly_bg).getBackground()).getColor());
    }

    /**
     * A drawable counts as loaded only when it is present and under 20 pixels wide, which the
     * 7-pixel test image is.
     */
    private static boolean loaded(ImageView view) {
        return view.getDrawable() != null && view.getDrawable().getIntrinsicWidth() < 20;
    }

    /**
     * Both adapters put the name in tv_counter and colour each row by its position over the list
     * size, here 1 of 2 and 2 of 3.
     */
    @Test
    public void categoriesAndBayansShowColouredNamedRows() {
        ViewGroup categories = rows(new CategoriesAdapter(host, list(ONLINEMP3.class, "[{'category_name':'Naats'},{'category_name':'Duas'}]")));
        assertEquals("Duas", text(categories.getChildAt(1), R.id.tv_counter));
        assertRowColour(categories.getChildAt(1), 1, 2);

        ViewGroup bayans = rows(new BayansListAdapter(host, list(BayanList.class, "[{'name':'First'},{'name':'Second'},{'name':'Third'}]")));
        assertEquals(3, bayans.getChildCount());
        assertEquals("Third", text(bayans.getChildAt(2), R.id.tv_counter));
        assertRowColour(bayans.getChildAt(2), 2, 3);
    }

    /**
     * Each list row shows both names of a dua; the detail adapter gives one row per DuaList with
     * the text and both translations.
     */
    @Test
    public void duasListAndOneDuaWithTranslations() {
        ViewGroup duas = rows(new DuasListAdapter(host, list(IslamicDuasList.class, "[{'duaUrduName':'U1','duaEnglishName':'E1'},{'duaUrduName':'U2','duaEnglishName':'E2'}]")));
        assertEquals("U2", text(duas.getChildAt(1), R.id.tv_urduDuaName));
        assertEquals("E2", text(duas.getChildAt(1), R.id.tv_engDuaName));
        assertRowColour(duas.getChildAt(1), 1, 2);

        View dua = rows(new DuasDetailAdapter(host, list(DuaList.class, "[{'dua':'D','urduTranslation':'UT','engTranslation':'ET'}]"))).getChildAt(0);
        assertEquals("D", text(dua, R.id.tv_dua));
        assertEquals("UT", text(dua, R.id.tv_urduTranslation));
        assertEquals("ET", text(dua, R.id.tv_englishTranslation));
    }

    /**
     * The pages adapter only counts entries, so three empty objects give three rows labelled
     * position + 1, and row 2 reads Page No. 3.
     */
    @Test
    public void hadeesPagesAndTheirImages() throws Exception {
        ViewGroup pageRows = rows(new HadeesPagesAdapter(host, list(SahihBukhariVol1.class, "[{},{},{}]")));
        assertEquals("Page No. 3", text(pageRows.getChildAt(2), R.id.tv_reciter));
        assertRowColour(pageRows.getChildAt(2), 2, 3);

        // The second address names a file that was never written, so its page must take the
        // failure path.
        ArrayList<String> images = new ArrayList<>(List.of(image, api.url("missing.png")));
        ViewGroup pager = pages(new ViewHadeesPagerAdapter(host, images));
        View ok = pager.getChildAt(1), failed = pager.getChildAt(0);
        // Polled together because both loads finish asynchronously: the loaded page hides its
        // progress bar, and the failed page shows tv_connection.
        assertTrue(waitFor(() -> ok.findViewById(R.id.progress).getVisibility() == View.GONE
                && failed.findViewById(R.id.tv_connection).getVisibility() == View.VISIBLE));
        // textViewMeaning is checked as the page's image view: on the loaded page it stays visible
        // with the picture, while the failed page keeps its progress bar showing.
        assertEquals(View.VISIBLE, ok.findViewById(R.id.textViewMeaning).getVisibility());
        assertTrue(loaded(ok.findViewById(R.id.textViewMeaning)));
        assertEquals(View.GONE, ok.findViewById(R.id.tv_connection).getVisibility());
        assertEquals(View.VISIBLE, failed.findViewById(R.id.progress).getVisibility());
    }

    /**
     * Tapping a channel row must start YoutubeQuranPlayer with the row's channel_id as the
     * video_id extra; the player is then built from that same intent, and its WebView's last
     * address must end with channel=UC123.
     */
    @Test
    public void liveChannelTapPlaysThatChannel() throws Exception {
        ViewGroup channels = rows(new LiveVideoAdapter(host, list(ChannelsList.class, "[{'img':'" + image + "','channel_id':'UC123'}]")));
        channels.getChildAt(0).performClick();

        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(YoutubeQuranPlayer.class.getName(), started.getComponent().getClassName());
        assertEquals("UC123", started.getStringExtra("video_id"));
        YoutubeQuranPlayer player = Robolectric.buildActivity(YoutubeQuranPlayer.class, started).setup().get();
        // YoutubeQuranPlayer sets a bare WebView as its content, so the WebView is child 0 of
        // android.R.id.content.
        String url = shadowOf((WebView) ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0)).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://www.youtube.com/embed/live_stream") && url.endsWith("channel=UC123"));
    }

    /**
     * Playlist rows show the title, the description and the img picture. Video rows use the medium
     * thumbnail when present and otherwise the default one: row 0 must load even though its
     * default address is absent, row 1 loads from default alone, and row 2, with neither, shows
     * R.drawable.placeholder.
     */
    @Test
    public void videoPlaylistsAndPlaylistVideosWithThumbnailFallbacks() throws Exception {
        View playlist = rows(new VideoPlayListAdapter(host, list(ChannelsList.class, "[{'title':'T','description':'D','img':'" + image + "'}]"))).getChildAt(0);
        assertEquals("T", text(playlist, R.id.tv_VideoTitle));
        assertEquals("D", text(playlist, R.id.tv_videos_description));
        assertTrue(waitFor(() -> loaded(playlist.findViewById(R.id.img_videos_listview))));

        String missing = api.url("missing.png");
        ViewGroup videos = rows(new YouTubeVideosListAdapter(host, list(Item.class, "["
                + "{'snippet':{'title':'Medium','description':'M','thumbnails':{'medium':{'url':'" + image + "'},'default':{'url':'" + missing + "'}}}},"
                + "{'snippet':{'title':'Default','thumbnails':{'default':{'url':'" + image + "'}}}},"
                + "{'snippet':{'title':'None','thumbnails':{}}}]")));
        assertEquals("Medium", text(videos.getChildAt(0), R.id.tv_VideoTitle));
        assertEquals("M", text(videos.getChildAt(0), R.id.tv_videos_description));
        assertTrue(waitFor(() -> loaded(videos.getChildAt(0).findViewById(R.id.img_videos_listview))
                && loaded(videos.getChildAt(1).findViewById(R.id.img_videos_listview))));
        assertEquals(R.drawable.placeholder, shadowOf(((ImageView) videos.getChildAt(2).findViewById(R.id.img_videos_listview)).getDrawable()).getCreatedFromResId());
    }

    /**
     * Times appear in twelve-hour form as hh : mm with two spaces before AM or PM, so hour 0
     * becomes 12 AM, 12 becomes 12 PM and 13 becomes 01 PM. Tapping prayer_alarm calls startAlarm
     * for an alarm with onOff 0 (Asr, row 2) and cancelAlarm for one with onOff 1 (Zuhr, row 1),
     * passing the row position.
     */
    @Test
    public void prayerAlarmsShowTwelveHourTimesAndToggleTheirAlarm() {
        ArrayList<Alarm> alarms = list(Alarm.class, "[{'alarm_Name':'Fajr','hour_x':0,'minute_x':5,'onOff':0},"
                + "{'alarm_Name':'Zuhr','hour_x':12,'minute_x':30,'onOff':1},{'alarm_Name':'Asr','hour_x':13,'minute_x':7,'onOff':0},"
                + "{'alarm_Name':'Isha','hour_x':9,'minute_x':45,'onOff':0}]");
        List<String> calls = new ArrayList<>();
        RecyclerView recycler = new RecyclerView(host);
        recycler.setLayoutManager(new LinearLayoutManager(host));
        host.setContentView(recycler);
        recycler.setAdapter(new PrayerTimeAdapter(host, alarms, new PrayerTimeAdapter.CallBack() {
            public void startAlarm(int position, Alarm alarm) { calls.add("start " + position + " " + alarm.getAlarm_Name()); }
            public void cancelAlarm(int position, Alarm alarm) { calls.add("cancel " + position + " " + alarm.getAlarm_Name()); }
        }, "Lahore", "Pakistan"));
        layOut(recycler);

        String[] times = {"12 : 05  AM", "12 : 30  PM", "01 : 07  PM", "09 : 45  AM"};
        for (int i = 0; i < times.length; i++) {
            assertEquals(alarms.get(i).getAlarm_Name(), text(recycler.getChildAt(i), R.id.tv_prayer_name));
            assertEquals(times[i], text(recycler.getChildAt(i), R.id.tv_prayerTime));
            // Every row shows the city and country given to the adapter, joined by a comma and a
            // space.
            assertEquals("Lahore, Pakistan", text(recycler.getChildAt(i), R.id.tv_location));
        }
        recycler.getChildAt(2).findViewById(R.id.prayer_alarm).performClick();
        recycler.getChildAt(1).findViewById(R.id.prayer_alarm).performClick();
        assertEquals(List.of("start 2 Asr", "cancel 1 Zuhr"), calls);
    }

    /**
     * All three adapters keep one row contract: tv_title holds the name, tv_index holds position +
     * 1 (row 1 shows 2), and the background follows getColorCode.
     */
    @Test
    public void titledNumberedColouredLists() {
        ArrayList<String> names = new ArrayList<>(List.of("One", "Two"));
        for (ListAdapter adapter : new ListAdapter[]{new StartActivityAdapter(host, names), new RingtoneCategoriesAdapter(host, names),
                new RashidFunctionCategoryAdapter(host, list(RashidFunction.class, "[{'name':'One'},{'name':'Two'}]"))}) {
            View row = rows(adapter).getChildAt(1);
            assertEquals("Two", text(row, R.id.tv_title));
            assertEquals("2", text(row, R.id.tv_index));
            assertRowColour(row, 1, 2);
        }
    }

    /**
     * Both wallpaper adapters load each Content link, once into two GridView cells and once into
     * two ViewPager pages, and both pages exist after layout.
     */
    @Test
    public void wallpaperThumbnailsAndFullImages() throws Exception {
        ArrayList<Content> wallpapers = list(Content.class, "[{'link':'" + image + "'},{'link':'" + image + "'}]");
        ViewGroup grid = rows(new GridView(host), new WallpaperLoaderAdapter(host, wallpapers));
        assertEquals(2, grid.getChildCount());
        assertTrue(waitFor(() -> loaded(grid.getChildAt(1).findViewById(R.id.imageViewWallpaper))));

        ViewGroup pager = pages(new ViewPagerAdapter(host, wallpapers));
        assertTrue(waitFor(() -> loaded(pager.getChildAt(0).findViewById(R.id.imageViewPager))
                && loaded(pager.getChildAt(1).findViewById(R.id.imageViewPager))));
    }
}
