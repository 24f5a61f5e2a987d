package com.telrelor.finance;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import cn.bmob.v3.Bmob;
import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.QueryListener;

import com.telrelor.finance.activity.LoginActivity;
import com.telrelor.finance.bmobmodel.YDJHUser;
import com.telrelor.finance.until.UserHelper;

import java.math.BigInteger;
import java.security.MessageDigest;

import org.robolectric.Robolectric;

/** A YDJHUser row seeded as the back office makes it, logged in through LoginActivity as the user does. */
public final class SeededUser {

    public static final String PHONE = "13800000001";

    /** Seeds the user (extra columns as JSON members, e.g. ",\"auditState\":\"通过\"") and logs in. */
    public static void logIn(String extra) throws Exception {
        Bmob.seed("{\"YDJHUser\":[{\"objectId\":\"u1\",\"userId\":\"" + PHONE + "\",\"password\":\""
                + md5(md5("secret1")) + "\",\"username\":\"张三\",\"IDCardNum\":\"110101199001011234\","
                + "\"registerDate\":20240101,\"JHQCreditLine\":5000.0,\"JHYCreditLine\":2000.0,\"JHQLoanTime\":0,\"step\":0,"
                + "\"oldUserOrNot\":\"新用户\"" + extra + "}]}");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.ed_account)).setText(PHONE);
        ((EditText) login.findViewById(R.id.ed_password)).setText("secret1");
        login.findViewById(R.id.tv_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        if (!login.isFinishing()) {
            throw new AssertionError("login failed");
        }
    }

    /** The user's row as stored now. */
    public static YDJHUser row() {
        final YDJHUser[] found = new YDJHUser[1];
        new BmobQuery<YDJHUser>().getObject("u1", new QueryListener<YDJHUser>() {
            @Override
            public void done(YDJHUser user, BmobException e) {
                found[0] = user;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return found[0];
    }

    /** UserHelper outlives a test, as it outlives a screen: a new run starts logged out. */
    public static void logOut() {
        UserHelper.getInstance().setInitialized(false);
    }

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
        return String.format("%032x", new BigInteger(1, digest));
    }
}
