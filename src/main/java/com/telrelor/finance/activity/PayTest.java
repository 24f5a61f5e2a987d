/*
 * Sends a fixed test payment and reports the result in a dialog. A click on the bound `on` view
 * builds a PayOrder with buildPayOrder. That method fills the risk item from buildRiskItem and
 * signs the order last. The order is serialised to JSON and handed to MobileSecurePayer with this
 * activity's handler and message code 1. The reply comes back later as a Message on that handler,
 * and handleMessage parses the returned JSON and picks a dialog by ret_code.
 */
package com.telrelor.finance.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrelor.finance.R;
import com.telrelor.finance.until.WActivity;
import com.telrelor.finance.until.pay.BaseHelper;
import com.telrelor.finance.until.pay.EnvConstants;
import com.telrelor.finance.until.pay.MobileSecurePayer;
import com.telrelor.finance.until.pay.PayOrder;
import com.telrelor.finance.until.pay.Rsa;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付测试页面
 */
public class PayTest extends WActivity {
    @BindView(R.id.on)
    TextView on;

    private int payType = 0;
    /**
     * Nothing in this class sets usePreAuth, so it stays false and clicks always take the msp.pay
     * branch.
     */
    private boolean usePreAuth = false;
    /**
     * Built in the field initializer, so it exists before any click passes it to the payer; the
     * no-argument Handler constructor ties it to the looper of the thread that constructs the
     * activity.
     */
    private Handler handler = createHandler();


    @Override
    public void initView() {

    }

    @Override
    public void initListeners(Bundle savedInstanceState) {
        on.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 组装支付需要的订单信息
                String payJson = BaseHelper.toJSONString(buildPayOrder());
                Log.i(PayTest.class.getSimpleName(), payJson);
                // A new payer is made per click; the 1 passed below is the msg.what that
                // handleMessage matches, and the boolean result is only logged.
                MobileSecurePayer msp = new MobileSecurePayer();
                if (usePreAuth) {
                    // 预授权支付
                    boolean bRet = msp.payPreAuth(payJson, handler, 1, PayTest.this, false);
                    Log.i(PayTest.class.getSimpleName(), String.valueOf(bRet));
                } else {
                    // 普通直接支付
                    boolean bRet = msp.pay(payJson, handler, 1, PayTest.this, false);
                    Log.i(PayTest.class.getSimpleName(), String.valueOf(bRet));
                }
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.pay_test;
    }

    /**
     * 处理支付结果
     */
    private Handler createHandler() {
        return new Handler() {
            @Override
            public void handleMessage(Message msg) {
                String str = (String) msg.obj;
                // Only what == 1, the code given to pay and payPreAuth, is handled; any other
                // message goes straight to super.handleMessage.
                switch (msg.what) {
                    case 1:
                        JSONObject objContent = BaseHelper.string2JSON(str);
                        // optString gives "" for a missing key, so a reply without ret_code
                        // matches neither known code and lands in the last branch.
                        String retCode = objContent.optString("ret_code");
                        String retMsg = objContent.optString("ret_msg");

                        // 成功：0000
                        if ("0000".equals(retCode)) {
                            BaseHelper.showDialog(PayTest.this, "提示", "支付成功，交易状态码：" + retCode + " 返回报文:" + str,
                                    android.R.drawable.ic_dialog_alert);
                        } else if ("2008".equals(retCode)) {
                            // 仅在处理中时提示
                            if ("PROCESSING".equalsIgnoreCase(objContent.optString("result_pay"))) {
                                BaseHelper.showDialog(PayTest.this, "提示", objContent.optString("ret_msg") + "交易状态码：" + retCode
                                        + " 返回报文:" + str, android.R.drawable.ic_dialog_alert);
                            }
                        } else {
                            // Every code other than 0000 and 2008 shows the server's ret_msg
                            // together with the code and the raw reply.
                            BaseHelper.showDialog(PayTest.this, "提示", retMsg + "，交易状态码:" + retCode + " 返回报文:" + str,
                                    android.R.drawable.ic_dialog_alert);
                        }
                        break;
                }

                super.handleMessage(msg);
            }
        };
    }

    private PayOrder buildPayOrder() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        // One 14-digit timestamp in the device's default time zone feeds both the order number and
        // the order date, so orders built within the same second share both.
        String timestamp = dateFormat.format(new Date());

        PayOrder order = new PayOrder();
        // 业务标识
        order.setBusi_partner("101001");
        // 商户订单号
        order.setNo_order(timestamp);
        // 订单日期
        order.setDt_order(timestamp);
        // 商品名称
        order.setName_goods("");
        // 通知地址
        order.setNotify_url("http://www.pay-notify.example:680/NotifyUrl.aspx");
        // 签名方式，RSA
        order.setSign_type("RSA");
        // 订单有效期
        order.setValid_order("100");
        // 用户ID
        order.setUser_id("");
        // 身份证
        order.setId_no("");
        // 银行账户姓名
        order.setAcct_name("");
        // 支付金额
        order.setMoney_order("100");
        // 是否修改金额
        order.setFlag_modify("0");
        // 安全信息
        order.setRisk_item(buildRiskItem());



        order.setOid_partner("YOUR_OID_PARTNER");
        // The signature is computed over BaseHelper.sortParam of the order as it stands, so this
        // must stay the last setter; a field changed afterwards would not be covered.
        order.setSign(Rsa.sign(BaseHelper.sortParam(order), EnvConstants.RSA_PRIVATE));
        return order;
    }

    /**
     * 构建风控参数
     *
     * @return 风控参数的 JSON 字符串
     */
    private String buildRiskItem() {
        JSONObject object = new JSONObject();
        // JSONObject.put with a non-null key and a String value does not throw, so the catch is
        // not reached for these puts.
        try {
            // 绑定手机号
            object.put("user_info_bind_phone", "13000000000");
            // 注册时间
            object.put("user_info_dt_register", "201407251110120");
            // 商品类目
            object.put("frms_ware_category", "4.0");
            // 手机的IMEI序列号
            object.put("request_imei", "1122111221");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Returned as compact JSON text, which buildPayOrder stores as a string field of the
        // order.
        return object.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fills `on` through PayTest_ViewBinding; the click listener setup dereferences `on`, so
        // it can only work after this binding.
        ButterKnife.bind(this);
    }
}
