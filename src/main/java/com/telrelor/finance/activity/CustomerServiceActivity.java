/*
 * A static screen that shows the customer_service layout. Its only behaviour is the back control,
 * which finishes the activity.
 */
package com.telrelor.finance.activity;

import android.view.View;

import com.telrelor.finance.R;
import com.telrelor.finance.until.WActivity;

/**
 * 界面-联系客服: how to reach customer service (R.string.customer_service).
 */
public class CustomerServiceActivity extends WActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_customer_service;
    }

    @Override
    public void initView() {
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
