/*
 * A form for the applicant's personal data. Text fields are typed in, while marital status,
 * education and work state come from bottom menus and the region from CityPicker. checkInput
 * validates the fields in a fixed order and stops at the first failure with a toast.
 * submitUserData caches the name, ID and region in UserHelper, then does a partial update of the
 * YDJHUser row keyed by the stored objectId. That update sets step 1 and the starting credit lines
 * and, on success, opens PersonDataBlankCardActivity.
 */
package com.telrelor.finance.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.UpdateListener;

import com.lljjcoder.citypickerview.widget.CityPicker;
import com.telrelor.finance.R;
import com.telrelor.finance.bmobmodel.YDJHUser;
import com.telrelor.finance.until.Menum.BottomMenuEducation;
import com.telrelor.finance.until.Menum.BottomMenumaritalstatus;
import com.telrelor.finance.until.Menum.BottomMenuworkingState;
import com.telrelor.finance.until.PreferencesUtils;
import com.telrelor.finance.until.RegexUtils;
import com.telrelor.finance.until.UserHelper;
import com.telrelor.finance.until.WActivity;
import com.telrelor.finance.until.interfacebase.BottomOnData;

/**
 * 用户资料填写
 */
public class UserDataActivity extends WActivity {
    @BindView(R.id.ed_name) EditText edName;
    @BindView(R.id.ed_idcard) EditText edIdcard;
    @BindView(R.id.tv_maritalStatus) TextView tvMaritalStatus;
    @BindView(R.id.tv_highestEducation) TextView tvHighestEducation;
    @BindView(R.id.tv_address) TextView tvAddress;
    @BindView(R.id.ed_address) EditText edAddress;
    @BindView(R.id.ed_QQ) EditText edQQ;
    @BindView(R.id.ed_wechat) EditText edWechat;
    @BindView(R.id.tv_workingState) TextView tvWorkingState;
    /**
     * Set by the bottom-menu listeners; what gets submitted is read back from the matching
     * TextViews.
     */
    private String maritalStatus;           //婚姻状态
    private String highestEducation;           //学历
    private String workingState;           //当前工作状态
    private ProgressDialog progressDialog;
    @Override
    public void initView() {


    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_data;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    /**
     * Empty until the CityPicker returns a selection, and sent to the server as they stand.
     */
    String province = ""   ;
    String city = "" ;
    String area = "" ;
    @OnClick({R.id.back, R.id.ll_address, R.id.ll_maritalStatus, R.id.ll_highestEducation, R.id.ll_workingState,R.id.tv_upata})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:                 //返回
                finish();
                break;
            case R.id.ll_address:           //选择现居地址

                // Opens with a preset province, city and district. Only the province wheel wraps
                // around.
                CityPicker cityPickerView = new CityPicker.Builder(this)
                        .textSize(20)
                        .title("地址选择")
                        .backgroundPop(Color.argb(160, 0, 0, 0))
                        .titleBackgroundColor("#ff3f42")
                        .titleTextColor("#ffffff")
                        .backgroundPop(Color.argb(160, 0, 0, 0))
                        .confirTextColor("#ffffff")
                        .cancelTextColor("#ffffff")
                        .province("广东省")
                        .city("广州市")
                        .district("白云区")
                        .textColor(Color.parseColor("#000000"))
                        .provinceCyclic(true)
                        .cityCyclic(false)
                        .districtCyclic(false)
                        .visibleItemsCount(7)
                        .itemPadding(10)
                        .onlyShowProvinceAndCity(false)
                        .build();


                //弹出选择器
                cityPickerView.show();
                //监听选择点击事件及返回结果
                cityPickerView.setOnCityItemClickListener(new CityPicker.OnCityItemClickListener() {
                    @Override
                    public void onSelected(String... citySelected) {
                        //省份
                        province = citySelected[0];
                        //城市
                        city = citySelected[1];
                        //县-地区
                        area = citySelected[2];

                        // Joined with no separator, for example 广东省广州市白云区 for the preset choice.
                        tvAddress.setText(province+city+area);
                    }

                    @Override
                    public void onCancel() {

                    }

                });

                break;
            case R.id.ll_maritalStatus:     //婚姻状态
                // The keyboard is hidden before the bottom menu opens, so the menu is not hidden
                // behind it.
                InputMethodManager imm = (InputMethodManager) UserDataActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
                }
                new BottomMenumaritalstatus(UserDataActivity.this, maritalStatusListener).show();
                break;
            case R.id.ll_highestEducation:  //最高学历
                InputMethodManager imm2 = (InputMethodManager) UserDataActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm2.isActive()) {
                    imm2.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
                }
                new BottomMenuEducation(UserDataActivity.this, educationListener).show();
                break;
            case R.id.ll_workingState:      //当前工作状态
                InputMethodManager imm3 = (InputMethodManager) UserDataActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm3.isActive()) {
                    imm3.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
                }
                new BottomMenuworkingState(UserDataActivity.this, workingStateListener).show();
                break;
            case R.id.tv_upata:             //提交
                checkInput();

                break;
        }
    }
    /**
     * Each failed check shows a toast and returns, and it moves focus to the field when the field
     * is editable. The edWechat field is never checked and may be empty.
     */
    private void checkInput() {
        String name = edName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {

            getHelper().showToast( "请输入姓名");
            edName.requestFocus();
            return;
        }
        String idcard = edIdcard.getText().toString().trim();
        // Accepts an ID that passes either the 15-character or the 18-character pattern in
        // RegexUtils.
        if (!RegexUtils.isIDCard15(idcard)&&!RegexUtils.isIDCard18(idcard)) {
            getHelper().showToast( "请输入正确的身份证");
            edIdcard.requestFocus();
            return;
        }
        String maritalStatus = tvMaritalStatus.getText().toString().trim();
        if (TextUtils.isEmpty(maritalStatus)) {
            getHelper().showToast( "请选择婚姻状况");
            return;
        }
        String highestEducation = tvHighestEducation.getText().toString().trim();
        if (TextUtils.isEmpty(highestEducation)) {
            getHelper().showToast( "请选择最高学历");
            return;
        }
        String address = tvAddress.getText().toString().trim();
        if (TextUtils.isEmpty(address)) {
            getHelper().showToast( "请选择现居地址");
            return;
        }
        String detailaddress = edAddress.getText().toString().trim();
        if (TextUtils.isEmpty(detailaddress)) {
            getHelper().showToast( "请输入所在街道、门牌号");
            edAddress.requestFocus();
            return;
        }
        // The QQ pattern is checked before the empty check that follows.
        if(!RegexUtils.isQQ(edQQ.getText().toString().trim())){
            getHelper().showToast("请输入正确的QQ号");
            edQQ.requestFocus();
            return;
        }

        String qq = edQQ.getText().toString().trim();
        if (TextUtils.isEmpty(qq)) {
            getHelper().showToast( "请输入QQ号");
            edQQ.requestFocus();
            return;
        }

        String workingState = tvWorkingState.getText().toString().trim();
        if (TextUtils.isEmpty(workingState)) {
            getHelper().showToast( "请选择当前工作状况");
            return;
        }
        //---提交
        submitUserData();

    }
    //婚姻状况
    private BottomOnData maritalStatusListener=new BottomOnData() {
        @Override
        public void onDataSelected(String key, String code, int pos) {
            // Only the display text is kept; code and pos are ignored.
            maritalStatus = key;
            tvMaritalStatus.setText(maritalStatus);
        }
    };
    //最高学历
    private BottomOnData educationListener=new BottomOnData() {
        @Override
        public void onDataSelected(String key, String code, int pos) {
            highestEducation = key;
            tvHighestEducation.setText(highestEducation);
        }
    };
    //当前工作状态
    private BottomOnData workingStateListener=new BottomOnData() {
        @Override
        public void onDataSelected(String key, String code, int pos) {
            workingState = key;
            tvWorkingState.setText(workingState);
        }
    };
    /**
     * 提交用户信息
     */
    private void submitUserData() {
        // A new dialog is made on each submit and closed in both branches of the callback.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("数据提交中");
        progressDialog.show();
        // The cache is changed before the server call, so these values stay even if the update
        // fails.
        UserHelper.getInstance().setProvince(province);
        UserHelper.getInstance().setCity(city);
        UserHelper.getInstance().setRealName(edName.getText().toString().trim());
        UserHelper.getInstance().setIDCardNum(edIdcard.getText().toString().trim());
        YDJHUser ydjhUser = new YDJHUser();

        ydjhUser.setUsername(edName.getText().toString().trim());             //姓名（真实）
        ydjhUser.setIDCardNum(edIdcard.getText().toString().trim());          //身份证
        ydjhUser.setMaritalStatus(tvMaritalStatus.getText().toString().trim());     //婚姻状况
        ydjhUser.setHighestEducation(tvHighestEducation.getText().toString().trim()); //最高学历
        ydjhUser.setProvince(province);//省
        ydjhUser.setCity(city);//市区
        ydjhUser.setArea(area);//地区
        // Parts are joined with spaces, for example 广东省 广州市 白云区 followed by the street text.
        ydjhUser.setDetailAddress(province+" "+city+" "+area+" "+edAddress.getText().toString().trim());//详细地址
        ydjhUser.setQQNumber(edQQ.getText().toString().trim());//QQ
        ydjhUser.setWechatNumber(edWechat.getText().toString().trim());//微信号
        ydjhUser.setWorkingState(tvWorkingState.getText().toString().trim());//当前工作状态

        //设置步骤为1，完成了用户资料的填写
        ydjhUser.setStep(1);
        // Starting credit lines. SignatureActivity later takes 5000 from JHQ or 2000 or 1000 from
        // JHY.
        ydjhUser.setJHQCreditLine(5000f);
        ydjhUser.setJHYCreditLine(2000f);

        ydjhUser.setRegisterDate(UserHelper.getInstance().getRegisterDate());
        // Only the fields set above are sent, applied to the row whose objectId is saved in
        // preferences.
        ydjhUser.update(PreferencesUtils.getString(context,"objectId"), new UpdateListener() {
            @Override
            public void done(BmobException e) {
                if(e==null){
                    // applyState is set to 1 in the cache only after the server accepts the
                    // update.
                    UserHelper.getInstance().setApplyState(1);
                    progressDialog.dismiss();
                    //完成之后跳转到账单信息 PersonDataBlankCardActivity
                    openActivity(PersonDataBlankCardActivity.class);
                }else{
                    getHelper().showToast("提交数据失败："+e.getMessage());
                    progressDialog.dismiss();
                }
            }
        });
    }

}
