/*
 * Static bridge that the game engine calls to reach Android services: lifecycle forwarding, device
 * and package queries, web views, several ad SDKs, Play Games, Facebook, in-app billing and social
 * sharing. All state sits in static fields, and init must run first with the hosting Activity,
 * because nearly every method casts myContext to Activity and many post their work to its UI
 * thread through runOnUiThread. The share methods read the text, link and image name stored by
 * setGameShareInfo, so that call must come first. Each share channel raises its own flag, which
 * the matching hasGameShare...Sent method reads once and clears, so the game can poll for a share
 * attempt.
 */
package com.galridex.gameengine;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import com.appflood.AppFlood;
import com.galridex.r.R;
import com.facebook.MyFacebook;
import com.facebook.UiLifecycleHelper;
import com.facebook.widget.FacebookDialog;
import com.playhaven.android.PlayHaven;
import com.playhaven.android.PlayHavenException;
import com.playhaven.android.view.FullScreen;
import com.playservices.MyPlayServices;
import com.sbstrm.appirater.Appirater;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import jp.basicinc.gamefeat.android.sdk.controller.GameFeatAppController;
import jp.co.voyagegroup.android.appextradesdk.jar.AppExTradeSDK;
import jp.live_aid.aid.AdController;

import net.nend.android.NendAdInterstitial;

import org.cocos2dx.lib.Cocos2dxHelper;

public class CommonFunction {
	/**
	 * Null until initAdfurikun; addAdfurikun, showAdfurikun and hideAdfurikun dereference it
	 * without a check.
	 */
	public static Adfurikun adfurikun;
	/**
	 * Null until initAdfurikunInterstitial, which showAdfurikunInterstitial relies on.
	 */
	public static AdfurikunPopView adfurikunPopView;
	
	/**
	 * Set only by init and cast to Activity throughout, so it must be an Activity instance.
	 */
	static Context myContext;
	static int AppID;
	static String SecurityCode;
	/**
	 * Null until initPlayServices. The lifecycle hooks check for null, but the sign-in, ranking
	 * and achievement calls do not, so those need initPlayServices to have run.
	 */
	static MyPlayServices myPlayServices;
	/**
	 * A new instance is created on every init call. onActivityResult forwards to it with no null
	 * check.
	 */
	public static InGamePurchase IGPurchase;
	/**
	 * Title, share text, link, description and image name are all filled by setGameShareInfo and
	 * read by the share methods.
	 */
	static String myGameShareTitle;
	static String myGameShareDesc;
	static String myFBUrl;
	static String myFBDesc;
	/**
	 * Created in onCreate. onStart, onDestroy, onActivityResult, onSaveInstanceState and
	 * shareFacebook all use it without a null check.
	 */
	public static UiLifecycleHelper myUIHelper;
	static String myShareImage;	
	/**
	 * Holds the screenshot file last written for a share. shareMail resets it to null when the
	 * share image is not the capture file.
	 */
	public static File shareFile;
	static AppExTradeSDK mAppExTradeSDK;
	/**
	 * AppExTradeCallback is a non-static inner class, so it needs an enclosing instance; a
	 * temporary CommonFunction is created only to supply one.
	 */
	private static AppExTradeCallback mAppExTradeCallback = new CommonFunction().new AppExTradeCallback();
	/**
	 * Assigned inside a runnable posted by initAidSDK, so it stays null until the UI thread runs
	 * that runnable. While it is null, the show, start and stop methods do nothing.
	 */
	static AdController myAidSdkController;
	static Smart_Mad SmartMad;
	static Amazon myAmazon;
	static adstirformanga myAdstir;
	
	//Check has apps send;
	public static boolean myHasTweetSent = false;
	/**
	 * Each flag is raised by its share method, cleared when read through the matching
	 * hasGameShare...Sent method, and reset by init.
	 */
	public static boolean myHasLineSent = false;
	public static boolean myHasMailSent = false;
	public static boolean myHasFacebookSent = false;
	
