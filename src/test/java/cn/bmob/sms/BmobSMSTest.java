/*
 * Exercises the SMS client end to end against SmsStandIn: requesting and verifying a code, wrong
 * codes, input checks, and a reply lacking data. Each call resets done, and the listener records
 * the error, the sms id and whether it ran on the main thread. await then drives the main looper
 * until the answer arrives. setUp starts SmsStandIn and initialises the client with a test key
 * before each test.
 */
package cn.bmob.sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.bmob.sms.exception.BmobException;
import cn.bmob.sms.listener.RequestSMSCodeListener;
import cn.bmob.sms.listener.VerifySMSCodeListener;
import stubs.SmsStandIn;

@RunWith(RobolectricTestRunner.class)
public class BmobSMSTest {
    private static final String PHONE = "13800138000";
    private Context context;
    private boolean done;
    private boolean onMainThread;
    private Integer smsId;
    private BmobException error;

    @Before
    public void setUp() {
        SmsStandIn.start();
        context = RuntimeEnvironment.getApplication();
        BmobSMS.init(context, "test-app-key");
    }

    @Test
    public void requestedCodeVerifies() throws Exception {
        requestCode(PHONE);
        assertNull(error);
        assertNotNull(smsId);
        // The answer must arrive on the main thread.
        assertTrue(onMainThread);
        verifyCode(PHONE, SmsStandIn.lastCode(PHONE));
        assertNull(error);
    }

    @Test
    public void wrongCodeErrorReachesListener() throws Exception {
        requestCode(PHONE);
        // Adds one and wraps within six digits, so "123456" becomes "123457" and "999999" becomes
        // "000000"; the result is always six digits and never the right code.
        String wrong = String.format("%06d", (Integer.parseInt(SmsStandIn.lastCode(PHONE)) + 1) % 1000000);
        verifyCode(PHONE, wrong);
        assertEquals(10011, error.getCode());
        // A number that never requested a code fails with the same error code as a wrong code.
        verifyCode("13900000000", "123456");
        assertEquals(10011, error.getCode());
    }

    @Test
    public void inputChecksAnswerBeforeAnyRequest() throws Exception {
        // The test expects 9018 for empty input and 9019 for malformed input, with the phone
        // checked before the code: a malformed phone with an empty code gives 9019.
        requestCode("");
        assertEquals(9018, error.getCode());
        BmobSMS.requestSMSCode(context, PHONE, "", requestListener());
        assertEquals(9018, error.getCode());
        requestCode("1380013800");
        assertEquals(9019, error.getCode());
        verifyCode("", "123456");
        assertEquals(9018, error.getCode());
        verifyCode("23800138000", "");
        assertEquals(9019, error.getCode());
        verifyCode(PHONE, "");
        assertEquals(9018, error.getCode());
        verifyCode(PHONE, "12345a");
        assertEquals(9019, error.getCode());
        // Clearing the app key makes the next request fail with 9001, so this step comes last in
        // the test.
        BmobSMS.init(context, null);
        requestCode(PHONE);
        assertEquals(9001, error.getCode());
    }

    @Test
    public void replyLackingDataReachesListener() throws Exception {
        requestCode(PHONE);
        // omitData is static, so it is reset in finally; a failure here then cannot leave later
        // tests with stripped replies.
        SmsStandIn.omitData = true;
        try {
            requestCode(PHONE);
        } finally {
            SmsStandIn.omitData = false;
        }
        assertEquals(9015, error.getCode());
    }

    private void requestCode(String phone) throws InterruptedException {
        BmobSMS.requestSMSCode(context, phone, "userCode", requestListener());
        await();
    }

    private RequestSMSCodeListener requestListener() {
        // Reset before the call so that await waits for this answer, not an earlier one.
        done = false;
        return new RequestSMSCodeListener() {
            @Override
            public void onCodeRequested(Integer id, BmobException e) {
                smsId = id;
                done(e);
            }
        };
    }

    private void verifyCode(String phone, String code) throws InterruptedException {
        done = false;
        BmobSMS.verifySMSCode(context, phone, code, new VerifySMSCodeListener() {
            @Override
            public void onVerifyResult(BmobException e) {
                done(e);
            }
        });
        await();
    }

    private void done(BmobException e) {
        error = e;
        // Recorded at callback time to check which thread delivered the answer.
        onMainThread = Looper.myLooper() == Looper.getMainLooper();
        done = true;
    }

    private void await() throws InterruptedException {
        // Runs queued main-looper tasks and sleeps between rounds. It gives up after 1000 rounds,
        // at least 10 s, if no answer has come.
        for (int i = 0; i < 1000 && !done; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("no answer reached the listener", done);
    }
}
