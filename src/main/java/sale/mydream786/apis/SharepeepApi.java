package sale.mydream786.apis;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import sale.mydream786.interfaces.VolleyResponse;

/**
 * Calls to the ringtone API. Answers arrive on the main thread.
 */
public class SharepeepApi {

    private static RequestQueue requestQueue;

    /**
     * GETs url and hands its body to onResponse, or the failure to onErrorResponse.
     */
    public static void getNaatsList(Context context, String url, final VolleyResponse volleyResponse) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        requestQueue.add(new StringRequest(Request.Method.GET, url,
                volleyResponse::onResponse, volleyResponse::onErrorResponse));
    }
}
