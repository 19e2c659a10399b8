/*
 * Stand-in for TalkingData game analytics, which no registry serves: a small working replacement
 * that records each event with its values, in order, to android.util.Log under the tag
 * "TalkingData", and keeps a stable device id in the app's preferences.
 */
package com.tendcloud.tenddata;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

public class TalkingDataGA {
    static final String TAG = "TalkingData";
    private static final String PREFS = "TalkingData";
    private static final String DEVICE_ID = "device_id";

    static void record(String event, Object... values) {
        StringBuilder line = new StringBuilder(event);
        for (int i = 0; i < values.length; i++) {
            line.append(i == 0 ? ": " : ", ").append(values[i]);
        }
        Log.i(TAG, line.toString());
    }

    public static void init(Context context, String appId, String channelId) {
        record("init", appId, channelId);
    }

    public static synchronized String getDeviceId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(DEVICE_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(DEVICE_ID, id).commit();
        }
        return id;
    }

    public static void onPause(Activity activity) {
        record("onPause", activity.getLocalClassName());
    }

    public static void onResume(Activity activity) {
        record("onResume", activity.getLocalClassName());
    }
}
