/*
 * Shows a fixed loan offer and forwards it. The amount, term, fee and repayment fields never
 * change, so the submit button always sends the same four values to SignatureActivity under the
 * keys Loan2000Activity uses.
 */
package com.telrelor.finance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telrelor.finance.R;
import com.telrelor.finance.until.WActivity;

public class Loan5000Activity extends WActivity {

    private int loanAmount = 5000;//借款金额

    private int chosenDays = 16;//所选日期

    private double serviceCharge = 112.5;//服务费+利息

    private double amountToReturn = 425;//所还金额


    @Override
    public int getLayoutId() {
        return R.layout.activity_loan_5000;
    }

    @Override
    public void initView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    /**
     * Only back, submit and the agreement link are handled, because there are no options to
     * select.
     */
    @OnClick({R.id.back, R.id.index6, R.id.tv_updata})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_updata:
                Bundle bundle = new Bundle();
                bundle.putInt("askLoanAmount", loanAmount);
                bundle.putInt("choosePhase", chosenDays);
                bundle.putDouble("serviceCharge", serviceCharge);
                bundle.putDouble("amountShouldReturn", amountToReturn);

                openActivity(SignatureActivity.class, bundle);
                break;
            // Opens WebViewActivity with page index 6 and, unlike Loan2000Activity, passes no loan
            // figures.
            case R.id.index6://借款协议
                Intent intent = new Intent();
                intent.setClass(context, WebViewActivity.class);
                intent.putExtra("index", 6);
                startActivity(intent);
                break;
        }
    }

}
