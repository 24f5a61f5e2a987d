/*
 * Main screen that hosts three tab fragments in one container and highlights the buttons and
 * labels of the current tab. initView builds the fragments and shows the home one. It also starts
 * an asynchronous Bmob lookup of the app record, which stores key and applicant data in UserHelper
 * and may prompt for an update. Tab clicks go through onTabClicked to switchTab, which tracks the
 * visible tab in currentTab. onActivityResult turns a JSON result from a bill or carrier import
 * into a status toast.
 */
package com.telrelor.finance.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.QueryListener;

import com.google.gson.Gson;
import com.telrelor.finance.R;
import com.telrelor.finance.bmobmodel.ModelMxParam;
import com.telrelor.finance.bmobmodel.app;
import com.telrelor.finance.fragment.BillFragment;
import com.telrelor.finance.fragment.HomeFragment;
import com.telrelor.finance.fragment.PersonFragment;
import com.telrelor.finance.until.DialogUtilsTwo;
import com.telrelor.finance.until.NiftyDialogBuilder;
import com.telrelor.finance.until.UserHelper;
import com.telrelor.finance.until.WActivity;

public class MainActivity extends WActivity {

    @BindView(R.id.tv_home)
    TextView tvHome;
    @BindView(R.id.tv_bill)
    TextView tvBill;
    @BindView(R.id.tv_person)
    TextView tvPerson;

    /**
     * Indexed by tab number: 0 home, 1 bill, 2 person. tabButtons uses the same order.
     */
    private Fragment[] fragments;
    /**
     * Index of the tab whose fragment is showing; it starts at 0 because initView adds the home
     * fragment.
     */
    private int currentTab = 0;
    private RelativeLayout[] tabButtons;
    private NiftyDialogBuilder dialog;
    /**
     * Kept as a field so the version-check callback can call updateApplicantCount on it.
     */
    HomeFragment homeFragment;
     @Override
    public void initView() {
        homeFragment = new HomeFragment();
        BillFragment billFragment = new BillFragment();
        PersonFragment personFragment = new PersonFragment();
        fragments = new Fragment[]{homeFragment, billFragment, personFragment};

        // Only the home fragment is added at start; the others enter the container later through
        // switchTab's replace.
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fragment_container, homeFragment)
                .show(homeFragment)
                .commit();
        tabButtons = new RelativeLayout[3];
        tabButtons[0] = findViewById(R.id.btn_home);
        tabButtons[1] = findViewById(R.id.btn_circle);
        tabButtons[2] = findViewById(R.id.btn_friend);

        // Marks home as selected so that the first switch to another tab can clear it.
        tabButtons[0].setSelected(true);
        checkVersion();// 更新APP
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    public void onTabClicked(View view) {
        // An id outside the three buttons leaves index 0, which selects the home tab.
        int index = 0;
        switch (view.getId()) {
            case R.id.btn_home:
                index = 0;
                break;
            case R.id.btn_circle:
                index = 1;
                break;
            case R.id.btn_friend:
                index = 2;
                break;
        }
        switchTab(index);
    }

    private void switchTab(int i) {
        // Choosing the current tab again skips the transaction but still recolors the labels
        // below.
        if (currentTab != i) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (!fragments[currentTab].isAdded()) {
                transaction.add(R.id.fragment_container, fragments[i]);
            }
            transaction.replace(R.id.fragment_container, fragments[i]);
            transaction.commit();
            // The new button is selected before currentTab is updated, because the next line still
            // needs the old index to deselect its button.
            tabButtons[i].setSelected(true);
            tabButtons[currentTab].setSelected(false);
            currentTab = i;
        }

