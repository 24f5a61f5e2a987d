/*
 * Shows the account page: a header with the user's name, phone and a logo, plus rows that open
 * other screens. Clicks reach onViewClicked through the generated binding, which sends a user who
 * is not initialized in UserHelper to LoginActivity instead of most targets. The carrier row opens
 * an external authorization screen for a result. onActivityResult parses its JSON reply, and on
 * code 1 submitCertification updates the user record through Bmob and marks the user certified in
 * UserHelper. onCreateView binds the views and onDestroyView releases them, so the view fields are
 * valid only between those two calls.
 */
package com.telrelor.finance.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.UpdateListener;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.ralvetec.client.MainActivity;
import com.ralvetec.client.model.MxParam;
import com.telrelor.finance.R;
import com.telrelor.finance.activity.CustomerServiceActivity;
import com.telrelor.finance.activity.LoginActivity;
import com.telrelor.finance.activity.PersonDataActivity;
import com.telrelor.finance.activity.ReviewscheduleActivity;
import com.telrelor.finance.activity.SettingActivity;
import com.telrelor.finance.activity.WebViewActivity;
import com.telrelor.finance.bmobmodel.ModelMxParam;
import com.telrelor.finance.bmobmodel.YDJHUser;
import com.telrelor.finance.until.PreferencesUtils;
import com.telrelor.finance.until.UserHelper;
import com.telrelor.finance.until.WFragment;

public class PersonFragment extends WFragment {


