/*
 * Application.onCreate runs before any screen is created, so the SMS client and the data SDK are
 * both set up with the same app_key first.
 */
package com.telrelor.finance;

import android.app.Application;

import cn.bmob.sms.BmobSMS;
import cn.bmob.v3.Bmob;

/**
 * The app's start: initialises the SMS-code client and the data SDK with the app key setting
 * (R.string.app_key).
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        String appKey = getString(R.string.app_key);
        BmobSMS.init(this, appKey);
        Bmob.initialize(this, appKey);
    }
}
