/*
 * Offers two kinds of network helpers. Blocking helpers open a connection on the calling thread
 * and return a stream, text, a downsampled bitmap or a download status, reporting failure as null,
 * an empty string or a code instead of throwing. Volley helpers build POST requests with a
 * JSONArray body and pass the response or error to an HttpPostCallBack; some only build the
 * request for requestQueueAddRequest, one also queues it, and one shows a DefaultProgressDialog
 * until the callback returns. DefaultProgressDialog draws a spinner on a transparent, undimmed
 * window.
 */
package utils;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ProgressBar;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.error.VolleyError;

import eb.io.FileUtils;

import http.HttpPostCallBack;
import http.MyJsonObjectRequest;
import http.MySingleton;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.Charset;

import org.json.JSONArray;
import org.json.JSONObject;

public class HttpUtils {

	/**
	 * Returns the response stream without checking the status code; an error status makes
	 * getInputStream throw, so the exception is printed and null is returned. The caller owns the
	 * stream and must close it.
	 */
	public static InputStream getIS(String url){
		InputStream is = null;
		try {
			URL httpUrl = new URL(url);
			HttpURLConnection conn = (HttpURLConnection) httpUrl.openConnection();
			is = conn.getInputStream();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return is;
	}


    /**
     * Fetches a page and decodes it as GBK regardless of what the server declares. Only HTTP 200
     * yields text; any other status or any exception returns null.
     */
    public static String send(String path) {

        URL url;
        HttpURLConnection conn = null;
        String response = null;
        InputStream is = null;
        try {
            url = new URL(path);
            conn = (HttpURLConnection) url.openConnection();
            // Both timeouts are 30 seconds (30 * 1000 ms).
            conn.setConnectTimeout(30 * 1000);
            conn.setReadTimeout(30 * 1000);
            int ResCode = conn.getResponseCode();
            if (ResCode == HttpURLConnection.HTTP_OK) {
                is = conn.getInputStream();
                response = StreamUtils.InputStreamToString(is, Charset.forName("GBK"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Cleanup runs on every path, and the stream is closed before the connection is
            // released.
            try {
				if (is != null) {
					is.close();
				}
                if (conn != null) {
                    conn.disconnect();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return response;
    }

	/**
	 * Joins the body's lines with no separator, because readLine drops line endings, and decodes
	 * them with the platform default charset. No timeouts are set, and a failure returns whatever
	 * was read so far, or an empty string if nothing was read.
	 */
	public static String loadJson(String url) {
		StringBuilder json = new StringBuilder();
		try {
			URL urlObject = new URL(url);
			URLConnection uc = urlObject.openConnection();
			try (BufferedReader in = new BufferedReader(new InputStreamReader(uc.getInputStream()))) {
				String inputLine = null;
				while ((inputLine = in.readLine()) != null) {
					json.append(inputLine);
				}
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return json.toString();
	}

    /**
     * Decodes the image at half width and half height in RGB_565. A 1000x800 image becomes 500x400
     * at two bytes per pixel, 400,000 bytes instead of 3,200,000 at full size in ARGB_8888. A
     * non-200 status, an exception or undecodable data each return null.
     */
    public static Bitmap loadBitmap(String url) {
		 Bitmap bmp = null;
	    URL url1;
	    HttpURLConnection conn = null;
		InputStream is = null;
	    try {
	        url1 = new URL(url);
	        conn = (HttpURLConnection) url1.openConnection();
	        conn.setConnectTimeout(30 * 1000);
	        conn.setReadTimeout(30 * 1000);
	        conn.setInstanceFollowRedirects(true);
	        int ResCode = conn.getResponseCode();
	        if (ResCode == HttpURLConnection.HTTP_OK) {
	            is = conn.getInputStream();
				BitmapFactory.Options opts = new BitmapFactory.Options();
				opts.inSampleSize = 2;
				opts.inPreferredConfig= Bitmap.Config.RGB_565;
				bmp = BitmapFactory.decodeStream(is, null, opts);
	        }
	    } catch (Exception en) {
	    	en.printStackTrace();
	    } finally {
			try {
				if (is != null) {
					is.close();
				}
				if (conn != null) {
					conn.disconnect();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	    return bmp;
	}


	/**
	 * Returns 0 after writing the file and 1 without any network access when savePath already
	 * exists. Returns 2 when the stream could not be opened or FileUtils.writeFile reported false.
	 */
	public static int downloadFile(String savePath,String url) {
		if(FileUtils.isFileExist(savePath)){
			return 1;
		}
		InputStream is = getIS(url);
		boolean flag = false;
		if(is!=null){
			flag = FileUtils.writeFile(savePath, is);
		}
		if(!flag){
			return 2;
		}
		return 0;
	}
	
	/**
	 * Builds but does not queue the request; pass it to requestQueueAddRequest.
	 */
	public static MyJsonObjectRequest getMyJsonObjectRequest(String url, JSONArray jsonObject, final HttpPostCallBack callBack) {
        MyJsonObjectRequest myJsonObjectRequest = new MyJsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                callBack.success(jsonObject);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callBack.error(volleyError);
            }
        });
        // Each request waits up to 50 seconds and is never retried (zero retries), so the backoff
        // multiplier has no effect.
        myJsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(50000, 0, 1.0f));
        return myJsonObjectRequest;
    }
	
	/**
	 * Leaves the dialog cancellable.
	 */
	public static MyJsonObjectRequest getMyJsonObjectRequest(Context c,int resId,String url, JSONArray jsonObject, final HttpPostCallBack callBack){
		return getMyJsonObjectRequest(c,resId,url,jsonObject,true,callBack);
	}

	/**
	 * Shows the dialog as soon as the request is built, so build it only when it will be queued;
	 * otherwise nothing dismisses the dialog.
	 */
	public static MyJsonObjectRequest getMyJsonObjectRequest(Context c,int resId,String url, JSONArray jsonObject,boolean canCancle, final HttpPostCallBack callBack) {
		final Dialog b = new DefaultProgressDialog(c, resId,canCancle);
		b.show();

		MyJsonObjectRequest myJsonObjectRequest = new MyJsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                // The dialog is dismissed only after the callback returns, on both the success and
                // the error path.
                callBack.success(jsonObject);
				b.dismiss();
			}
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callBack.error(volleyError);
				b.dismiss();
			}
        });
        myJsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(50000, 0, 1.0f));
        return myJsonObjectRequest;
    }
	
	/**
	 * Hands the requests to the shared MySingleton queue in argument order.
	 */
	public static void requestQueueAddRequest(Context c,  MyJsonObjectRequest...requests){
		 for (MyJsonObjectRequest request : requests) {
			  MySingleton.getInstance(c).addToRequestQueue(request);
		 }
	}

    /**
     * Builds and immediately queues the request, logging each successful response body; no dialog
     * is shown.
     */
    public static void postJsonObject(Context c, String url, JSONArray jsonObject, final HttpPostCallBack callBack) {
        MyJsonObjectRequest myJsonObjectRequest = new MyJsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                Log.d("#MyJsonObjectRequest#", jsonObject.toString());
                callBack.success(jsonObject);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callBack.error(volleyError);
            }
        });
        myJsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(50000, 0, 1.0f));
        MySingleton.getInstance(c).addToRequestQueue(myJsonObjectRequest);
    }

	/**
	 * Progress dialog whose content is a ProgressBar, optionally laid over a given layout; each
	 * constructor prepares the same endless rotation.
	 */
	public static class DefaultProgressDialog extends AlertDialog{
        private RotateAnimation refreshingAnimation;
        private Context context;
        private int progressDrawableResource;
		private boolean canCancle=true;
		private int layoutId;


		public DefaultProgressDialog(Context context,int progressDrawableResoure) {
			super(context);
			this.context = context;
			progressDrawableResource = progressDrawableResoure;
			// Turns the view once every 1000 ms around its own centre, repeating forever at
			// constant speed.
			refreshingAnimation= new RotateAnimation(0, 360f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
			refreshingAnimation.setFillAfter(true);
			refreshingAnimation.setDuration(1000);
			refreshingAnimation.setRepeatCount(RotateAnimation.INFINITE);
			refreshingAnimation.setInterpolator(new LinearInterpolator());
		}

		/**
		 * The only constructor that sets a layout and a theme; canCancle keeps its default of
		 * true.
		 */
		public DefaultProgressDialog(Context context,int theme,int layoutId,int progressDrawableResoure) {
			super(context,theme);
			this.layoutId = layoutId;
			this.context = context;
			progressDrawableResource = progressDrawableResoure;
			refreshingAnimation= new RotateAnimation(0, 360f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
			refreshingAnimation.setFillAfter(true);
			refreshingAnimation.setDuration(1000);
			refreshingAnimation.setRepeatCount(RotateAnimation.INFINITE);
			refreshingAnimation.setInterpolator(new LinearInterpolator());
		}

		 
		/**
		 * The only constructor that sets canCancle; layoutId stays 0, so the spinner becomes the
		 * whole content.
		 */
		public DefaultProgressDialog(Context context,int progressDrawableResoure,boolean canCancle){
			super(context);
			this.context = context;
			progressDrawableResource = progressDrawableResoure;
			this.canCancle = canCancle;
			refreshingAnimation = new RotateAnimation(0, 360f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
			refreshingAnimation.setFillAfter(true);
			refreshingAnimation.setDuration(1000);
			refreshingAnimation.setRepeatCount(RotateAnimation.INFINITE);
			refreshingAnimation.setInterpolator(new LinearInterpolator());
		}

        @Override
        @SuppressLint("NewApi")
        protected void onCreate(Bundle savedInstanceState) {
        	super.onCreate(savedInstanceState);
			// Setting the layout first lets the spinner be added on top of it further down.
			if(layoutId!=0){
				setContentView(layoutId);
			}
			// Both touch-outside and back-key cancelling follow canCancle.
			setCanceledOnTouchOutside(canCancle);
			setCancelable(canCancle);
			ProgressBar pb;
        	// Falls back to the dialog's own context when none was stored.
        	Context ctx = null;
        	if(context!=null){
				ctx = context;
				pb = new ProgressBar(ctx);
			}else{
				pb = new ProgressBar(this.getContext());
				ctx = this.getContext();
			}
			// With no drawable resource, the stock spinner sits, padded by 70 px, on a 200x200
			// black square with 20 px rounded corners. With a resource, that drawable replaces the
			// spinner and the rotation animation is started.
			if(progressDrawableResource==0){

				pb.setPadding(70, 70, 70, 70);
				Bitmap bitmap = PictureUtils.createRadiusBitmap(200, 200, 20f, Color.BLACK );
				Drawable dr = new BitmapDrawable(ctx.getResources(),bitmap);
				pb.setBackgroundDrawable(dr);
			}else{
				Resources res = ctx.getResources();
		    	Drawable indeterminateDrawable = res.getDrawable(progressDrawableResource);
		    	pb.setIndeterminateDrawable(indeterminateDrawable);
				pb.setPadding(70, 70, 70, 70);
				pb.startAnimation(refreshingAnimation);
			}

			// A given layout stays, with the spinner laid over it.
			if(layoutId!=0){
				addContentView(pb, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			}else{
				setContentView(pb);
			}
        	// walk up to the root view and give it a light gray background
        	ViewParent p = pb.getParent();
        	// If the topmost parent is not a View, nothing is recolored.
        	while(p!=null){
        		ViewParent p2 = p.getParent();
        		if(p2!=null){
        			p = p2;
        		}else{
        			if(p instanceof View){
        				((View) p).setBackgroundColor(Color.LTGRAY);
        			}
        			break;
        		}
        	}
			// Alpha 1 keeps the window opaque, dimAmount 0 leaves the screen behind undimmed, and
			// clearing the decor background's alpha leaves only the dialog's own views visible.
			Window w = getWindow();
			WindowManager.LayoutParams lp = w.getAttributes();
			lp.alpha = 1;
			lp.dimAmount=0.0f;
			w.setAttributes(lp);
			Drawable background = w.getDecorView().getBackground();
			background.setAlpha(0);
        }

		/**
		 * Only affects a dialog not yet created, because onCreate applies the flags once.
		 */
		public void setCanCancle(boolean b){
			canCancle = b;
		}
    }

}
