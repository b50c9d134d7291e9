/*
 * Hosts a WebView whose start page URL is fetched as JSON from the update config host, and loads
 * it only if it stays on that host. On create it inflates the layout, configures the WebView,
 * queues the config request, runs an update check and asks for storage and phone-state
 * permissions. Navigation away from the loaded page is blocked with a toast. During a page load a
 * timed progress bar climbs to 900 over about 1.8 seconds and is hidden when the page finishes.
 */
package getch.htmlwebview;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import application.BaseActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.error.VolleyError;

import eb.android.UpdateManager;

import http.MyJsonObjectRequest;

import main.IProgressWebPageView;

import permission.PermissionsUtil;

import org.json.JSONException;
import org.json.JSONObject;

import utils.HttpUtils;

/**
 * 加载Html5 的网页
 */
public class Html5MainActivity extends BaseActivity implements
		IProgressWebPageView {
	private WebView webView;
	private String webViewpath = "";
	private ProgressBar mProgressBar;
	public boolean mPageFinish;
	public boolean mProgress90;
	private ProgressDialog mDialog;
	static final String[] PERMISSIONS = new String[] {
			"android.permission.WRITE_EXTERNAL_STORAGE",
			"android.permission.READ_EXTERNAL_STORAGE",
			"android.permission.READ_PHONE_STATE" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.html5_activity_main);
		initData();
		// initView must run first: initViewData sets the client on webView, and its response
		// callback loads a page into it.
		initView();
		initViewData();
		UpdateManager.check(this, R.drawable.progress_bar_loading);
		PermissionsUtil.PermissionChecker(this, PERMISSIONS);
	}

	private void initData() {
	}

	private void initView() {
		mProgressBar = findViewById(R.id.pb_progress);
		mProgressBar.setVisibility(View.VISIBLE);

		webView = findViewById(R.id.webview_html5);
		WebSettings webSettings = webView.getSettings();
		webSettings.setSaveFormData(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(false);
		webSettings.setAllowContentAccess(true);
		webSettings.setBlockNetworkImage(false);
		webSettings.setDomStorageEnabled(true);
		webSettings.setDatabaseEnabled(true);

		webSettings.setBlockNetworkImage(false);
		webView.setHorizontalScrollBarEnabled(false);
		webView.setVerticalScrollBarEnabled(false);
	}

	private void initViewData() {
		// 获取要加载的网页地址
		MyJsonObjectRequest request = new MyJsonObjectRequest(UpdateManager.CONFIG_HOST + "public/app/exam_page.json", 
				new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject result) {
				try {
					String webUrl = result.getString("url");
					// A URL not prefixed by CONFIG_HOST is rejected as a JSONException, so it
					// shows the same toast as a missing url key.
					if (!webUrl.startsWith(UpdateManager.CONFIG_HOST)) {
						throw new JSONException("not on the config host: " + webUrl);
					}
					webView.loadUrl(webUrl);
				} catch (JSONException e) {
					Toast.makeText(Html5MainActivity.this, "请求地址错误，请与管理员联系", Toast.LENGTH_SHORT).show();
					e.printStackTrace();
				}
				
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Toast.makeText(Html5MainActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
			}
		});
		// Volley delivers the response later on the main thread, so the WebViewClient set below is
		// in place before loadUrl runs.
		HttpUtils.requestQueueAddRequest(this, request);
		webView.setWebViewClient(new WebViewClient() {
			/**
			 * shouldOverrideUrlLoading WebViewClient
			 * 在页面点击后自动调用,并返回一个true页面不会跳转
			 */
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Toast.makeText(Html5MainActivity.this, "网页地址不对",
						Toast.LENGTH_SHORT).show();
				return true;
			}
			@Override
			public void onPageStarted(WebView view, String url,
					Bitmap favicon) {
				startProgress();
				super.onPageStarted(view, url, favicon);
			}
			@Override
			public void onPageFinished(WebView view, String url) {
				hindProgressBar();
				super.onPageFinished(view, url);
			}
		});
	}

	@Override
	public void hindProgressBar() {
		mProgressBar.setVisibility(View.GONE);
	}

	@Override
	public void showWebView() {
		if (webView != null) {
			webView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void hindWebView() {
		if (webView != null) {
			webView.setVisibility(View.INVISIBLE);
		}
	}
	
	@Override
	public void startProgress() {
		startProgress90();
	}
	@Override
	public void progressChanged(int newProgress) {
			if (mProgress90) {
				int progress = (newProgress * 100);
				if (progress > 900) {
					mProgressBar.setProgress(progress);
					if (progress == 1000) {
						mProgressBar.setVisibility(View.GONE);
					}
				}
			}
	}

	/**
	 * Queues 900 posts on the bar, with step n at n*2 ms, so progress reaches 900 after 1800 ms.
	 * That last step sets mProgress90 and, if mPageFinish is already true, queues the final
	 * stretch.
	 */
	public void startProgress90() {
		for (int i = 0; i < 900; i++) {
			final int progress = i + 1;
			mProgressBar.postDelayed(new Runnable() {
				@Override
				public void run() {
					mProgressBar.setProgress(progress);
					if (progress == 900) {
						mProgress90 = true;
						if(mPageFinish){
							startProgress90to100();
						}
					}
				}
			}, (i + 1) * 2);
		}

	}

	/**
	 * Queues progress values 901 to 1001 at 1802 to 2002 ms from the call; the bar hides at the
	 * step that sets 1000, at 2000 ms.
	 */
	public void startProgress90to100() {
		for (int i = 900; i <= 1000; i++) {
			final int progress = i + 1;
			mProgressBar.postDelayed(new Runnable() {
				@Override
				public void run() {
					mProgressBar.setProgress(progress);
					if (progress == 1000) {
						mProgressBar.setVisibility(View.GONE);
					}
				}
			}, (i + 1) * 2);
		}
	}

}
