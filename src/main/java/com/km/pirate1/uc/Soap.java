/*
 * Hosts the Cocos2d-x game and connects its native code to payment, analytics and sharing.
 * onCreate gives JniTestHelper the handler and activity, starts TalkingData, then sets up the UC
 * game and pay SDKs. The lifecycle methods pass each transition on to both SDKs. startPurchase
 * turns a product id into a description, a price and a pay code chosen by the SIM's carrier,
 * records a charge request and calls SDKCore.pay, whose callback reports success or failure back
 * through JniTestHelper. mPay_orderId, mPaycode_desc and mPay_rmb are shared between startPurchase
 * and that asynchronous callback, so they always hold the most recent purchase.
 */
package com.km.pirate1.uc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.uc.gamesdk.sa.UCGameSdk;
import cn.uc.gamesdk.sa.iface.open.ActivityLifeCycle;
import cn.uc.gamesdk.sa.iface.open.UCCallbackListener;
import cn.uc.paysdk.SDKCore;
import cn.uc.paysdk.face.commons.Response;
import cn.uc.paysdk.face.commons.SDKCallbackListener;
import cn.uc.paysdk.face.commons.SDKError;

import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TDGAItem;
import com.tendcloud.tenddata.TDGAMission;
import com.tendcloud.tenddata.TDGAVirtualCurrency;
import com.tendcloud.tenddata.TalkingDataGA;

import java.util.Calendar;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONException;
import org.json.JSONObject;

public class Soap extends Cocos2dxActivity 
{
    private static final int REQUEST_CODE = 1; 
    Activity thisActivity;
    private boolean isNextTrue = false;
    public final static int takephoto_start  = 1;
    public final static int takephoto_cancel = 2;
    public final static int takephoto_album  = 3;
    public final static int takephoto_camera = 4;

    public final static int showBanner       = 16;
    public final static int hideBanner       = 17;
    public final static int showFullAds      = 18;
    public final static int loadInterstitial = 19;
    public final static int showInterstitial = 20;

    /**
     * This is the only message code that handleMessage acts on; the other codes above fall into
     * its default branch and are ignored.
     */
    public final static int shareGame        = 21;

    //for talkingdata
    private static final String talking_app       = "YOUR_TALKINGDATA_APP_ID";
    /**
     * Passed both to TalkingDataGA.init and as the channel argument of every onChargeRequest, so
     * analytics and charge events carry the same channel.
     */
    private static final String talking_channelid = "uc优视";

    /**
     * Set in onCreate before startTalkingData runs, because startTalkingData and startPurchase
     * both read the device id through it; calling either one earlier would pass null.
     */
    private Context context;
    
