/*
 * Takes a channel code typed by the user and writes it, with the code-present flag, to the remote
 * user row named by the stored objectId. On success it records the code in UserHelper and moves on
 * to ProjectActivity. The help link opens WebViewActivity with the extra index 10, and back just
 * closes the screen. A progress dialog covers the screen from submission until the update callback
 * answers.
 */
package com.telrelor.finance.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.UpdateListener;

import com.telrelor.finance.R;
import com.telrelor.finance.bmobmodel.YDJHUser;
import com.telrelor.finance.until.PreferencesUtils;
import com.telrelor.finance.until.UserHelper;
import com.telrelor.finance.until.WActivity;

/**
 * 界面-填写专属通道码: the last application step for a user without a channel code. The code is
 * saved on the user's row, and the products screen opens.
 */
public class ChannelActivity extends WActivity {

    private EditText edChannel;
    private ProgressDialog progressDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_channel;
    }

    @Override
    public void initView() {
        edChannel = findViewById(R.id.ed_channel);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_help).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("index", 10);
                startActivity(intent);
            }
        });
        findViewById(R.id.tv_updata).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitChannelCode();
            }
        });
    }

    private void submitChannelCode() {
        // The input is trimmed, so text made only of spaces counts as empty and is rejected with a
        // toast before any request is made.
        final String code = edChannel.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            getHelper().showToast("请输入专属通道码");
            edChannel.requestFocus();
            return;
        }
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("数据提交中");
        progressDialog.show();
        // This is a fresh object that carries only the two fields set here, and update applies
        // them to the row whose id is read from preferences. If no objectId was saved, getString
        // returns null.
        YDJHUser user = new YDJHUser();
        user.setChannelCode(code);
        user.setCodeExistOrNot("是");
        user.update(PreferencesUtils.getString(context, "objectId"), new UpdateListener() {
            @Override
            public void done(BmobException e) {
                // The dialog is dismissed before either branch, so both success and failure remove
                // it.
                progressDialog.dismiss();
                if (e == null) {
                    // The cached values change only after the server accepts the update. The
                    // screen then finishes, so back from ProjectActivity does not return here.
                    UserHelper.getInstance().setChannelCode(code);
                    UserHelper.getInstance().setHasChannelCode(true);
                    openActivity(ProjectActivity.class);
                    finish();
                } else {
                    getHelper().showToast("提交数据失败：" + e.getMessage());
                }
            }
        });
    }
}