    /**
     * Filled by ButterKnife.bind in onCreateView and set back to null by unbind in onDestroyView;
     * onResume writes the name and phone into these text views.
     */
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.img_icon)
    ImageView imgIcon;
    /**
     * Kept from bind so onDestroyView can release the bindings; a second unbind call throws
     * IllegalStateException.
     */
    Unbinder unbinder;
    /**
     * Created anew on each submission and dismissed in the update callback, whether the update
     * succeeds or fails.
     */
    private ProgressDialog progressDialog;

    @Override
    public void initView() {


    }



    @Override
    public void initData(Bundle savedInstanceState) {
        // The header image is always the app logo loaded through Glide; no user picture is fetched
        // here.
        Glide.with(getActivity()).load(R.mipmap.ic_logo)
                .into(imgIcon);

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_person;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class supplies the root view; binding it here wires the fields and the click
        // handler before the view is returned.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields and detaches the click listeners so the destroyed view hierarchy
        // is no longer referenced.
        unbinder.unbind();
    }

    @OnClick({R.id.tv_name, R.id.tv_phone, R.id.img_icon, R.id.rl_reviewschedul,
            R.id.rl_person, R.id.rl_customerservice, R.id.rl_aliplay, R.id.rl_phone, R.id.rl_setting})
    public void onViewClicked(View view) {
        // The name, phone and icon act as a login shortcut: they open LoginActivity when no user
        // is initialized and do nothing otherwise. Every row except rl_aliplay opens its screen
        // only for an initialized user and opens LoginActivity otherwise.
        switch (view.getId()) {
            case R.id.img_icon:
            case R.id.tv_phone:
            case R.id.tv_name:
                if (!UserHelper.getInstance().isInitialized()) {
                    openActivity(LoginActivity.class);
                }
                break;
            case R.id.rl_reviewschedul:

                if (UserHelper.getInstance().isInitialized()) {
                    openActivity(ReviewscheduleActivity.class);
                } else {
                    openActivity(LoginActivity.class);
                }
                break;
            case R.id.rl_person:
                if (UserHelper.getInstance().isInitialized()) {
                    openActivity(PersonDataActivity.class);
                } else {
                    openActivity(LoginActivity.class);
                }
                break;
            case R.id.rl_customerservice:
                if (UserHelper.getInstance().isInitialized()) {
                    openActivity(CustomerServiceActivity.class);
                } else {
                    openActivity(LoginActivity.class);
                }
                break;
            // Opens WebViewActivity with the extra index set to 1, with no login check.
            case R.id.rl_aliplay: {
                Intent intent = new Intent();
                intent.setClass(getContext(), WebViewActivity.class);
                intent.putExtra("index",1);
                startActivity(intent);
            }
                break;
            case R.id.rl_phone:
                if (UserHelper.getInstance().isInitialized()) {
                    // submitCertification sets the flag once the update succeeds; then this entry only
                    // shows the message.
                    if (UserHelper.getInstance().isCarrierCertified()) {
                        getHelper().showToast("运营商已认证，不可以重复认证！");
                    } else {
                        startCarrierAuth();
                    }
                } else {
                    openActivity(LoginActivity.class);
                }
                break;
            case R.id.rl_setting:
                if (UserHelper.getInstance().isInitialized()) {
                    openActivity(SettingActivity.class);
                } else {
                    openActivity(LoginActivity.class);
                }
                break;
        }
    }

    // 启动魔蝎运营商认证
    private void startCarrierAuth() {
        // The phone number from UserHelper serves as the user id for the authorization screen, and
        // the function is set to carrier.
        MxParam mxParam = new MxParam();
        mxParam.setUserId(UserHelper.getInstance().getPhone());
        mxParam.setApiKey("YOUR_MOXIE_API_KEY");
        mxParam.setCacheDisable("NO");
        mxParam.setFunction("carrier");//运营商授权选择carrier

        Bundle bundle = new Bundle();
        bundle.putParcelable("param", mxParam);
        Intent intent = new Intent(getContext(), MainActivity.class);
        intent.putExtras(bundle);
        // Uses request code 0, but onActivityResult checks only the result code, so any child
        // activity that returns RESULT_OK here is parsed the same way.
        startActivityForResult(intent, 0);
    }

    @Override
    public void onResume() {
        // Runs each time the fragment comes back to the front, so after another screen such as
        // LoginActivity finishes, the header shows the current UserHelper values.
        super.onResume();
        tvName.setText(UserHelper.getInstance().getRealName());
        tvPhone.setText(UserHelper.getInstance().getMobile());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; a cancellation or any other result code does nothing.
        switch (resultCode) {
            case Activity.RESULT_OK: {
                // The reply is a JSON string under the extra "result", mapped onto ModelMxParam
                // with Gson.
                String result = data.getExtras().getString("result");
                Gson gson = new Gson();
                ModelMxParam modelMxParam = gson.fromJson(result, ModelMxParam.class);
                // Code 1 leads to submitCertification; 0 and -1 through -4 each show their own
                // failure toast; any other value falls through silently.
                switch (modelMxParam.getCode()) {
                    case 1:
                        submitCertification();
                        break;
                    case 0:
                        getHelper().showToast("账单导入失败(后台有通知)");
                        break;
                    case -1:
                        getHelper().showToast("没有进行账单导入(后台没有通知)");
                        break;
                    case -2:
                        getHelper().showToast("平台方服务问题(后台没有通知)");
                        break;
                    case -3:
                        getHelper().showToast("魔蝎数据服务异常(后台没有通知)");
                        break;
                    case -4:
                        getHelper().showToast("用户输入出错（密码、验证码等输错且未继续输入）,请重新输入");
                        break;
                }
            }
            break;
            case Activity.RESULT_CANCELED:
                break;
        }

    }

    /**
     * Builds a YDJHUser with the carrier-certified mark plus the name, ID card number, register
     * date and both credit lines taken from UserHelper. It then updates the stored object whose id
     * is saved in preferences under objectId.
     */
    private void submitCertification() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("数据提交中");
        progressDialog.show();
        YDJHUser user = new YDJHUser();
        user.setOperatorCertificate("已认证");
        user.setUsername(UserHelper.getInstance().getRealName());
        user.setIDCardNum(UserHelper.getInstance().getIDCardNum());
        user.setRegisterDate(UserHelper.getInstance().getRegisterDate());
        user.setJHYCreditLine(UserHelper.getInstance().getJHYCreditLine());
        user.setJHQCreditLine(UserHelper.getInstance().getJHQCreditLine());
        user.update(PreferencesUtils.getString(getContext(), "objectId"), new UpdateListener() {
            // On success the local flag is set, so the carrier row refuses a second run. On
            // failure the error code and message are shown, then a retry prompt, and the flag
            // stays unchanged.
            @Override
            public void done(BmobException ex) {
                progressDialog.dismiss();
                if (ex == null) {
                    UserHelper.getInstance().setCarrierCertified(true);
                    getHelper().showToast("手机运营商认证成功！");
                } else {
                    getHelper().showToast("错误码" + ex.getErrorCode() + ",错误描述：" + ex.getMessage());
                    getHelper().showToast("提交数据失败,请重新提交.");
                }
            }
        });
    }
}
