/*
 * Places rotating Adfurikun ad banners over an activity's content and shows or hides them by a
 * slot number that counts from 1. addAdfurikun works out the size and position from the display
 * metrics on the calling thread. On the UI thread it then wraps a new AdfurikunLayout in its own
 * LinearLayout, adds that to the activity, sets it invisible and stores it in the static four-slot
 * array. showAdfurikun and hideAdfurikun find views in that shared array and change their
 * visibility on the UI thread. Because they use the static myActivity, addAdfurikun must have run
 * first.
 */
package com.galridex.gameengine;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import jp.tjkapp.adfurikunsdk.AdfurikunLayout;

public class Adfurikun {
	 public static boolean showAdfurikunFlag;
	 public static Activity myActivity;

	 public static int scaleConstantX = 75;
	 /**
	  * Evaluates to 53 and is used as the unscaled banner height unit.
	  */
	 public static int scaleConstantY = scaleConstantX - 22;

	 public static boolean enabled;
	    
	 /**
	  * Slots are filled in call order; a fifth or later banner is still added to the screen but
	  * never stored, so it cannot be shown.
	  */
	 public static AdfurikunLayout[] myAdfurikunViewArray = new AdfurikunLayout[4];
	 public static int myViewCount = 0;

	 
	 public void addAdfurikun(String AdfurikunID,Activity mainActivity, int posx, int posy) {		 
		 final DisplayMetrics m_displaymetrics = new DisplayMetrics();  		 
		 mainActivity.getWindowManager().getDefaultDisplay().getMetrics(m_displaymetrics);
		 // The reference layout is 640x960; for example, a 1080 px wide screen gives scalePosX
		 // 1.6875.
		 final float scalePosX = (float)m_displaymetrics.widthPixels/640;
		 final float scalePosY = (float)m_displaymetrics.heightPixels/960;
		 
		 Log.v("width", "width="+m_displaymetrics.widthPixels );
		 Log.v("width", "height="+m_displaymetrics.heightPixels );
		 Log.v("scaleX", "scaleX="+scalePosX);
		 Log.v("scaleX", "scaleY="+scalePosY);
		 
		 final int xPos = posx;
		 final int yPos = posy;
		 final String adfuriID = AdfurikunID;
		    
		 myActivity = mainActivity;
		 
		 // Counts as a tablet when the screen size class is large or xlarge.
		 final boolean isTablet = (myActivity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;

		 final float adsWidth;
		 final float adsHeight;
		 
		if (!isTablet) {
			// The arithmetic is integer before the float assignment, so a 720 px wide phone gives
			// 75*720/320 = 168 (truncated), times 4 = 672 wide, and 53*720/320 = 119 high.
			adsWidth = (scaleConstantX * m_displaymetrics.widthPixels / 320) * 4;
			adsHeight = scaleConstantY * m_displaymetrics.widthPixels / 320;
		} else {
			adsWidth = (scaleConstantX * m_displaymetrics.heightPixels / 480) * 4;
			// scaleConstantY/2 is integer division and gives 26, so a 1920 px tall tablet gets
			// 26*1920/480 = 104 high and 300*4 = 1200 wide.
			adsHeight = scaleConstantY / 2 * m_displaymetrics.heightPixels / 480;
		}
	   		
		float dpi = myActivity.getApplicationContext().getResources().getDisplayMetrics().density;
		// adsHeight cancels out of scaleFactor, which is heightPixels/(960*density); for example,
		// 1920 px at density 2 gives 1.0.
		final float imageHeight = adsHeight * dpi;
		final float imageAllowHeight = (adsHeight*m_displaymetrics.heightPixels/960);
		final float scaleFactor = imageAllowHeight/imageHeight;
				
		mainActivity.runOnUiThread(new Runnable() {
			public void run()
			{	
			    final LinearLayout.LayoutParams adParams;
				adParams = new LinearLayout.LayoutParams(
				           LinearLayout.LayoutParams.WRAP_CONTENT,
				           LinearLayout.LayoutParams.WRAP_CONTENT);
				final LinearLayout.LayoutParams adfurikunParams;
				adfurikunParams = new LinearLayout.LayoutParams((int)adsWidth,(int)adsHeight);

				if (!isTablet){
					// Phones use scalePosX for both axes, and posy is measured up from the bottom;
					// the half sizes centre the ad on the point, so posx 320 on a 720 px phone
					// gives 360 - 336 = 24 px left margin.
					adfurikunParams.setMargins((int)(xPos * scalePosX-adsWidth/2),(int)(m_displaymetrics.heightPixels - yPos * scalePosX - adsHeight/2),0,0);
				}
				
				LinearLayout root = new LinearLayout(myActivity);
				// Gravity is combined with the margins above, which are the only offsets phones
				// get.
				adfurikunParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
				final AdfurikunLayout adfurikunView = new AdfurikunLayout(myActivity);
				adfurikunView.setAdfurikunAppKey(adfuriID);
				adfurikunView.startRotateAd();
									    				    			
				if (isTablet) {
					root.setScaleX(scaleFactor);
					root.setScaleY(scaleFactor);
				}
				if (isTablet)
				adfurikunParams.setMargins((int)(xPos * scalePosY-adsWidth/2),(int)(m_displaymetrics.heightPixels - yPos * scalePosY - adsHeight/4),0,0);
				root.addView(adfurikunView,adfurikunParams);
				myActivity.addContentView(root,adParams);
								
				adfurikunView.onResume();
				
				// Stays invisible until showAdfurikun is called with its slot number.
				adfurikunView.setVisibility(View.INVISIBLE);	
				if (myViewCount < 4) {
					myAdfurikunViewArray[myViewCount++] = adfurikunView;
				}
			}
		});
	 }
	 
	public void showAdfurikun(final int num) {
		myActivity.runOnUiThread(new Runnable() {
			public void run() {
				// num counts from 1, so slot 1 is array index 0; only the upper bound is checked
				// here.
				if (num <=4){
					if (myAdfurikunViewArray[num-1] != null) {
						myAdfurikunViewArray[num-1].setVisibility(View.VISIBLE);
						myAdfurikunViewArray[num-1].requestLayout();
						// The parent root LinearLayout is also asked to re-measure so that the
						// newly visible view is laid out.
						myAdfurikunViewArray[num-1].getParent().requestLayout();
					}			
				}
			}
		});
	 }
	 
	public void hideAdfurikun(final int num) {
		myActivity.runOnUiThread(new Runnable() {
			public void run() {
				if (num <=4){
					if (myAdfurikunViewArray[num-1] != null) {
						// INVISIBLE keeps the view's space and attachment, so a later
						// showAdfurikun can reveal it again.
						myAdfurikunViewArray[num-1].setVisibility(View.INVISIBLE);
					}			
				}
			}
		});
	 }
}
