/*
 * Stand-in for the UC game SDK (a sign-in and billing service that can't be had here). It keeps
 * the pay listener, which init answers; the other calls only report themselves.
 */
package cn.uc.gamesdk.sa;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import cn.uc.gamesdk.sa.iface.open.ActivityLifeCycle;
import cn.uc.gamesdk.sa.iface.open.UCCallbackListener;
import cn.uc.paysdk.SDKCore;
import cn.uc.paysdk.face.commons.Response;
import cn.uc.paysdk.face.commons.SDKCallbackListener;
import cn.uc.paysdk.face.commons.SDKError;

public class UCGameSdk {
    static final String TAG = "UCGameSdk";
    private static final UCGameSdk SDK = new UCGameSdk();

    private SDKCallbackListener payListener;

    public static UCGameSdk defaultSdk() {
        return SDK;
    }

    public void setCallback(int type, SDKCallbackListener listener) {
        payListener = listener;
    }

    /**
     * The listener is dropped and never called, whereas the real SDK keeps it for the given
     * callback type.
     */
    public void setCallback(int type, UCCallbackListener<String> listener) {
    }

    public void init(Activity activity, Bundle gameParams) {
        Log.i(TAG, "init " + gameParams.getString("app_id"));
        if (SDKCore.isRegistered()) {
            payListener.onSuccessful(0, new Response(Response.LISTENER_TYPE_INIT, null));
        } else {
            payListener.onErrorResponse(new SDKError("environment not registered"));
        }
    }

    public void lifeCycle(Activity activity, ActivityLifeCycle event) {
        Log.i(TAG, "lifeCycle " + event);
    }

    public void exit(Activity activity) {
        Log.i(TAG, "exit");
    }
}
