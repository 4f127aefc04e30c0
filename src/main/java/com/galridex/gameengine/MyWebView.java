/*
 * Keeps one full-screen WebView that is attached to the activity on first use and then only shown
 * or hidden. The constructor only registers the instance for getInstance, and init must run before
 * any other method because it creates the WebView and saves the activity. openUrl loads a page and
 * shows it at once. preLoadUrl loads a page into the attached but invisible view and sets a flag,
 * so that showPreLoadedUrl can reveal it later; removeView only hides it.
 */
package com.galridex.gameengine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

@SuppressLint("SetJavaScriptEnabled")
public class MyWebView {
		
	private static MyWebView _instance = null;
	private boolean _preLoaded;
    private Activity myMainActivity;
    public WebView myWebView;

    /**
     * Returns the most recently constructed instance, or null before any has been constructed.
     */
    public static MyWebView getInstance(){
		return _instance;
	}
    
    public MyWebView(Context context) {
		_instance = this;
	}
    
	public void init(Activity activity){
    	//save MainActivity
    	myMainActivity = activity;
	
		//init WebView
    	myWebView = new WebView(myMainActivity);
    	myWebView.getSettings().setJavaScriptEnabled(true);
    	myWebView.setVisibility(View.INVISIBLE);
		myWebView.setWebViewClient(new WebViewClient() {
			public boolean shouldOverrideUrlLoading(WebView v, String url) {												
				// Returning false lets the WebView follow every navigation itself instead of
				// handing it off.
				return false;
			}			
		});	
    	
		_preLoaded = false;
    }
	
	public void addView(View v) {
		// Attaching only when unparented keeps repeated openUrl or preLoadUrl calls from adding
		// the same view twice, which Android rejects with IllegalStateException.
		if (v.getParent() == null) {
			myMainActivity.addContentView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
		}
	}

	public void removeView() {
		myMainActivity.runOnUiThread(new Runnable() {
			public void run() {
				myWebView.setVisibility(View.INVISIBLE);
			}
		});
	}
    
	public void openUrl(final String url) {		
		// Cleared on the calling thread right away, before the UI-thread load is even queued.
		_preLoaded = false;
		
		myMainActivity.runOnUiThread(new Runnable() {
			public void run() {
				try {										
					addView(myWebView);
			    	myWebView.requestLayout();
					myWebView.loadUrl(url);
			    	myWebView.setVisibility(View.VISIBLE);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	public void preLoadUrl(final String pUrl) {
		myMainActivity.runOnUiThread(new Runnable() {
			public void run() {
				try {
					myWebView.requestLayout();
					myWebView.loadUrl(pUrl);
					addView(myWebView);
					// Set only if the load and attach above complete without an exception;
					// isUrlPreloaded reports this value.
					_preLoaded = true;
				} catch (Exception e) {
					e.printStackTrace();
				}			
			}
		});
	}

	public boolean isUrlPreloaded() {
		return _preLoaded;
	}

	public void showPreLoadedUrl() {
		myMainActivity.runOnUiThread(new Runnable() {
			public void run() {
				try {
					myWebView.requestLayout();
					myWebView.setVisibility(View.VISIBLE);
				} catch (Exception e) {
					e.printStackTrace();
				}			
			}
		});
	}
}
