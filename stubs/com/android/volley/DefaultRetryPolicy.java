// Stand-in for VolleyPlus's com.android.volley.DefaultRetryPolicy: only what this project calls.
package com.android.volley;

public class DefaultRetryPolicy {
	private final int timeoutMs;
	private final int maxRetries;
	private final float backoffMultiplier;

	public DefaultRetryPolicy(int timeoutMs, int maxRetries, float backoffMultiplier) {
		this.timeoutMs = timeoutMs;
		this.maxRetries = maxRetries;
		this.backoffMultiplier = backoffMultiplier;
	}

	/** The timeout of the given attempt, counted from 0: each retry waits longer by the multiplier. */
	public int getTimeout(int attempt) {
		return (int) (timeoutMs * Math.pow(1 + backoffMultiplier, attempt));
	}

	public int getMaxRetries() {
		return maxRetries;
	}
}
