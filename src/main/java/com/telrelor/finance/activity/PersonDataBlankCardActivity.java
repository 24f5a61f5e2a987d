/*
 * Collects a bank card number and a second account that must look like a mobile number or an email
 * address, prefilled from the launching intent, and writes both to the current user's record on
 * the Bmob backend. A submit click checks the card length and the account format, then shows the
 * progress dialog and sends the update. The record is chosen by the objectId stored in
 * preferences. The update callback dismisses the dialog and closes the page on success. When the
 * apply state held by UserHelper is 1, the same update sets step 2, and a successful save moves
 * the local apply state to 2.
 */
package com.telrelor.finance.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.UpdateListener;

import com.telrelor.finance.R;
import com.telrelor.finance.bmobmodel.YDJHUser;
import com.telrelor.finance.until.PreferencesUtils;
import com.telrelor.finance.until.RegexUtils;
import com.telrelor.finance.until.UserHelper;
import com.telrelor.finance.until.WActivity;

/**
 * 界面-填写银行卡信息
 */
public class PersonDataBlankCardActivity extends WActivity {
    @BindView(R.id.ed_bankcard)
    EditText edBankcard;
    @BindView(R.id.ed_aliplay)
    EditText edAliplay;
    private ProgressDialog progressDialog;


    @Override
    public void initView() {
        // Built once here and reused for every submit; it is shown just before the update and
        // dismissed in both branches of the update callback.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("数据提交中");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            edBankcard.setText(intent.getStringExtra("txt"));
            edAliplay.setText(intent.getStringExtra("aliplay"));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_blank_card;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding fills the @BindView fields and attaches the click listeners through
        // PersonDataBlankCardActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.back, R.id.tv_updata})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_updata:
                // Only the length is checked, on the untrimmed text. A 16-digit number passes, 13
                // characters are rejected, and spaces count toward the 14.
                if (edBankcard.getText().toString().length() < 14) {
                    getHelper().showToast("请输入正确的银行卡号码");
                    edBankcard.requestFocus();
                    return;
                }
                // The trimmed account passes if it matches either the mobile or the email pattern.
                // Otherwise only a toast is shown and no request is made.
                if (RegexUtils.isMobileNumber(edAliplay.getText().toString().trim()) || RegexUtils.isEmail(edAliplay.getText().toString().trim())) {
                    progressDialog.show();
                    updateCardInfo();
                } else {
                    getHelper().showToast("请输入正确的支付宝账号");
                }
                break;
        }
    }

    /**
     * 上传银行信息
     */
    private void updateCardInfo() {
        YDJHUser yh = new YDJHUser();
        yh.setBankCardNum(edBankcard.getText().toString().trim());
        yh.setAlipayNum(edAliplay.getText().toString().trim());
        // As step 1 of a loan application (HomeFragment) this page moves the user to step 2.
        final boolean applying = UserHelper.getInstance().getApplyState() == 1;
        yh.setStep(applying ? 2 : null);
        // A fresh YDJHUser carries only the fields set above; update targets the stored objectId.
        yh.update(PreferencesUtils.getString(context, "objectId"), new UpdateListener() {
            @Override
            public void done(BmobException e) {
                if (e == null) {
                    if (applying) {
                        UserHelper.getInstance().setApplyState(2);
                    }
                    progressDialog.dismiss();
                    finish();
                    getHelper().showToast("修改成功！");
                } else {
                    // On failure the page stays open with its input intact, so the user can submit
                    // again.
                    getHelper().log("bmob", "错误码" + e.getErrorCode() + ",错误描述：" + e.getMessage());
                    getHelper().showToast("提交数据失败,请重新提交.");
                    progressDialog.dismiss();
                }
            }
        });
    }
}
