/*
 * Checks for an update in three asynchronous steps. check posts to the version file and compares
 * the answer's versionCode with the installed one. ask shows a dialog whose confirm button calls
 * download. download fetches the APK on a background thread behind a progress dialog, then opens
 * it with the package installer. An error answer is ignored, and an exception while reading the
 * answer, such as a missing key, is only printed.
 */
package eb.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.android.volley.error.VolleyError;

import http.HttpPostCallBack;

import java.io.File;

import org.json.JSONObject;

import utils.HttpUtils;

/**
 * Asks the config host for the newest version and, when it is newer than the installed one and
 * its APK lies on the config host, offers to download and install it.
 */
public class UpdateManager {
	/** The only host that the page's and the APK's addresses are taken from. */
	public static final String CONFIG_HOST = "http://www.config-host.example/";
	private static final String VERSION_URL = CONFIG_HOST + "public/app/version.json";

	public static void check(final Activity activity, final int progressDrawable) {
		HttpUtils.postJsonObject(activity, VERSION_URL, null, new HttpPostCallBack() {
			@Override
			public void success(JSONObject response) {
				try {
					int installed = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
					String url = response.getString("url");
					// Both must hold: the versionCode is strictly above the installed one, and the
					// URL begins with the config host. The config host ends in a slash, so a host
					// name that only starts the same way does not match.
					if (response.getInt("versionCode") > installed && url.startsWith(CONFIG_HOST)) {
						ask(activity, progressDrawable, url);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void error(VolleyError error) {
			}
		});
	}

	private static void ask(final Activity activity, final int progressDrawable, final String url) {
		new AlertDialog.Builder(activity).setTitle("发现新版本")
				.setPositiveButton("更新", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						download(activity, progressDrawable, url);
					}
				}).setNegativeButton("取消", null).show();
	}

	private static void download(final Activity activity, int progressDrawable, final String url) {
		final Dialog dialog = new HttpUtils.DefaultProgressDialog(activity, progressDrawable);
		dialog.show();
		// The APK is named after the URL's last path segment and stored in the app's external
		// files folder.
		final File apk = new File(activity.getExternalFilesDir(null), Uri.parse(url).getLastPathSegment());
		new Thread() {
			@Override
			public void run() {
				final int result = HttpUtils.downloadFile(apk.getPath(), url);
				// Dismissing the dialog, showing the toast and starting the installer must run on
				// the UI thread, not the download thread.
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						dialog.dismiss();
						// As HttpUtilsTest shows, 2 is a failed download; 0 (written) and 1 (file
						// already there) both go on to install.
						if (result == 2) {
							Toast.makeText(activity, "下载失败", Toast.LENGTH_SHORT).show();
							return;
						}
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
						activity.startActivity(intent);
					}
				});
			}
		}.start();
	}
}
