/*
 * Launches the app once and checks what start-up leaves behind. That is the application class, the
 * engine's GL view as the first child of the content frame, the pay-init toast, and the
 * TalkingData calls in order. The device id is read back through the same stub call, so the test
 * does not depend on its random value.
 */
package com.km.pirate1.uc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.tendcloud.tenddata.TalkingDataGA;

import java.util.Arrays;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The start: the manifest's launcher activity, run by Robolectric as the app's host. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherStartsSoapWithPaySdkAndTalkingData() throws Exception {
        Soap soap = Launch.launcher().get();

        assertTrue(RuntimeEnvironment.getApplication() instanceof SoapApplication);
        ViewGroup content = soap.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        assertEquals("支付初始化成功啦!", ShadowToast.getTextOfLatestToast());
        String deviceId = TalkingDataGA.getDeviceId(soap);
        // Init must come first, then the anonymous account keyed by the device id, and only then
        // the first onResume.
        assertEquals(Arrays.asList("init: YOUR_TALKINGDATA_APP_ID, uc优视",
                "setAccount: " + deviceId, "setAccountType: " + deviceId + ", ANONYMOUS",
                "onResume: Soap"), Launch.logs("TalkingData"));
    }
}
