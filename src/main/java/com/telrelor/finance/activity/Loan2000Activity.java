/*
 * Lets the user pick a loan of 1000 or 2000 and a term of 7 or 14 days, shows the resulting
 * service fee and charge, and passes the chosen terms on. Clicks on the option rows go through
 * selectLoanAmount or selectDays, which restyle the rows and call updateLoanDetails. That method
 * is the only place that recomputes loanAmount, chosenDays, serviceCharge and amountToReturn. The
 * submit button sends these four values to SignatureActivity, the agreement link sends them to
 * WebViewActivity, and the 2000 option is refused when the user's credit line is below 2000.
 */
package com.telrelor.finance.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telrelor.finance.R;
import com.telrelor.finance.until.UserHelper;
import com.telrelor.finance.until.WActivity;

public class Loan2000Activity extends WActivity {

    @BindView(R.id.tv_laon_1000)
    TextView tvLaon1000;
    @BindView(R.id.rl_loan_1000)
    RelativeLayout rlLoan1000;
    @BindView(R.id.tv_loan_2000)
    TextView tvLoan2000;
    @BindView(R.id.rl_loan_2000)
    RelativeLayout rlLoan2000;
    @BindView(R.id.tv_day_7)
    TextView tvDay7;
    @BindView(R.id.rl_day_7)
    RelativeLayout rlDay7;
    @BindView(R.id.tv_day_14)
    TextView tvDay14;
    @BindView(R.id.rl_day_14)
    RelativeLayout rlDay14;
    @BindView(R.id.tv_loan_amount)
    TextView tvLoanAmount;
    @BindView(R.id.tv_service)
    TextView tvService;
    @BindView(R.id.tv_charge)
    TextView tvCharge;

    private int loanAmount = 1000;//借款金额

    private int chosenDays = 7;//所选日期

    /**
     * Starts at the value updateLoanDetails computes for 1000 over 7 days: 96 plus 4.
     */
    private double serviceCharge = 100;//服务费+利息

    /**
     * 1100 at start, matching the default of 1000 over 7 days.
     */
    private double amountToReturn = 1000 + serviceCharge;//最终所还金额

    /**
     * Starts true and only ever turns false, in initData.
     */
    private boolean amountUnlocked = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_loan_2000;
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
        // A credit line of exactly 2000 keeps the option open; anything below it locks the option.
        if (UserHelper.getInstance().getJHYCreditLine() < 2000) {
            amountUnlocked = false;
        }
    }

    @OnClick({R.id.back, R.id.rl_loan_1000, R.id.rl_loan_2000, R.id.rl_day_7, R.id.rl_day_14, R.id.index6, R.id
            .tv_updata})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_updata:
                // The chosen terms go to SignatureActivity under these keys; the agreement page
                // below uses the same four keys.
                Bundle bundle = new Bundle();
                bundle.putInt("askLoanAmount", loanAmount);
                bundle.putInt("choosePhase", chosenDays);
                bundle.putDouble("serviceCharge", serviceCharge);
                bundle.putDouble("amountShouldReturn", amountToReturn);

                openActivity(SignatureActivity.class, bundle);
                break;
            case R.id.rl_loan_1000:
                selectLoanAmount(1000);
                break;
            case R.id.rl_loan_2000:
                if (amountUnlocked) {
                    selectLoanAmount(2000);
                } else {
                    getHelper().showToast("江湖义额度不足2000元");
                }
                break;
            case R.id.rl_day_7:
                selectDays(7);
                break;
            case R.id.rl_day_14:
                selectDays(14);
                break;
            case R.id.index6://借款协议
                Intent intent = new Intent();
                intent.setClass(context, WebViewActivity.class);
                // Page index 7 is sent together with the current terms, so the agreement shows the
                // same figures the submit button would send.
                intent.putExtra("index", 7);
                Bundle contractExtras = new Bundle();
                contractExtras.putInt("askLoanAmount", loanAmount);
                contractExtras.putInt("choosePhase", chosenDays);
                contractExtras.putDouble("serviceCharge", serviceCharge);
                contractExtras.putDouble("amountShouldReturn", amountToReturn);
                intent.putExtras(contractExtras);
                startActivity(intent);
                break;
        }
    }

    //选择借款金额
    private void selectLoanAmount(int amount) {
        // Any amount other than 1000 is treated as 2000, and the current term is kept by passing
        // chosenDays through.
        if (amount == 1000) {
            tvLaon1000.setTextColor(Color.parseColor("#ff3f42"));
            tvLoan2000.setTextColor(Color.parseColor("#ceced2"));
            rlLoan1000.setBackgroundResource(R.drawable.bg_loan_background_selected);
            rlLoan2000.setBackgroundResource(R.drawable.bg_loan_background);
            updateLoanDetails(1000, chosenDays);
        } else {
            tvLaon1000.setTextColor(Color.parseColor("#ceced2"));
            tvLoan2000.setTextColor(Color.parseColor("#ff3f42"));
            rlLoan1000.setBackgroundResource(R.drawable.bg_loan_background);
            rlLoan2000.setBackgroundResource(R.drawable.bg_loan_background_selected);
            updateLoanDetails(2000, chosenDays);
        }
    }

    //选择天数
    private void selectDays(int days) {
        // Any value other than 7 is treated as 14, and the current amount is kept by passing
        // loanAmount through.
        if (days == 7) {
            tvDay7.setTextColor(Color.parseColor("#ff3f42"));
            tvDay14.setTextColor(Color.parseColor("#ceced2"));
            rlDay7.setBackgroundResource(R.drawable.bg_loan_background_selected);
            rlDay14.setBackgroundResource(R.drawable.bg_loan_background);
            updateLoanDetails(loanAmount, 7);
        } else {
            tvDay7.setTextColor(Color.parseColor("#ceced2"));
            tvDay14.setTextColor(Color.parseColor("#ff3f42"));
            rlDay7.setBackgroundResource(R.drawable.bg_loan_background);
            rlDay14.setBackgroundResource(R.drawable.bg_loan_background_selected);
            updateLoanDetails(loanAmount, 14);
        }
    }

    //更新借款详细信息
    private void updateLoanDetails(int loanAmount, int days) {
        // The parameters shadow the fields, hence the this. prefix. Both fields are written before
        // the fee is computed from them.
        this.loanAmount = loanAmount;
        tvLoanAmount.setText(this.loanAmount + "");

        this.chosenDays = days;
        // For 7 days the fee is 9.6% service plus 0.4% charge, so 1000 gives 96 + 4 = 100 and 2000
        // gives 192 + 8 = 200. For 14 days the fee is twice 7.1% plus twice 0.4%, so 1000 gives
        // 142 + 8 = 150. The labels get the raw double text, so floating-point rounding may show
        // extra digits.
        if (chosenDays == 7) {
            serviceCharge = this.loanAmount * 0.096 + this.loanAmount * 0.004;
            tvService.setText(this.loanAmount * 0.096 + "");
            tvCharge.setText(this.loanAmount * 0.004 + "");
        } else {
            serviceCharge = this.loanAmount * 0.071 * 2 + this.loanAmount * 0.004 * 2;
            tvService.setText(this.loanAmount * 0.071 * 2 + "");
            tvCharge.setText(this.loanAmount * 0.004 * 2 + "");
        }

        // Principal plus fees: 1000 over 14 days returns 1150, and 2000 over 7 days returns 2200.
        amountToReturn = this.loanAmount + serviceCharge;

    }

}
