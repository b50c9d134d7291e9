// Stand-in for VolleyPlus's com.android.volley.error.VolleyError: only what this project calls.
package com.android.volley.error;

public class VolleyError extends Exception {
	public VolleyError(String message) {
		super(message);
	}

	public VolleyError(Throwable cause) {
		super(cause);
	}
}
