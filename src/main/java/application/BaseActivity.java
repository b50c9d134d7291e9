/*
 * Activity base that adds nothing to creation and provides an empty initVideo hook for subclasses
 * to override.
 */
package application;

import android.app.Activity;
import android.os.Bundle;

public class BaseActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	public void initVideo(String filePath,boolean isPauseInLeave){

    }
}