	/**
	 * Must be called before any other method. It also replaces the billing helper and clears all
	 * four share flags, so calling it again discards pending share results.
	 */
	public static void init(Context c){
		myContext = c;
		IGPurchase = new InGamePurchase();
		myHasTweetSent = false;
		myHasLineSent = false;
		myHasMailSent = false;
		myHasFacebookSent = false;
		
	}
	public static void onCreate(Bundle savedInstanceState){
		// Depends on init having stored an Activity. The other lifecycle methods assume myUIHelper
		// exists after this.
		myUIHelper = new UiLifecycleHelper((Activity)myContext, null);
		myUIHelper.onCreate(savedInstanceState);
	}
	/**
	 * Play Services is started only if initPlayServices has run. The Facebook helper receives its
	 * onResume call from this start hook.
	 */
	public static void onStart(){
		if(myPlayServices != null){
			myPlayServices.onStart();
		}
		myUIHelper.onResume();
	}
	/**
	 * Facebook is stopped through the MyFacebook singleton, not through myUIHelper.
	 */
	public static void onStop(){
		if(myPlayServices != null){
			myPlayServices.onStop();
		}
		MyFacebook.getInstance().onStop();
	}
	public static void onDestroy(){
		myUIHelper.onDestroy();
	}
	/**
	 * The same result is passed unchanged to Play Services (when initialized), to billing and to
	 * the Facebook helper. The Facebook callback only logs an error or a success.
	 */
	public static void onActivityResult(final int request, final int response, final Intent data) {
		if(myPlayServices != null){
			myPlayServices.onActivityResult(request, response, data);
		}
		IGPurchase.onActivityResult(request, response, data);
		
		myUIHelper.onActivityResult(request, response, data, new FacebookDialog.Callback() {
		    @Override
		    public void onError(FacebookDialog.PendingCall pendingCall, Exception error, Bundle data) {
		        Log.e("Activity", String.format("Error: %s", error.toString()));
		    }

		    @Override
		    public void onComplete(FacebookDialog.PendingCall pendingCall, Bundle data) {
		        Log.i("Activity", "Success!");
		    }
		});
	}
	public static void onSaveInstanceState(Bundle onSaveInstanceState) {
	    myUIHelper.onSaveInstanceState(onSaveInstanceState);
	}
	
	public static String getPackageName(){
		return Cocos2dxHelper.getCocos2dxPackageName();
	}
	
	/**
	 * Returns the locale's human-readable display name, not a language code.
	 */
	public static String getApplicationLanguage(){
		return myContext.getResources().getConfiguration().locale.getDisplayName();
	}
	
	/**
	 * If the package lookup throws, the exception is swallowed and an empty string is returned.
	 */
	public static String getPackageVersion(){
		String packageVersion = "";
		try{
			packageVersion = myContext.getPackageManager().getPackageInfo(Cocos2dxHelper.getCocos2dxPackageName(), 0).versionName;
		}catch(Exception e){
			e.getMessage();
		}
		return packageVersion;
	}
	
	public static String getOSVersion() {
		return String.valueOf(android.os.Build.VERSION.RELEASE);
	}
	
	/**
	 * Caps the model name at 25 characters. A 30-character model returns its first 25, and a name
	 * of exactly 25 comes back whole, because substring(0,25) spans the entire string.
	 */
	public static String getModelName(){
		return Build.MODEL.length() >= 25? Build.MODEL.substring(0,25): Build.MODEL;
	}
	
	/**
	 * Integer division truncates to whole seconds since the epoch; for example, 1500 ms becomes 1.
	 */
	public static long getCurrentTime(){
		return System.currentTimeMillis() / 1000;
	}
	
