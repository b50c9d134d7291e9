// Stand-in for VolleyPlus's com.android.volley.RequestQueue: sends each request over
// HttpURLConnection on a background thread and delivers its answer on the main looper.
package com.android.volley;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.error.VolleyError;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends each request as soon as add is called, with no cache and no start call, unlike Volley,
 * whose queue dispatches nothing until start() and sends cacheable requests to its cache first.
 */
public class RequestQueue {
	private final ExecutorService network = Executors.newFixedThreadPool(4);
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public <T> Request<T> add(final Request<T> request) {
		network.execute(new Runnable() {
			@Override
			public void run() {
				try {
					final T response = request.parseResponse(perform(request));
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							request.deliverResponse(response);
						}
					});
				} catch (final VolleyError error) {
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							request.deliverError(error);
						}
					});
				}
			}
		});
		return request;
	}

	private static byte[] perform(Request<?> request) throws VolleyError {
		DefaultRetryPolicy policy = request.getRetryPolicy();
		for (int attempt = 0;; attempt++) {
			try {
				return send(request, policy.getTimeout(attempt));
			} catch (IOException e) {
				if (attempt >= policy.getMaxRetries()) {
					throw new VolleyError(e);
				}
			}
		}
	}

	private static byte[] send(Request<?> request, int timeoutMs) throws IOException, VolleyError {
		HttpURLConnection conn = (HttpURLConnection) new URL(request.getUrl()).openConnection();
		try {
			conn.setConnectTimeout(timeoutMs);
			conn.setReadTimeout(timeoutMs);
			conn.setRequestMethod(request.getMethod() == Request.Method.POST ? "POST" : "GET");
			byte[] body = request.getBody();
			if (body != null) {
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", request.getBodyContentType());
				OutputStream os = conn.getOutputStream();
				os.write(body);
				os.close();
			}
			int code = conn.getResponseCode();
			if (code < 200 || code > 299) {
				throw new VolleyError("Unexpected response code " + code + " for " + request.getUrl());
			}
			InputStream is = conn.getInputStream();
			ByteArrayOutputStream data = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = is.read(buffer)) != -1;) {
				data.write(buffer, 0, n);
			}
			is.close();
			return data.toByteArray();
		} finally {
			conn.disconnect();
		}
	}
}
