/*
 * Generated ButterKnife binder for PersonDataActivity. The constructor looks up the six display
 * TextViews and assigns them to the activity's fields. It then finds the seven clickable views and
 * gives each a debouncing listener that forwards to onViewClicked, keeping each view in its own
 * field. unbind reverses this by clearing the target, nulling the activity's fields and detaching
 * every listener.
 */
package com.telrelor.finance.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrelor.finance.R;

public class PersonDataActivity_ViewBinding implements Unbinder {
  private PersonDataActivity target;

  private View viewBack;

  private View viewImgIdcard;

  private View viewImgAccount;

  private View viewImgQQ;

  private View viewImgWechat;

  private View viewImgContact;

  private View viewImgAddress;

  @UiThread
  public PersonDataActivity_ViewBinding(PersonDataActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not a
    // TextView; the quoted text names the field in that error.
    target.tvIdcard = Utils.findRequiredViewAsType(source, R.id.tv_idcard, "field 'tvIdcard'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.tvQQ = Utils.findRequiredViewAsType(source, R.id.tv_QQ, "field 'tvQQ'", TextView.class);
    target.tvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tvWechat'", TextView.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // One local is reused for each clickable view; the copy stored in a field is what unbind later
    // uses to remove that view's listener.
    View view;
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    this.viewBack = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so a quick double tap opens one editor, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All seven views share onViewClicked, which tells them apart by view id.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_idcard, "method 'onViewClicked'");
    this.viewImgIdcard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_account, "method 'onViewClicked'");
    this.viewImgAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_QQ, "method 'onViewClicked'");
    this.viewImgQQ = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_wechat, "method 'onViewClicked'");
    this.viewImgWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_contact, "method 'onViewClicked'");
    this.viewImgContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_address, "method 'onViewClicked'");
    this.viewImgAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonDataActivity target = this.target;
    // target is nulled before anything else, so a second unbind call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIdcard = null;
    target.tvAccount = null;
    target.tvQQ = null;
    target.tvWechat = null;
    target.tvContact = null;
    target.tvAddress = null;

    // Listeners are removed before the references are dropped; each listener refers to target, so
    // leaving it attached would keep the activity reachable from its views.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewImgIdcard.setOnClickListener(null);
    viewImgIdcard = null;
    viewImgAccount.setOnClickListener(null);
    viewImgAccount = null;
    viewImgQQ.setOnClickListener(null);
    viewImgQQ = null;
    viewImgWechat.setOnClickListener(null);
    viewImgWechat = null;
    viewImgContact.setOnClickListener(null);
    viewImgContact = null;
    viewImgAddress.setOnClickListener(null);
    viewImgAddress = null;
  }
}
