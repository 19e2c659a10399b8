/*
 * Static bridge between native code and the Android side of the game. Most UI requests (sharing,
 * banners, full-screen ads, interstitials, photo capture) are posted as Messages to the Handler
 * given to init, so they run on that Handler's thread. Other calls go straight to the Soap
 * instance stored by setActivity. The native methods are implemented in native code and let Java
 * report back purchase results, photo status and game exit. State lives in static fields, so init
 * and setActivity must run before the calls that use mHandler or activity, or those calls throw
 * NullPointerException.
 */
package com.km.pirate1.uc;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

public class JniTestHelper {
    private static String pname;
    /**
     * Soap instance that receives direct calls and supplies the context for openUrl and
     * hasNetWork.
     */
    private static Soap activity;
    /**
     * Target of every posted request; the what codes are Soap constants.
     */
    private static Handler mHandler;
	public JniTestHelper(){

    }
	public static void setActivity(Soap pActivity){
		activity = pActivity;
	}
	/**
	 * Title and text travel together in a PramMessage as msg.obj, for the receiver of
	 * Soap.shareGame to read.
	 */
	public static void shareGame(String str,String title){
		// obtainMessage takes a pooled Message already targeted at mHandler, so sendToTarget
		// delivers it there.
		Message msg = mHandler.obtainMessage();
		msg.what = Soap.shareGame;
    	PramMessage dm = new PramMessage();
    	dm.title = title;
    	dm.msg = str;
    	msg.obj = dm;
    	msg.sendToTarget();
	}
	public static void showBanner(){
		// No payload is attached; the what code alone selects the action.
		Message msg = mHandler.obtainMessage();
		msg.what = Soap.showBanner;
		msg.sendToTarget();
	}
	public static void hideBanner(){
		Message msg = mHandler.obtainMessage();
		msg.what = Soap.hideBanner;
		msg.sendToTarget();
	}
	public static void showFullAds(){
		Message msg = mHandler.obtainMessage();
		msg.what = Soap.showFullAds;
		msg.sendToTarget();
	}
	public static void loadInterstitial(){
		Message msg = mHandler.obtainMessage();
		msg.what = Soap.loadInterstitial;
		msg.sendToTarget();
	}
	public static void showInterstitial(){
		Message msg = mHandler.obtainMessage();
		msg.what = Soap.showInterstitial;
		msg.sendToTarget();
	}
	public static void init(Handler pHandler){
		mHandler = pHandler;
	}
	public static native void exitCC2dGame();
	public static native void Purchasesuccess();
	public static native void Purchasefailed();

	public static void setPackageName(String str){
		pname = str;
	}
	public static native void testJavaCall();
	/**
	 * Same packaging as shareGame but under Soap.takephoto_start; being private, it can be reached
	 * from outside this class only through JNI or reflection.
	 */
	private static void takePhoto(String title, String str) {
		Message msg = mHandler.obtainMessage();
		msg.what = Soap.takephoto_start;
    	PramMessage dm = new PramMessage();
    	dm.title = title;
    	dm.msg = str;
    	msg.obj = dm;
    	msg.sendToTarget();
	}
	public static native void takePhotoFinish(int status);
	
	/**
	 * Runs on the calling thread and hands the parsed URI to whatever app handles ACTION_VIEW.
	 */
	public static void openUrl(String url){

    	Uri uri = Uri.parse(url);
    	Intent it = new Intent(Intent.ACTION_VIEW, uri);
    	activity.startActivity(it);
	}
	/**
	 * Returns true only when an active network exists and reports itself available; a null context
	 * or no active network gives false.
	 */
	public static boolean isNetworkConnected(Context context) {   
	    if (context != null) {   
	        ConnectivityManager mConnectivityManager = (ConnectivityManager) context   
	                .getSystemService(Context.CONNECTIVITY_SERVICE);   
	        NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();   
	        if (mNetworkInfo != null) {   
	            return mNetworkInfo.isAvailable();   
	        }   
	    }   
	    return false;   
	}  
	/**
	 * Looks up the Wi-Fi network whether or not it is the active one.
	 */
	public static boolean isWifiConnected(Context context) {   
	    if (context != null) {   
	        ConnectivityManager mConnectivityManager = (ConnectivityManager) context   
	                .getSystemService(Context.CONNECTIVITY_SERVICE);   
	        NetworkInfo mWiFiNetworkInfo = mConnectivityManager   
	                .getNetworkInfo(ConnectivityManager.TYPE_WIFI);   
	        if (mWiFiNetworkInfo != null) {   
	            return mWiFiNetworkInfo.isAvailable();   
	        }   
	    }   
	    return false;   
	}  
	public static boolean isMobileConnected(Context context) {   
	    if (context != null) {   
	        ConnectivityManager mConnectivityManager = (ConnectivityManager) context   
	                .getSystemService(Context.CONNECTIVITY_SERVICE);   
	        NetworkInfo mMobileNetworkInfo = mConnectivityManager   
	                .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);   
	        if (mMobileNetworkInfo != null) {   
	            return mMobileNetworkInfo.isAvailable();   
	        }   
	    }   
	    return false;   
	}  
	/**
	 * Only Wi-Fi and mobile are checked, so any other transport counts as no network.
	 */
	public static boolean hasNetWork() {
        return isWifiConnected(activity.getApplicationContext()) || isMobileConnected(activity.getApplicationContext());
    }
	public static void openMoreGame(){
		// Unlike the ad calls, this and the delegations below run on the caller's thread, not
		// through the Handler.
		activity.openMoreGame();
	}
	public static void exitGame(){
		activity.exitGame();
	}
	public static boolean isMusicOpened(){
		return activity.isMusicOpened();
	}
	public static void startPurchase(int id){
		activity.startPurchase(id);
	}
	/**
	 * Empty body, so the call has no effect.
	 */
	public static void startTalkingData(){
		
	}
	public static void startGameInGate(String rec) { 
		activity.startGameInGate(rec);
	}
	public static void completeGameInGate(String rec) { 
		activity.completeGameInGate(rec);
	}
	public static void failGameInGate(String rec) { 
		activity.failGameInGate(rec);
	}
	public static void purchaseItem(String item_name, int item_count, int price){
		activity.purchaseItem(item_name,item_count,price);
	}
	public static void useItem(String item_name, int item_count){
		activity.useItem(item_name, item_count);
	}
	
}
