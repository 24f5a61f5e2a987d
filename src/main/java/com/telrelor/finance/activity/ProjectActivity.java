/*
 * Loan product screen. It loads the signed-in user's credit figures from Bmob into the UserHelper
 * singleton, and the two apply buttons read those cached figures to choose between opening a loan
 * screen, showing a dialog and showing a refusal toast. Loading starts in initData, so a tap
 * before the query returns is judged on whatever UserHelper already held. UserHelper is the state
 * that the loader writes and the click handler reads.
 */
package com.telrelor.finance.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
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

public class ProjectActivity extends WActivity {

    @BindView(R.id.ll_2000)
    LinearLayout ll2000;
    @BindView(R.id.tv_num)
    TextView tvNum;
    private ProgressDialog progressDialog;

    @Override
    public void initListeners(Bundle savedInstanceState) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Adding an empty string turns the count into text; if the count is an int, passing it to
        // setText directly would be read as a string resource ID.
        tvNum.setText(UserHelper.getInstance().getApplicantCount() + "");
        loadCreditLine();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_project;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.back, R.id.tv_bill_5000, R.id.tv_bill_2000})
    public void onViewClicked(final View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            // Checked in order: isBlacklisted() refuses first. Otherwise total assets of at least
            // 5000 open Loan5000Activity. Below that, for example 4999.99, isOldUser() picks
            // which refusal toast is shown.
            case R.id.tv_bill_5000: {
                if (UserHelper.getInstance().isBlacklisted()) {
                    getHelper().showToast("您的综合信用评分不足，暂时不可以申请哦");
                } else if (UserHelper.getInstance().getJHQCreditLine() >= 5000) {
                    openActivity(Loan5000Activity.class);
                } else {
                    if (UserHelper.getInstance().isOldUser()) {
                        getHelper().showToast("江湖情账单未结清，暂时不可以申请哦");
                    } else {
                        getHelper().showToast("您已提交申请，正在系统审核中");
                    }

                }
            }
            break;
            // Needs an available balance of at least 1000. If hasNoJHQLoan() is true and total
            // assets are 5000 or more, a dialog appears instead. For example, a balance of 1500
            // with total assets of 4000 opens Loan2000Activity.
            case R.id.tv_bill_2000: {
                if (UserHelper.getInstance().isBlacklisted()) {
                    getHelper().showToast("您的综合信用评分不足，暂时不可以申请哦");
                } else if (UserHelper.getInstance().getJHYCreditLine() >= 1000) {
                    // When hasNoJHQLoan() is false the total-assets check is skipped, so any
                    // balance of 1000 or more opens Loan2000Activity, e.g. a balance of 1200 with
                    // total assets of 8000.
                    if (UserHelper.getInstance().hasNoJHQLoan()) {
                        if (UserHelper.getInstance().getJHQCreditLine() >= 5000) {
                            new MaterialDialog.Builder(this)
                                    .content("先申请拥有江湖情，才可使用江湖义！")
                                    .positiveText("确定")
                                    .show();
                        } else
                            openActivity(Loan2000Activity.class);

                    } else
                        openActivity(Loan2000Activity.class);

                } else {
                    // Below 1000, e.g. 999.5, nothing opens, and isOldUser() only decides between
                    // the unsettled-bill toast and the under-review toast.
                    if (UserHelper.getInstance().isOldUser()) {
                        getHelper().showToast("江湖义账单未结清，暂时不可以申请哦");
                    } else {
                        getHelper().showToast("您已提交申请，正在系统审核中");
                    }
                }
            }
            break;
        }
    }

    private void loadCreditLine() {
        // Each attempt assigns a new dialog, so the isShowing() check in the callback always
        // refers to the dialog of the current attempt.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("数据加载中");
        progressDialog.show();
        BmobQuery<YDJHUser> query = new BmobQuery<>();
        // Rows are matched where userId equals the phone number held by UserHelper; up to 10 are
        // fetched.
        query.addWhereEqualTo("userId", UserHelper.getInstance().getPhone());
        query.setLimit(10);
        query.findObjects(new FindListener<YDJHUser>() {

            @Override
            public void done(List<YDJHUser> list, BmobException e) {
                // The dialog is dismissed before branching, because an error or an empty list
                // calls this method again, which shows a fresh dialog. Loading repeats until a row
                // arrives, unless the user cancelled the dialog or left the screen.
                boolean retry = progressDialog.isShowing() && !isFinishing();
                progressDialog.dismiss();
                if (e == null) {
                    // A successful query that returns no row is handled like an error and retried.
                    if (list.size() == 0) {
                        getHelper().showToast("数据加载失败");
                        if (retry) {
                            loadCreditLine();
                        }
                    } else {
                        // Only the first row is read. Both values go through floatValue(), and the
                        // total credit line is their sum, e.g. 5000 and 1200 give 6200.
                        YDJHUser user = list.get(0);
                        //总资产
                        UserHelper.getInstance().setJHQCreditLine(user.getJHQCreditLine().floatValue());
                        // 余额
                        UserHelper.getInstance().setJHYCreditLine(user.getJHYCreditLine().floatValue());
                        // 信用额度
                        UserHelper.getInstance().setTotalCreditLine(user.getJHQCreditLine().floatValue() + user.getJHYCreditLine().floatValue());
                    }
                } else {
                    getHelper().showToast("数据加载失败");
                    if (retry) {
                        loadCreditLine();
                    }
                }
            }
        });
    }
}
