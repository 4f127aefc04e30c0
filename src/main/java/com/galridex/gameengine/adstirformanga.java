/*
 * Shows one AdStir MRAID ad, either a 320x50 banner or a 300x250 rectangle, inside a full-screen
 * horizontal LinearLayout laid over the activity. initAdstir saves the activity to a static field
 * and then works on the UI thread. There it creates the container once, at the top or bottom
 * according to the Gravity string at that moment, builds the ad view sized for phone or tablet,
 * and adds it. myInitflag blocks a second setup until removeAdstirAds empties the container, and
 * hideAds only toggles visibility. The activity and container are static and shared by all
 * instances, while the ad view and the flags belong to each instance.
 */
package com.galridex.gameengine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.ad_stir.webview.AdstirMraidView;

@SuppressLint("NewApi")
public class adstirformanga {
	private static Activity activity;		
	private boolean myInitflag = false;
	private boolean mySetupView = false;
	public static LinearLayout fLayout;
	AdstirMraidView adstirView;
    /**
     * Only the value "top" changes placement, and it must be set before the first initAdstir
     * because setupView builds the container once.
     */
    public static String Gravity = "bottom";
    
    @SuppressLint("NewApi")
	public void initAdstir(final String ADSTIR_ID, final String ADSTIR_NO_2,final Activity act, final int flag,final int offsetY) {//flag:0=SP
    	activity = act;		  		
		activity.runOnUiThread(new Runnable() {
    		public void run() {
    			if (myInitflag == false) {
		    		setupView(Gravity);

			    	int myNum = 0;
		    		try {
			    	    // A non-numeric ADSTIR_NO_2 is logged and falls back to 0.
			    	    myNum = Integer.parseInt(ADSTIR_NO_2);
			    	} catch(NumberFormatException nfe) {
			    	  System.out.println("Could not parse " + nfe);
			    	}
		    		
		    		WindowManager wm = (WindowManager)activity.getSystemService(Context.WINDOW_SERVICE);
		    		final Display display = wm.getDefaultDisplay();
		    		
		    		DisplayMetrics dm = new DisplayMetrics();
		    	    act.getWindowManager().getDefaultDisplay().getMetrics(dm); 
		    	    final int screenHeight = dm.heightPixels;
		    	    final int screenWidth = dm.widthPixels;
			    	
	    	    	float dpi = activity.getApplicationContext().getResources().getDisplayMetrics().density;
	    	    			    	    
	    	    	final Point size = new Point();
	    	    	try {
	    	    	    display.getSize(size);
	    	    	}
	    	    	catch(NoSuchMethodError e) {
	    	    	    size.x = display.getWidth();
	    	    	    size.y = display.getHeight();
	    	    	}

	    	    	if (flag == 0) { // SP
	    	    		adstirView = new AdstirMraidView(activity, ADSTIR_ID , myNum, AdstirMraidView.AdSize.Size320x50, 30);
	    	    		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				    	if (isTablet()) {
				    		float bannerHeight = 50 * dpi;
				    		float bannerWidth = 320 * dpi;	
				    		// The tablet banner gets 100 units of a 960-tall reference; for
				    		// example, at 2048 px tall and density 2 the allowed height is 213.3
				    		// px against a 100 px banner, giving scale 2.13 and width 640*2.13 =
				    		// 1365.
				    		float bannerAllowHeight = (100.0f*screenHeight/960);
				    		float scaleFactor = bannerAllowHeight/bannerHeight;
				    		params.width = (int)(bannerWidth * scaleFactor);
				    		params.height = (int)bannerAllowHeight;
				    		
				    		adstirView.setScaleX(scaleFactor);
				    		adstirView.setScaleY(scaleFactor);
				    		// Half of the width the scaling adds, multiplied again by the scale,
				    		// is used as the x shift; in the example above (1365 - 640)/2 = 362.7
				    		// gives setX of about 774.
				    		float offsetX = (bannerWidth*scaleFactor - bannerWidth)/2;
				    		adstirView.setX(offsetX*scaleFactor);
				    		adstirView.setY(bannerAllowHeight/2);
				    	}
	    	    		fLayout.addView(adstirView,params);
	    	    		myInitflag = true;
	    	    	} else if (flag == 1) { //MREC
	    	    		adstirView = new AdstirMraidView(activity, ADSTIR_ID , myNum, AdstirMraidView.AdSize.Size300x250, 30);
	    	    		adstirView.setVisibility(View.VISIBLE);
			    		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			    		float bannerHeight = 250 * dpi;
			    		float bannerWidth = 300 * dpi;
			    		
				    	if (isTablet()) {
				    		// The tablet rectangle is allowed 500 units of the 960-tall reference,
				    		// and its scale is that height over its 250 dp height.
				    		float bannerAllowHeight = (500.0f*screenHeight/960);
				    		float scaleFactor = bannerAllowHeight/bannerHeight;
				    		params.width = (int)(bannerWidth * scaleFactor);
				    		params.height = (int)bannerAllowHeight;
				    		
				    		adstirView.setScaleX(scaleFactor);
				    		adstirView.setScaleY(scaleFactor);
				    		params.leftMargin = (int)((params.width - bannerWidth)/2 * scaleFactor) * 2;
				    		// The negative bottom margin comes from offsetY plus 460 in dp and
				    		// half the allowed height.
				    		params.bottomMargin = -(int)(screenHeight - (offsetY+460)*dpi - bannerAllowHeight/2);			    		
				    		adstirView.setLayoutParams(params);
				    	} else {
			    			// On phones the left margin centres the 300 dp box, and the top margin
			    			// puts its bottom edge offsetY dp above the screen bottom; for
			    			// example, 1080x1920 at density 3 with offsetY 10 gives left 90 and
			    			// top 1920 - 750 - 30 = 1140.
			    			params.leftMargin = (int)(screenWidth/2 - (300 * dpi)/2); 
				    		params.topMargin = (int)(screenHeight - bannerHeight - (offsetY*dpi));
				    		adstirView.setLayoutParams(params);
				    	}
	    	    		
	    	    		fLayout.addView(adstirView,params);
	    	    		myInitflag = true;
	    	    	}
    			}
    		}
        });
	}
    
