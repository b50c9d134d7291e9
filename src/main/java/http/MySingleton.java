/*
 * Creates one instance lazily under a class lock, so every thread shares its single request queue.
 * addToRequestQueue only passes requests on to that queue.
 */
package http;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

/**
 * The one request queue of the application.
 */
public class MySingleton {
	private static MySingleton mInstance;
	private final RequestQueue mRequestQueue = new RequestQueue();

	private MySingleton() {
	}

	public static synchronized MySingleton getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new MySingleton();
		}
		return mInstance;
	}

	public <T> void addToRequestQueue(Request<T> req) {
		mRequestQueue.add(req);
	}
}
