/*
 * Sends an optional JSONArray as a UTF-8 JSON body. It reads the answer's bytes as UTF-8 and
 * parses them into a JSONObject for the listener. Text that is not a JSON object becomes a
 * VolleyError instead.
 */
package http;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.error.VolleyError;

import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends a JSONArray as the JSON body and hands the answer, parsed as a JSONObject, to the listener.
 */
public class MyJsonObjectRequest extends Request<JSONObject> {
	private final JSONArray jsonRequest;
	private final Response.Listener<JSONObject> listener;

	public MyJsonObjectRequest(int method, String url, JSONArray jsonRequest,
			Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
		super(method, url, errorListener);
		this.jsonRequest = jsonRequest;
		this.listener = listener;
	}

	/**
	 * A GET with no body.
	 */
	public MyJsonObjectRequest(String url, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
		this(Method.GET, url, null, listener, errorListener);
	}

	@Override
	public byte[] getBody() {
		// A null array means no body is sent, as in the GET constructor.
		return jsonRequest == null ? null : jsonRequest.toString().getBytes(StandardCharsets.UTF_8);
	}

	@Override
	public String getBodyContentType() {
		return "application/json; charset=utf-8";
	}

	@Override
	protected JSONObject parseResponse(byte[] data) throws VolleyError {
		try {
			return new JSONObject(new String(data, StandardCharsets.UTF_8));
		} catch (JSONException e) {
			// HttpUtilsTest expects this error's message to name the JSONException.
			throw new VolleyError(e);
		}
	}

	@Override
	protected void deliverResponse(JSONObject response) {
		listener.onResponse(response);
	}
}