    @SuppressWarnings("deprecation")
	private void setupView(String gravityName) {
    	// The guard is per instance, so a second instance creates another container and replaces
    	// the static fLayout.
    	if (mySetupView == false) {
    		mySetupView = true;
    		fLayout = new LinearLayout(activity.getApplicationContext());
    		fLayout.setOrientation(LinearLayout.HORIZONTAL);
    		if ("top".equals(gravityName))
    			fLayout.setGravity(android.view.Gravity.TOP | android.view.Gravity.CENTER);
    		else
    			fLayout.setGravity(android.view.Gravity.BOTTOM | android.view.Gravity.CENTER);
    		activity.addContentView(fLayout,  new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
    	}
    }
    
	public void removeAdstirAds() {
		activity.runOnUiThread(new Runnable() {
    		public void run() {
    			if (adstirView != null) {			
    				adstirView.removeAllViews();
    				// The container stays attached and is reused by the next initAdstir, since
    				// mySetupView stays true.
    				fLayout.removeAllViews();	
    				myInitflag = false;
    			}
    		}
        });
	}
	
	public void hideAds(final boolean flag) {
		activity.runOnUiThread(new Runnable() {
    		public void run() {
    			if (adstirView != null) {
            		// true hides the ad and false shows it and asks for a fresh layout.
            		if (flag == true) {
            			adstirView.setVisibility(View.INVISIBLE);
    				} else {
            	    	adstirView.setVisibility(View.VISIBLE);
            	        adstirView.requestLayout();
    				}
            	}
    		}
        });
	} 
	
	private static boolean isTablet() {
		// Counts as a tablet when the screen size class is large or xlarge; it reads the static
		// activity, so initAdstir must have set it.
		return (activity.getApplicationContext().getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
}
