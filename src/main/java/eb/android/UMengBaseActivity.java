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
			String context = this.toString();
			MobclickAgent.onPageStart(context.substring(
					context.lastIndexOf(".") + 1, context.indexOf("@")));
		} catch (Throwable t) {
			t.printStackTrace();
		}
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		try {
			String context = this.toString();
			MobclickAgent.onPageEnd(context.substring(
					context.lastIndexOf(".") + 1, context.indexOf("@")));
		} catch (Throwable t) {
			t.printStackTrace();
		}
		MobclickAgent.onPause(this);
	}

}
