/*
 * Reports page views and sessions to the MobclickAgent analytics SDK. onResume starts a page named
 * after the activity and then resumes the session, and onPause ends that page and then pauses the
 * session, so the page start and end calls use the same name.
 */
package eb.android;

import android.app.Activity;

import com.umeng.analytics.MobclickAgent;

/**
 * 负责界面统计
 */
public class UMengBaseActivity extends Activity {
	public static final boolean isDebug = true;
	public static boolean autoSend = false;

	
	@Override
	protected void onResume() {
		super.onResume();
		try {
			String name = this.toString();
			// The default toString is class name, '@', then hash: "eb.android.MainActivity@1f2e"
			// gives "MainActivity". A string without '@' makes substring throw; the catch keeps
			// the session call below running.
			MobclickAgent.onPageStart(name.substring(
					name.lastIndexOf(".") + 1, name.indexOf("@")));
		} catch (Throwable t) {
			t.printStackTrace();
		}
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		try {
			String name = this.toString();
			MobclickAgent.onPageEnd(name.substring(
					name.lastIndexOf(".") + 1, name.indexOf("@")));
		} catch (Throwable t) {
			t.printStackTrace();
		}
		MobclickAgent.onPause(this);
	}

}
