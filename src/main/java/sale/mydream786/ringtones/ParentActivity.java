package sale.mydream786.ringtones;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import com.mydream786.ringtones.R;

/**
 * Base of the app's screens: a title bar above the content_frame container that each screen
 * inflates its own layout into, and the app's saved preferences.
 */
public class ParentActivity extends Activity {

    private static final String PREFERENCES_NAME = "ringtones";
    protected TextView mTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parent);
        mTitle = findViewById(R.id.title);
    }

    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public String retrivePreferencesValues(String key) {
        return getSharedPreferences(PREFERENCES_NAME, MODE_PRIVATE).getString(key, "");
    }

    public void setSharedPreferences(String key, String value) {
        getSharedPreferences(PREFERENCES_NAME, MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /**
     * A row's background colour, "#RRGGBB": the hues run once around the colour wheel over the
     * list, so neighbouring rows differ and the first and last rows of any list stay apart. The
     * colour is dark enough for white text.
     */
    public static String getColorCode(int position, int size) {
        float hue = 360f * position / size;
        return String.format("#%06X", 0xFFFFFF & Color.HSVToColor(new float[]{hue, 0.7f, 0.6f}));
    }
}
