/*
 * Shows the signed-in user's profile and sends each edit icon to its editing screen. onResume
 * calls loadUserInfo, which queries Bmob for YDJHUser rows whose userId equals UserHelper's phone.
 * It fills the text views from the first row and keeps the undisplayed values in fields. It also
 * updates UserHelper's audit-passed and old-user flags. onViewClicked reads those same flags to
 * decide whether an editor may open, and passes the shown text or stored fields as extras. Because
 * the load runs on every resume, returning from an editor shows the saved values again.
 */
package com.telrelor.finance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import com.afollestad.materialdialogs.MaterialDialog;
import com.telrelor.finance.R;
import com.telrelor.finance.bmobmodel.YDJHUser;
import com.telrelor.finance.until.UserHelper;
import com.telrelor.finance.until.WActivity;

import java.util.List;

public class PersonDataActivity extends WActivity {

    @BindView(R.id.tv_idcard)
    TextView tvIdcard;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_QQ)
    TextView tvQQ;
    @BindView(R.id.tv_wechat)
    TextView tvWechat;
    @BindView(R.id.tv_contact)
    TextView tvContact;
    @BindView(R.id.tv_address)
    TextView tvAddress;

    /**
     * Values from the last loaded row that no text view shows; they start empty, so an editor
     * opened before the query returns gets "" extras.
     */
    private String alipayNum = "";
    private String detailAddress = "";
    private String contact1 = "";
    private String relationship1 = "";
    private String contactNum1 = "";
    private String contact2 = "";
    private String relationship2 = "";
    private String contactNum2 = "";


    @Override
    public void initView() {

    }

    @Override
    public void initListeners(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_person_data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadUserInfo();
    }

    @OnClick({
            R.id.back,
            R.id.img_idcard,
            R.id.img_account,
            R.id.img_QQ,
            R.id.img_wechat,
            R.id.img_contact,
            R.id.img_address
    })
    public void onViewClicked(View view) {
        // Only assigned on the branches that open an editor; the dialog and back cases leave it
        // null.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.img_idcard:
                // Every edit icon checks the same two UserHelper flags in this order: an audited
                // profile is refused first, then an old user, and only a new user whose profile
                // has not passed audit reaches the editor. Until loadUserInfo's callback runs, the
                // flags hold whatever UserHelper had before.
                if (UserHelper.getInstance().isAuditPassed()) {
                    new MaterialDialog.Builder(this)
                            .content("信息已核实，不能再修改！")
                            .positiveText("确定")
                            .show();
                } else {
                    if (UserHelper.getInstance().isOldUser()) {
                        new MaterialDialog.Builder(this)
                                .content("老客户，不能再修改！")
                                .positiveText("确定")
                                .show();
                    } else {
                        intent = new Intent();
                        intent.setClass(PersonDataActivity.this, PersonDataIDCardActivity.class);
                        // The "txt" extra carries the displayed value so the editor can prefill
                        // it.
                        intent.putExtra("txt", tvIdcard.getText().toString());
                        startActivity(intent);
                    }
                }


                break;
            case R.id.img_account:
                if (UserHelper.getInstance().isAuditPassed()) {
                    new MaterialDialog.Builder(this)
                            .content("信息已核实，不能再修改！")
                            .positiveText("确定")
                            .show();
                } else {
                    if (UserHelper.getInstance().isOldUser()) {
                        new MaterialDialog.Builder(this)
                                .content("老客户，不能再修改！")
                                .positiveText("确定")
                                .show();
                    } else {
                        intent = new Intent();
                        intent.setClass(PersonDataActivity.this, PersonDataBlankCardActivity.class);
                        intent.putExtra("txt", tvAccount.getText().toString());
                        // The Alipay number travels under the key "aliplay", which the receiving
                        // screen has to read with exactly that spelling.
                        intent.putExtra("aliplay",alipayNum);
                        startActivity(intent);
                    }
                }


                break;
            case R.id.img_QQ:
                if (UserHelper.getInstance().isAuditPassed()) {
                    new MaterialDialog.Builder(this)
                            .content("信息已核实，不能再修改！")
                            .positiveText("确定")
                            .show();
                } else {
                    if (UserHelper.getInstance().isOldUser()) {
                        new MaterialDialog.Builder(this)
                                .content("老客户，不能再修改！")
                                .positiveText("确定")
                                .show();
                    } else {
                        intent = new Intent();
                        intent.setClass(PersonDataActivity.this, PersonDataQQActivity.class);
                        intent.putExtra("txt", tvQQ.getText().toString());
                        startActivity(intent);
                    }
                }

                break;
            case R.id.img_wechat:
                if (UserHelper.getInstance().isAuditPassed()) {
                    new MaterialDialog.Builder(this)
                            .content("信息已核实，不能再修改！")
                            .positiveText("确定")
                            .show();
                } else {
                    if (UserHelper.getInstance().isOldUser()) {
                        new MaterialDialog.Builder(this)
                                .content("老客户，不能再修改！")
                                .positiveText("确定")
                                .show();
                    } else {
                        intent = new Intent();
                        intent.setClass(PersonDataActivity.this, PersonDataWeChatActivity.class);
                        intent.putExtra("txt", tvWechat.getText().toString());
                        startActivity(intent);
                    }
                }


                break;
            case R.id.img_contact:
                if (UserHelper.getInstance().isAuditPassed()) {
                    new MaterialDialog.Builder(this)
                            .content("信息已核实，不能再修改！")
                            .positiveText("确定")
                            .show();
                } else {
                    if (UserHelper.getInstance().isOldUser()) {
                        new MaterialDialog.Builder(this)
                                .content("老客户，不能再修改！")
                                .positiveText("确定")
                                .show();
                    } else {
                        intent = new Intent();
                        intent.setClass(PersonDataActivity.this, PersonDataContantActivity.class);
                        // The contact editor gets both contacts as six separate extras, taken from
                        // the fields loadUserInfo filled rather than from tvContact.
                        intent.putExtra("contact1",contact1);
                        intent.putExtra("relationship1",relationship1);
                        intent.putExtra("contactNum1",contactNum1);
                        intent.putExtra("contact2",contact2);
                        intent.putExtra("relationship2",relationship2);
                        intent.putExtra("contactNum2",contactNum2);
                        startActivity(intent);
                    }
                }


                break;
            case R.id.img_address:
                if (UserHelper.getInstance().isAuditPassed()) {
                    new MaterialDialog.Builder(this)
                            .content("信息已核实，不能再修改！")
                            .positiveText("确定")
                            .show();
                } else {
                    if (UserHelper.getInstance().isOldUser()) {
                        new MaterialDialog.Builder(this)
                                .content("老客户，不能再修改！")
                                .positiveText("确定")
                                .show();
                    } else {
                        intent = new Intent();
                        intent.setClass(PersonDataActivity.this, PersonDataAddressActivity.class);
                        // "txt" carries the joined province, city and area text and "address"
                        // carries the street detail, the two keys PersonDataAddressActivity reads
                        // in initListeners.
                        intent.putExtra("txt", tvAddress.getText().toString());
                        intent.putExtra("address",detailAddress);
                        startActivity(intent);
                    }
                }


                break;
            default:
                break;
        }
    }

    private void loadUserInfo() {
        BmobQuery<YDJHUser> query = new BmobQuery<YDJHUser>();
        // Rows are matched by userId against the phone number held by UserHelper.
        query.addWhereEqualTo("userId", UserHelper.getInstance().getPhone());
        // Up to ten rows are fetched, but only the first is used.
        query.setLimit(10);
        query.findObjects(new FindListener<YDJHUser>() {
            @Override
            public void done(List<YDJHUser> list, BmobException e) {
                // A failed query or an empty result returns without touching the views or flags,
                // so they keep their previous values.
                if (e != null) {
                    return;
                }
                if (list.size() == 0) {
                    return;
                }
                YDJHUser user = list.get(0);
                tvIdcard.setText(user.getIDCardNum());
                tvAccount.setText(user.getBankCardNum());
                tvQQ.setText(user.getQQNumber());
                tvWechat.setText(user.getWechatNumber());
                // tvContact shows the userId, not a contact name.
                tvContact.setText(user.getUserId());
                // Province, city and area are joined with no separator, e.g. 广东省 + 广州市 + 白云区 gives
                // 广东省广州市白云区.
                tvAddress.setText(user.getProvince() + user.getCity() + user.getArea());
                detailAddress = user.getDetailAddress();
                alipayNum = user.getAlipayNum();
                contact1 = user.getContact1();
                relationship1 = user.getRelationship1();
                contactNum1 = user.getContactNum1();
                contact2 = user.getContact2();
                relationship2 = user.getRelationship2();
                contactNum2 = user.getContactNum2();

                // Audit counts as passed only on the exact text "通过"; a null or any other state
                // sets the flag to false.
                if (user.getAuditState() != null) {
                    if (user.getAuditState().equals("通过")) {
                        UserHelper.getInstance().setAuditPassed(true);
                    } else {
                        UserHelper.getInstance().setAuditPassed(false);
                    }
                } else {
                    UserHelper.getInstance().setAuditPassed(false);
                }

                // Only the exact value "新用户" marks a new user; null or any other value sets the
                // old-user flag, which blocks every editor.
                if ("新用户".equals(user.getOldUserOrNot())) {
                    UserHelper.getInstance().setOldUser(false);
                } else {
                    UserHelper.getInstance().setOldUser(true);
                }
            }
        });
    }
}
