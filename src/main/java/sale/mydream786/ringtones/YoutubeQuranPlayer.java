package sale.mydream786.ringtones;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Plays the live stream of the YouTube channel whose id comes in the extra "video_id".
 */
public class YoutubeQuranPlayer extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        setContentView(webView);
        webView.loadUrl("https://www.youtube.com/embed/live_stream?autoplay=1&channel="
                + getIntent().getStringExtra("video_id"));
    }
}
