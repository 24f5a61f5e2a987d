/*
 * Collects two contacts, each with a name, a relationship and a phone number, prefilled from the
 * launching intent, and writes them to the current user's record on the Bmob backend. Tapping
 * either relationship row opens a bottom menu, and its listener copies the chosen label into that
 * row's text. On submit, validateAndSubmit checks the four text fields in a fixed order.
 * submitContactInfo then shows a progress dialog and updates the record whose objectId is stored
 * in preferences. When the apply state held by UserHelper is 2, the update also sets step 3, and a
 * successful save moves the local apply state to 3.
 */
package com.telrelor.finance.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.UpdateListener;

import com.telrelor.finance.R;
import com.telrelor.finance.bmobmodel.YDJHUser;
import com.telrelor.finance.until.Menum.BottomMenuParent;
import com.telrelor.finance.until.Menum.BottomMenuParentTwo;
import com.telrelor.finance.until.PreferencesUtils;
import com.telrelor.finance.until.UserHelper;
import com.telrelor.finance.until.WActivity;
import com.telrelor.finance.until.interfacebase.BottomOnData;

/**
 * 界面-填写联系人信息
 */
public class PersonDataContantActivity extends WActivity {
    /**
     * Created anew in submitContactInfo on every submit, not in initView; only the callback of
     * that request dismisses it.
     */
    private ProgressDialog progressDialog;
    @BindView(R.id.ed_contact1)
    EditText edContact1;
    @BindView(R.id.tv_relationship1)
    TextView tvRelationship1;
    @BindView(R.id.ed_contactNum1)
    EditText edContactNum1;
    @BindView(R.id.ed_contact2)
    EditText edContact2;
    @BindView(R.id.tv_relationship2)
    TextView tvRelationship2;
    @BindView(R.id.ed_contactNum2)
    EditText edContactNum2;

    @Override
    public void initView() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            // The six extras map one-to-one onto the six views; the relationship extras fill the
            // TextViews that the bottom menus also write.
            edContact1.setText(intent.getStringExtra("contact1"));
            tvRelationship1.setText(intent.getStringExtra("relationship1"));
            edContactNum1.setText(intent.getStringExtra("contactNum1"));
            edContact2.setText(intent.getStringExtra("contact2"));
            tvRelationship2.setText(intent.getStringExtra("relationship2"));
            edContactNum2.setText(intent.getStringExtra("contactNum2"));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_person_data_contant;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.back, R.id.tv_updata, R.id.ll_contact1, R.id.ll_contact2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_contact1:
                // The menu gets relationship1Listener, so a selection writes into the first
                // contact's relationship view; the second menu does the same for contact two.
                BottomMenuParent bottomMenuParent = new BottomMenuParent(this, relationship1Listener);
                bottomMenuParent.show();
                break;
            case R.id.ll_contact2:
                BottomMenuParentTwo bottomMenuParent2 = new BottomMenuParentTwo(this, relationship2Listener);
                bottomMenuParent2.show();
                break;
            case R.id.tv_updata:
                validateAndSubmit();
                break;
        }
    }

    /**
     * 验证联系人信息是否填写完整
     */
    private void validateAndSubmit() {
        // Checks run in the order name 1, number 1, name 2, number 2, and stop at the first blank
        // field. For example, if name 1 and number 2 are both empty, only name 1 gets the toast
        // and the focus. Only emptiness is tested, not the phone format, and the relationship
        // views are not checked at all.
        if (TextUtils.isEmpty(edContact1.getText().toString().trim())) {
            getHelper().showToast("请输入直亲亲属姓名");
            edContact1.requestFocus();
        } else if (TextUtils.isEmpty(edContactNum1.getText().toString().trim())) {
            getHelper().showToast("请输入正确的联系电话");
            edContactNum1.requestFocus();
        } else if (TextUtils.isEmpty(edContact2.getText().toString().trim())) {
            getHelper().showToast("请输入直亲亲属姓名");
            edContact2.requestFocus();
        } else if (TextUtils.isEmpty(edContactNum2.getText().toString().trim())) {
            getHelper().showToast("请输入正确的联系电话");
            edContactNum2.requestFocus();
        } else {
            submitContactInfo();
        }
    }

    private void submitContactInfo(){
        // A new dialog each call; an earlier dialog left in the field is simply replaced.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("数据提交中");
        progressDialog.show();
        YDJHUser yh = new YDJHUser();
        yh.setContact1(edContact1.getText().toString().trim());
        // Relationship text is sent as shown, so an unchosen relationship is sent as whatever the
        // view holds, possibly an empty string.
        yh.setRelationship1(tvRelationship1.getText().toString().trim());
        yh.setContactNum1(edContactNum1.getText().toString().trim());
        yh.setContact2(edContact2.getText().toString().trim());
        yh.setRelationship2(tvRelationship2.getText().toString().trim());
        yh.setContactNum2(edContactNum2.getText().toString().trim());
        // As step 2 of a loan application (HomeFragment) this page moves the user to step 3.
        final boolean applying = UserHelper.getInstance().getApplyState() == 2;
        // Final so the callback can read it; captured before the request, so the callback acts on
        // the state at submit time.
        yh.setStep(applying ? 3 : null);

        // The new YDJHUser carries only the fields set above, aimed at the objectId kept in
        // preferences.
        yh.update(PreferencesUtils.getString(context, "objectId"), new UpdateListener() {
            @Override
            public void done(BmobException e) {
                if (e == null) {
                    if (applying) {
                        UserHelper.getInstance().setApplyState(3);
                    }
                    progressDialog.dismiss();
                    finish();
                    getHelper().showToast("修改成功！");
                } else {
                    // Unlike the bank card page, the server's message is shown to the user; the
                    // page stays open for a retry.
                    getHelper().showToast("提交数据失败：" + e.getMessage());
                    progressDialog.dismiss();
                }
            }
        });
    }


    /**
     * Created with the activity instance, before any click can open a menu. Only key is used,
     * while code and pos are ignored.
     */
    private BottomOnData relationship1Listener = new BottomOnData() {
        @Override
        public void onDataSelected(String key, String code, int pos) {
            tvRelationship1.setText(key);
        }
    };

    private BottomOnData relationship2Listener = new BottomOnData() {
        @Override
        public void onDataSelected(String key, String code, int pos) {
            tvRelationship2.setText(key);
        }
    };

}
