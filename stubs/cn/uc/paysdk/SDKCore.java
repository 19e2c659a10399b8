/*
 * Stand-in for the UC pay SDK (a billing service that can't be had here). It takes no payment:
 * pay answers unpaid unless a test's own call setPaid(true) has set it.
 */
package cn.uc.paysdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.uc.paysdk.face.commons.Response;
import cn.uc.paysdk.face.commons.SDKCallbackListener;
import cn.uc.paysdk.face.commons.SDKError;

import org.json.JSONException;
import org.json.JSONObject;

public class SDKCore {
    private static final String TAG = "SDKCore";
    private static Application application;
    private static boolean paid;

    public static void registerEnvironment(Application app) {
        application = app;
    }

    public static boolean isRegistered() {
        return application != null;
    }

    /** For tests only: whether pay answers paid. */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    /**
     * Answers the listener at once and shows nothing, whereas the real pay SDK opens its payment
     * screen and reports only after the user leaves it.
     */
    public static void pay(Activity activity, Intent order, SDKCallbackListener listener)
            throws JSONException {
        Bundle extras = order.getExtras();
        JSONObject asked = new JSONObject();
        for (String key : extras.keySet()) {
            asked.put(key, extras.get(key));
        }
        Log.i(TAG, "pay " + asked);
        if (!paid) {
            listener.onErrorResponse(new SDKError("unpaid"));
            return;
        }
        JSONObject result = new JSONObject();
        result.put("CP_ORDER_ID", order.getStringExtra("cp_order_id"));
        result.put("TRADE_ID", "T" + System.currentTimeMillis());
        result.put("PAY_MONEY", order.getStringExtra("order_amount"));
        result.put("PAY_TYPE", order.getStringExtra("pay_code"));
        result.put("ORDER_STATUS", "S");
        result.put("ORDER_FINISH_TIME", String.valueOf(System.currentTimeMillis()));
        result.put("PRO_NAME", order.getStringExtra("product_name"));
        result.put("ATTACH_INFO", order.getStringExtra("attach_info"));
        listener.onSuccessful(0, new Response(Response.LISTENER_TYPE_PAY, result.toString()));
    }

    public static void exitSDK(Activity activity) {
        Log.i(TAG, "exitSDK");
    }
}
