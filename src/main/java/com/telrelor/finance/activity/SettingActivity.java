/*
 * Settings menu with no view fields of its own. SettingActivity_ViewBinding routes three clicks
 * into onViewClicked, which closes the screen or opens the password or about screen through
 * WActivity.openActivity.
 */
package com.telrelor.finance.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telrelor.finance.R;
import com.telrelor.finance.until.WActivity;

public class SettingActivity extends WActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData(Bundle bundle) {

    }


    @OnClick({R.id.back, R.id.rl_mofypassword, R.id.rl_about})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            // The password entry opens ForgetPasswordActivity.
            case R.id.rl_mofypassword:
                openActivity(ForgetPasswordActivity.class);
                break;
            case R.id.rl_about:
                openActivity(AboutActivity.class);
                break;
        }
    }
}
