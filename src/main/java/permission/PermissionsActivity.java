/*
 * The static starter packs the permissions into an extra, and onCreate requests them all with code
 * 0. The result callback then finishes with RESULT_CANCELED when any entry is not granted, and
 * with RESULT_OK otherwise.
 */
package permission;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Asks the system for the permissions it was started with, then finishes with RESULT_OK when all
 * are granted and RESULT_CANCELED otherwise.
 */
public class PermissionsActivity extends Activity {
	/**
	 * Html5MainActivityTest reads the extra by this literal key, so the two must change together.
	 */
	private static final String EXTRA_PERMISSIONS = "permission.extra_permissions";

	public static void startActivityForResult(Activity activity, int requestCode, String... permissions) {
		Intent intent = new Intent(activity, PermissionsActivity.class);
		intent.putExtra(EXTRA_PERMISSIONS, permissions);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestPermissions(getIntent().getStringArrayExtra(EXTRA_PERMISSIONS), 0);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		int result = RESULT_OK;
		// Example: granted, denied, granted gives RESULT_CANCELED.
		for (int grant : grantResults) {
			if (grant != PackageManager.PERMISSION_GRANTED) {
				result = RESULT_CANCELED;
			}
		}
		setResult(result);
		finish();
	}
}
