/*
 * Wires an activity's user-data form to its views. The constructor looks up nine input and label
 * views by id and stores them in the activity's fields. It then finds six clickable views and
 * routes a click on each, through one debouncing listener per view, to the activity's single
 * onViewClicked method. The six clickable views are kept here only so unbind can detach their
 * listeners. Construction and unbind run on the UI thread, and unbind works once per binding; a
 * second call throws because target has already been cleared.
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

public class UserDataActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a repeated call.
   */
  private UserDataActivity target;

  /**
   * Held only so unbind can remove this view's listener; the activity gets no field for any of the
   * six clickable views.
   */
  private View backView;

  private View maritalStatusView;

  private View highestEducationView;

  private View addressView;

  private View workingStateView;

  private View updateView;

  @UiThread
  public UserDataActivity_ViewBinding(final UserDataActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception whose message names the quoted field when the id is
    // absent from source or the view is not of the requested class, so the layout and the
    // activity's fields must stay in step.
    target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", EditText.class);
    target.edIdcard = Utils.findRequiredViewAsType(source, R.id.ed_idcard, "field 'edIdcard'", EditText.class);
    target.tvMaritalStatus = Utils.findRequiredViewAsType(source, R.id.tv_maritalStatus, "field 'tvMaritalStatus'", TextView.class);
    target.tvHighestEducation = Utils.findRequiredViewAsType(source, R.id.tv_highestEducation, "field 'tvHighestEducation'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.edAddress = Utils.findRequiredViewAsType(source, R.id.ed_address, "field 'edAddress'", EditText.class);
    target.edQQ = Utils.findRequiredViewAsType(source, R.id.ed_QQ, "field 'edQQ'", EditText.class);
    target.edWechat = Utils.findRequiredViewAsType(source, R.id.ed_wechat, "field 'edWechat'", EditText.class);
    target.tvWorkingState = Utils.findRequiredViewAsType(source, R.id.tv_workingState, "field 'tvWorkingState'", TextView.class);
    // All six clickable views call the same onViewClicked, so the activity has to tell them apart
    // by the id of the view it receives.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    // Butter Knife's debouncing listener ignores further clicks until the main thread has moved
    // past the one just handled, so a rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_maritalStatus, "method 'onViewClicked'");
    maritalStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_highestEducation, "method 'onViewClicked'");
    highestEducationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address, "method 'onViewClicked'");
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_workingState, "method 'onViewClicked'");
    workingStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_upata, "method 'onViewClicked'");
    updateView = view;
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
    UserDataActivity target = this.target;
    // Checked before anything is cleared, so a second unbind throws without touching the
    // activity's fields or the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below, so from here on this binding no longer refers to the
    // activity.
    this.target = null;

    target.edName = null;
    target.edIdcard = null;
    target.tvMaritalStatus = null;
    target.tvHighestEducation = null;
    target.tvAddress = null;
    target.edAddress = null;
    target.edQQ = null;
    target.edWechat = null;
    target.tvWorkingState = null;

    // Each listener captures target; once the listeners are removed, a click on these views no
    // longer reaches onViewClicked.
    backView.setOnClickListener(null);
    backView = null;
    maritalStatusView.setOnClickListener(null);
    maritalStatusView = null;
    highestEducationView.setOnClickListener(null);
    highestEducationView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    workingStateView.setOnClickListener(null);
    workingStateView = null;
    updateView.setOnClickListener(null);
    updateView = null;
  }
}
