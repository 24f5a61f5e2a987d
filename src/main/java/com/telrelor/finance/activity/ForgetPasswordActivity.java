/*
 * Resets a user's password by phone number. The user enters a mobile number and requests an SMS
 * code through BmobSMS, then submits the code and a new password. On submit, resetPassword
 * verifies the code, queryUserAndReset finds the YDJHUser whose userId equals the number, and
 * updatePassword writes a double MD5 hash of the new password to that record. The canRequestCode
 * flag and countdownSeconds are shared between the UI thread and a pool thread that runs the
 * 60-second resend countdown and reports each tick through countdownHandler. progressDialog is
 * created in the query step and dismissed by whichever callback ends the chain.
 */
package com.telrelor.finance.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bmob.sms.BmobSMS;
import cn.bmob.sms.exception.BmobException;
import cn.bmob.sms.listener.RequestSMSCodeListener;
import cn.bmob.sms.listener.VerifySMSCodeListener;
import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.UpdateListener;

import com.telrelor.finance.R;
import com.telrelor.finance.bmobmodel.YDJHUser;
import com.telrelor.finance.until.RegexUtils;
import com.telrelor.finance.until.ThreadPool;
import com.telrelor.finance.until.WActivity;

import java.security.MessageDigest;
import java.util.List;

public class ForgetPasswordActivity extends WActivity {

    @BindView(R.id.ed_account)
    EditText edAccount;
    @BindView(R.id.ed_verification_code)
    EditText edVerificationCode;
    @BindView(R.id.tv_verification_code)
    TextView tvVerificationCode;
    @BindView(R.id.ed_password)
    EditText edPassword;
    @BindView(R.id.tv_forgetpassword)
    TextView tvForgetpassword;

    private ProgressDialog progressDialog;

    /**
     * Cleared as soon as a request starts, so repeated taps are refused while it is in flight. It
     * is set back to true when the request fails or when the countdown reaches zero.
     */
    private boolean canRequestCode = true;//是否能请求验证码
    /**
     * Seconds left before another code may be requested; set to 60 on every successful request and
     * counted down by startCountdown.
     */
    private int countdownSeconds = 60;


