/*
 * Starts the app for the tests and reads back what it logged. launcher() builds the activity that
 * the package manager names as the package's launch entry, and runs it through Robolectric's
 * setup(), which covers create, start and resume. It throws if that activity is not a Soap
 * subclass. logs(tag) returns the message text logged under one tag.
 */
package com.km.pirate1.uc;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Starts the app as its host would: the manifest's launcher activity, through its lifecycle. */
final class Launch {

    static ActivityController<? extends Soap> launcher() throws ClassNotFoundException {
        Context app = RuntimeEnvironment.getApplication();
        // This is null when the manifest declares no launcher activity, and the next line then
        // fails.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Soap> activity =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Soap.class);
        return Robolectric.buildActivity(activity, launch).setup();
    }

    /** The messages logged under a tag, oldest first. */
    static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    private Launch() {
    }
}
