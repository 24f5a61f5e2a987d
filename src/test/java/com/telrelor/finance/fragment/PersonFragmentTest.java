/*
 * Opens MainActivity's profile tab through btn_friend, taps its entries and reads the intent each
 * tap started. When logged in, the entries open their screens, and rl_phone launches the carrier
 * import screen with an MxParam. That screen's result is fed back with receiveResult so the tab
 * can update the user's operator certificate. When logged out, every entry opens LoginActivity
 * except rl_aliplay, which opens WebViewActivity at index 1. ImportServer.start runs before the
 * import screen is built.
 */
package com.telrelor.finance.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.ralvetec.client.MainActivityTest;
import com.ralvetec.client.model.MxParam;
import com.telrelor.finance.R;
import com.telrelor.finance.TestUser;
import com.telrelor.finance.activity.CustomerServiceActivity;
import com.telrelor.finance.activity.LoginActivity;
import com.telrelor.finance.activity.MainActivity;
import com.telrelor.finance.activity.PersonDataActivity;
import com.telrelor.finance.activity.ReviewscheduleActivity;
import com.telrelor.finance.activity.SettingActivity;
import com.telrelor.finance.activity.WebViewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.ImportServer;

/**
 * J10: the profile tab shows the user, opens each entry's screen, and certifies the carrier through the import SDK;
 * a certification whose update fails can be sent again.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonFragmentTest {

    private static MainActivity personTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_friend).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * Returns the next started intent, or null when the tap only showed a toast or started
     * nothing.
     */
    private static Intent tap(MainActivity main, int id) {
        main.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(main).getNextStartedActivity();
    }

    private static void assertOpens(MainActivity main, int id, Class<?> screen) {
        assertEquals(screen.getName(), tap(main, id).getComponent().getClassName());
    }

    @After
    public void reset() {
        TestUser.logOut();
    }

    @Test
    public void showsTheUserOpensEntriesAndCertifiesTheCarrier() throws Exception {
        TestUser.logIn(TestUser.REGISTERED);
        MainActivity main = personTab();
        assertEquals("张三", ((TextView) main.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(TestUser.PHONE, ((TextView) main.findViewById(R.id.tv_phone)).getText().toString());
        assertOpens(main, R.id.rl_reviewschedul, ReviewscheduleActivity.class);
        assertOpens(main, R.id.rl_person, PersonDataActivity.class);
        assertOpens(main, R.id.rl_customerservice, CustomerServiceActivity.class);
        assertOpens(main, R.id.rl_setting, SettingActivity.class);
        // While logged in, tapping the name starts nothing.
        assertNull(tap(main, R.id.tv_name));

        ImportServer.start();
        // rl_phone starts the import screen with an MxParam whose function is "carrier" and whose
        // user id is the logged-in phone.
        Intent auth = tap(main, R.id.rl_phone);
        MxParam param = auth.getParcelableExtra("param");
        assertEquals("carrier", param.getFunction());
        assertEquals(TestUser.PHONE, param.getUserId());
        // The import activity is built from that same intent. After MainActivityTest.await, its
        // recorded result code and intent are handed back to the tab as an activity result.
        Activity sdk = Robolectric.buildActivity(com.ralvetec.client.MainActivity.class, auth).setup().get();
        MainActivityTest.await(sdk, true);
        shadowOf(main).receiveResult(auth, shadowOf(sdk).getResultCode(), shadowOf(sdk).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("手机运营商认证成功！", ShadowToast.getTextOfLatestToast());
        // A successful result marks the operator certificate as certified and also sets the user's
        // registerDate.
        assertEquals("已认证", TestUser.user().getOperatorCertificate());
        assertEquals(Integer.valueOf(20240101), TestUser.user().getRegisterDate());

        // Once the carrier is certified, a second tap only shows a refusal toast and starts
        // nothing.
        assertNull(tap(main, R.id.rl_phone));
        assertEquals("运营商已认证，不可以重复认证！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loggedOutEntriesOpenLoginAndAFailedImportOrUpdateCertifiesNothing() throws Exception {
        MainActivity main = personTab();
        // While logged out, every listed entry opens LoginActivity.
        for (int id : new int[] {R.id.tv_name, R.id.tv_phone, R.id.img_icon, R.id.rl_reviewschedul, R.id.rl_person,
                R.id.rl_customerservice, R.id.rl_phone, R.id.rl_setting}) {
            assertOpens(main, id, LoginActivity.class);
        }
        Intent web = tap(main, R.id.rl_aliplay);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(1, web.getIntExtra("index", 0));

        TestUser.logIn(TestUser.REGISTERED);
        main = personTab();
        Intent auth = tap(main, R.id.rl_phone);
        // A result with code -4 shows an input-error toast. The cancelled result after it must
        // leave the certificate unset.
        shadowOf(main).receiveResult(auth, Activity.RESULT_OK, new Intent().putExtra("result", "{\"code\":-4}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("用户输入出错（密码、验证码等输错且未继续输入）,请重新输入", ShadowToast.getTextOfLatestToast());
        shadowOf(main).receiveResult(auth, Activity.RESULT_CANCELED, null);
        assertNull(TestUser.user().getOperatorCertificate());

        // After the saved objectId is overwritten with "gone", the update that follows a code 1
        // result fails and shows a resubmit toast.
        PreferenceManager.getDefaultSharedPreferences(main).edit().putString("objectId", "gone").commit();
        auth = tap(main, R.id.rl_phone);
        shadowOf(main).receiveResult(auth, Activity.RESULT_OK, new Intent().putExtra("result", "{\"code\":1}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("提交数据失败,请重新提交.", ShadowToast.getTextOfLatestToast());
        // Because nothing was certified, tapping rl_phone again still launches the carrier import.
        assertEquals("carrier", ((MxParam) tap(main, R.id.rl_phone).getParcelableExtra("param")).getFunction());
    }
}
