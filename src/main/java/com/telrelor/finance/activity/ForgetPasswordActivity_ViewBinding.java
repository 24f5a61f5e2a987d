/*
 * Binds ForgetPasswordActivity's views. The constructor looks up each view by id in source, stores
 * it in the activity's fields, and attaches click listeners that forward to onViewClicked. The
 * three clickable views are also kept here so unbind can detach their listeners after clearing the
 * activity's fields.
 */
package com.telrelor.finance.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrelor.finance.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a second call.
   */
  private ForgetPasswordActivity target;

  private View tvVerificationCodeView;
  private View tvForgetpasswordView;
  private View backView;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has another type,
    // and the quoted text names the field in that error.
    target.edAccount = Utils.findRequiredViewAsType(source, R.id.ed_account, "field 'edAccount'", EditText.class);
    target.edVerificationCode = Utils.findRequiredViewAsType(source, R.id.ed_verification_code, "field 'edVerificationCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_verification_code, "field 'tvVerificationCode' and method 'onViewClicked'");
    target.tvVerificationCode = Utils.castView(view, R.id.tv_verification_code, "field 'tvVerificationCode'", TextView.class);
    tvVerificationCodeView = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a double tap on the code button
    // reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.edPassword = Utils.findRequiredViewAsType(source, R.id.ed_password, "field 'edPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_forgetpassword, "field 'tvForgetpassword' and method 'onViewClicked'");
    target.tvForgetpassword = Utils.castView(view, R.id.tv_forgetpassword, "field 'tvForgetpassword'", TextView.class);
    tvForgetpasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // back has no field in the activity; only its listener is bound, so it is looked up without a
    // cast.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // A second unbind fails loudly instead of calling setOnClickListener on views already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edAccount = null;
    target.edVerificationCode = null;
    target.tvVerificationCode = null;
    target.edPassword = null;
    target.tvForgetpassword = null;

    tvVerificationCodeView.setOnClickListener(null);
    tvVerificationCodeView = null;
    tvForgetpasswordView.setOnClickListener(null);
    tvForgetpasswordView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
