/*
 * Covers registering, logging in, resetting the password and the settings screen, against
 * SmsStandIn and Bmob's seeded tables. Each test builds screens with Robolectric, fills fields
 * with type(), presses buttons with tap() or click(), and compares the toast that click() waits
 * for. Refusals are tables of field values and expected toasts, all run in order on one screen.
 * findUser reads the stored row back to check what a screen wrote, and passwords are compared as
 * md5 applied twice to the hex text.
 */
package com.telrelor.finance.activity;

import static com.telrelor.finance.TestUser.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import cn.bmob.sms.BmobSMS;
import cn.bmob.v3.Bmob;
import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import com.telrelor.finance.R;
import com.telrelor.finance.TestUser;
import com.telrelor.finance.bmobmodel.YDJHUser;
import com.telrelor.finance.until.PreferencesUtils;
import com.telrelor.finance.until.UserHelper;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubs.SmsStandIn;

/** J3 register, J4 log in, J5 reset the password, J12 settings; each job, then its refusals. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

    /**
     * The SMS client is one per process and keeps the secret of the first app key it met; in this JVM that may be
     * BmobSMSTest's key, so the screens use it too.
     */
    @Before
    public void startSms() {
        SmsStandIn.start();
        BmobSMS.init(RuntimeEnvironment.getApplication(), "test-app-key");
    }

    @After
    public void logOut() {
        TestUser.logOut();
    }

    @Test
    public void registerWithTheSmsCodeHandsPhoneAndPasswordToLogin() throws Exception {
        String phone = "13800000001";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Register is opened for a result, so that the login screen can fill in the new account
        // when it comes back.
        tap(login, R.id.tv_register);
        ShadowActivity.IntentForResult asked = shadowOf(login).getNextStartedActivityForResult();
        // Builds the register screen from the very intent that login asked for, so it gets the
        // same extras.
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, asked.intent).setup().get();
        // The contacts permissions are granted before a code is asked for. Without them the screen
        // requests READ_CONTACTS and sends no code, as registerRefusals shows.
        grantContacts();
        type(register, R.id.ed_phone, phone);
        tap(register, R.id.tv_verification_code);
        // The code button counting down shows the request went out. The toast then confirms the
        // SMS is being sent.
        assertCountsDown(register);
        assertEquals("发送短信中,请稍等", ShadowToast.getTextOfLatestToast());

        // Uses the code that SmsStandIn recorded for this phone.
        type(register, R.id.ed_verification_code, SmsStandIn.lastCode(phone));
        type(register, R.id.ed_password, "secret1");
        type(register, R.id.ed_invite_code, "INV9");
        assertEquals("注册成功", click(register, R.id.tv_register));
        assertTrue(register.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        // Robolectric does not deliver activity results by itself, so the register result is fed
        // into the login screen by hand.
        shadowOf(login).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(register).getResultIntent());
        assertEquals(phone, text(login, R.id.ed_account));
        assertEquals("secret1", text(login, R.id.ed_password));

        YDJHUser row = findUser(phone);
        // The stored password is the md5 hex of the md5 hex of the typed password.
        assertEquals(md5(md5("secret1")), row.getPassword());
        assertEquals(5000f, row.getJHQCreditLine(), 0f);
        assertEquals(2000f, row.getJHYCreditLine(), 0f);
        // registerDate is today's date as a yyyyMMdd integer, taken from the local clock.
        assertEquals(Integer.valueOf(new SimpleDateFormat("yyyyMMdd").format(new Date())), row.getRegisterDate());
        assertEquals(Integer.valueOf(0), row.getStep());
        assertEquals(Integer.valueOf(0), row.getJHQloanTime());
        assertEquals("新用户", row.getOldUserOrNot());
        assertEquals("否", row.getCodeExistOrNot());
        assertEquals("forAndroid", row.getIosOrAndroid());
        assertEquals("INV9", row.getReferralCode());
    }

    @Test
    public void registerRefusals() throws Exception {
        String taken = "13800000002";
        seedUser(taken, "secret1");
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Ten digits is refused as a wrong phone number, before any permission is asked for.
        type(register, R.id.ed_phone, "1380000000");
        assertEquals("请输入正确的手机号码", click(register, R.id.tv_verification_code));
        type(register, R.id.ed_phone, taken);
        tap(register, R.id.tv_verification_code);
        // Without the contacts permission, the tap asks for READ_CONTACTS and no code is sent for
        // the phone.
        assertEquals(Manifest.permission.READ_CONTACTS, shadowOf(register).getLastRequestedPermission().requestedPermissions[0]);
        assertNull(SmsStandIn.lastCode(taken));
        grantContacts();
        tap(register, R.id.tv_verification_code);
        assertCountsDown(register);
        String code = SmsStandIn.lastCode(taken);
        // Each row is a phone, a code, a password and the expected toast. Every row but the last
        // breaks exactly one rule. The last row is fully valid, but its phone already has an
        // account, so it reaches the duplicate check.
        String[][] cases = {
                {"", code, "secret1", "请输入手机号码"},
                {taken, "", "secret1", "请输入短信验证码"},
                {taken, code, "", "请输入密码"},
                {"1380000000", code, "secret1", "请输入正确的手机号码"},
                {taken, code, "12345", "密码必须大于6位"},
                {taken, wrong(code), "secret1", "验证失败"},
                {taken, code, "secret1", "创建账号失败,账号已存在"}};
        for (String[] each : cases) {
            type(register, R.id.ed_phone, each[0]);
            type(register, R.id.ed_verification_code, each[1]);
            type(register, R.id.ed_password, each[2]);
            assertEquals(each[3], click(register, R.id.tv_register));
        }
        // None of the refusals finished the screen.
        assertFalse(register.isFinishing());
    }

    @Test
    public void loginFillsUserHelperAndRemembersTheAccount() throws Exception {
        String phone = "13800000003";
        // Seeds a user with every column the login reads, so each UserHelper getter below has a
        // known value to compare.
        Bmob.seed("{\"YDJHUser\":[{\"userId\":\"" + phone + "\",\"password\":\"" + md5(md5("secret1"))
                + "\",\"username\":\"张三\",\"step\":2,\"JHQCreditLine\":3000.0,\"JHYCreditLine\":1000.0,"
                + "\"registerDate\":20240102,\"blackList\":\"否\",\"JHQLoanTime\":1,\"auditState\":\"通过\","
                + "\"JHQOrder\":\"有\",\"oldUserOrNot\":\"老用户\",\"CodeExistOrNot\":\"是\",\"channelCode\":\"C7\","
                + "\"operatorCertificate\":\"已认证\"}]}");
        LoginActivity login = logIn(phone, "secret1");
        assertTrue(login.isFinishing());
        UserHelper user = UserHelper.getInstance();
        assertTrue(user.isInitialized());
        assertEquals(phone, user.getPhone());
        assertEquals(phone, user.getMobile());
        assertEquals("张三", user.getRealName());
        assertEquals(2, user.getApplyState());
        assertEquals(3000f, user.getJHQCreditLine(), 0f);
        assertEquals(1000f, user.getJHYCreditLine(), 0f);
        // The total is the sum of the two credit lines: 3000 + 1000 = 4000.
        assertEquals(4000f, user.getTotalCreditLine(), 0f);
        assertEquals(Integer.valueOf(20240102), user.getRegisterDate());
        assertFalse(user.isBlacklisted());
        assertFalse(user.hasNoJHQLoan());
        assertTrue(user.isAuditPassed());
        assertTrue(user.hasOverdueOrder());
        assertTrue(user.isOldUser());
        assertTrue(user.hasChannelCode());
        assertEquals("C7", user.getChannelCode());
        assertTrue(user.isCarrierCertified());
        assertEquals(findUser(phone).getObjectId(), user.getUserNo());
        // The user's object id is also saved in preferences under objectId.
        assertEquals(user.getUserNo(), PreferencesUtils.getString(login, "objectId"));
        // A fresh login screen comes up with the last account already filled in.
        LoginActivity next = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(phone, text(next, R.id.ed_account));

        // This second user has no credit line columns, so the total comes out 0.
        Bmob.seed("{\"YDJHUser\":[{\"userId\":\"13800000008\",\"password\":\"" + md5(md5("secret1"))
                + "\",\"step\":0,\"JHQLoanTime\":0}]}");
        assertTrue(logIn("13800000008", "secret1").isFinishing());
        assertEquals(0f, user.getTotalCreditLine(), 0f);
        // isOldUser is still true after this login, even though the second row has no oldUserOrNot
        // column.
        assertTrue(user.isOldUser());
    }

    @Test
    public void loginRefusals() throws Exception {
        seedUser("13800000004", "secret1");
        // The rows are a ten-digit account, a password of only a space, an unknown account and a
        // wrong password, each with its expected toast.
        String[][] cases = {
                {"1380000000", "secret1", "请输入正确的账号"},
                {"13800000004", " ", "请输入密码"},
                {"13800000005", "secret1", "账号不存在"},
                {"13800000004", "secret2", "密码错误"}};
        for (String[] each : cases) {
            // A new login screen is built for each case, so no typed text carries over from the
            // last one.
            LoginActivity login = logIn(each[0], each[1]);
            assertEquals(each[2], ShadowToast.getTextOfLatestToast());
            assertFalse(login.isFinishing());
        }
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() throws Exception {
        String phone = "13800000006";
        seedUser(phone, "secret1");
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        grantContacts();
        String code = requestCode(forget, phone);
        type(forget, R.id.ed_verification_code, code);
        type(forget, R.id.ed_password, "newpass1");
        // The reset ends in the success toast and finishes the screen.
        assertEquals("修改密码成功", click(forget, R.id.tv_forgetpassword));
        assertTrue(forget.isFinishing());
        assertEquals(md5(md5("newpass1")), findUser(phone).getPassword());
        // The new password logs in, and the old one is refused from now on.
        assertTrue(logIn(phone, "newpass1").isFinishing());
        logIn(phone, "secret1");
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void forgottenPasswordRefusals() throws Exception {
        String unknown = "13800000007";
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        type(forget, R.id.ed_account, unknown);
        tap(forget, R.id.tv_verification_code);
        assertEquals(Manifest.permission.READ_CONTACTS, shadowOf(forget).getLastRequestedPermission().requestedPermissions[0]);
        assertNull(SmsStandIn.lastCode(unknown));
        grantContacts();
        String code = requestCode(forget, unknown);
        // Each row is an account, a code, a new password and the expected toast. Every row but the
        // last breaks exactly one rule. The last row is valid, but the phone has no account.
        String[][] cases = {
                {"", code, "newpass1", "请输入手机号码"},
                {unknown, "", "newpass1", "请输入短信验证码"},
                {unknown, code, "", "请输入密码"},
                {unknown, code, "12345", "密码必须大于6位"},
                {"1380000000", code, "newpass1", "请输入正确的手机号码"},
                {unknown, wrong(code), "newpass1", "验证失败"},
                {unknown, code, "newpass1", "账号不存在"}};
        for (String[] each : cases) {
            type(forget, R.id.ed_account, each[0]);
            type(forget, R.id.ed_verification_code, each[1]);
            type(forget, R.id.ed_password, each[2]);
            assertEquals(each[3], click(forget, R.id.tv_forgetpassword));
        }
        // None of the refusals finished the screen.
        assertFalse(forget.isFinishing());
    }

    @Test
    public void settingsOpenPasswordResetAndAboutAndBackFinishes() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(setting, R.id.rl_mofypassword);
        // Robolectric's getNextStartedActivity removes the intent it returns, so the second call
        // sees only the About intent.
        assertEquals(ForgetPasswordActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        tap(setting, R.id.rl_about);
        assertEquals(AboutActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        assertFalse(setting.isFinishing());
        tap(setting, R.id.back);
        assertTrue(setting.isFinishing());
    }

    private static String requestCode(ForgetPasswordActivity forget, String phone) throws Exception {
        type(forget, R.id.ed_account, phone);
        tap(forget, R.id.tv_verification_code);
        assertCountsDown(forget);
        return SmsStandIn.lastCode(phone);
    }

    /** The code button shows the seconds left (5x within the first seconds). */
    private static void assertCountsDown(Activity activity) throws Exception {
        // waitFor returns without failing when time runs out, so the assertion after it is what
        // turns a timeout into a failure.
        waitFor(() -> text(activity, R.id.tv_verification_code).matches("5\\d"));
        assertTrue(text(activity, R.id.tv_verification_code).matches("5\\d"));
    }

    private static LoginActivity logIn(String account, String password) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.ed_account, account);
        type(login, R.id.ed_password, password);
        // click() waits for a toast or a finish, so callers can read the outcome straight away.
        click(login, R.id.tv_login);
        return login;
    }

    /** Taps the view and lets the main looper run, as a frame does (ButterKnife ignores a second tap before it). */
    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling after every tap lets ButterKnife's tap guard come back on, so the next tap is not
        // ignored.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view and answers the toast it leads to (null if none came and the screen did not finish). */
    private static String click(Activity activity, int id) throws Exception {
        // Clears the last toast, so an old one is not returned as the answer to this tap.
        ShadowToast.reset();
        tap(activity, id);
        waitFor(() -> activity.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
        // Null when the wait ran out with no toast and no finish.
        return ShadowToast.getTextOfLatestToast();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls for at most 10 s of real time, idling the looper each round. On timeout it simply
        // returns and leaves the failure to the caller's assertion.
        long end = System.currentTimeMillis() + 10000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The real sleep gives background network threads time to answer between rounds.
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
    }

    private static void grantContacts() {
        // Grants the three permissions at application level, so that permission checks made by the
        // screens see them as granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_CONTACTS, Manifest.permission.GET_ACCOUNTS);
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static String wrong(String code) {
        // Builds a code that differs from the real one by adding 1 and wrapping within six digits.
        // For example, 123456 gives 123457, and 999999 gives 000000.
        return String.format("%06d", (Integer.parseInt(code) + 1) % 1000000);
    }

    private static void seedUser(String phone, String password) throws Exception {
        // Seeds a user at step 0 with the twice-md5 password, in the same form registration stores
        // it.
        Bmob.seed("{\"YDJHUser\":[{\"userId\":\"" + phone + "\",\"password\":\"" + md5(md5(password))
                + "\",\"JHQCreditLine\":5000.0,\"JHYCreditLine\":2000.0,\"JHQLoanTime\":0,\"step\":0,\"oldUserOrNot\":\"新用户\"}]}");
    }

    private static YDJHUser findUser(String phone) throws Exception {
        // A one-element array lets the anonymous listener hand the list back. It stays null until
        // done runs.
        final List<?>[] found = new List<?>[1];
        new BmobQuery<YDJHUser>().addWhereEqualTo("userId", phone).findObjects(new FindListener<YDJHUser>() {
            @Override
            public void done(List<YDJHUser> list, BmobException e) {
                found[0] = list;
            }
        });
        // Waits for the query's answer; exactly one row must match the phone.
        waitFor(() -> found[0] != null);
        assertNotNull(found[0]);
        assertEquals(1, found[0].size());
        return (YDJHUser) found[0].get(0);
    }

    private static String md5(String text) throws Exception {
        // %032x zero-pads the positive BigInteger, so a digest that starts with zero bytes still
        // gives 32 hex digits.
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))));
    }
}