    /**
     * Built with the no-argument Handler constructor during field initialisation, so it is tied to
     * the Looper of the thread creating the activity and its messages run there; this lets the
     * pool thread update the label. Message 1 shows the remaining seconds and message 2 restores
     * the request label.
     */
    Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    tvVerificationCode.setText("" + countdownSeconds);
                    break;
                case 2:
                    tvVerificationCode.setText("获取验证码");
                    break;
            }
            super.handleMessage(msg);
        }
    };


    @Override
    public int getLayoutId() {
        return R.layout.activity_forgetpassword;
    }

    @Override
    public void initView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Creates the matching ForgetPasswordActivity_ViewBinding, which fills the @BindView
        // fields and wires the click handlers; until this runs those fields are null.
        ButterKnife.bind(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    /**
     * Single click entry for the three views; the binding class routes each of their clicks here.
     */
    @OnClick({R.id.back, R.id.tv_verification_code, R.id.tv_forgetpassword})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_verification_code:
                sendVerificationCode();
                break;
            case R.id.tv_forgetpassword:
                resetPassword();
                break;
        }
    }

    /**
     * Checks run in this order: the number, then the contacts permission, then the canRequestCode
     * guard. Only when all pass does it ask Bmob to send a code with the template name userCode.
     */
    private void sendVerificationCode() {
        if (!RegexUtils.isMobileNumber(edAccount.getText().toString().trim())) {
            getHelper().showToast("请输入正确的手机号码");
            edAccount.requestFocus();
            return;
        }
        // If READ_CONTACTS is not granted, this asks for the contacts and account permissions
        // under request code 11 and returns without sending. The user has to tap again after
        // answering the dialog, because no permission result is handled here.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS, Manifest.permission.GET_ACCOUNTS}, 11);
            return;
        }
        //申请获取短信验证码
        if (canRequestCode) {
            // Set before the asynchronous call rather than in its callback, so a second tap during
            // the request reaches the else branch.
            canRequestCode = false;
            getHelper().showToast("获取验证码中");
            BmobSMS.requestSMSCode(context, edAccount.getText().toString(), "userCode", new RequestSMSCodeListener() {
                @Override
                public void onCodeRequested(Integer smsId, BmobException e) {
                    if (e == null) {
                        getHelper().log("bmob", "短信id：" + smsId);
                        getHelper().showToast("发送短信中,请稍等");
                        // Reset here so every successful request counts down a full 60 seconds.
                        countdownSeconds = 60;
                        startCountdown();
                    } else {
                        // Re-enables requests after a failure; no countdown runs in this case.
                        canRequestCode = true;
                        getHelper().log("bmob", e.getMessage() + "  " + e.getCode());
                        getHelper().showToast("短信发送错误,请稍后再试");
                    }
                }
            });
        } else {
            getHelper().showToast("请不要重复获取验证码");
        }
    }

    /**
     * Runs the countdown on ThreadPool's executor so the sleeps never block the UI thread. Each
     * pass decrements first and then sleeps, so after one second the label reads 59 and after 60
     * passes it reads 0. The loop then re-enables requests and sends message 2. An interrupt is
     * printed and the loop continues, since the count was already decremented.
     */
    private void startCountdown() {
        ThreadPool.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                while (countdownSeconds > 0) {
                    try {
                        countdownSeconds--;
                        Thread.sleep(1000);
                        countdownHandler.sendEmptyMessage(1);
                        // Held false on every tick, so requests stay blocked until the loop exits.
                        canRequestCode = false;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                canRequestCode = true;
                countdownHandler.sendEmptyMessage(2);
            }
        });
    }

    //修改密码
    private void resetPassword() {
        // Checks stop at the first failure and focus the offending field, in this order: empty
        // number, empty code, empty password, password shorter than 6 characters after trimming,
        // then the number's format. Only when all pass is the code sent to BmobSMS for
        // verification.
        if (TextUtils.isEmpty(edAccount.getText().toString().trim())) {
            getHelper().showToast("请输入手机号码");
            edAccount.requestFocus();
        } else if (TextUtils.isEmpty(edVerificationCode.getText().toString().trim())) {
            getHelper().showToast("请输入短信验证码");
            edVerificationCode.requestFocus();
        } else if (TextUtils.isEmpty(edPassword.getText().toString().trim())) {
            getHelper().showToast("请输入密码");
            edPassword.requestFocus();
        } else if (edPassword.getText().toString().trim().length() < 6) {
            getHelper().showToast("密码必须大于6位");
            edPassword.requestFocus();
        } else if (!RegexUtils.isMobileNumber(edAccount.getText().toString().trim())) {
            getHelper().showToast("请输入正确的手机号码");
            edAccount.requestFocus();
        } else {
            // Verification is asynchronous. On success the listener starts the user lookup; on
            // failure only a toast is shown, and no dialog is open yet.
            BmobSMS.verifySMSCode(this, edAccount.getText().toString(), edVerificationCode.getText().toString(), new VerifySMSCodeListener() {
                @Override
                public void onVerifyResult(BmobException exception) {
                    if (exception == null) {
                        getHelper().log("smile", "验证通过");
                        queryUserAndReset();//验证成功，修改密码
                    } else {
                        getHelper().log("smile", "验证失败：code =" + exception.getCode() + ",msg = " + exception.getLocalizedMessage());
                        getHelper().showToast("验证失败");
                    }
                }
            });
        }
    }

    /*
        查询手机号对应的用户
     */
    private void queryUserAndReset() {
        // The dialog created here stays open across both the query and the update. Every exit
        // below must dismiss it: an empty result, a query error, or the update callback in
        // updatePassword.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("修改密码中");
        progressDialog.show();
        BmobQuery<YDJHUser> query = new BmobQuery<>();
        // Accounts are matched by the userId column holding the phone number; when several match,
        // only the first one returned is updated.
        query.addWhereEqualTo("userId", edAccount.getText().toString());
        query.setLimit(50);
        //执行查询方法
        query.findObjects(new FindListener<YDJHUser>() {
            @Override
            public void done(List<YDJHUser> list, cn.bmob.v3.exception.BmobException e) {
                if (e == null) {
                    // An empty list means no account uses this number, and the flow ends here.
                    if (list.size() == 0) {
                        progressDialog.dismiss();
                        getHelper().showToast("账号不存在");
                    } else {//账号存在 ,进行密码修改
                        updatePassword(list.get(0).getObjectId());
                    }
                } else {
                    progressDialog.dismiss();
                    getHelper().showToast("失败");
                    getHelper().log("bmob", "失败：" + e.getMessage() + "," + e.getErrorCode());
                }
            }
        });
    }

    /*
        修改密码
     */
    private void updatePassword(String id) {
        // A fresh object with only the password set, so calling update with the objectId sends
        // just that field to the existing record. This step relies on progressDialog from
        // queryUserAndReset still being open.
        YDJHUser bmobUser = new YDJHUser();
        // Hashes twice: the md5 of the 32-character hex text of the first md5, which gives another
        // 32-character lowercase hex string.
        bmobUser.setPassword(md5(md5(edPassword.getText().toString())));
        bmobUser.update(id, new UpdateListener() {
            @Override
            public void done(cn.bmob.v3.exception.BmobException e) {
                // Dismissed before either outcome is handled, so the dialog never outlives the
                // chain.
                progressDialog.dismiss();
                if (e == null) {
                    finish();
                    getHelper().showToast("修改密码成功");

                } else {
                    getHelper().showToast("修改密码失败");
                }
            }
        });
    }

    //MD5加密
    public String md5(String string) {
        // Turns a string into the lowercase hex of its MD5 digest: the 16 digest bytes become 32
        // characters, two per byte. The input bytes come from getBytes with the platform default
        // charset. Any exception is swallowed and null is returned.
        char hexDigits[] = {'0', '1', '2', '3', '4', '5',
                '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        try {
            byte[] btInput = string.getBytes();
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            mdInst.update(btInput);
            // 获得密文
            byte[] md = mdInst.digest();
            // 把密文转换成十六进制的字符串形式
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte b = md[i];
                // b is sign-extended to int, so b >>> 4 carries ones into the high bits, and
                // masking with 0xf keeps only the upper nibble. For example, byte 0xA3 becomes
                // 0xFFFFFFA3; shifting and masking gives 10, or 'a', and b & 0xf gives 3, so the
                // pair is "a3".
                str[k++] = hexDigits[b >>> 4 & 0xf];
                str[k++] = hexDigits[b & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
        }
        // Reached only when the try block throws.
        return null;

    }

}
