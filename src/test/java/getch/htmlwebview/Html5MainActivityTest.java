/*
 * Builds Html5MainActivity under Robolectric after ConfigHost serves a folder through the JVM's
 * HTTP proxy. It checks the permission request at start and the loading of the page named by
 * public/app/exam_page.json. It also checks the toasts when that file lacks a URL, points off the
 * config host or is missing, and how the page's WebViewClient reacts.
 */
package getch.htmlwebview;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.sun.net.httpserver.HttpServer;

import confighost.ConfigHost;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import permission.PermissionsActivity;
import utils.MainLooper;

/** Starts the app as a user would, with the config host stand-in serving a temporary folder. */
@RunWith(RobolectricTestRunner.class)
public class Html5MainActivityTest {
	@Rule
	public TemporaryFolder host = new TemporaryFolder();
	private HttpServer server;
	private Html5MainActivity activity;

	@After
	public void stop() {
		server.stop(0);
	}

	/**
	 * The server and proxy are set up before the activity is built, since its start already
	 * fetches the exam page.
	 */
	private ShadowWebView start(File folder) throws Exception {
		server = ConfigHost.start(folder, 0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		activity = Robolectric.buildActivity(Html5MainActivity.class).setup().get();
		return shadowOf((WebView) activity.findViewById(R.id.webview_html5));
	}

	/**
	 * Writes the given JSON as the exam page file and returns the folder root for start to serve.
	 */
	private File examPage(String json) throws Exception {
		File file = new File(host.getRoot(), "public/app/exam_page.json");
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
		return host.getRoot();
	}

	/** The app's start, served by the stand-in's own folder. */
	@Test
	public void startAsksForPermissionsAndLoadsTheExamPage() throws Exception {
		ShadowWebView webView = start(new File("stubs/config-host"));
		ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(876, asked.requestCode);
		assertEquals(PermissionsActivity.class.getName(), asked.intent.getComponent().getClassName());
		// The extra is read by the literal key PermissionsActivity uses and must carry exactly the
		// activity's PERMISSIONS array.
		assertArrayEquals(Html5MainActivity.PERMISSIONS, asked.intent.getStringArrayExtra("permission.extra_permissions"));
		MainLooper.idleUntil(() -> "http://www.config-host.example/public/exam/index.html".equals(webView.getLastLoadedUrl()));
	}

	@Test
	public void examPageWithoutUrlIsReported() throws Exception {
		start(examPage("{}"));
		MainLooper.idleUntil(() -> "请求地址错误，请与管理员联系".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void examPageOffTheConfigHostIsNotLoaded() throws Exception {
		// A URL on another host must be refused before loading, so the web view never gets a URL.
		ShadowWebView webView = start(examPage("{\"url\":\"http://elsewhere.example/public/exam/index.html\"}"));
		MainLooper.idleUntil(() -> "请求地址错误，请与管理员联系".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(webView.getLastLoadedUrl());
	}

	@Test
	public void missingExamPageIsReported() throws Exception {
		// The empty temporary folder has no exam page, so the server's 404 is expected to appear
		// in the toast.
		start(host.getRoot());
		MainLooper.idleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("404"));
	}

	@Test
	public void webViewClientKeepsThePageAndShowsProgress() throws Exception {
		start(host.getRoot());
		WebView webView = activity.findViewById(R.id.webview_html5);
		WebViewClient client = shadowOf(webView).getWebViewClient();
		// true means the client handled the URL itself, so the WebView does not navigate to the
		// other host; a toast reports it.
		assertTrue(client.shouldOverrideUrlLoading(webView, "http://elsewhere.example/"));
		assertEquals("网页地址不对", ShadowToast.getTextOfLatestToast());
		ProgressBar bar = activity.findViewById(R.id.pb_progress);
		client.onPageStarted(webView, "http://exam.example/paper.html", null);
		// Progress advances on the main looper, so 200 ms of idling is given for it to reach 100.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertEquals(100, bar.getProgress());
		client.onPageFinished(webView, "http://exam.example/paper.html");
		assertEquals(View.GONE, bar.getVisibility());
	}
}
