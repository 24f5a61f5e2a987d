/*
 * Shows the signed-in user's unpaid repayment records and lets the user pay one of them. initData
 * fetches the server date, wires up the list and swipe refresh, and on first load runs
 * queryOverdueRecords, which then runs queryRepayingRecords, so the shared records list holds
 * overdue rows first and repaying rows after them. Tapping a row stores its index in
 * selectedPosition, builds a signed PayOrder and calls payAuth. payHandler receives the result; on
 * success submitRepayment updates that record, then updateCreditLine raises the credit line and
 * reloads the list. Every step after the tap reads records.get(selectedPosition), so the list must
 * keep its order from the tap until the update.
 */
package com.telrelor.finance.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bmob.v3.Bmob;
import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.QueryListener;
import cn.bmob.v3.listener.UpdateListener;

import com.telrelor.finance.R;
import com.telrelor.finance.activity.WebViewActivity;
import com.telrelor.finance.adapter.BillAdapter;
import com.telrelor.finance.bmobmodel.YDJHPayBackRecord;
import com.telrelor.finance.bmobmodel.YDJHUser;
import com.telrelor.finance.until.PreferencesUtils;
import com.telrelor.finance.until.UserHelper;
import com.telrelor.finance.until.WFragment;
import com.telrelor.finance.until.pay.BaseHelper;
import com.telrelor.finance.until.pay.EnvConstants;
import com.telrelor.finance.until.pay.MobileSecurePayer;
import com.telrelor.finance.until.pay.PayOrder;
import com.telrelor.finance.until.pay.Rsa;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BillFragment extends WFragment {
    @BindView(R.id.rl_bill)
    RecyclerView rlBill;
    @BindView(R.id.sw)
    SwipeRefreshLayout sw;
    @BindView(R.id.tv_top)
    TextView tvTop;
    @BindView(R.id.tv_bill)
    TextView tvBill;
    /**
     * Set in onCreateView and released in onDestroyView; after release the bound view fields are
     * null, which the query callbacks detect by checking sw.
     */
    Unbinder unbinder;
    private  LinearLayoutManager layoutManager;
    private   BillAdapter adapter;
    private int page = 0;
    private boolean isLoading = false;
    private boolean firstLoad = true;
    /**
     * Index into records of the row last tapped; buildPayOrder, submitRepayment and
     * updateCreditLine all read the record at this index.
     */
    private int selectedPosition = 0;
    /**
     * Cleared by the first query and filled by both queries in turn, with up to 30 rows each, so
     * it holds at most 60; the adapter is given this same list object.
     */
    List<YDJHPayBackRecord> records = new ArrayList<>();
    private ProgressDialog progressDialog;
    /**
     * Built during field initialisation so it exists before any tap passes it to payAuth; it acts
     * only on messages whose what is 1.
     */
    private Handler payHandler = createPayHandler();
    SwipeRefreshLayout.OnRefreshListener refreshListener;
    /**
     * Eight-digit yyyyMMdd day set by the server-time callback in initData; submitRepayment parses
     * it as an int, so that callback must have run before a repayment is submitted.
     */
    private String serverDate ="";
    @Override public int getLayoutId() {
        return R.layout.fragment_bill;
    }

    @Override public void onFragmentShow() {
        
    }

    @Override public void onResume() {
        super.onResume();
        // Hands the shared list back to the adapter on every resume, so it shows whatever the last
        // queries left in records.
        adapter.setRecords(records);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Runs asynchronously; the result is needed only later, when a repayment stamps its
        // pay-back day.
        Bmob.getServerTime(new QueryListener<Long>() {
            @Override
            public void done(Long serverTime, BmobException e) {
                if (e==null) {
                    // serverTime is in seconds, so it is multiplied by 1000 to get the
                    // milliseconds that Date expects.
                    String date = new SimpleDateFormat("yyyyMMdd").format(new Date(serverTime * 1000L));
                    serverDate=date;
                    Log.e("bmob", "当前服务器时间为:" + date);
                } else {
                    Log.e("bmob", "获取服务器时间失败:" + e.getMessage());
                                            // Falls back to the device clock, so serverDate is
                                            // filled whether or not the server call fails.
                                            String date = new SimpleDateFormat("yyyyMMdd").format(new Date());
                                        serverDate=date;
                }
            }
        });
        layoutManager = new LinearLayoutManager(getContext());
        adapter = new BillAdapter(getContext());
        rlBill.setLayoutManager(layoutManager);
        rlBill.setAdapter(adapter);
        // The position is stored first because buildPayOrder reads the record at selectedPosition;
        // the value 1 passed to payAuth is the what value the handler switches on.
        adapter.setOnItemClickListener(new BillAdapter.Onclick() {
            @Override public void onItemClick(int position) {
                selectedPosition = position;
                String payInfo = BaseHelper
                    .toJSONString(buildPayOrder());
                Log.i("------",payInfo);
                new MobileSecurePayer().payAuth(payInfo, payHandler, 1, getActivity(), false);
                Log.e("TAGG", selectedPosition + "");
                for (int i = 0; i < records.size(); i++) {
                    Log.e("Tagg", records.get(i).getAmountShouldReturn() + "");
                }
            }
        });
        refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
            @Override public void onRefresh() {
                if (UserHelper.getInstance().isInitialized()) {
                    queryOverdueRecords();
                }
            }
        };
        sw.setOnRefreshListener(refreshListener);

        // firstLoad lets this automatic load run once; queryRepayingRecords sets it back to true
        // only when it finds the view gone, so the next initData loads again.
        if (UserHelper.getInstance().isInitialized()&&firstLoad) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("数据加载中");
            progressDialog.show();
            firstLoad = false;
            // The spinner is shown and the listener is then called directly, because setRefreshing
            // on its own does not call onRefresh.
            sw.setProgressViewOffset(false, 0, 100);
            sw.setRefreshing(true);
            refreshListener.onRefresh();
        }


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; query callbacks that arrive after this see sw as null.
        unbinder.unbind();
    }

    /**
     * 设置还款记录列表
     */
    private void queryOverdueRecords() {
        // Fetches up to 30 of this user's records whose payState is the overdue-unpaid value,
        // sorted by ascending timeLeft.
        BmobQuery<YDJHPayBackRecord> query = new BmobQuery<>();
        query.addWhereEqualTo("userId", UserHelper.getInstance().getPhone());
        query.addWhereEqualTo("payState", "逾期未还款");
        query.setLimit(30);
        query.order("timeLeft");
        query.findObjects(new FindListener<YDJHPayBackRecord>() {
            @Override public void done(List<YDJHPayBackRecord> list, BmobException e) {
                if (sw != null && sw.isRefreshing()) {
                    sw.setRefreshing(false);
                }
                // The list is cleared only here, before the error check, and the second query only
                // appends, so overdue rows always come before repaying rows.
                records.clear();
                if (e == null) {
                    if (list.size() == 0) {
                        if (progressDialog != null) progressDialog.dismiss();
                    } else {
                        records.addAll(list);

                    }
                    // The second query starts only after this one returns, which keeps the two
                    // result sets in order inside records.
                    queryRepayingRecords();
                } else {
                    // On failure the chain stops here and the repaying query does not run.
                    getHelper().showToast("请求数据失败");
                    Log.e("bmob", "失败：" + e.getMessage() + "," + e.getErrorCode());
                    if (progressDialog != null) progressDialog.dismiss();
                }
            }
        });
    }private void queryRepayingRecords() {
        // Uses the same user filter, limit and order as the first query, but matches the repaying
        // state; its rows are appended after the overdue ones.
        BmobQuery<YDJHPayBackRecord> query = new BmobQuery<>();
        query.addWhereEqualTo("userId", UserHelper.getInstance().getPhone());
        query.addWhereEqualTo("payState", "还款中");
        query.setLimit(30);
        query.order("timeLeft");
        query.findObjects(new FindListener<YDJHPayBackRecord>() {
            @Override public void done(List<YDJHPayBackRecord> list, BmobException e) {
                if (progressDialog != null) progressDialog.dismiss();
                if (sw == null) {
                    firstLoad = true; // the tab's view is gone; it loads again when shown
                    return;
                }
                if (sw.isRefreshing()) {
                    sw.setRefreshing(false);
                }
                if (e == null) {
                    // tvTop is shown only when both queries together found nothing: for example, 0
                    // overdue and 0 repaying rows shows it, while 2 overdue and 0 repaying rows
                    // hides it.
                    if (list.size() == 0) {
                        if (records.size()==0) {
                            tvTop.setVisibility(View.VISIBLE);
                        } else {
                            tvTop.setVisibility(View.GONE);
                        }
                    } else {
                        records.addAll(list);
                        if (records.size()==0) {
                            tvTop.setVisibility(View.VISIBLE);
                        } else {
                            tvTop.setVisibility(View.GONE);
                        }
                    }
                    // The adapter receives the same list object that tap handling indexes with
                    // selectedPosition.
                    adapter.setRecords(records);

                } else {
                    getHelper().showToast("请求数据失败");
                    Log.e("bmob", "失败：" + e.getMessage() + "," + e.getErrorCode());
                }
            }
        });
    }
    /**
     * msg.obj is the JSON reply string, and its ret_code picks the branch. Only "0000" goes on to
     * submitRepayment; every other code opens WebViewActivity with index 1 and shows a toast.
     */
    private Handler createPayHandler() {
        return new Handler() {
            @Override
            public void handleMessage(Message msg) {
                String strRet = (String) msg.obj;
                switch (msg.what) {
                    // Case 1 has no break and falls into default, which only breaks.
                    case 1: {

                        JSONObject objContent = BaseHelper
                            .string2JSON(strRet);
                        // A reply with no ret_code matches neither code and takes the final
                        // branch.
                        String retCode = objContent.optString("ret_code");
                        String retMsg = objContent.optString("ret_msg");

                        // 成功
                        if ("0000".equals(retCode)) {
                            getHelper().showToast("提示支付成功，交易状态码：" + retCode
                                + " 返回报文:" + strRet);
                            submitRepayment();


                        } else if ("2008".equals(retCode)) {
                                // Code 2008 opens the same page as other failures; the extra toast
                                // appears only when result_pay reads PROCESSING, compared without
                                // regard to case.
                                getHelper().showToast("若充值还款失败请选择银行卡转账或支付宝还款!");
                                Intent intent = new Intent();
                                intent.setClass(getContext(), WebViewActivity.class);
                                intent.putExtra("index",1);
                                startActivity(intent);

                                if ("PROCESSING".equalsIgnoreCase(objContent
                                    .optString("result_pay"))){
                                    getHelper().showToast("提示" + objContent.optString("ret_msg") + "交易状态码：" + retCode
                                        + " 返回报文:" + strRet);
                                }
                        } else {
                            getHelper().showToast("若充值还款失败请选择银行卡转账或支付宝还款!");
                            Intent intent = new Intent();
                            intent.setClass(getContext(), WebViewActivity.class);
                            intent.putExtra("index",1);
                            startActivity(intent);
                            // 其他状态
                            getHelper().showToast("提示" + retMsg + "，交易状态码:"
                                + retCode + " 返回报文:" + strRet);
                        }

                    }
                    default:
                        break;
                }
                super.handleMessage(msg);
            }

        };
    }

    /**
     * The amount is amountShouldReturn turned into text, the order number is that record's
     * objectId, and dt_order is the current device time in yyyyMMddHHmmss form.
     */
    private PayOrder buildPayOrder() {
        String money_order = ""+records.get(selectedPosition).getAmountShouldReturn();
        String noOrder = records.get(selectedPosition).getObjectId();
        String date = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());

        PayOrder order = new PayOrder();
        order.setBusi_partner("101001");
        order.setNo_order(noOrder);
        order.setDt_order(date);
        order.setName_goods(UserHelper.getInstance().getRealName());
        order.setNotify_url("http://www.pay-notify.example:680/NotifyUrl.aspx");
        order.setSign_type("RSA");
        order.setValid_order("100");
        order.setUser_id(UserHelper.getInstance().getPhone());
        order.setId_no(UserHelper.getInstance().getIDCardNum());
        order.setAcct_name(UserHelper.getInstance().getRealName());
        order.setMoney_order(money_order);
        // The risk item is itself a JSON string, nested inside the order.
        order.setRisk_item(buildRiskItem());
        order.setFlag_modify("1");
        order.setOid_partner("YOUR_OID_PARTNER");
        // The signature is computed last, over the sorted parameters already set, so a field set
        // after this line would not be covered by it.
        order.setSign(Rsa.sign(BaseHelper.sortParam(order),  EnvConstants.RSA_PRIVATE));
        return order;
    }
    /**
     * Collects the signed-in user's profile fields into JSON for the order's risk_item; if a put
     * throws, the stack trace is printed and the fields added before it are still returned.
     */
    private String buildRiskItem() {
        JSONObject object = new JSONObject();
        try {
            object.put("frms_ware_category", "2010");
            object.put("user_info_mercht_userno", UserHelper.getInstance().getUserNo());
            object.put("user_info_dt_register",UserHelper.getInstance().getRegisterDate());
            object.put("user_info_bind_phone",UserHelper.getInstance().getPhone());
            object.put("user_info_identify_state","1");
            object.put("user_info_identify_type", "1");
            object.put("user_info_full_name",UserHelper.getInstance().getRealName());
            object.put("user_info_id_no", UserHelper.getInstance().getIDCardNum());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return object.toString();
    }
    /**
     * Runs only after a "0000" payment reply. It writes the paid state for the selected record and
     * then chains into updateCreditLine; the dialog shown here is dismissed by whichever later
     * callback ends the chain.
     */
    private void submitRepayment() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("数据提交中");
        progressDialog.show();

        //修改借款记录状态
        YDJHPayBackRecord record = new YDJHPayBackRecord();
        record.setPayBackWay("连连支付");
        record.setPhase(records.get(selectedPosition).getPhase());
        record.setUserId(records.get(selectedPosition).getUserId());
        record.setLoanAmount(records.get(selectedPosition).getLoanAmount());
        record.setAmountShouldReturn(records.get(selectedPosition).getAmountShouldReturn());
        record.setPeratingCost(records.get(selectedPosition).getPeratingCost());
        record.setServiceCharge(records.get(selectedPosition).getServiceCharge());
        record.setTimeLeft(records.get(selectedPosition).getTimeLeft());
        record.setCapital(records.get(selectedPosition).getCapital());
        // The eight-digit yyyyMMdd text in serverDate parses to an int made of the same digits.
        record.setPayBackDay(Integer.valueOf(serverDate));
        // A timeLeft of 0 or more gives the repaid-on-time state, and a negative value gives the
        // repaid-overdue state; for example, 3 gives the first and -2 the second.
        if (records.get(selectedPosition).getTimeLeft()>=0) {
            record.setPayState("已还款");
        }else {
            record.setPayState("逾期还款");
        }
        // The credit update runs only if this record update succeeds; on failure the dialog is
        // dismissed and nothing else changes.
        record.update(records.get(selectedPosition).getObjectId(), new UpdateListener() {
            @Override
            public void done(BmobException e) {
                if(e==null){
                    updateCreditLine();
                }else{
                    progressDialog.dismiss();
                    getHelper().showToast("提交数据失败："+e.getMessage());
                }
            }
        });

    }
    //修改借款额度
    private void updateCreditLine() {
        //修改额度
        YDJHUser user= new YDJHUser();
        // The increase depends on loanAmount. 1000 or 2000 adds that amount to the JHY line, 5000
        // adds 312.5 to the JHQ line, and any other amount changes nothing locally. Each value
        // sent is computed from the old UserHelper value before UserHelper is updated, so a JHY
        // line of 0 with a 2000 loan sends 2000 and stores 2000, and the total rises by the same
        // 2000.
        if(records.get(selectedPosition).getLoanAmount()==1000){
            user.setJHYCreditLine(UserHelper.getInstance().getJHYCreditLine() + 1000);
            UserHelper.getInstance().setJHYCreditLine(UserHelper.getInstance().getJHYCreditLine() + 1000);
            UserHelper.getInstance().setTotalCreditLine(UserHelper.getInstance().getTotalCreditLine() + 1000);
        }else if(records.get(selectedPosition).getLoanAmount()==2000){
            user.setJHYCreditLine(UserHelper.getInstance().getJHYCreditLine() + 2000);
            UserHelper.getInstance().setJHYCreditLine(UserHelper.getInstance().getJHYCreditLine() + 2000);
            UserHelper.getInstance().setTotalCreditLine(UserHelper.getInstance().getTotalCreditLine() + 2000);
        }else if(records.get(selectedPosition).getLoanAmount()==5000){
            // For example, a JHQ line of 4687.5 becomes 5000; sixteen such repayments take a JHQ
            // line from 0 to 5000.
            user.setJHQCreditLine((float) (UserHelper.getInstance().getJHQCreditLine() + 312.5));
            UserHelper.getInstance().setJHQCreditLine((float) (UserHelper.getInstance().getJHQCreditLine() + 312.5));
            UserHelper.getInstance().setTotalCreditLine((float) (UserHelper.getInstance().getTotalCreditLine() + 312.5));
        }
        // Updates the user row whose objectId is kept in preferences. On success it reopens a
        // loading dialog and reruns the two-step query; the paid row now matches neither state
        // filter, so it leaves the list.
        user.update(PreferencesUtils.getString(getContext(),"objectId"), new UpdateListener() {
            @Override
            public void done(BmobException e) {
                if(e==null){
                    progressDialog.dismiss();
                    getHelper().showToast("还款成功!");
                    progressDialog = new ProgressDialog(getActivity());
                    progressDialog.setMessage("数据加载中");
                    progressDialog.show();
                    refreshListener.onRefresh();
                }else{
                    progressDialog.dismiss();
                    getHelper().showToast("提交数据失败："+e.getMessage());
                }
            }
        });
    }
}
