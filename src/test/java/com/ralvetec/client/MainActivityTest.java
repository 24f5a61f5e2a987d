/*
 * Drives MainActivity under Robolectric. start() fills an MxParam for the given function, passes
 * it as the "param" extra and brings the activity up with ImportServer running. await() pumps the
 * main looper until the server's answer has landed, and result() reads back what the activity
 * handed to its caller. Other tests call these static helpers in that order: start, act on the
 * screen, await(activity, true), then result.
 */
package com.ralvetec.client;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.ralvetec.client.model.MxParam;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.ImportServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Starts the SDK as PersonFragment does, against the import stand-in. */
    public static Activity start(String function) {
        ImportServer.start();
        MxParam param = new MxParam();
        param.setUserId("13800138000");
        param.setApiKey("YOUR_MOXIE_API_KEY");
        param.setCacheDisable("NO");
        param.setFunction(function);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("param", param);
        Activity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // This waits only for the first screen or an early finish, so callers can work with the
        // screen before they wait for the final result.
        await(activity, false);
        return activity;
    }

    /** Runs the main looper until the server's answer has come back (the activity finished, or its screen is up). */
    public static void await(Activity activity, boolean finished) {
        // At most 400 rounds of 10 ms looper time plus 10 ms real sleep, about 8 s in all. After
        // that it returns silently, so a timeout shows up as a failed assertion later rather than
        // here.
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            // With finished true, only the activity finishing ends the wait. Otherwise a fragment
            // placed in the content frame also counts as the answer having arrived.
            if (finished ? activity.isFinishing() : activity.isFinishing() || activity.getFragmentManager().findFragmentById(android.R.id.content) != null) {
                return;
            }
            try {
                // The real sleep gives the reply, which comes in off the main thread, time to
                // arrive before the looper is idled again.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    public static String result(Activity activity) {
        // Fails unless the activity set RESULT_OK before it finished. The payload is read from the
        // "result" string extra.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return shadowOf(activity).getResultIntent().getStringExtra("result");
    }

    @Test
    public void carrierHandsTheServersCodeBack() {
        Activity activity = start("carrier");
        await(activity, true);
        assertEquals("{\"code\":1}", result(activity));
    }
}
