/*
 * Lets the user edit a WeChat ID and write it to the current user's Bmob record. The field is
 * pre-filled from the Intent's "txt" extra. The save button rejects only blank input, and
 * saveWechatNumber sends the update under a progress dialog. The activity finishes only when Bmob
 * reports success; on an error it shows the message and stays open.
 */
package com.telrelor.finance.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.telrelor.finance.until.WActivity;

public class PersonDataWeChatActivity extends WActivity {


    @BindView(R.id.ed_wechat)
    EditText edWechat;

    private ProgressDialog progressDialog;

    @Override
    public void initListeners(Bundle savedInstanceState) {


    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent=getIntent();
        if (intent!=null){
            edWechat.setText(intent.getStringExtra("txt"));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wechat;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.back, R.id.tv_updata})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;

            case R.id.tv_updata:
                // The only check is for blank text, so any non-blank value is saved after
                // trimming, e.g. " abc " is stored as "abc".
                if (TextUtils.isEmpty(edWechat.getText().toString().trim())) {

                    getHelper().showToast("请输入微信号");
                    edWechat.requestFocus();

                }else {
                    saveWechatNumber();
                }
                break;
        }
    }

    /**
     * 保存微信号
     */
    private void saveWechatNumber() {
        // A new dialog is created on each save, and the callback dismisses whichever dialog the
        // field holds at that moment.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("数据提交中");
        progressDialog.show();

        YDJHUser data = new YDJHUser();
        data.setWechatNumber(edWechat.getText().toString().trim());
        // The object carries only the WeChat ID and updates the row identified by the objectId
        // stored in preferences.
        data.update(PreferencesUtils.getString(context, "objectId"), new UpdateListener() {

            @Override
            public void done(BmobException e) {
                if (e == null) {
                    PersonDataWeChatActivity.this.progressDialog.dismiss();
                    finish();
                    getHelper().showToast("修改成功！");
                } else {
                    // Failure leaves the typed value in place so the user can try again.
                    getHelper().showToast("提交数据失败：" + e.getMessage());
                    PersonDataWeChatActivity.this.progressDialog.dismiss();

                }
            }
        });
    }
}
