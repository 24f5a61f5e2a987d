/*
 * Login screen that checks the entered phone number and password against a user record fetched
 * from Bmob. On a match it copies the record's profile, credit and status fields into the
 * UserHelper singleton and then closes. Clicks reach onViewClicked through the generated binder.
 * The login button validates input first; then login() shows a progress dialog and runs an
 * asynchronous query whose callback dismisses the dialog on every path. The last successful
 * account is kept in preferences and prefilled by initData, and a registration result prefills
 * both fields through onActivityResult.
 */
package com.telrelor.finance.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import com.bumptech.glide.Glide;
import com.telrelor.finance.R;
import com.telrelor.finance.bmobmodel.YDJHUser;
import com.telrelor.finance.until.PreferencesUtils;
import com.telrelor.finance.until.RegexUtils;
import com.telrelor.finance.until.UserHelper;
import com.telrelor.finance.until.WActivity;

import java.security.MessageDigest;
import java.util.List;

public class LoginActivity extends WActivity {
    @BindView(R.id.ed_account)
    EditText edAccount;
    @BindView(R.id.ed_password)
    EditText edPassword;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tv_forgetpassword)
    TextView tvForgetpassword;
    @BindView(R.id.img_hook)
    ImageView imgHook;
    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.index2)
    TextView index2;

    /**
     * Agreement checkbox state shown by imgHook; it starts checked and only toggleHook changes it.
     */
    private boolean hookChecked = true;

    /**
     * Filled from the "account" preference in initData; a null or empty value leaves edAccount
     * untouched.
     */
    private String account = "";
     private ProgressDialog mDialog;

    /**
     * Request code for RegisterActivity, matched in onActivityResult so that only that screen's
     * result fills the fields.
     */
    private final int registerRequestCode = 1001;

    @Override
    public void initView() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        account = PreferencesUtils.getString(context, "account");
        if (!TextUtils.isEmpty(account)) {
            edAccount.setText(account);
        }
        Glide.with(context)
                .load(R.mipmap.ic_logo)
                .into(logo);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigns the BindView fields and click listeners after super.onCreate returns; until then
        // those fields are null.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_login, R.id.tv_register, R.id.tv_forgetpassword, R.id.img_hook,R.id.index2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_login:
                // The trimmed account must pass RegexUtils.isMobileNumber; on failure the toast
                // and focus point at that field and no query is sent.
                if (!RegexUtils.isMobileNumber(edAccount.getText().toString().trim())) {
                    getHelper().showToast("请输入正确的账号");
                    edAccount.requestFocus();
                    return;
                }

                // Only emptiness of the trimmed password is checked here; its value is compared
                // later in login().
                if (TextUtils.isEmpty(edPassword.getText().toString().trim())) {
                    getHelper().showToast("请输入密码");
                    edPassword.requestFocus();
                    return;
                }
                login();
                break;
            case R.id.tv_register:
                Intent intent = new Intent();
                intent.setClass(LoginActivity.this, RegisterActivity.class);
                // Started for a result so that onActivityResult can prefill the new credentials.
                startActivityForResult(intent, registerRequestCode);
                break;
            case R.id.tv_forgetpassword:
                openActivity(ForgetPasswordActivity.class);
                break;
            case R.id.img_hook:
                toggleHook();
                break;
            case R.id.index2:
                Intent agreementIntent=new Intent();
                agreementIntent.setClass(context, WebViewActivity.class);
                agreementIntent.putExtra("index",2);
                startActivity(agreementIntent);
                break;
        }
    }

    private void toggleHook() {
        if (hookChecked == true) {
            hookChecked = false;
            imgHook.setImageResource(R.mipmap.ic_hook_normal);
                 } else {
            hookChecked = true;
            imgHook.setImageResource(R.mipmap.ic_hook);
        }
    }

    /**
     * Queries at most one user whose userId equals the trimmed account. The dialog is kept in
     * mDialog so the later callback can dismiss it. A query error shows a generic toast followed
     * by the error message and its code.
     */
    private void login() {
            mDialog = new ProgressDialog(this);
            mDialog.setMessage("登录中");
            mDialog.show();

        BmobQuery<YDJHUser> bmobQuery = new BmobQuery<YDJHUser>();
        bmobQuery.addWhereEqualTo("userId", edAccount.getText().toString().trim());
        bmobQuery.setLimit(1);
        bmobQuery.findObjects(new FindListener<YDJHUser>() {
            @Override
            public void done(List<YDJHUser> list, BmobException e) {
                if (e == null) {
                    // An empty list with no error means no user has this account.
                    if (list.size() == 0) {
                        mDialog.dismiss();
                        getHelper().showToast("账号不存在");
                    }
                    else{
                        mDialog.dismiss();
                        YDJHUser user = list.get(0);
                        // The stored password is compared with lowercase hex of MD5 applied twice:
                        // first to the typed text, then to that 32-character hex string. The typed
                        // text is hashed untrimmed.
                        if (user.getPassword().equals(encryptMd5(encryptMd5(edPassword.getText().toString())))) {
                            // The saved account is what initData prefills on the next visit.
                            PreferencesUtils.putString(context, "account", edAccount.getText().toString());
                            PreferencesUtils.putString(context, "objectId", user.getObjectId());
                            UserHelper.getInstance().setUserNo(user.getObjectId());
                            UserHelper.getInstance().setInitialized(true);
                            UserHelper.getInstance().setApplyState(user.getStep());
                            UserHelper.getInstance().setPhone(user.getUserId());
                            UserHelper.getInstance().setRealName(user.getUsername());
                            UserHelper.getInstance().setMobile(user.getUserId());
                            UserHelper.getInstance().setProvince(user.getProvince());
                            UserHelper.getInstance().setCity(user.getCity());
                            UserHelper.getInstance().setIDCardNum(user.getIDCardNum());
                           // The total is the float sum of both lines, e.g. 3000 and 2000 give
                           // 5000. Both getters must return non-null values or floatValue throws.
                           UserHelper.getInstance().setTotalCreditLine(user.getJHQCreditLine().floatValue()+user.getJHYCreditLine().floatValue());

                            UserHelper.getInstance().setJHQCreditLine(user.getJHQCreditLine().floatValue());
                            UserHelper.getInstance().setJHYCreditLine(user.getJHYCreditLine().floatValue());
                            UserHelper.getInstance().setRegisterDate(user.getRegisterDate());
                            UserHelper.getInstance().setReferralCode(user.getReferralCode());

                            //黑名单问题
                            if (user.getBlackList()!=null) {
                                // A null blacklist value leaves the flag as it was; only the exact
                                // text "是" sets it true, and any other text sets it false.
                                if (user.getBlackList().equals("是")) {
                                    UserHelper.getInstance().setBlacklisted(true);
                                } else {
                                    UserHelper.getInstance().setBlacklisted(false);
                                }
                            }
                            // A positive JHQloanTime clears the no-loan flag and records the
                            // count. Zero or less marks no loan and leaves the stored count
                            // unchanged.
                            if (user.getJHQloanTime() > 0) {
                                UserHelper.getInstance().setHasNoJHQLoan(false);
                               UserHelper.getInstance().setJHQLoanCount(user.getJHQloanTime());
                            }else{
                                UserHelper.getInstance().setHasNoJHQLoan(true);
                            }
                            // The audit and overdue flags are only ever set true here, so an
                            // earlier true value on UserHelper remains when the text does not
                            // match.
                            if (user.getAuditState() != null) {
                                if (user.getAuditState().equals("通过")) {
                                    UserHelper.getInstance().setAuditPassed(true);
                                }
                            }
                            if (user.getJHQOrder() != null) {
                                if (user.getJHQOrder().equals("有")) {
                                    UserHelper.getInstance().setHasOverdueOrder(true);
                                }
                            }
                            //新用户判断
                            if ("新用户".equals(user.getOldUserOrNot())) {
                                // Only the exact text "新用户" marks a new user; null or any other
                                // value counts as an old user.
                                UserHelper.getInstance().setOldUser(false);
                            }else{
                                UserHelper.getInstance().setOldUser(true);
                            }

                            // The channel code is copied only when the flag text is "是"; null or
                            // any other value just sets the has-code flag false.
                            if (user.getCodeExistOrNot()!=null) {
                                if (user.getCodeExistOrNot().equals("是")) {
                                    UserHelper.getInstance().setChannelCode(user.getChannelCode());
                                    UserHelper.getInstance().setHasChannelCode(true);
                               }else{
                                    UserHelper.getInstance().setHasChannelCode(false);
                                }
                            }else{
                                UserHelper.getInstance().setHasChannelCode(false);
                            }
                            // Carrier certification is true only for the exact text "已认证"; null or
                            // anything else gives false.
                            if (user.getOperatorCertificate()!=null){
                                if (user.getOperatorCertificate().equals("已认证")) {
                                    UserHelper.getInstance().setCarrierCertified(true);
                                } else {
                                    UserHelper.getInstance().setCarrierCertified(false);
                                }
                            }else{
                                UserHelper.getInstance().setCarrierCertified(false);
                            }

                            // Closes login only after UserHelper is fully populated.
                            finish();
                        } else {
                            getHelper().showToast("密码错误");
                            mDialog.dismiss();
                        }
                    }


                } else {
                    getHelper().showToast("登录失败");
                    getHelper().showToast(e.getMessage() + " code：" + e.getErrorCode());
                    mDialog.dismiss();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both extras come from RegisterActivity's result; a cancelled result or missing data
        // leaves the fields unchanged.
        if (requestCode == registerRequestCode && resultCode == RESULT_OK && data != null) {
            edAccount.setText(data.getStringExtra("username"));
            edPassword.setText(data.getStringExtra("pwd"));
        }
    }


    /**
     * Returns the MD5 of text's bytes, in the platform default charset, as 32 lowercase hex
     * characters.
     */
    public String encryptMd5(String text) {
        char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        String s = null;
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(text.getBytes());
            byte[] digest = md5.digest();
            char[] hexChars = new char[digest.length * 2];
            int k = 0;
            for (int i = 0; i < digest.length; i++) {
                byte b = digest[i];
                // Each byte gives two characters, high nibble first. For byte 0xA7, b >>> 4 on the
                // sign-extended int is 0x0FFFFFFA, which masks to 0xA and gives 'a'; b & 0xf is 7,
                // so the pair is "a7".
                hexChars[k++] = hexDigits[b >>> 4 & 0xf];
                hexChars[k++] = hexDigits[b & 0xf];
            }
            s = new String(hexChars);
        } catch (Exception e) {
            // null is returned when the digest can't be computed
        }
        return s;
    }
}
