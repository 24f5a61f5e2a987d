/*
 * Lets the user edit a QQ number and save it to the current user's Bmob record. initData pre-fills
 * the field from the launching Intent's "txt" extra. The save button checks the trimmed text, and
 * saveQQNumber sends a YDJHUser update keyed by the objectId kept in preferences. A progress
 * dialog covers the request and is dismissed in the callback on both outcomes, but the screen
 * closes only on success.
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
import com.telrelor.finance.until.RegexUtils;
import com.telrelor.finance.until.WActivity;

public class PersonDataQQActivity extends WActivity {

    @BindView(R.id.ed_QQ)
    EditText edQQ;


    private ProgressDialog progressDialog;

    @Override
    public void initListeners(Bundle savedInstanceState) {


    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            // When no "txt" extra was passed, getStringExtra returns null and the field starts
            // empty.
            edQQ.setText(intent.getStringExtra("txt"));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_person_qq;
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
                // Blank text and text that RegexUtils.isQQ rejects get the same prompt and refocus
                // the field, so only a non-blank value that passes the pattern reaches
                // saveQQNumber.
                if (TextUtils.isEmpty(edQQ.getText().toString().trim())) {

                    getHelper().showToast("请输入QQ号");
                    edQQ.requestFocus();

                } else if (!RegexUtils.isQQ(edQQ.getText().toString().trim())) {
                    getHelper().showToast("请输入QQ号");
                    edQQ.requestFocus();
                } else {
                    saveQQNumber();
                }
                break;
        }
    }

    /**
     * 保存QQ号
     */
    private void saveQQNumber() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("数据提交中");
        progressDialog.show();

        YDJHUser data = new YDJHUser();
        data.setQQNumber(edQQ.getText().toString().trim());
        // The new object carries only the QQ number, and update targets the row whose objectId was
        // saved in preferences.
        data.update(PreferencesUtils.getString(context, "objectId"), new UpdateListener() {

            @Override
            public void done(BmobException e) {
                // On failure the screen stays open with the typed value, so the user can tap save
                // again.
                if (e == null) {
                    PersonDataQQActivity.this.progressDialog.dismiss();
                    finish();
                    getHelper().showToast("修改成功！");
                } else {
                    getHelper().showToast("提交数据失败：" + e.getMessage());
                    PersonDataQQActivity.this.progressDialog.dismiss();

                }
            }
        });
    }
}
