/*
 * Exercises the FingerprintTask singleton against ImportServer. The test class is itself the
 * FingerCallBack: onSuccess and onFailed record the outcome, and send() advances the main looper
 * until one of them has been called. setUp rewires the singleton's context, callback and source
 * map before every test, because the instance outlives each test. Each test fills the source map
 * before handing it to BSRequest, and that map is also checked against the returned data.
 */
package com.ralvetec.client.fp.android.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.ralvetec.client.fp.android.controller.FingerPrintData;
import com.ralvetec.client.fp.android.entity.BSRequest;
import com.ralvetec.client.fp.android.entity.FingerprintException;
import com.ralvetec.client.fp.android.fingerprint.FingerCallBack;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.ImportServer;
import stubs.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class FingerprintTaskTest implements FingerCallBack {
    private final Map<String, String> source = new HashMap<String, String>();
    /**
     * Written by the callbacks and polled by send(); volatile, so the polling loop sees a write
     * made on any thread.
     */
    private volatile Object outcome;

    @Override
    public void onSuccess(FingerPrintData data) {
        outcome = data;
    }

    @Override
    public void onFailed(FingerprintException e) {
        outcome = e;
    }

    @Before
    public void setUp() {
        ImportServer.start();
        FingerprintTask.getInstance().setContext(RuntimeEnvironment.getApplication());
        FingerprintTask.getInstance().setCallBack(this);
        FingerprintTask.getInstance().setSourceMap(source);
    }

    private Object send(Duration after) {
        // Cleared first, so an outcome left from an earlier request is not mistaken for this one.
        outcome = null;
        // Advancing the clock by the given duration first fires anything scheduled that far ahead.
        // For example, Duration.ofDays(1) reaches the refresh that comes a day later.
        shadowOf(Looper.getMainLooper()).idleFor(after);
        // Up to 400 steps of 10 ms looper time and 10 ms real sleep. The method returns null if no
        // callback came in that time.
        for (int i = 0; i < 400 && outcome == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                break;
            }
        }
        return outcome;
    }

    @Test
    public void aGoodReplyFillsTheDataAndIsRefreshedWhenItExpires() {
        source.put("imei", "860000000000001");
        source.put("model", "Pixel");
        FingerprintTask.getInstance().sendRequest(new BSRequest(source));
        assertTrue(send(Duration.ZERO) instanceof FingerPrintData);
        FingerPrintData data = FingerPrintData.getInstance();
        // The fingerprint must be exactly 64 lowercase hexadecimal characters.
        assertTrue(data.getFingerPrint().matches("[0-9a-f]{64}"));
        String traceId = data.getTraceId();
        assertNotNull(traceId);
        assertEquals(source, data.getSourceMap());
        // The same fingerprint is also kept in the ralvetec_fingerprint shared preferences under
        // the key fingerprint.
        assertEquals(data.getFingerPrint(), RuntimeEnvironment.getApplication()
                .getSharedPreferences("ralvetec_fingerprint", Context.MODE_PRIVATE).getString("fingerprint", null));

        // a day later the update manager asks again
        assertTrue(send(Duration.ofDays(1)) instanceof FingerPrintData);
        // A new trace id shows that the refresh replaced the data rather than reusing the first
        // reply.
        assertNotEquals(traceId, FingerPrintData.getInstance().getTraceId());
    }

    @Test
    public void aBadReplyOrARefusalCallsOnFailed() {
        FingerprintTask.getInstance().sendRequest(new BSRequest(source));
        // This first request goes out with the source map still empty. It must end in a
        // FingerprintException whose message starts with Network Error.
        Object refused = send(Duration.ZERO);
        assertTrue(((FingerprintException) refused).getMessage().startsWith("Network Error"));

        // Re-registers the fingerprint host so that it answers 200 with only a traceId and no
        // fingerprint. That reply must end in the "fingerprint generate failed" message.
        StandInServer.register(ImportServer.FINGERPRINT_HOST, exchange -> StandInServer.reply(exchange, 200, "{\"traceId\":\"t\"}"));
        source.put("imei", "860000000000001");
        FingerprintTask.getInstance().sendRequest(new BSRequest(source));
        assertEquals("fingerprint generate failed", ((FingerprintException) send(Duration.ZERO)).getMessage());
    }
}
