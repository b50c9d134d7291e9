/*
 * Checks the three permission helpers under Robolectric, granting permissions through the
 * application shadow. It covers PermissionChecker with everything granted and lacksPartPermissions
 * with some or all granted. It also covers PermissionsActivity's result for an all-granted and a
 * partly denied answer.
 */
package permission;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PermissionsTest {
	private static final String[] PERMISSIONS = { Manifest.permission.WRITE_EXTERNAL_STORAGE,
			Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE };

	@Test
	public void grantedPermissionsStartNothing() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
		// With all granted, the expected answer is false, and no activity is started to ask.
		assertFalse(PermissionsUtil.PermissionChecker(activity, PERMISSIONS));
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void lacksPartPermissionsListsTheDeniedInOrder() {
		PermissionsChecker checker = new PermissionsChecker(RuntimeEnvironment.getApplication());
		shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS[1]);
		// Only the second permission is granted, so the first and third come back, in input order.
		assertArrayEquals(new String[] { PERMISSIONS[0], PERMISSIONS[2] }, checker.lacksPartPermissions(PERMISSIONS));
		shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
		// Once all are granted the answer is null, not an empty array.
		assertNull(checker.lacksPartPermissions(PERMISSIONS));
	}

	@Test
	public void permissionsActivityAnswersWhatTheSystemGranted() {
		int granted = PackageManager.PERMISSION_GRANTED;
		PermissionsActivity all = ask();
		assertArrayEquals(PERMISSIONS, shadowOf(all).getLastRequestedPermission().requestedPermissions);
		// The callback is called directly. A denied entry, as in the second case, turns RESULT_OK
		// into RESULT_CANCELED, and both cases finish the activity.
		all.onRequestPermissionsResult(0, PERMISSIONS, new int[] { granted, granted, granted });
		assertTrue(all.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(all).getResultCode());
		PermissionsActivity some = ask();
		some.onRequestPermissionsResult(0, PERMISSIONS, new int[] { granted, PackageManager.PERMISSION_DENIED, granted });
		assertTrue(some.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(some).getResultCode());
	}

	/**
	 * Goes through the static starter and builds PermissionsActivity from the captured intent.
	 * onCreate therefore reads the real extra and requests those permissions.
	 */
	private static PermissionsActivity ask() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		PermissionsActivity.startActivityForResult(activity, 876, PERMISSIONS);
		Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
		return Robolectric.buildActivity(PermissionsActivity.class, intent).setup().get();
	}
}
