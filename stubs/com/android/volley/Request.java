// Stand-in for VolleyPlus's com.android.volley.Request: only what this project calls, and what
// RequestQueue needs to send a request and hand back its answer.
package com.android.volley;

import com.android.volley.error.VolleyError;

public abstract class Request<T> {
	public interface Method {
		int GET = 0;
		int POST = 1;
	}

	private final int method;
	private final String url;
	private final Response.ErrorListener errorListener;
	private DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(2500, 1, 1f);

	public Request(int method, String url, Response.ErrorListener errorListener) {
		this.method = method;
		this.url = url;
		this.errorListener = errorListener;
	}

	public int getMethod() {
		return method;
	}

	public String getUrl() {
		return url;
	}

	public Request<T> setRetryPolicy(DefaultRetryPolicy retryPolicy) {
		this.retryPolicy = retryPolicy;
		return this;
	}

	public DefaultRetryPolicy getRetryPolicy() {
		return retryPolicy;
	}

	/** The body to send, or null for none. */
	public byte[] getBody() {
		return null;
	}

	public String getBodyContentType() {
		return "application/x-www-form-urlencoded; charset=UTF-8";
	}

	/** Turns a 2xx body into the answer; runs off the main thread. */
	protected abstract T parseResponse(byte[] data) throws VolleyError;

	protected abstract void deliverResponse(T response);

	public void deliverError(VolleyError error) {
		if (errorListener != null) {
			errorListener.onErrorResponse(error);
		}
	}
}