        // The active label gets #ff3f42 and the other two get #707070; an index outside 0 to 2
        // changes no colors.
        if (i == 0) {
            tvHome.setTextColor(Color.parseColor("#ff3f42"));
            tvPerson.setTextColor(Color.parseColor("#707070"));
            tvBill.setTextColor(Color.parseColor("#707070"));
        } else if (i == 1) {
            tvBill.setTextColor(Color.parseColor("#ff3f42"));
            tvHome.setTextColor(Color.parseColor("#707070"));
            tvPerson.setTextColor(Color.parseColor("#707070"));
        } else if (i == 2) {
            tvPerson.setTextColor(Color.parseColor("#ff3f42"));
            tvHome.setTextColor(Color.parseColor("#707070"));
            tvBill.setTextColor(Color.parseColor("#707070"));
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is handled. Only RESULT_OK is acted on, and it expects a "result" extra
        // holding ModelMxParam JSON.
        switch (resultCode) {
            case RESULT_OK:
                String json = data.getExtras().getString("result");
                // 通过json解析导入类型;
                Gson gson = new Gson();
                ModelMxParam mxParam = gson.fromJson(json, ModelMxParam.class);
                // Codes -4 to 1 each map to a toast describing the import outcome, with 1 meaning
                // carrier verification succeeded; any other code shows nothing.
                switch (mxParam.getCode()) {
                    case -4:
                        getHelper().showToast("用户输入出错（密码、验证码等输错且未继续输入）,请重新输入");
                        break;
                    case -3:
                        getHelper().showToast("魔蝎数据服务异常(后台没有通知)");
                        break;
                    case -2:
                        getHelper().showToast("平台方服务问题(后台没有通知)");
                        break;
                    case -1:
                        getHelper().showToast("没有进行账单导入(后台没有通知)");
                        break;
                    case 0:
                        getHelper().showToast("账单导入失败(后台有通知)");
                        break;
                    case 1:
                        getHelper().showToast("运营商验证成功");
                        break;
                    default:
                        break;
                }
                break;
        }
    }

    /**
     * 判断版本更新
     */
    private void checkVersion() {
        BmobQuery<app> bmobQuery = new BmobQuery<app>();
        bmobQuery.getObject("Ex4rbbb5", new QueryListener<app>() {


            @Override
            public void done(app object, BmobException e) {
                handleResult(object, e);
            }

            // On success, stores the record's private key and customer number in UserHelper, then
            // compares the remote Android version code with the installed one. The remote value
            // must be a decimal integer string or Integer.valueOf throws. With remote 12 and
            // installed 11 the user sees a toast. If the force flag is exactly "是", a dialog also
            // appears whose second button opens WebViewActivity with index 8 and finishes this
            // activity. An equal or lower remote version does nothing.
            public void handleResult(app object, BmobException e) {
                if (e == null) {
                    UserHelper.getInstance().setMerchantPrivateKey(object.getPrivate_key());
                    UserHelper.getInstance().setApplicantCount(object.getCustomer_NO());
                    homeFragment.updateApplicantCount(11.0f);
                    Log.e("是否强制更新", object.getAndroidForceUpdate() + "版本号：" + object.getAndroidVersionCode()+"   "+object.getCustomer_NO());
                    if (Integer.valueOf(object.getAndroidVersionCode()) > getVersionCode(getApplicationContext())){
                        getHelper().showToast("版本过低,请更新最新版本！");
                        if (object.getAndroidForceUpdate().equals("是")) {
                            dialog = DialogUtilsTwo.createDialog(context, "", "版本过低,请更新最新版本！");
                            dialog.setSecondButtonClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent =new Intent();
                                    intent.setClass(MainActivity.this,WebViewActivity.class);
                                    intent.putExtra("index",8);
                                    startActivity(intent);
                                    finish();
                                }
                            });
                            dialog.setAutoDismiss(1000000000, false);
                            dialog.show();
                        }
                    }
                } else {
                    Log.e("错误提示", e.getMessage());
                }
            }
        });
    }


    /**
     * Reads the versionCode of this app's own package through getPackageInfo.
     */
    public static int getVersionCode(Context context) {//获取版本号(内部识别号)
        return getPackageInfo(context).versionCode;
    }

    /**
     * Looks up this package's PackageInfo; if the lookup throws, the stack trace is printed and
     * null is returned.
     */
    private static PackageInfo getPackageInfo(Context context) {
        PackageInfo pi = null;

        try {
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);

            return pi;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return pi;
    }

}
