/*
 * Runs the pay tasks against PayServer, which is started in setUp along with a PayInfo whose
 * extraParams carry a user id, name and ID number. init runs PaySdkInitTask and returns the
 * UserInfo it reports. The later tests build a PaySession from that user, so each depends on init
 * succeeding. await bridges the tasks' background work and their main-thread callbacks, and each
 * test keeps what reached its overridden callback in an AtomicReference.
 */
package com.zenbevio.secure.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.PayInfo;
import com.zenbevio.secure.model.PaySession;
import com.zenbevio.secure.model.UserInfo;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import stubs.PayServer;

@RunWith(RobolectricTestRunner.class)
public class PayTasksTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private PayInfo payInfo;

    @Before
    public void setUp() throws Exception {
        PayServer.start();
        payInfo = new PayInfo();
        payInfo.extraParams = new JSONObject().put("user_id", "u1").put("acct_name", "张三")
                .put("id_no", "110101199001011234");
        payInfo.flagPayProduct = "0";
    }

    /** Idles the main looper until the background work has handed something back. */
    private static <T> T await(AtomicReference<T> ref) throws InterruptedException {
        // Polls for up to 10 seconds, idling the main looper each round so posted callbacks run.
        // It returns null on timeout, so the caller fails at its next dereference or assertion.
        for (long end = System.currentTimeMillis() + 10000; ref.get() == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return ref.get();
    }

    private UserInfo init() throws InterruptedException {
        final AtomicReference<UserInfo> user = new AtomicReference<>();
        // The anonymous subclass captures the UserInfo passed to onInitResult. execute is called
        // with an empty argument array.
        new PaySdkInitTask(context, payInfo, "init") {
            @Override
            public void onInitResult(UserInfo u) {
                user.set(u);
            }
        }.execute(new String[0]);
        return await(user);
    }

    @Test
    public void initGivesUserWithCardsAndBanks() throws Exception {
        UserInfo user = init();
        assertEquals("u1", user.userLogin);
        assertEquals("张三", user.nameUser);
        assertFalse(user.token.isEmpty());
        assertEquals(2, user.bankCards.size());
        // The first card arrives masked. The first bound card's agreement number equals the
        // agreementNo given to the card in modifyPhoneEndsInModifyPhone.
        assertEquals("6225****1234", user.bankCards.get(0).cardNo);
        assertEquals("2017080100001", user.firstBindCard.agreementNo);
        assertEquals(3, user.banks.size());
        // The third bank has status "1", the value that BankItemAdapter treats as disabled.
        assertEquals("1", user.banks.get(2).status);

        // the second init names the version held, so the server leaves the list out and the held one is used
        assertEquals(3, init().banks.size());
    }

    @Test
    public void requestTaskSendsFieldsAndHandsReplyOn() throws Exception {
        final AtomicReference<JSONObject> reply = new AtomicReference<>();
        // With "1234" the reply reaches onResponse carrying ret_code "0000".
        new VerifyIdCardTask(context, new PaySession(payInfo, init()), "flag") {
            @Override
            public void onResponse(JSONObject json) {
                reply.set(json);
            }
        }.execute(new String[]{"1234"});
        assertEquals("0000", await(reply).optString("ret_code"));
    }

    @Test
    public void failedReplyIsShownAndNotHandedOn() throws Exception {
        final AtomicReference<String> shown = new AtomicReference<>();
        final AtomicReference<JSONObject> reply = new AtomicReference<>();
        // With "9999" the reply fails. onResult calls super so its toast still shows and records
        // the message, and onResponse is never called.
        new VerifyIdCardTask(context, new PaySession(payInfo, init()), "flag") {
            @Override
            public void onResult(JSONObject json, String bindMob, String msg) {
                super.onResult(json, bindMob, msg);
                shown.set(msg);
            }

            @Override
            public void onResponse(JSONObject json) {
                reply.set(json);
            }
        }.execute(new String[]{"9999"});
        assertEquals("身份证号不符", await(shown));
        assertEquals("身份证号不符", ShadowToast.getTextOfLatestToast());
        assertNull(reply.get());
    }

    @Test
    public void modifyPhoneEndsInModifyPhone() throws Exception {
        final AtomicReference<String[]> outcome = new AtomicReference<>();
        // With a null session, ModifyPhoneTask reports a null phone together with
        // BaseTask.MSG_NO_REQUEST.
        new ModifyPhoneTask(context, null, new BankCard()) {
            @Override
            public void modifyPhone(String bindMob, String msg) {
                outcome.set(new String[]{bindMob, msg});
            }
        }.execute(new String[]{"13900000000"});
        assertNull(await(outcome)[0]);
        assertEquals(BaseTask.MSG_NO_REQUEST, outcome.get()[1]);

        // Clearing the reference makes await wait for the second task instead of returning the
        // first outcome.
        outcome.set(null);
        BankCard card = new BankCard();
        card.agreementNo = "2017080100001";
        // With a session and a card that has an agreement number, the new phone comes back as
        // bindMob along with a non-empty message.
        new ModifyPhoneTask(context, new PaySession(payInfo, init()), card) {
            @Override
            public void modifyPhone(String bindMob, String msg) {
                outcome.set(new String[]{bindMob, msg});
            }
        }.execute(new String[]{"13900000000"});
        assertEquals("13900000000", await(outcome)[0]);
        assertTrue(outcome.get()[1].length() > 0);
    }
}
