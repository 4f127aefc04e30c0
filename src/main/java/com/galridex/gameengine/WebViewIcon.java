/*
 * Shows a house-ad strip as a transparent WebView inside a full-screen FrameLayout that is pinned
 * by gravity. init builds the ad URL from the app package name and the locale, loads it, and
 * attaches the view invisible. It also installs a client that opens every link the page follows,
 * and any page start outside two known ad URL prefixes, in an external ACTION_VIEW activity. show,
 * hide, setGravity and setUrl then act on the UI thread and depend on init having saved the
 * activity and created the layout. The height is held in static fields, so setWebViewHeight only
 * changes what the next addView or setGravity builds.
 */
package com.galridex.gameengine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

import org.cocos2dx.lib.Cocos2dxHelper;

@SuppressLint("SetJavaScriptEnabled")
public class WebViewIcon extends WebView {
		
	/**
	 * Holds the most recently constructed instance; getInstance returns null before any has been
	 * constructed.
	 */
	private static WebViewIcon _instance = null;
	
	private FrameLayout myIconLayout;
    private Activity myMainActivity;
    
    private boolean myLoadedFlag = false;
    
    /**
     * The static metrics are filled by init and reused by setWebViewHeight for its height scaling.
     */
    private static DisplayMetrics m_displaymetrics = new DisplayMetrics();  		
    private static int myflParamsHeight;
	private static int myflParamsWidth;
	private int myGravity;
	
	private String myUrl;
   
    public static WebViewIcon getInstance(){
		return _instance;
	}
    
    public WebViewIcon(Context context) {
    	super(context);
		_instance = this;
	}
    
	public void init(Activity mainActivity,int gravity){
    	//save MainActivity
		myMainActivity = mainActivity; 		
		myMainActivity.getWindowManager().getDefaultDisplay().getMetrics(m_displaymetrics);
		myflParamsWidth = FrameLayout.LayoutParams.WRAP_CONTENT;
		// The height is 110 units of a 1136-tall reference; for example, a 1920 px tall screen
		// gives 110*1920/1136 = 185 px.
		myflParamsHeight = (int)(110.0f*m_displaymetrics.heightPixels/1136);
		myGravity = gravity;

		this.getSettings().setJavaScriptEnabled(true);
    	
		try {
			Locale systemLocale = Locale.getDefault();
			String strlocal = systemLocale.toString();
			// The package name is percent-encoded so that its characters cannot break the query
			// string; UTF-8 is always supported, so the catch is not expected to run.
			String baseUrl = "https://house-ads.example/ad/android/house_top/?pn=" + URLEncoder.encode(Cocos2dxHelper.getCocos2dxPackageName(), "UTF-8");			
			// Locale.toString gives forms like ja_JP, so every Japanese locale gets l=ja and all
			// others get l=en.
			if (strlocal.startsWith("ja")) {
				baseUrl += "&l=ja";
			}
			else{
				baseUrl += "&l=en";
			}
			myUrl = baseUrl;
			this.loadUrl(baseUrl);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}			
    	
    	addView(this);

    	this.setVisibility(View.INVISIBLE);
    	this.setBackgroundColor(Color.TRANSPARENT);
    	
    	// Set synchronously in init, which lets show skip its wait loop after init has run.
    	myLoadedFlag = true;
		
    	this.setWebViewClient(new WebViewClient() {
    		public boolean shouldOverrideUrlLoading(WebView view, String url) {
				final String fUrl = url;
				myMainActivity.runOnUiThread(new Runnable() {
					public void run() {
						Intent i = new Intent(Intent.ACTION_VIEW);
						i.setData(Uri.parse(fUrl));
						myMainActivity.startActivity(i);
					}
				});
	    		// Returning true cancels navigation inside the icon, and the URL goes to whatever
	    		// app handles ACTION_VIEW instead.
	    		return true;
    		}
    		
    		@Override
    		public void onPageStarted(WebView view, final String url, Bitmap favicon) {
    			// contains matches the prefixes anywhere in the URL; any other page is stopped
    			// here and handed to an external activity.
    			if ((url.contains("https://house-ads.example/ad/android/house_top/?pn=")) || (url.contains("https://house-ads.example/ad/cyberreversi/"))) {
    				// known ad pages load inside the icon view
    			} else {
    				view.stopLoading();
					final String fUrl = url;
					myMainActivity.runOnUiThread(new Runnable() {
						public void run() {
    						Intent i = new Intent(Intent.ACTION_VIEW);
							i.setData(Uri.parse(fUrl));
    						myMainActivity.startActivity(i);
						}
					});
    	    	}
    	    }
    	});
    }
	
