/*
 * Receives either the JSON object of a finished request or the Volley error that ended it.
 */
package http;

import com.android.volley.error.VolleyError;

import org.json.JSONObject;

public interface HttpPostCallBack {
    void success(JSONObject response);
    void error(VolleyError error);
}