    //for payment
    private String mPay_orderId;
    /**
     * Price in whole yuan. startPurchase sends it to the SDK as the order_amount string and to
     * TalkingData with currency "CNY".
     */
    private int    mPay_rmb;
    private String mPaycode;
    private String mPaycode_desc;
    private final static String PAYCODE1_desc = "8元30万金币";
    private final static String PAYCODE2_desc = "19元90万金币188钻石";
    private final static String PAYCODE3_desc = "8元火力全开，无限弹药";
    private final static String PAYCODE4_desc = "19元300钻石20万金币";
    private final static String PAYCODE5_desc = "6元50钻石";
    private final static String PAYCODE6_desc = "12元150钻石";
    private final static String PAYCODE7_desc = "29元600钻石";
    private final static String PAYCODE8_desc = "4元60体力";
    
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the activity, which is
     * the main thread. Messages posted from JniTestHelper therefore run shareGame on the UI
     * thread, where startActivity may be called.
     */
    private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what)
			{
				case shareGame: {
					// msg.obj must be a PramMessage for this code; any other object would throw
					// ClassCastException here.
					PramMessage pram = (PramMessage) msg.obj;
					shareGame(pram.title, pram.msg);
					break;}
				default:
					break;
			}
		}
    };
    
    static {
        // Loads the native game library when the class is first loaded, before any JNI call the
        // activity or JniTestHelper makes.
        System.loadLibrary("game");
    }
    
    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
    	
    	Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
    	// Soap should create stencil buffer
    	glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
    	return glSurfaceView;
    }
    
    @Override
    protected void onCreate(final Bundle savedInstanceState) 
    {
    	super.onCreate(savedInstanceState);
    	// The handler and activity are registered right after super.onCreate, so native code has a
    	// route back to Java before the SDKs start.
    	JniTestHelper.init(mHandler);
    	JniTestHelper.setPackageName(getPackageName());
    	JniTestHelper.setActivity(this);
    	context=this;
    	thisActivity = this;
    	
    	/**
    	* 初始化SDK
    	*/
    	TalkingDataGA.init(this, talking_app, talking_channelid);
    	// Must follow TalkingDataGA.init, since it asks TalkingData for the device id to use as
    	// the account.
    	startTalkingData();
    	
    	 initUC();//初始化支付SDK
         UCGameSdk.defaultSdk().lifeCycle(this, ActivityLifeCycle.LIFE_ON_CREATE);// 在Android Activity 生命周期OnCreate 里面添加此代码
    }
    
    /**
     * Sets the pay callback on slot 1 and a second listener on slot 0, then calls init with the
     * app id and key. Any exception from init is discarded, so onCreate always goes on to the
     * LIFE_ON_CREATE call.
     */
    private void initUC() {
        /**
         * 设置支付回调
         */
        UCGameSdk.defaultSdk().setCallback(
                1, new SDKCallbackListener() {
                    @Override
                    public void onSuccessful(int statusCode, Response response) {
                        switch (response.getType()) {
                        // sdk初始化成功回调，
                            case 100:
                                // A toast is shown only for response type 100; other types show
                                // nothing.
                                Toast.makeText(Soap.this, "支付初始化成功啦!", Toast.LENGTH_LONG).show();
                                break;
                            // 支付动作成功回调，
                            case 101:
                                response.setMessage("00");
                                try {
                                    JSONObject result = new JSONObject(response.getData());
                                    String cpOrderId = result.getString("CP_ORDER_ID");
                                    String tradeId = result.getString("TRADE_ID");
                                    String presentMoney = result.getString("PAY_MONEY");
                                    String tradeType = result.getString("PAY_TYPE");
                                    String tradState = result.getString("ORDER_STATUS");
                                    String completeTime = result.getString("ORDER_FINISH_TIME");
                                    String proId = result.getString("PRO_NAME");
                                    String exInfo = result.optString("EXT_INFO");
                                    String attachedInfo = result.optString("ATTACH_INFO");
                                    
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                break;
                            default:
                                break;
                        }

                    }

                    @Override
                    public void onErrorResponse(SDKError error) {
                    }
                });
        UCGameSdk.defaultSdk().setCallback(0, new UCCallbackListener<String>() {
			@Override
			public void callback(int statuscode, String arg1) {
				switch(statuscode)
				{
					default:
						return;
				}
			}
		});
        
        /**
         * 游戏初始化
         */
        try {
            Bundle gameParamInfo = new Bundle();
            gameParamInfo.putString("app_id", "YOUR_UC_APP_ID");//appID
            gameParamInfo.putString("app_key", "YOUR_UC_APP_KEY");//key
            UCGameSdk.defaultSdk().init(this, gameParamInfo);
        } catch (Exception e) {
        }
    }
    
    public void purchaseSuccess(){
		JniTestHelper.Purchasesuccess();
    }
    
    public void purchaseFailed(){
    	JniTestHelper.Purchasefailed();
    }
    
    public void purchaseTest() {
    	JniTestHelper.testJavaCall();
    }
    
    /**
     * Ids 1 to 8 select a description and price. Any other id leaves mPaycode_desc and mPay_rmb as
     * the previous call set them, or null and 0 on the first call. getPaycode then returns an
     * empty pay code for such an id.
     */
    public void startPurchase(int id){
    	//UC param
 		switch(id)
 		{
 		case 1://8元30万金币
 			mPaycode_desc = PAYCODE1_desc;
 			mPay_rmb   = 8;
 			break;
 		case 2://19元90万金币188钻石
 			mPaycode_desc = PAYCODE2_desc;
 			mPay_rmb   = 19;
 			break;
 		case 3://8元火力全开，无限弹药
 			mPaycode_desc = PAYCODE3_desc;
 			mPay_rmb   = 8;
 			break;
 		case 4://19元300钻石20万金币
 			mPaycode_desc = PAYCODE4_desc;
 			mPay_rmb   = 19;
 			break;
 		case 5://6元50钻石
 			mPaycode_desc = PAYCODE5_desc;
 			mPay_rmb   = 6;
 			break;
 		case 6://12元150钻石
 			mPaycode_desc = PAYCODE6_desc;
 			mPay_rmb   = 12;
 			break;
 		case 7://29元600钻石
 			mPaycode_desc = PAYCODE7_desc;
 			mPay_rmb   = 29;
 			break;
 		case 8://4元60体力
 			mPaycode_desc = PAYCODE8_desc;
 			mPay_rmb   = 4;
 			break;
 		default:
			break;
 		}
 		// The analytics order id is the device id followed by the current time fields, appended
 		// without zero padding. Calendar.MONTH counts from 0, and a minute of 5 adds just "5".
 		mPay_orderId = TalkingDataGA.getDeviceId(context);
        Calendar c = Calendar.getInstance();
        mPay_orderId += c.get(Calendar.YEAR);
        mPay_orderId += c.get(Calendar.MONTH);
        mPay_orderId += c.get(Calendar.DAY_OF_MONTH);
        mPay_orderId += c.get(Calendar.HOUR_OF_DAY);
        mPay_orderId += c.get(Calendar.MINUTE);
        mPay_orderId += c.get(Calendar.SECOND);
        // The charge request is logged before SDKCore.pay is called. The matching onChargeSuccess
        // in the callback reads mPay_orderId again, so a second startPurchase made before the
        // callback arrives makes it report the newer id.
        TDGAVirtualCurrency.onChargeRequest(mPay_orderId, mPaycode_desc, mPay_rmb, "CNY", 1, talking_channelid);
        
        /* 构建支付参数 */
        Intent cpIntent = new Intent();
        // The order id sent to the pay SDK is the current time in milliseconds, not mPay_orderId,
        // so the two ids differ for the same purchase.
        cpIntent.putExtra("cp_order_id", System.currentTimeMillis()+"");
        cpIntent.putExtra("app_name", "海盗VS僵尸");
        cpIntent.putExtra("product_name", mPaycode_desc);
        cpIntent.putExtra("order_amount", mPay_rmb+"");
        cpIntent.putExtra("debug_mode", true);
        cpIntent.putExtra("attach_info", "ATTACHINFOtest");
        // Uses the application context to read the SIM operator; see getPaycode for how the
        // carrier and product id pick the code.
        cpIntent.putExtra("pay_code", getPaycode(getApplicationContext(),id));
        try {
              SDKCore.pay(Soap.this, cpIntent, new SDKCallbackListener() {
              @Override
              public void onSuccessful(int statusCode, Response response) {
                  switch (response.getType()) {
                  // sdk初始化成功回调，
                      case 100:
                          break;
                      // 支付动作成功回调，
                      case 101:
                          response.setMessage("00");
                          // Only response type 101 counts as a completed payment. It logs the
                          // charge success and then tells native code through purchaseSuccess.
                          // Type 100 does neither.
                          TDGAVirtualCurrency.onChargeSuccess(mPay_orderId);
                          
                          purchaseSuccess();
                          break;
                      default:
                          break;
                  }
              }

              @Override
              public void onErrorResponse(SDKError arg0) {
            	  // Every SDK error goes to native code as a failed purchase. An exception thrown
            	  // by SDKCore.pay itself is only printed, so native code receives neither result
            	  // in that case.
            	  purchaseFailed();
              }
          });
           
        } catch (Exception e) {
            e.printStackTrace();
        }
      }
    
    /**
     * The title is used both as the mail-style subject and as the chooser's heading.
     */
    public void shareGame(String title, String msg){
    	Intent send = new Intent(Intent.ACTION_SEND);
    	send.setType("text/plain");
    	send.putExtra(Intent.EXTRA_SUBJECT, title);
    	send.putExtra(Intent.EXTRA_TEXT, msg);
    	startActivity(Intent.createChooser(send, title));
    }
    
    private String getErrorReason(int errorCode){ 
    	String errorReason = "";
    	return errorReason;
    }
    
    public void takePhoto(String str) {
		Log.e("takePhoto", str);
	}
    
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
    	super.onActivityResult(requestCode, resultCode, data);		
	}
    
	public void exitCC2dGame(){
		JniTestHelper.exitCC2dGame();
    }
	
	/**
	 * Exits the UC SDK with no listener before the native game is told to exit, so there is no
	 * wait for an SDK confirmation.
	 */
	public void exitGame()
	{
		UCGameSdk.defaultSdk().exit(null);	
		exitCC2dGame();
	}
	
	public void openMoreGame(){

	}
	
	public boolean isMusicOpened(){
		// Always reports true, whatever the game's audio state is.
		return true;
	}
	   
    @Override
    protected void onPause() 
    {
        super.onPause();
        TalkingDataGA.onPause(this);
        UCGameSdk.defaultSdk().lifeCycle(this, ActivityLifeCycle.LIFE_ON_PAUSE);
    }

    @Override
    protected void onResume() 
    {
        super.onResume();
        TalkingDataGA.onResume(this);
        UCGameSdk.defaultSdk().lifeCycle(this, ActivityLifeCycle.LIFE_ON_RESUME);
    }
    
    @Override
    public void finish() {
    	// The pay SDK is shut down before the activity finishes; onDestroy separately exits the UC
    	// game SDK.
    	SDKCore.exitSDK(this);
        super.finish();
    }
    
    @Override
    protected void onDestroy() 
    {
        UCGameSdk.defaultSdk().exit(null);
        super.onDestroy();
    }
    
    // called for talkingdata
    public void startTalkingData()
    {
    	// The account id is the same device id used at the start of mPay_orderId, marked as
    	// anonymous.
    	TDGAAccount account = TDGAAccount.setAccount(TalkingDataGA.getDeviceId(context));
    	account.setAccountType(TDGAAccount.AccountType.ANONYMOUS);	
    }
    
    public void startGameInGate(String mission){
    	TDGAMission.onBegin(mission);
    }
    
    public void completeGameInGate(String mission){
    	TDGAMission.onCompleted(mission);
    }
    
    public void failGameInGate(String mission){
    	// The failure reason recorded is always "quit".
    	TDGAMission.onFailed(mission, "quit");
    }
    
    public void purchaseItem(String item,int itemNumber,int priceInVirtualCurrency){
    	TDGAItem.onPurchase(item, itemNumber, priceInVirtualCurrency);  	
    }
    
    public void useItem(String item,int itemNumber){
    	TDGAItem.onUse(item, itemNumber);
    }

    private final static String PAYCODE1 = "30000914157301";//MM计费,8元30万金币
    private final static String PAYCODE2 = "30000914157302";//MM计费,19元90万金币188钻石
    private final static String PAYCODE3 = "30000914157303";//MM计费,8元火力全开，无限弹药
    private final static String PAYCODE4 = "30000914157304";//MM计费,19元300钻石20万金币
    private final static String PAYCODE5 = "30000914157305";//MM计费,6元50钻石
    private final static String PAYCODE6 = "30000914157306";//MM计费,12元150钻石
    private final static String PAYCODE7 = "30000914157307";//MM计费,29元600钻石
    private final static String PAYCODE8 = "30000914157308";//MM计费,4元60体力
    
	private final static String PAYCODE_YD1 = "009";
	private final static String PAYCODE_YD2 = "010";
	private final static String PAYCODE_YD3 = "011";
	private final static String PAYCODE_YD4 = "012";
	private final static String PAYCODE_YD5 = "013";
	private final static String PAYCODE_YD6 = "014";
	private final static String PAYCODE_YD7 = "015";
	private final static String PAYCODE_YD8 = "016";
  	
	private final static String PAYCODE_DX1 = "TOOL1";
	private final static String PAYCODE_DX2 = "TOOL2";
	private final static String PAYCODE_DX3 = "TOOL3";
	private final static String PAYCODE_DX4 = "TOOL4";
	private final static String PAYCODE_DX5 = "TOOL5";
	private final static String PAYCODE_DX6 = "TOOL6";
	private final static String PAYCODE_DX7 = "TOOL9";
	private final static String PAYCODE_DX8 = "TOOL7";
	
    /**
     * Returns true only for SIM_STATE_READY; absent, locked or unknown SIMs all give false.
     */
    public static boolean getSimState(Context mContext) {
    	TelephonyManager mTelephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
		if (mTelephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY) {
			return true;
		}
		return false;
	}
	
    /**
     * Chooses one of three pay-code tables by the carrier index and then picks an entry by bindex
     * from 1 to 8. For example, operator "46003" gives index 2, so bindex 3 returns PAYCODE_DX3.
     * An index outside 0 to 2 or a bindex outside 1 to 8 returns "". With no ready SIM the
     * operator is "", which maps to index 0, so the first table is used.
     */
    private static String getPaycode(Context context, int bindex) {
        String paycode = "";
        switch (getOperatorByMnc(getOperator(context))) {
            case 0: // 中国移动
                switch (bindex) {
                	case 1:
                		paycode = PAYCODE1;
                		break;
                	case 2:
                		paycode = PAYCODE2;
                		break;
                	case 3:
                		paycode = PAYCODE3;
                		break;
                	case 4:
                		paycode = PAYCODE4;
                		break;
                	case 5:
                		paycode = PAYCODE5;
                		break;
                	case 6:
                		paycode = PAYCODE6;
                		break;
                	case 7:
                		paycode = PAYCODE7;
                		break;
                	case 8:
                		paycode = PAYCODE8;
                		break;
                 	default:
                 		break;                	
                }
                break; 
            case 1: // 中国联通
                switch (bindex) {
                	case 1:
                		paycode = PAYCODE_YD1;
                		break;
                	case 2:
                		paycode = PAYCODE_YD2;
                		break;
                	case 3:
                		paycode = PAYCODE_YD3;
                		break;
                	case 4:
                		paycode = PAYCODE_YD4;
                		break;
                	case 5:
                		paycode = PAYCODE_YD5;
                		break;
                	case 6:
                		paycode = PAYCODE_YD6;
                		break;
                	case 7:
                		paycode = PAYCODE_YD7;
                		break;
                	case 8:
                		paycode = PAYCODE_YD8;
                		break;
                 	default:
                 		break;                	
                }
                break;
            case 2: // 中国电信
                switch (bindex) {
                	case 1:
                		paycode = PAYCODE_DX1;
                		break;
                	case 2:
                		paycode = PAYCODE_DX2;
                		break;
                	case 3:
                		paycode = PAYCODE_DX3;
                		break;
                	case 4:
                		paycode = PAYCODE_DX4;
                		break;
                	case 5:
                		paycode = PAYCODE_DX5;
                		break;
                	case 6:
                		paycode = PAYCODE_DX6;
                		break;
                	case 7:
                		paycode = PAYCODE_DX7;
                		break;
                	case 8:
                		paycode = PAYCODE_DX8;
                		break;
                 	default:
                 		break;                	
                }
                break;                
        }   		
        return paycode;
    }
    
	/**
	 * Returns the SIM's MCC+MNC string, or "" when the SIM isn't ready or the operator is null.
	 */
	public static String getOperator(Context context) {  
        String operator = "";  
  
        if (getSimState(context)) {  
            TelephonyManager telephonyManager = (TelephonyManager) context  
                    .getSystemService(Context.TELEPHONY_SERVICE);  
            String operatorTemp = telephonyManager.getSimOperator();  
            if (null != operatorTemp) {  
                operator = operatorTemp;  
            }  
        }  
        return operator;  
    } 
	
	// 根据 MCC+MNC 返回运营商序号：0 移动，1 联通，2 电信
	public static int getOperatorByMnc(String mnc) {
		if (TextUtils.isEmpty(mnc)) {
			return 0;
		}
		// The whole MCC+MNC string is parsed as one number, so "46001" becomes 46001. A string
		// that fails to parse leaves 0, which falls through to the default.
		int mncValue = 0;
		try {
			mncValue = Integer.parseInt(mnc);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		// Any code not listed below, including a failed parse, keeps index 0, so unknown carriers
		// are handled like the first group.
		int operatorIndex = 0;
		switch (mncValue) {
		case 46000:
			operatorIndex = 0;
			break;
		case 46002:
			operatorIndex = 0;
			break;
		case 46007:
			operatorIndex = 0;
			break;
		case 46020:
			operatorIndex = 0;
			break;
		case 46001:
			operatorIndex = 1;
			break;
		case 46006:
			operatorIndex = 1;
			break;
		case 46003:
			operatorIndex = 2;
			break;
		case 46005:
			operatorIndex = 2;
			break;
		case 46011:
			operatorIndex = 2;
			break;
		default:
			break;
		}
		return operatorIndex;
	}	
}
