/*
 * Clicking the screen's on button builds an order, logs its JSON under the tag PayTest, pays
 * through MobileSecurePayer and shows the answer in an AlertDialog. The test checks the unpaid and
 * paid messages. It also checks the logged order's sign field, which should be an SHA1withRSA
 * signature over BaseHelper.sortParam of the order, made with the key in EnvConstants.
 * MobileSecurePayer.setPaid is static state, so it is reset after each test.
 */
package com.telrelor.finance.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.util.Base64;

import com.telrelor.finance.R;
import com.telrelor.finance.TestUser;
import com.telrelor.finance.until.pay.BaseHelper;
import com.telrelor.finance.until.pay.EnvConstants;
import com.telrelor.finance.until.pay.MobileSecurePayer;
import com.telrelor.finance.until.pay.PayOrder;

import java.security.KeyFactory;
import java.security.Signature;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.util.List;

import com.google.gson.Gson;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** J9: the pay test screen builds and signs the order, pays through the billing stand-in and shows the answer. */
@RunWith(RobolectricTestRunner.class)
public class PayTestTest {

    /**
     * Clicks pay, idles so the result callback runs, and returns the message of the dialog, which
     * must be showing.
     */
    private static String payAndShow(PayTest screen) {
        screen.findViewById(R.id.on).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        return shadowOf(dialog).getMessage().toString();
    }

    @After
    public void unpaid() {
        // The paid flag is static and outlives the test, so it is turned off before the next one.
        MobileSecurePayer.setPaid(false);
        TestUser.logOut();
    }

    @Test
    public void sendsASignedOrderAndShowsTheAnswer() throws Exception {
        PayTest screen = Robolectric.buildActivity(PayTest.class).setup().get();
        assertTrue(payAndShow(screen).startsWith("未支付，交易状态码:9999"));

        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("PayTest");
        // The first log entry under the tag is the order JSON as sent.
        String sent = logs.get(0).msg;
        PayOrder order = new Gson().fromJson(sent, PayOrder.class);
        assertTrue(new JSONObject(sent).getString("risk_item").contains("user_info_bind_phone"));
        // The public key is rebuilt from the CRT private key's modulus and public exponent, so the
        // check needs no separate public key.
        RSAPrivateCrtKey key = (RSAPrivateCrtKey) KeyFactory.getInstance("RSA")
                .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(EnvConstants.RSA_PRIVATE, Base64.DEFAULT)));
        Signature check = Signature.getInstance("SHA1withRSA");
        check.initVerify(KeyFactory.getInstance("RSA").generatePublic(new RSAPublicKeySpec(key.getModulus(), key.getPublicExponent())));
        // Verifies over the sortParam string of the parsed order, encoded as UTF-8, against the
        // Base64 sign field.
        check.update(BaseHelper.sortParam(order).getBytes("UTF-8"));
        assertTrue(check.verify(Base64.decode(new JSONObject(sent).getString("sign"), Base64.DEFAULT)));

        // With the flag set, the same screen's second payment reports success.
        MobileSecurePayer.setPaid(true);
        assertTrue(payAndShow(screen).startsWith("支付成功，交易状态码：0000"));
    }
}
