/*
 * Edits the user's home address: a region picked from a three-level city picker plus a free-text
 * street detail. initListeners prefills both from the "txt" and "address" extras sent by
 * PersonDataActivity. Confirming a region stores province, city and area in fields and shows them
 * joined in tvAddress. Saving checks that both inputs are non-empty, then submitAddress writes the
 * four values to the Bmob user row whose objectId is kept in preferences, closing the screen on
 * success.
 */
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

    // Set by the picker; left null until then, so saving only the street keeps the region on the row.
    String province;
    String city;
    String area;

    @Override
    public void initView() {

    }

    @Override
    public void initListeners(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra shows as empty text, which then fails the save check below.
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
            case R.id.back:
                finish();
                break;
            case R.id.tv_updata:
                // The region check reads the displayed text, so a prefilled region passes even if
                // the picker was never opened.
                if (TextUtils.isEmpty(tvAddress.getText().toString().trim())) {
                    getHelper().showToast("请选择现居地址");
                } else if (TextUtils.isEmpty(edAddress.getText().toString().trim())) {
                    getHelper().showToast("请输入所在街道、门牌号");
                    edAddress.requestFocus();
                } else {
                    submitAddress();
                }
                break;
            case R.id.ll_address:
                // The picker starts on 广东省/广州市/白云区, and onlyShowProvinceAndCity(false) keeps the
                // third level that onSelected reads as citySelected[2].
                CityPicker mCityPicker = new CityPicker.Builder(this)
                        .textSize(20)
                        .title("地址选择")
                        .backgroundPop(0xa0000000)
                        .titleBackgroundColor("#ff3f42")
                        .titleTextColor("#ffffff")
                        .backgroundPop(0xa0000000)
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
                mCityPicker.show();
                mCityPicker.setOnCityItemClickListener(new CityPicker.OnCityItemClickListener() {
                    @Override
                    public void onSelected(String... citySelected) {
                        // Indices 0 to 2 hold province, city and district; a cancel leaves the
                        // earlier fields and text untouched.
                        province = citySelected[0];
                        city = citySelected[1];
                        area = citySelected[2];
                        tvAddress.setText(province + city + area); //省、市、区
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                break;
            default:
                break;
        }
    }

    private void submitAddress() {
        // A new dialog is created on each save and dismissed in both callback branches.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("数据提交中");
        progressDialog.show();

        // A fresh YDJHUser carries only the values set here, and update applies them to the row
        // named by the stored objectId.
        YDJHUser user = new YDJHUser();
        user.setProvince(province);
        user.setCity(city);
        user.setArea(area);
        user.setDetailAddress(edAddress.getText().toString().trim());
        user.update(PreferencesUtils.getString(context, "objectId"), new UpdateListener() {

            @Override
            public void done(BmobException e) {
                if (e == null) {
                    progressDialog.dismiss();
                    // Success closes the screen, and PersonDataActivity reloads in onResume and
                    // shows the new address.
                    finish();

                } else {
                    // On failure the screen stays open with the inputs intact so the user can
                    // retry.
                    getHelper().showToast("提交数据失败：" + e.getMessage());
                    progressDialog.dismiss();
                }
            }

        });
    }
}
