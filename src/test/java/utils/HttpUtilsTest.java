/*
 * Runs HttpUtils against an HttpServer on a free local port and checks five things: send's GBK
 * decoding and null on an error status, downloadFile's result codes, postJsonObject's body and
 * error reports, the progress dialog's timing, and DefaultProgressDialog's spinner layout.
 * Callback results land in the answer and failure fields, which tests poll by idling the main
 * looper.
 */
package utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.ProgressBar;

import com.android.volley.error.VolleyError;
import com.sun.net.httpserver.HttpServer;

import getch.htmlwebview.R;

import http.HttpPostCallBack;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HttpUtilsTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private HttpServer server;
	private String base;
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private JSONObject answer;
	private VolleyError failure;

	/** /gbk: GBK text; /echo: {"got": the request body}; /file: three bytes; /500: an error; else 404. */
	@Before
	public void serve() throws Exception {
		// Port 0 lets the system pick a free port, which is read back into base after start.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			String request = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			String path = exchange.getRequestURI().getPath();
			// Any path other than the three named ones gets the single byte x.
			byte[] body = path.equals("/gbk") ? "考试".getBytes("GBK")
					: path.equals("/echo") ? ("{\"got\":" + request + "}").getBytes(StandardCharsets.UTF_8)
					: path.equals("/file") ? new byte[] { 1, 2, 3 } : new byte[] { 'x' };
			// The status follows from the path and body. /500 is checked first; otherwise a
			// one-byte body means 404. So /missing gives 404, and /file, with three bytes, gives
			// 200.
			int code = path.equals("/500") ? 500 : body.length == 1 ? 404 : 200;
			// The exact body length is sent as the content length before the body is written.
			exchange.sendResponseHeaders(code, body.length);
			OutputStream os = exchange.getResponseBody();
			os.write(body);
			os.close();
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void stop() {
		server.stop(0);
	}

	private final HttpPostCallBack callBack = new HttpPostCallBack() {
		@Override
		public void success(JSONObject response) {
			answer = response;
		}

		@Override
		public void error(VolleyError error) {
			failure = error;
		}
	};

	@Test
	public void sendDecodesGbkAndGivesNullOnError() {
		// The served bytes are GBK, so reading them as UTF-8 would not give this text back; a 404
		// yields null.
		assertEquals("考试", HttpUtils.send(base + "/gbk"));
		assertNull(HttpUtils.send(base + "/missing"));
	}

	@Test
	public void downloadFileWritesSkipsExistingAndReportsFailure() throws Exception {
		File file = new File(tmp.getRoot(), "a/b.apk");
		// Returns 0 after writing, creating the missing folder a, then 1 for the same call on the
		// now existing file. It returns 2 for a 404 into file c.
		assertEquals(0, HttpUtils.downloadFile(file.getPath(), base + "/file"));
		assertArrayEquals(new byte[] { 1, 2, 3 }, Files.readAllBytes(file.toPath()));
		assertEquals(1, HttpUtils.downloadFile(file.getPath(), base + "/file"));
		assertEquals(2, HttpUtils.downloadFile(new File(tmp.getRoot(), "c").getPath(), base + "/missing"));
	}

	@Test
	public void postJsonObjectSendsArrayAndReportsErrors() throws Exception {
		HttpUtils.postJsonObject(activity, base + "/echo", new JSONArray("[1,\"二\"]"), callBack);
		MainLooper.idleUntil(() -> answer != null);
		// The second element comes back as the same character, so the body was sent and read as
		// UTF-8.
		assertEquals("二", answer.getJSONArray("got").getString(1));
		HttpUtils.postJsonObject(activity, base + "/500", null, callBack);
		MainLooper.idleUntil(() -> failure != null);
		assertTrue(failure.getMessage().contains("500"));
		// Reset so the next wait needs a new failure, not the 500 one.
		failure = null;
		HttpUtils.postJsonObject(activity, base + "/file", null, callBack);
		MainLooper.idleUntil(() -> failure != null);
		// The three bytes are not JSON, so parsing fails and the message names a JSONException.
		assertTrue(failure.getMessage().contains("JSONException"));
	}

	@Test
	public void dialogShowsUntilTheAnswerCame() throws Exception {
		// An array, so the anonymous callback can write into it.
		boolean[] shownInCallback = new boolean[1];
		HttpUtils.requestQueueAddRequest(activity, HttpUtils.getMyJsonObjectRequest(activity, 0, base + "/echo",
				new JSONArray(), new HttpPostCallBack() {
					@Override
					public void success(JSONObject response) {
						answer = response;
						shownInCallback[0] = ShadowDialog.getLatestDialog().isShowing();
					}

					@Override
					public void error(VolleyError error) {
					}
				}));
		// The dialog is up as soon as the request is queued, still up inside success, and closed
		// afterwards.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		MainLooper.idleUntil(() -> answer != null);
		assertTrue(shownInCallback[0]);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void progressDialogDrawsDefaultOrGivenSpinner() {
		// Drawable 0 means the default spinner: a 200 by 200 bitmap background, 70 padding and no
		// animation. A given drawable becomes the indeterminate drawable and turns with a
		// RotateAnimation.
		ProgressBar plain = spinner(new HttpUtils.DefaultProgressDialog(activity, 0));
		Bitmap square = ((BitmapDrawable) plain.getBackground()).getBitmap();
		assertEquals(200, square.getWidth());
		assertEquals(200, square.getHeight());
		assertEquals(70, plain.getPaddingLeft());
		assertNull(plain.getAnimation());
		ProgressBar given = spinner(new HttpUtils.DefaultProgressDialog(activity, R.drawable.progress_bar_loading));
		assertEquals(R.drawable.progress_bar_loading, shadowOf(given.getIndeterminateDrawable()).getCreatedFromResId());
		assertTrue(given.getAnimation() instanceof RotateAnimation);
		// With a layout, its views come first in the content and the spinner second.
		Dialog framed = new HttpUtils.DefaultProgressDialog(activity, 0, R.layout.html5_activity_main, 0);
		framed.show();
		assertNotNull(framed.findViewById(R.id.webview_html5));
		assertTrue(((ViewGroup) framed.findViewById(android.R.id.content)).getChildAt(1) instanceof ProgressBar);
	}

	/**
	 * show runs first so the content view exists; the spinner is expected as its first child.
	 */
	private static ProgressBar spinner(Dialog dialog) {
		dialog.show();
		return (ProgressBar) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
	}
}
