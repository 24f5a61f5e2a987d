package com.telrelor.finance.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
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

import com.lljjcoder.citypickerview.widget.CityPicker;
import com.telrelor.finance.R;
import com.telrelor.finance.bmobmodel.YDJHUser;
import com.telrelor.finance.until.PreferencesUtils;
import com.telrelor.finance.until.WActivity;

public class PersonDataAddressActivity extends WActivity {
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ed_address)
    EditText edAddress;

    private ProgressDialog progressDialog;

    String province = "";
    String city = "";
    String area = "";

    @Override
    public void initView() {

    }

    @Override
    public void initListeners(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            tvAddress.setText(intent.getStringExtra("txt"));
            edAddress.setText(intent.getStringExtra("address"));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_person_address;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.back, R.id.tv_updata, R.id.ll_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_updata:
                if (TextUtils.isEmpty(tvAddress.getText().toString().trim())) {
                    getToastHelper().show("请选择现居地址");
                } else if (TextUtils.isEmpty(edAddress.getText().toString().trim())) {
                    getToastHelper().show("请输入所在街道、门牌号");
                    edAddress.requestFocus();
                } else {
                    submitAddress();
                }
                break;
            case R.id.ll_address:
                CityPicker mCityPicker = new CityPicker.Builder(this)
                        .c(20)
                        .c("地址选择")
                        .a(0xa0000000)
                        .a("#ff3f42")
                        .b("#ffffff")
                        .a(0xa0000000)
                        .g("#ffffff")
                        .h("#ffffff")
                        .d("广东省")
                        .e("广州市")
                        .f("白云区")
                        .b(Color.parseColor("#000000"))
                        .b(true)
                        .c(false)
                        .d(false)
                        .d(7)
                        .e(10)
                        .a(false)
                        .a();
                mCityPicker.a();
                mCityPicker.a(new CityPicker.OnCityItemClickListener() {
                    @Override
                    public void a(String... citySelected) {
                        province = citySelected[0];
                        city = citySelected[1];
                        area = citySelected[2];
                        tvAddress.setText(province + city + area); //省、市、区
                    }

                    @Override
                    public void a() {

                    }
                });
                break;
            default:
                break;
        }
    }

    private void submitAddress() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("数据提交中");
        progressDialog.show();

        YDJHUser user = new YDJHUser();
        user.setProvince(province);
        user.setCity(city);
        user.setArea(area);
        user.setDetailAddress(edAddress.getText().toString().trim());
        user.update(PreferencesUtils.getString2(context, "objectId"), new UpdateListener() {

            @Override
            public void done(BmobException e) {
                if (e == null) {
                    finish();

                } else {
                    getToastHelper().show("提交数据失败：" + e.getMessage());
                    progressDialog.dismiss();
                }
            }

        });
    }
}