	/**
	 * The masked size class is compared with LARGE, so large and xlarge screens count as tablets
	 * and small or normal screens do not.
	 */
	public static boolean isTablet() {
        return (myContext.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
	
	/**
	 * Scans every installed package for an exact name match (compareTo equals 0) and stops at the
	 * first hit. An empty package list returns false.
	 */
	public static boolean isAppInstalled(String appName){
		boolean appInstalled = false;
	    List<PackageInfo> packs = myContext.getPackageManager().getInstalledPackages(0);
	    for(int i=0;i<packs.size();i++) {
	        PackageInfo p = packs.get(i);
	        if(p.packageName.compareTo(appName) == 0){
	            appInstalled = true;
	            break;
	        }
	    }
	    return appInstalled; 
	}
	
	/**
	 * DialogAdsUIThread receives its arguments in a different order from this signature: desc
	 * before title, and installBtnText before cancelBtnText.
	 */
	public static void showDialogAds(String title, String desc, String cancelBtnText, String installBtnText, String link){
		Activity act = (Activity)myContext;
		act.runOnUiThread(new DialogAdsUIThread(desc, title, installBtnText, cancelBtnText, link));
	}
	
	/**
	 * Builds the icon view on the UI thread. The other icon methods reach it through
	 * WebViewIcon.getInstance(), so this must run first.
	 */
	public static void initWebViewIcon(){
		Activity act = (Activity)myContext;
		act.runOnUiThread(new Runnable(){
			@Override
			public void run(){				
				WebViewIcon webViewIcon = new WebViewIcon(myContext);	
				webViewIcon.init((Activity)myContext, Gravity.BOTTOM);
			}
		});
		
	}
	
	public static void showWebViewIcon(){
		WebViewIcon.getInstance().show();
	}
	
	public static void hideWebViewIcon(){
		WebViewIcon.getInstance().hide();
	}
	
	/**
	 * 0 selects bottom and 1 selects top; any other value leaves the gravity unchanged.
	 */
	public static void setWebViewGravity(int g){
		if(g == 0){
			WebViewIcon.getInstance().setGravity(Gravity.BOTTOM);
		} else if(g ==  1){
			WebViewIcon.getInstance().setGravity(Gravity.TOP);
		}
	}
	
	public static void setWebViewHeight(int height){
		WebViewIcon.getInstance().setWebViewHeight(height);
	}
	
	public static void setWebViewUrl(String url){
		WebViewIcon.getInstance().setUrl(url);
	}
	
	/**
	 * Creates the web view on the UI thread. The hide, visibility, open and preload methods all go
	 * through MyWebView.getInstance().
	 */
	public static void initWebView(){
		Activity act = (Activity)myContext;
		act.runOnUiThread(new Runnable(){
			@Override
			public void run(){				
				MyWebView webView = new MyWebView(myContext);
				webView.init((Activity)myContext);
			}
		});
	}
	
	public static void hideWebView(){
		Activity act = (Activity)myContext;
		act.runOnUiThread(new Runnable(){
			@Override
			public void run(){
				MyWebView.getInstance().removeView();
			}
		});
	}
	
	/**
	 * Reads the view's visibility directly on the calling thread instead of posting to the UI
	 * thread.
	 */
	public static boolean isWebViewVisible(){
		return MyWebView.getInstance().myWebView.getVisibility() == View.VISIBLE;
	}
	
	/**
	 * When pInAppBrowser is true, the URL loads in MyWebView. Otherwise an ACTION_VIEW intent
	 * hands it to whatever external app handles it.
	 */
	public static void openUrl(String pUrl, boolean pInAppBrowser){
		if(pInAppBrowser){
			MyWebView.getInstance().openUrl(pUrl);
		}else{
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(pUrl));
			myContext.startActivity(i);
		}
	}
	
	public static void preLoadUrl(String pUrl){
		MyWebView.getInstance().preLoadUrl(pUrl);
	}
	
	public static boolean isUrlPreLoaded(){
		return MyWebView.getInstance().isUrlPreloaded();
	}
	
	public static void showPreLoadedUrl(){
		MyWebView.getInstance().showPreLoadedUrl();
	}
	
	public static void initGameShare(){}
	
	/**
	 * Opens the system chooser with the combined share text. The chooser title is the one stored
	 * by setGameShareInfo.
	 */
	public static void showGameShare(){
		Activity act = (Activity)myContext;
		act.runOnUiThread(new Runnable(){
			@Override
			public void run(){
				Intent share = new Intent(Intent.ACTION_SEND);
				share.setType("text/plain");
				share.putExtra(Intent.EXTRA_TEXT, myGameShareDesc);
				myContext.startActivity(Intent.createChooser(share, myGameShareTitle));
			}
		});
		
	}
	
	/**
	 * The generic share text joins desc and url with a space; for example, desc "Beat me" and url
	 * "u" give "Beat me u". The Facebook fields keep the link and description separate. The image
	 * name is later checked for the capture file by the Twitter and mail shares.
	 */
	public static void setGameShareInfo(String title, String desc, String url, String image){
		myGameShareTitle = title;
		myGameShareDesc = desc + " " + url;
		myFBUrl = url;
		myFBDesc = desc;
		myShareImage = image;
	}
	
	/**
	 * Every callback only writes a debug log.
	 */
	private final class AppExTradeCallback implements AppExTradeSDK.AppExTradeCallback {

	    @Override
	    public void onReceiveAd(int status) {
	        Log.d("AppExTradeCallback", "onReceiveAd: status is " + status);
	    }

	    @Override
	    public void onReceiveAdInfo() {
	        Log.d("AppExTradeCallback", "onReceiveAdInfo: ");
	    }

	    @Override
	    public void onFailReceiveAdInfo(AppExTradeSDK.AETGetAdInfoErrorCode error) {
	        Log.d("AppExTradeCallback", "onFailReceiveAdInfo: error is " + error);
	    }
	}
	/**
	 * The SDK object is created once; later calls keep the first instance and do nothing.
	 */
	public static void initAppExTrade(int appID, String securityCode){
		// InApp create SDK object, must to do!

		if (mAppExTradeSDK == null) {
			Log.d("Sample", "Init AppExTradeSDK");
			mAppExTradeSDK = new AppExTradeSDK(myContext);
			mAppExTradeSDK.setAppExTradeCallback(mAppExTradeCallback);
		}
	}
	
	/**
	 * Does nothing until initAppExTrade has created the SDK.
	 */
	public static void showAppExTrade(int adSpaceID){
		if (mAppExTradeSDK != null) {
			Log.d("Sample", "Show AppExTrade ads");
			mAppExTradeSDK.showAd(myContext, adSpaceID);
		}
	}
	
	public static void initAdlantis(final String adSpaceID) {
		Log.d("initAdlantis", "Set Adlantis");
	}

	public static void initAdlantisIcon(final int index,
			final float xPos, final float yPos,
			boolean debug) {
		Log.d("initAdlantisIcon", "Set AdlantisIcon");
	}

	public static void showAdlantisIcon(final int index) {
		Log.d("showAdlantisIcon", "show Adlantis");
	}

	public static void hideAdlantisIcon(final int index) {
		Log.d("hideAdlantisIcon", "hide Adlantis");
	}
	
	/**
	 * Construction happens on the UI thread. A constructor exception is printed and leaves the
	 * controller null, which keeps the other Aid methods inactive.
	 */
	public static void initAidSDK(final String sdkid){
		if(myAidSdkController == null){
			Activity act = (Activity) myContext;
			act.runOnUiThread(new Runnable(){
	
				@Override
				public void run() {
					try {
						myAidSdkController = new AdController(sdkid, (Activity) myContext);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}});
			
		}
	}
	/**
	 * Shows the exit dialog only if one is not already showing. Exceptions are printed instead of
	 * propagated.
	 */
	public static void showAidSDKDialog(){
		if(myAidSdkController != null){
			Activity act = (Activity) myContext;
			act.runOnUiThread(new Runnable(){
	
				@Override
				public void run() {
					try{
						if(!myAidSdkController.isDialogShown()){
							myAidSdkController.showDialog(AdController.DialogType.ON_EXIT);
						}
					}catch(Exception e){
						e.printStackTrace();
					}
				}});
			
		}
	}
	
	/**
	 * Preloading is started on the UI thread, and only after the controller exists.
	 */
	public static void startAidSDKLoading(){
		if(myAidSdkController != null){
			Activity act = (Activity) myContext;
			act.runOnUiThread(new Runnable(){
	
				@Override
				public void run() {
					myAidSdkController.startPreloading();
				}});
			
		}
	}
	
	/**
	 * Mirror of startAidSDKLoading; does nothing while the controller is null.
	 */
	public static void stopAidSDKLoading() {
		if(myAidSdkController != null){
			Activity act = (Activity) myContext;
			act.runOnUiThread(new Runnable(){
	
				@Override
				public void run() {
					myAidSdkController.stopPreloading();
				}});
			
		}
	}
	
	public static void showGameFeat(String siteID) {
		GameFeatAppController.show(myContext,siteID);
	}
	
	/**
	 * Replaces any earlier Smart_Mad instance on each call.
	 */
	public static void initSmartMad(String SM_APP_ID,String AdSpaceId,boolean debug){
		SmartMad = new Smart_Mad();
		SmartMad.initSmartMad(SM_APP_ID, AdSpaceId, (Activity) myContext, debug);
	}
	
	public static void showSmartMad() {
	}
	
	public static void hideSmartMad() {
	}
	
	/**
	 * Starts the connection immediately instead of waiting for the next onStart, and replaces any
	 * existing instance.
	 */
	public static void initPlayServices(){
		myPlayServices = new MyPlayServices();
		myPlayServices.init((Activity)myContext);
		myPlayServices.onStart();
	}
	/**
	 * Sign-in runs on the UI thread. The check covers only myContext, so myPlayServices must
	 * already be initialized.
	 */
	public static void signInGooglePlayServices(){
		if(myContext != null)
		{
			Activity act = (Activity) myContext;
			act.runOnUiThread(new Runnable(){
				@Override
				public void run(){
					myPlayServices.signInPlayServices();
				}});
		}
	}
	
	public static void signOutGooglePlayServices(){
		if(myContext != null)
		{
			Activity act = (Activity) myContext;
			act.runOnUiThread(new Runnable(){
				@Override
				public void run(){
					myPlayServices.signOutPlayServices();
				}});
		}
	}
	
	/**
	 * Called on the caller's thread; throws if initPlayServices has not run.
	 */
	public static boolean hasSignedInGooglePlayServices(){
		return myPlayServices.isSignedInPlayServices();
	}
	
	public static void addRanking(int score, String leaderBoardId){
		myPlayServices.addRanking((Activity)myContext, score,leaderBoardId);
	}
	
	public static void showLeaderboard(String leaderBoardId){
		myPlayServices.showLeaderboard((Activity)myContext);
	}
	
	public static void addAchievement(String achievementId){
		myPlayServices.addAchievement((Activity)myContext,achievementId);
	}
	
	public static void addAchievementWithPercentage(String achievementId , int percentage){
		myPlayServices.addAchievementWithPercentage((Activity)myContext,achievementId,percentage);
	}
	
	public static void showAchievements(){
		myPlayServices.showAchievements((Activity)myContext);
	}
	
	/**
	 * Configures the SDK on every call, then starts the full-screen placement activity. If
	 * configuration throws PlayHavenException, it is printed and no activity starts.
	 */
	public static void showPlayHaven(String appToken, String secret, String placement){
		try {
			PlayHaven.configure(myContext, appToken, secret);
			myContext.startActivity(FullScreen.createIntent(myContext, placement));
    	}    
		catch(PlayHavenException e) {
        	e.printStackTrace();
    	}
	}
	
	/**
	 * Opens the Facebook session. allowUI is passed straight through to control whether a login UI
	 * may appear.
	 */
	public static void initFacebook(boolean allowUI){
		MyFacebook.getInstance().openSessionWithAllowLoginUI(allowUI);
	}
	
	public static void logoutFacebook(){
		MyFacebook.getInstance().logout();
	}
	
	public static boolean isFacebookLogin(){
		return MyFacebook.getInstance().isLogin();
	}
	
	public static String getFacebookID(){
		return MyFacebook.getInstance().getFacebookID();
	}
	public static String getFacebookUserName(){
		return MyFacebook.getInstance().getUserName();
	}
	
	public static String getFacebookAccessToken(){
		return MyFacebook.getInstance().getAccessToken();
	}
	
	public static int getFacebookFriendCount(){
		return MyFacebook.getInstance().getFriendCount();
	}
	
	/**
	 * The index is passed as-is to MyFacebook; getFacebookFriendCount gives the count to iterate
	 * against.
	 */
	public static String getFacebookFriendID(int index){
		return MyFacebook.getInstance().getFriendID(index);
	}
	
	public static int findFacebookFriendID(String friendID){
		return MyFacebook.getInstance().findFriendID(friendID);
	}
	
	public static String getFacebookFriendName(int index){
		return MyFacebook.getInstance().getFriendName(index);
	}
	
	/**
	 * Must run before showAmazon, hideAmazon and showAmazonDialog, which dereference myAmazon
	 * directly.
	 */
	public static void initAmazon(String AN_APP_KEY, boolean debug){
		myAmazon = new Amazon();
    	myAmazon.init(AN_APP_KEY, (Activity) myContext, debug);
	}
	
	public static void showAmazon() {
		myAmazon.showBanner();
	}
	
	public static void hideAmazon() {
		myAmazon.hideBanner();
	}
	
	public static void showAmazonDialog(){
		myAmazon.showDialog();
	}
	
	/**
	 * init runs on the calling thread before the null check on myContext. Only startSetUp is
	 * posted to the UI thread.
	 */
	public static void initInGamePurchase(String key){
			// 初始化
		IGPurchase.init(myContext, key);
		if(myContext != null)
		{
			Activity act = (Activity) myContext;
			act.runOnUiThread(new Runnable(){
				@Override
				public void run() {
					// 開始安裝
					IGPurchase.startSetUp();
				}});
		}
	}
	
	/**
	 * Starts the purchase for the given item on the UI thread. The result goes to IGPurchase,
	 * which receives onActivityResult from this class.
	 */
	public static void setIGPItemID(final String itemid){
		if(myContext != null)
		{
			Activity act = (Activity) myContext;
			act.runOnUiThread(new Runnable(){
				@Override
				public void run() {
					IGPurchase.PayItemByGooglePlay(itemid);
				}});
		}
		
	}
	
	public static boolean isPaymentProduct(){
		return IGPurchase.PaymentItem();
	}
	
	public static String getPaymentProductByItemID(){
		return IGPurchase.MyItemName();
	}
	
	/**
	 * Calls reSetPaymentItem on the shared billing object, so later isPaymentProduct queries
	 * depend on that reset.
	 */
	public static void completePurchase(){
		IGPurchase.reSetPaymentItem();
	}
	
	public static void initAdfurikun(){
		adfurikun = new Adfurikun();
	}
	
	public static void addAdfurikun(String adSpaceID, int xPos, int yPos){
		Activity act = (Activity)myContext;
		adfurikun.addAdfurikun(adSpaceID, act, xPos, yPos);
	}

	public static void showAdfurikun(int num){
		adfurikun.showAdfurikun(num);
	}
	
	public static void hideAdfurikun(int num){
		adfurikun.hideAdfurikun(num);
	}
	
	/**
	 * Creates a new pop view for the publish ID. showAdfurikunInterstitial always asks it for
	 * popup 1.
	 */
	public static void initAdfurikunInterstitial(String publishID){
		adfurikunPopView = new AdfurikunPopView();
		Activity act = (Activity)myContext;
		adfurikunPopView.addAdfurikunPopView(publishID, act);
	}
	
	public static void showAdfurikunInterstitial(){
		adfurikunPopView.showAdfurikunPopup(1);
	}
	
	/**
	 * Initialization is posted to the UI thread; the key and secret are captured as final for the
	 * runnable.
	 */
	public static void initAppFlood(final String key, final String secret) {
		Activity act = (Activity)myContext;
		act.runOnUiThread(new Runnable(){
			@Override
			public void run() {
				AppFlood.initialize((Activity)myContext, key, secret, 415);
			}});
		
	}
	
	public static void showAppFloodFullScreen(){
		Activity act = (Activity)myContext;
		act.runOnUiThread(new Runnable(){
			@Override
			public void run() {
				AppFlood.showFullScreen((Activity)myContext);
			}});
	}
	
	/**
	 * spotId is parsed inside the runnable, so a non-numeric value throws NumberFormatException on
	 * the UI thread, not in the caller.
	 */
	public static void initNendInterstitial(final String apiKey,final String spotId) {
		Activity act = (Activity)myContext;
		act.runOnUiThread(new Runnable(){
			@Override
			public void run() {
				NendAdInterstitial.loadAd(myContext, apiKey, Integer.parseInt(spotId));
			}});
	}

	public static void showNendInterstitial() {
		Activity act = (Activity)myContext;
		act.runOnUiThread(new Runnable(){
			@Override
			public void run() {
				NendAdInterstitial.NendAdInterstitialShowResult result = NendAdInterstitial.showAd((Activity)myContext);
				// Every result is only logged.
				switch (result) {
				case AD_SHOW_SUCCESS:
				case AD_LOAD_INCOMPLETE:
				case AD_REQUEST_INCOMPLETE:
				case AD_DOWNLOAD_INCOMPLETE:
				case AD_FREQUENCY_NOT_RECHABLE:
				case AD_SHOW_ALREADY:
				default:
					Log.d("NEND = ", result.name());
					return;
				}
			}});
	}

	/**
	 * Every status code, SUCCESS included, falls through to default and is logged by name.
	 */
	public void onCompletion(final NendAdInterstitial.NendAdInterstitialStatusCode statusCode) {
		switch (statusCode) {
		case SUCCESS:
		case INVALID_RESPONSE_TYPE:
			//サーバからのレスポンスがJSON形式でない場合。
		case FAILED_AD_REQUEST:
			//アドネットワークからの広告の取得ができなかった場合。
		case FAILED_AD_INCOMPLETE:
		case FAILED_AD_DOWNLOAD:
			//画像のダウンロードが失敗した場合。
		default:
			Log.d("NEND", statusCode.name());
			return;
		}
	}
	
	/**
	 * Passes the app name and a store page URL built from the package name to Appirater on the UI
	 * thread.
	 */
	public static void showAppirater() {
		Activity act = (Activity)myContext;
		act.runOnUiThread(new Runnable(){
			@Override
			public void run() {
				Appirater.appLaunched(myContext, myContext.getString(R.string.app_name),
				String.format("https://play.google.com/store/apps/details?id=%s", myContext.getPackageName()), false);
			}});
	}
	
	/**
	 * findTwitterClient both locates and launches the client. It returns null only when nothing
	 * matched, and in that case the market page for the official client opens. Any exception is
	 * printed.
	 */
	public static void showGameShareOnlyTwitter(boolean flag){
		try{
			Intent twitterIntent = findTwitterClient(flag);
			if(twitterIntent == null){
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("market://details?id=com.twitter.android"));
				myContext.startActivity(intent);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	public static Intent findTwitterClient(boolean flag){
		final String[] twitterApps = {
		"com.twitter.android", // official
		"com.twidroid", // twidroid
		"com.handmark.tweetcaster", // Tweecaster
		"com.thedeck.android" }; // TweetDeck
		Intent tweetIntent = new Intent();
		tweetIntent.setAction(Intent.ACTION_SEND);
		tweetIntent.setType("image/*");
		PackageManager packManager = myContext.getPackageManager();
		List<ResolveInfo> list = packManager.queryIntentActivities(tweetIntent, 0);
		for (int i = 0; i < twitterApps.length; i++) {
			for (ResolveInfo resolveInfo : list) {
				System.out.print("list:" + list);
				if (resolveInfo.activityInfo.name.contains(twitterApps[i])) {
					
					ActivityInfo a = resolveInfo.activityInfo;
					ComponentName name = new ComponentName(a.applicationInfo.packageName, a.name);
					tweetIntent.addCategory(Intent.CATEGORY_LAUNCHER);
					tweetIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
					tweetIntent.setComponent(name);
					tweetIntent.putExtra(Intent.EXTRA_TEXT, myGameShareDesc);
					// The screenshot is rewritten and attached only when the share image name
					// contains the capture file name.
					if(myShareImage.contains("captureScene.png")){
						shareFile = SaveScreenShotByFile("captureScene.png");
						Uri imageUri = Uri.fromFile(shareFile);
						tweetIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
					}
					myContext.startActivity(tweetIntent);
					// The flag is set as soon as the intent is started, not when a post actually
					// completes.
					myHasTweetSent = true;
					return tweetIntent;
				}
			}
		}
		return null;
	}
	
	/**
	 * Loads the image from the engine's writable path, scales it, and writes it as JPEG at quality
	 * 85 under the same file name into a package-named folder on external storage, creating the
	 * folder if needed. The source must exist and decode, because a null bitmap reaches
	 * scaleDownBitmap. A failed write is printed and the File is still returned.
	 */
	public static File SaveScreenShotByFile(String image){
		Bitmap bm = BitmapFactory.decodeFile(Cocos2dxHelper.getCocos2dxWritablePath() + "/" + image);
		bm = scaleDownBitmap(bm, 1024, myContext);
		String file_path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + myContext.getPackageName();
		Log.e("image file_path", file_path);
		File dir = new File(file_path);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		File file = new File(dir, image);
		FileOutputStream fOut;
		try {
			fOut = new FileOutputStream(file);
			bm.compress(Bitmap.CompressFormat.JPEG, 85, fOut);
			fOut.flush();
			fOut.close();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return file;
	}
	
	/**
	 * The target height is newHeight times the screen density, and the width keeps the aspect
	 * ratio. For example, density 2 gives h = 2048; an 800x600 photo then gets w = 800*2048/600 =
	 * 2730.67, truncated to 2730. A source shorter than h is scaled up.
	 */
	public static Bitmap scaleDownBitmap(Bitmap photo, int newHeight, Context context) {

		final float densityMultiplier = context.getResources().getDisplayMetrics().density;        

		int h = (int) (newHeight*densityMultiplier);
		int w = (int) ((double) (photo.getWidth() * h) / photo.getHeight());

		return Bitmap.createScaledBitmap(photo, w, h, true);
	}
	
	/**
	 * Looks for any ACTION_SEND text/plain activity whose class name contains "line". On a match,
	 * it sets the flag and sends through a chooser restricted to the fixed package. With no match,
	 * it opens that package's market page instead.
	 */
	public static void shareLine() {
		Intent LineIntent = new Intent();
		String appName = "line";
		final String PACKAGE_NAME = "jp.naver.line.android";
		String url = "market://details?id=" + PACKAGE_NAME;
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		shareIntent.putExtra(Intent.EXTRA_TEXT, myGameShareDesc);
		List<ResolveInfo> activityList = myContext.getPackageManager().queryIntentActivities(shareIntent, 0);
		for (final ResolveInfo app : activityList) {
			if (app.activityInfo.name.contains(appName)) {
				myHasLineSent = true;
				LineIntent.setPackage(PACKAGE_NAME);
				LineIntent.setAction(Intent.ACTION_SEND);
				LineIntent.setType("text/plain");
				LineIntent.putExtra(Intent.EXTRA_TEXT, myGameShareDesc);
				myContext.startActivity(Intent.createChooser(LineIntent, myGameShareTitle));
				return;
			}
		}
		Intent installIntent = new Intent(Intent.ACTION_VIEW);
		installIntent.setData(Uri.parse(url));
		myContext.startActivity(installIntent);
	}
	
	public static void shareTwitter(){
		showGameShareOnlyTwitter(false);
	}
	
	/**
	 * The flag is set before either path runs. The native share dialog is used when available, and
	 * its pending call is tracked so onActivityResult can deliver it. Otherwise the web sharer
	 * receives the encoded combined text, not just the link.
	 */
	public static void shareFacebook(){
		myHasFacebookSent = true;
		if (FacebookDialog.canPresentShareDialog(myContext,
				FacebookDialog.ShareDialogFeature.SHARE_DIALOG)) {
			FacebookDialog shareDialog = new FacebookDialog.ShareDialogBuilder(
					(Activity) myContext).setLink(myFBUrl)
					.setApplicationName(myContext.getString(R.string.app_name))
					.setName(myFBDesc).build();
			myUIHelper.trackPendingDialogCall(shareDialog
					.present());
		} else {
			String sharerUrl = "https://www.facebook.com/sharer/sharer.php?u="
					+ Uri.encode(myGameShareDesc);
			Intent intent = new Intent(
					Intent.ACTION_VIEW, Uri.parse(sharerUrl));
			myContext.startActivity(intent);
		}
	}
	
	public static void shareMail(){

		if(myShareImage.contains("captureScene.png")){
			shareFile = SaveScreenShotByFile("captureScene.png");
		}else{
			shareFile = null;
		}
		
		Intent MailIntent = new Intent();
		MailIntent.setAction(Intent.ACTION_SEND);
		MailIntent.setType("image/*");
		if(shareFile != null){
			Uri imageUri = Uri.fromFile(shareFile);
			MailIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
		}
		MailIntent.putExtra(Intent.EXTRA_TEXT, myGameShareDesc);
		List<ResolveInfo> activityList = myContext.getPackageManager().queryIntentActivities(MailIntent, 0);
		for (final ResolveInfo app : activityList) {
			if (app.activityInfo.name.contains("android.gm")) {
				
				ActivityInfo a = app.activityInfo;
				ComponentName name = new ComponentName(a.applicationInfo.packageName, a.name);
				MailIntent.addCategory(Intent.CATEGORY_LAUNCHER);
				MailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
				MailIntent.setComponent(name);
				myContext.startActivity(MailIntent);
				myHasMailSent = true;
				return;
			}
		}
	}
	
	/**
	 * One-shot read: returns true once after a share attempt, then false until the next one.
	 */
	public static boolean hasGameShareFacebookSent(){
		if(myHasFacebookSent){
			myHasFacebookSent = false;
			return true;
		}else{
			return false;
		}
	}
	
	public static boolean hasGameShareTweetSent(){
		if(myHasTweetSent){
			myHasTweetSent = false;
			return true;
		}else{
			return false;
		}
	}
	
	public static boolean hasGameShareMailSent(){
		if(myHasMailSent){
			myHasMailSent = false;
			return true;
		}else{
			return false;
		}
	}

	public static boolean hasGameShareLineSent(){
		if(myHasLineSent){
			myHasLineSent = false;
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * The other AdStir methods do nothing until this has created the instance.
	 */
	public static void initAdStir(){
		myAdstir = new adstirformanga();
	}
	
	/**
	 * Runs initAdstir on the existing instance each time the banner is shown, passing the layout
	 * type and vertical offset.
	 */
	public static void showAdStirBanner(String ADSTIR_ID, String ADSTIR_NO_2, int type, int offsetY){
		if(myAdstir != null){
			myAdstir.initAdstir(ADSTIR_ID, ADSTIR_NO_2, (Activity) myContext, type, offsetY);
		}
	}
	
	public static void removeAdStir(){
		if(myAdstir != null){
			myAdstir.removeAdstirAds();
		}
	}
	
	public static void hideAdStirAds(boolean flag){
		if(myAdstir != null){
			myAdstir.hideAds(flag);
		}
	}
}
