/*
 * Drives the static JniTestHelper entry points that the native side calls, and checks what each
 * one starts or records. Each test launches the manifest's launcher activity afresh in start(). It
 * then clears the log, so the assertions see only what the call under test wrote, not the launch's
 * own TalkingData and SDK lines. Results are read back in two ways: started intents through the
 * activity's shadow, and logged lines by tag through Launch.logs. The tags are "TalkingData" for
 * analytics, "UCGameSdk" and "SDKCore" for the SDK calls, and "game" for the callbacks into the
 * game.
 */
package com.km.pirate1.uc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** The jobs that the game's native code starts through JniTestHelper, and the lifecycle. */
@RunWith(RobolectricTestRunner.class)
public class BridgeTest {
    /**
     * Set anew for every test, and kept so tests can read the intents the activity started and
     * drive its pause, resume and finish.
     */
    private ActivityController<? extends Soap> controller;

    @Before
    public void start() throws Exception {
        controller = Launch.launcher();
        ShadowLog.clear();
    }

    @Test
    public void shareGameStartsAChooserWithTitleAndMessage() {
        JniTestHelper.shareGame("Come and play", "Pirates");
        // Idling the main looper runs any work that shareGame posted to it, so the chooser has
        // been started before the next line reads it.
        shadowOf(Looper.getMainLooper()).idle();

        Intent chooser = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Pirates", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
        // The chooser wraps the real send intent in EXTRA_INTENT, and the title also reaches that
        // intent as its subject.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Pirates", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Come and play", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void openUrlViewsIt() {
        JniTestHelper.openUrl("http://localhost/more");

        Intent view = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("http://localhost/more"), view.getData());
    }

    @Test
    public void exitGameExitsTheSdkAndTellsTheGame() {
        JniTestHelper.exitGame();

        assertEquals(Arrays.asList("exit"), Launch.logs("UCGameSdk"));
        assertEquals(Arrays.asList("exitCC2dGame"), Launch.logs("game"));
    }

    @Test
    public void levelsAreTalkingDataMissions() {
        JniTestHelper.startGameInGate("gate 3");
        JniTestHelper.completeGameInGate("gate 3");
        JniTestHelper.failGameInGate("gate 4");

        // The cause "quit" is expected even though failGameInGate is given only the gate name.
        assertEquals(Arrays.asList("onBegin: gate 3", "onCompleted: gate 3",
                "onFailed: gate 4, quit"), Launch.logs("TalkingData"));
    }

    @Test
    public void itemsAreTalkingDataItems() {
        JniTestHelper.purchaseItem("bomb", 2, 150);
        JniTestHelper.useItem("bomb", 1);

        // Values are logged as Java prints them: the price 150 reaches TDGAItem as a double, so it
        // shows as "150.0".
        assertEquals(Arrays.asList("onPurchase: bomb, 2, 150.0", "onUse: bomb, 1"),
                Launch.logs("TalkingData"));
    }

    @Test
    public void lifecycleReachesTalkingDataAndFinishExitsThePaySdk() {
        controller.pause();
        controller.resume();
        // Both lifecycle steps must reach TalkingData with the activity's local class name, which
        // is "Soap".
        assertEquals(Arrays.asList("onPause: Soap", "onResume: Soap"), Launch.logs("TalkingData"));

        controller.get().finish();
        assertTrue(controller.get().isFinishing());
        // Finishing the activity is expected to call the pay SDK's exitSDK exactly once.
        assertEquals(Arrays.asList("exitSDK"), Launch.logs("SDKCore"));
    }
}
