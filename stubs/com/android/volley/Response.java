// Stand-in for VolleyPlus's com.android.volley.Response: only what this project calls.
package com.android.volley;

import com.android.volley.error.VolleyError;

public class Response<T> {
	public interface Listener<T> {
		void onResponse(T response);
	}

	public interface ErrorListener {
		void onErrorResponse(VolleyError error);
	}
}
