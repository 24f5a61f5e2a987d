/*
 * Registers a new account by phone number. On opening, the screen fetches the server time to stamp
 * the registration date. The code button requests an SMS code and starts a 60-second countdown on
 * a pool thread, which posts each tick to a main-thread Handler. The register button validates the
 * form, verifies the SMS code with Bmob, then saves a YDJHUser with default credit and counter
 * values. The fields canSendCode and countdown are shared by the click path, the SMS callback and
 * the countdown thread. On success the phone and typed password go back to the caller as the
 * activity result.
 */
package com.telrelor.finance.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bmob.sms.BmobSMS;
import cn.bmob.sms.listener.RequestSMSCodeListener;
import cn.bmob.sms.listener.VerifySMSCodeListener;
import cn.bmob.v3.Bmob;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.QueryListener;
import cn.bmob.v3.listener.SaveListener;

import com.bumptech.glide.Glide;
import com.telrelor.finance.R;
import com.telrelor.finance.bmobmodel.YDJHUser;
import com.telrelor.finance.until.RegexUtils;
import com.telrelor.finance.until.ThreadPool;
import com.telrelor.finance.until.WActivity;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;

public class RegisterActivity extends WActivity {

    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.ed_password)
    EditText edPassword;
    @BindView(R.id.ed_verification_code)
    EditText edVerificationCode;
    @BindView(R.id.ed_invite_code)
    EditText edInviteCode;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_verification_code)
    TextView tvVerificationCode;
    @BindView(R.id.logo)
    ImageView logo;
    private ProgressDialog progressDialog;
    /**
     * Gate against repeated SMS requests: it is set false while a request is pending or the
     * countdown runs, and set true again only when a request fails or the countdown ends.
     */
    private boolean canSendCode = true;
    /**
     * Seconds left before another code may be requested. The countdown thread writes it and
     * countdownHandler reads it on the main thread to draw the button label.
     */
    private int countdown = 60;
    /**
     * Registration date as "yyyyMMdd" text, parsed with Integer.valueOf when the user is saved. It
     * stays "0" until the server-time callback runs, so a save before then stores 0.
     */
    private String serverDate = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData(Bundle bundle) {
        Glide.with(context).load(R.mipmap.ic_logo).into(logo);
        // The server time arrives asynchronously. The callback fills serverDate and falls back to
        // the device date if the fetch fails.
        Bmob.getServerTime(new QueryListener<Long>() {
            @Override
            public void done(Long time, BmobException e) {
                handleServerTime(time, e);

            }

            public void handleServerTime(Long time, BmobException e) {
                if (e == null) {
                    // The server value is in seconds, so it is multiplied by 1000 to get the
                    // milliseconds that Date expects. The eight-digit result always fits in an int
                    // for setRegisterDate.
                    String tempTime = new SimpleDateFormat("yyyyMMdd").format(new Date(time * 1000L));
                    serverDate=tempTime;
                    Log.e("bmob", "当前服务器时间为:" + tempTime);
                } else {
                    // fall back to the local date when the server time cannot be fetched
                    Log.e("bmob", "获取服务器时间失败:" + e.getMessage());
                    String tempTime = new SimpleDateFormat("yyyyMMdd").format(new Date());
                    serverDate=tempTime;

                }
            }
        });
    }

    /**
     * One handler serves three views, wired up by RegisterActivity_ViewBinding. The login link
     * only closes this screen, returning to whatever started it.
     */
    @OnClick({R.id.tv_verification_code, R.id.tv_register, R.id.tv_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_verification_code:
                sendVerificationCode();
                break;
            case R.id.tv_register:
                register();
                break;
            case R.id.tv_login:
                finish();
                break;
        }
    }

    /**
     * Checks run in order: phone format, then the READ_CONTACTS permission, then the canSendCode
     * gate. When the permission is missing, three permissions are requested with code 11 and no
     * code is sent on this tap.
     */
    private void sendVerificationCode() {
        if (!RegexUtils.isMobileNumber(edPhone.getText().toString().trim())) {
            getHelper().showToast("请输入正确的手机号码");
            edPhone.requestFocus();
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS, Manifest.permission.GET_ACCOUNTS}, 11);
        } else if (canSendCode) {
            // Set before the async request, so a second tap while it is pending gets the repeat
            // toast instead of sending another SMS.
            canSendCode = false;
            getHelper().showToast("获取验证码中");
            BmobSMS.requestSMSCode(context, edPhone.getText().toString(), "userCode", new RequestSMSCodeListener() {
                @Override
                public void onCodeRequested(Integer smsId, cn.bmob.sms.exception.BmobException e) {
                    if (e == null) {
                        // Reset to 60 before the thread starts, so every successful request is
                        // followed by a full wait.
                        countdown = 60;
                        startCountdown();
                        getHelper().log("bmob", "短信id：" + smsId);
                        getHelper().showToast("发送短信中,请稍等");
                    } else {
                        // On failure the gate reopens at once so the user can retry. Code 10010
                        // gets its own limit message; every other code gets the generic retry
                        // message.
                        canSendCode = true;
                        getHelper().log("bmob", e.getMessage() + "  " + e.getCode());
                        if (e.getCode() == 10010) {
                            getHelper().showToast("该手机号发送短信达到限制");
                        } else {
                            getHelper().showToast("短信发送错误,请稍后再试");
                        }
                    }
                }
            });
        } else {
            getHelper().showToast("请不要重复获取验证码");
        }
    }

    /**
     * Runs on a ThreadPool worker so the one-second sleeps do not block the UI. Each tick
     * decrements, sleeps, then posts message 1, so starting from 60 the label shows 59 after one
     * second and 0 after sixty. After the loop the gate reopens and message 2 restores the button
     * text.
     */
    private void startCountdown() {
        ThreadPool.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                while (countdown > 0) {
                    try {
                        countdown--;
                        Thread.sleep(1000);
                        countdownHandler.sendEmptyMessage(1);
                        // Set false again on every tick, which keeps the gate shut for the whole
                        // wait.
                        canSendCode = false;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                canSendCode = true;
                countdownHandler.sendEmptyMessage(2);
            }
        });
    }

    /**
     * Created on the main thread during construction with no Looper argument, so it is tied to the
     * main looper and may touch views. Message 1 draws the remaining seconds; message 2 resets the
     * label.
     */
    Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    tvVerificationCode.setText("" + countdown);
                    break;
                case 2:
                    tvVerificationCode.setText("获取验证码");
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Empty-field checks come before the format and length checks, so the user is pointed at the
     * first missing field. Only when all checks pass is the code verified with Bmob, and only a
     * passing verification leads to submitRegistration.
     */
    private void register() {
        if (TextUtils.isEmpty(edPhone.getText().toString().trim())) {
            getHelper().showToast("请输入手机号码");
            edPhone.requestFocus();
        } else if (TextUtils.isEmpty(edVerificationCode.getText().toString().trim())) {
            getHelper().showToast("请输入短信验证码");
            edVerificationCode.requestFocus();
        } else if (TextUtils.isEmpty(edPassword.getText().toString().trim())) {
            getHelper().showToast("请输入密码");
            edPassword.requestFocus();
        } else if (!RegexUtils.isMobileNumber(edPhone.getText().toString().trim())) {
            getHelper().showToast("请输入正确的手机号码");
            edPhone.requestFocus();
        } else if (edPassword.getText().toString().trim().length() < 6) {
            getHelper().showToast("密码必须大于6位");
            edPassword.requestFocus();
        } else {
            BmobSMS.verifySMSCode(this, edPhone.getText().toString(), edVerificationCode.getText().toString(), new VerifySMSCodeListener() {
                @Override
                public void onVerifyResult(cn.bmob.sms.exception.BmobException e) {
                    if (e == null) {
                        getHelper().log("smile", "验证通过");
                        submitRegistration();

                    } else {
                        getHelper().log("smile", "验证失败：code =" + e.getCode() + ",msg = " + e.getLocalizedMessage());
                        getHelper().showToast("验证失败");
                    }
                }
            });

        }
    }

    /**
     * Builds and saves the new user record while a progress dialog is shown. Both branches of the
     * save callback dismiss the dialog.
     */
    private void submitRegistration() {

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("注册中");
        progressDialog.show();
        final YDJHUser ydjhUser = new YDJHUser();
        ydjhUser.setUserId(edPhone.getText().toString());
        // The stored password is md5 applied twice: the 32-character hex string of the first
        // digest is hashed again.
        ydjhUser.setPassword(md5(md5(edPassword.getText().toString())));
        // New accounts start with fixed credit lines of 5000 and 2000, zero loan and overdue
        // counters, and customer state and step 0.
        ydjhUser.setOldUserOrNot("新用户");
        ydjhUser.setJHQCreditLine(5000.0F);
        ydjhUser.setJHYCreditLine(2000.0F);
        ydjhUser.setReferralCode(edInviteCode.getText().toString());
        // Relies on initData's callback having set serverDate before this runs.
        ydjhUser.setRegisterDate(Integer.valueOf(serverDate));
        ydjhUser.setJHQloanTime(0);
        ydjhUser.setJHYLoanTime(0);
        ydjhUser.setJHQOverdateTime(0);
        ydjhUser.setJHYOverdateTime(0);
        ydjhUser.setBiggestOverDay(0);
        ydjhUser.setCustomerState(0);
        ydjhUser.setStep(0);
        ydjhUser.setCodeExistOrNot("否");
        ydjhUser.setIosOrAndroid("forAndroid");
        ydjhUser.save(new SaveListener<String>() {
            @Override
            public void done(String objectId, BmobException e) {
                handleSaveResult(objectId,e);
            }

            public void handleSaveResult(String objectId, BmobException e) {
                if (e == null) {
                    getHelper().showToast("注册成功");
                    progressDialog.dismiss();
                    // The phone number and the password as typed are returned under "username" and
                    // "pwd" with RESULT_OK, so the screen that started this one receives them.
                    Intent intent = new Intent();
                    intent.setClass(RegisterActivity.this, LoginActivity.class);
                    intent.putExtra("username", edPhone.getText().toString());
                    intent.putExtra("pwd", edPassword.getText().toString());
                    setResult(RESULT_OK, intent);
                    finish();

                } else {

                    progressDialog.dismiss();
                    getHelper().log("创建账号失败", "验证失败：code =" + e.getErrorCode() + ",msg = " + e.getLocalizedMessage());
                    // Error code 401 is shown as an existing account and 9010 as a network
                    // timeout. Any other code shows the exception message.
                    if (e.getErrorCode() == 401) {
                        getHelper().showToast("创建账号失败,账号已存在");
                    } else if (e.getErrorCode() == 9010) {
                        getHelper().showToast("网络超时");
                    } else {
                        getHelper().showToast("创建账号失败：" + e.getMessage());
                    }
                }

            }
        });


    }


    /**
     * Returns the MD5 digest of the string's bytes, taken in the platform default charset, as 32
     * lowercase hex characters, two per digest byte. Any exception makes it return null.
     */
    public String md5(String string) {
        char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                'a', 'b', 'c', 'd', 'e', 'f'};
        try {
            byte[] btInput = string.getBytes();
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            mdInst.update(btInput);
            byte[] md = mdInst.digest();
            // 把密文转换成十六进制的字符串形式
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (byte b : md) {
                // The byte is sign-extended to int, so the unsigned shift and mask are both
                // needed. For 0xA7 (-89) the int is 0xFFFFFFA7; >>>4 gives 0x0FFFFFFA and &0xf
                // gives 0xA, which is 'a'. The next line gives 7, so the pair is "a7".
                str[k++] = hexDigits[b >>> 4 & 0xf];  //>>>:无符号右移
                str[k++] = hexDigits[b & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            return null;
        }
    }
}
