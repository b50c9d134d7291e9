/*
 * Runs UpdateManager against a local server that ConfigHost starts on a temporary folder. The
 * JVM's HTTP proxy is pointed at that server, so requests for the config host's name reach it.
 * Each test writes version.json and a two-byte APK into public/app. It then follows the flow from
 * the check through the dialog to the install intent or a toast.
 */
package eb.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import confighost.ConfigHost;

import getch.htmlwebview.R;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import utils.MainLooper;

@RunWith(RobolectricTestRunner.class)
public class UpdateManagerTest {
	@Rule
	public TemporaryFolder host = new TemporaryFolder();
	private HttpServer server;
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	@Before
	public void serve() throws Exception {
		server = ConfigHost.start(host.getRoot(), 0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		new File(host.getRoot(), "public/app").mkdirs();
		// These two bytes are what the install test later reads back from the downloaded file.
		Files.write(new File(host.getRoot(), "public/app/new.apk").toPath(), new byte[] { 'P', 'K' });
	}

	@After
	public void stop() {
		server.stop(0);
	}

	private void serveVersion(int versionCode, String apkHost) throws Exception {
		String json = "{\"versionCode\": " + versionCode + ", \"url\": \"http://" + apkHost + "/public/app/new.apk\"}";
		Files.write(new File(host.getRoot(), "public/app/version.json").toPath(), json.getBytes(StandardCharsets.UTF_8));
		// The tests rely on 2 counting as newer than the installed version, and 1 as not.
		UpdateManager.check(activity, R.drawable.progress_bar_loading);
	}

	@Test
	public void newerVersionIsDownloadedAndInstalled() throws Exception {
		update();
		// The download runs on its own thread, so the main looper is idled until the install
		// intent appears.
		MainLooper.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent install = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The intent's data path is the downloaded file, which must hold exactly the served bytes.
		assertArrayEquals(new byte[] { 'P', 'K' }, Files.readAllBytes(new File(install.getData().getPath()).toPath()));
	}

	@Test
	public void failedDownloadIsReported() throws Exception {
		// Without the APK the download fails, which should end in the failure toast instead of an
		// install.
		new File(host.getRoot(), "public/app/new.apk").delete();
		update();
		MainLooper.idleUntil(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
	}

	private void update() throws Exception {
		serveVersion(2, "www.config-host.example");
		MainLooper.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("发现新版本", shadowOf(dialog).getTitle());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
	}

	@Test
	public void sameVersionOrApkOffTheConfigHostAsksNothing() throws Exception {
		serveVersion(1, "www.config-host.example");
		waitForAnswer();
		// The version is newer, but the APK lies on another host, so it must be refused as well.
		serveVersion(2, "elsewhere.example");
		waitForAnswer();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	/**
	 * No event marks that no dialog came, so this waits a fixed 100 rounds of 20 ms idling plus 20
	 * ms sleep. That gives the network answer time to arrive and be delivered.
	 */
	private static void waitForAnswer() throws Exception {
		for (int i = 0; i < 100; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			Thread.sleep(20);
		}
	}
}