	/**
	 * Has the same signature as the inherited ViewGroup.addView(View), so every one-argument
	 * addView call on this view goes through here and wraps the child in a fresh FrameLayout.
	 */
	public void addView(View v) {
		if (v.getParent() == null) {
			myIconLayout = new FrameLayout(myMainActivity);
			final FrameLayout.LayoutParams fParams = new FrameLayout.LayoutParams(
							               FrameLayout.LayoutParams.MATCH_PARENT,
							               FrameLayout.LayoutParams.MATCH_PARENT);
			fParams.gravity = myGravity;
			myIconLayout.setLayoutParams(fParams);

			FrameLayout.LayoutParams tParams = new FrameLayout.LayoutParams(
							               myflParamsWidth,
							               myflParamsHeight);
			
			// The inner view takes the outer gravity and is also centred horizontally; its width
			// wraps the content.
			tParams.gravity = myGravity | Gravity.CENTER_HORIZONTAL;
			myIconLayout.addView(v, tParams);
			myMainActivity.addContentView(myIconLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT));
		}
	}
    
    public void setGravity(int gravity) {
    	myGravity = gravity;
    	setGravity();
    }
    
	public void setGravity() {
		myMainActivity.runOnUiThread(new Runnable() {
			public void run() {
				FrameLayout.LayoutParams fParams = new FrameLayout.LayoutParams(
						            FrameLayout.LayoutParams.MATCH_PARENT,
						            FrameLayout.LayoutParams.MATCH_PARENT);
				fParams.gravity = myGravity;
				myIconLayout.setLayoutParams(fParams);
				FrameLayout.LayoutParams tParams = new FrameLayout.LayoutParams(
			            myflParamsWidth,
		                myflParamsHeight);
				tParams.gravity = myGravity | Gravity.CENTER_HORIZONTAL;
				// Removing and re-adding the view applies the new LayoutParams, which carry the
				// current gravity and height.
				myIconLayout.removeView(WebViewIcon.this);
				myIconLayout.addView(WebViewIcon.this, tParams);
			}
        });
    }
	
	public void show() {						
		myMainActivity.runOnUiThread(new Runnable() {
			public void run() {
				try {
					while (!myLoadedFlag) {
					   wait(50); // Busy Wait
				  	}
			   	} catch (InterruptedException e) {
				  e.printStackTrace();
			   	}
				setVisibility(View.VISIBLE);
				// Asks the container to re-measure so that the newly visible view gets laid out.
				myIconLayout.requestLayout();
			}
		});
	}
	
	public void hide() {						
		myMainActivity.runOnUiThread(new Runnable() {
			public void run() {
               	setVisibility(View.INVISIBLE);
			}
		});
	}
	
	public void setWebViewHeight(int height) {
		// The value is doubled against the 1136-tall reference, so 55 on a 1920 px tall screen
		// gives 2*55*1920/1136 = 185 px; it takes effect at the next setGravity or addView.
		myflParamsHeight = (int)(2.0f*height*m_displaymetrics.heightPixels/1136);
	}
	
	public void setUrl(String url) {
		// The field is updated right away, while the load itself runs later on the UI thread and
		// reads the field at that point.
		myUrl = url;
				
		myMainActivity.runOnUiThread(new Runnable() {
			public void run() {
				loadUrl(myUrl);
			}
		});
	}
}
