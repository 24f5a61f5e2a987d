/*
 * Home tab that shows the user's available quota and sends the loan button to the next step of the
 * application. When a user is signed in and firstLoad is set, onResume opens a loading dialog and
 * calls the refresh listener. The listener queries the YDJHUser row matching the user's phone,
 * copies its credit lines into UserHelper and works out the quota to display. Pressing loan sets
 * firstLoad again, so returning to this tab reloads the quota.
 */
package com.telrelor.finance.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import com.afollestad.materialdialogs.MaterialDialog;
import com.telrelor.finance.R;
import com.telrelor.finance.activity.PersonDataBlankCardActivity;
import com.telrelor.finance.activity.ChannelActivity;
import com.telrelor.finance.activity.PersonDataContantActivity;
import com.telrelor.finance.activity.LoginActivity;
import com.telrelor.finance.activity.ProjectActivity;
import com.telrelor.finance.activity.UserDataActivity;
import com.telrelor.finance.bmobmodel.YDJHUser;
import com.telrelor.finance.until.UserHelper;
import com.telrelor.finance.until.WFragment;
import com.telrelor.finance.view.HomeBaseView;

import java.util.List;

public class HomeFragment extends WFragment {
    @BindView(R.id.tv_loan)
    TextView tvLoan;
    @BindView(R.id.tv_quota)
    TextView tvQuota;
    @BindView(R.id.home_base_view)
    HomeBaseView homeBaseView;
    @BindView(R.id.tv_person_mun)
    TextView tvPersonMun;
    @BindView(R.id.sw)
    SwipeRefreshLayout sw;
    Unbinder unbinder;
    private ProgressDialog progressDialog;
    /**
     * Cleared only after a successful query returns a user row, so a failed or empty load is tried
     * again on the next resume.
     */
    private boolean firstLoad = true;
    SwipeRefreshLayout.OnRefreshListener refreshListener;

    @Override public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override public void onFragmentShow() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override public void initData(Bundle savedInstanceState) {
        tvLoan.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                onLoanClicked();
            }
        });
        refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
            @Override public void onRefresh() {
                if (UserHelper.getInstance().isInitialized()) {
                    new Thread(new Runnable() {
                        @Override public void run() {
                            // Matches users by phone with a limit of 10, and only the first result
                            // is used.
                            BmobQuery<YDJHUser> query = new BmobQuery<>();
                            query.addWhereEqualTo("userId", UserHelper.getInstance().getPhone());
                            query.setLimit(10);
                            query.findObjects(new FindListener<YDJHUser>() {
                                @Override public void done(List<YDJHUser> list, BmobException e) {
                                    // The dialog is dismissed before the view check, so it closes
                                    // even when the view is already gone.
                                    progressDialog.dismiss();
                                    if (sw == null) {
                                        return; // the tab's view is gone; onResume loads again
                                    }
                                    if (e == null) {

                                        if (list.size() != 0) {
                                            YDJHUser record = list.get(0);
                                            UserHelper.getInstance().setJHQCreditLine(record.getJHQCreditLine());
                                            UserHelper.getInstance().setJHYCreditLine(record.getJHYCreditLine());
                                            UserHelper.getInstance().setTotalCreditLine(
                                                record.getJHQCreditLine() + record.getJHYCreditLine());
                                            // The shown quota counts 5000 once JHQ reaches 5000,
                                            // and adds JHY only when JHY is exactly 1000 or 2000.
                                            // For example, JHQ 5000 with JHY 2000 gives 7000,
                                            // drawn as 7000 of 10000 and shown as 7000.0 because a
                                            // float is concatenated; JHQ 4687.5 with JHY 1500
                                            // gives 0.
                                            float current = 0;
                                            if (record.getJHQCreditLine() >= 5000) {
                                                current += 5000;
                                            }
                                            if (record.getJHYCreditLine() == 1000) {
                                                current += 1000;
                                            } else if (record.getJHYCreditLine() == 2000) {
                                                current += 2000;
                                            }
                                            tvQuota.setText(current + "");
                                            homeBaseView.setProgress(current, 10000);
                                            getHelper().showToast(current + "");

                                            firstLoad = false;
                                        }

                                    } else {
                                        getHelper().showToast("数据加载失败");
                                    }
                                    if (sw.isRefreshing()) {
                                        sw.setRefreshing(false);
                                    }
                                }
                            });
                        }
                    }).start();

                } else {
                    // Without a signed-in user the refresh only stops the spinner.
                    if (sw.isRefreshing()) {
                        sw.setRefreshing(false);
                    }
                }
            }
        };
        sw.setOnRefreshListener(refreshListener);

    }

    /**
     * Picks the next screen from applyState: 0, 1 and 2 open UserDataActivity,
     * PersonDataBlankCardActivity and PersonDataContantActivity. State 3 needs a channel code
     * first, then shows a blocking dialog if an overdue order exists and otherwise opens
     * ProjectActivity. Other states do nothing, and a user who is not signed in goes to
     * LoginActivity.
     */
    private void onLoanClicked() {


        // Set before leaving, so onResume reloads the quota when the user comes back.
        firstLoad=true;
        if (UserHelper.getInstance().isInitialized()) {
            if (UserHelper.getInstance().getApplyState()==0) {
                openActivity(UserDataActivity.class);
            }else if (UserHelper.getInstance().getApplyState()==1) {
                openActivity(PersonDataBlankCardActivity.class);
            }else if (UserHelper.getInstance().getApplyState()==2) {
                openActivity(PersonDataContantActivity.class);
            }else if(UserHelper.getInstance().getApplyState()==3){
                //判断是否已有渠道码
                if (UserHelper.getInstance().hasChannelCode()) {
                    //判断是否有逾期的订单
                    if(UserHelper.getInstance().hasOverdueOrder()){
                        new MaterialDialog.Builder(getActivity())
                            .content("你有逾期的订单未还，暂时不能申请借款哦！")
                            .positiveText("确定").show();
                    }else {
                        openActivity(ProjectActivity.class);
                    }
                } else {
                    openActivity(ChannelActivity.class);
                }

            }
        }else {
            openActivity(LoginActivity.class);
        }

    }

    /**
     * The label text comes from UserHelper's applicant count.
     */
    public void updateApplicantCount(float count) {
        // Looked up in the kept root view: the field is unbound while another tab shows.
        ((TextView) rootView.findViewById(R.id.tv_person_mun)).setText("申请人数" + UserHelper.getInstance().getApplicantCount() + "人");
    }


    @Override public void onResume() {
        super.onResume();
        // Loads only for a signed-in user and only while firstLoad is set; setRefreshing does not
        // call the listener, so the listener is called directly.
        if (UserHelper.getInstance().isInitialized()&&firstLoad) {
            //登陆后进行获取账户额度数据
            //获取额度相关数据
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("数据加载中");
            progressDialog.show();
            sw.setProgressViewOffset(false, 0, 100);
            sw.setRefreshing(true);
            refreshListener.onRefresh();
        }
    }
}
