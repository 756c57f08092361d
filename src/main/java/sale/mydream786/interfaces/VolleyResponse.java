package sale.mydream786.interfaces;

import com.android.volley.VolleyError;

/**
 * The answer of an API request: the body, or the error that stopped it.
 */
public interface VolleyResponse {
    void onResponse(String response);

    void onErrorResponse(VolleyError error);
}
