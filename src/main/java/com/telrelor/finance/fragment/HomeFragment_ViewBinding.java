/*
 * Binds HomeFragment's five view fields, including the HomeBaseView progress view, to the views
 * found by id in the inflated layout, and clears them again on unbind.
 */
package com.telrelor.finance.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrelor.finance.R;
import com.telrelor.finance.view.HomeBaseView;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.tvLoan = Utils.findRequiredViewAsType(source, R.id.tv_loan, "field 'tvLoan'", TextView.class);
    target.tvQuota = Utils.findRequiredViewAsType(source, R.id.tv_quota, "field 'tvQuota'", TextView.class);
    target.homeBaseView = Utils.findRequiredViewAsType(source, R.id.home_base_view, "field 'homeBaseView'", HomeBaseView.class);
    target.tvPersonMun = Utils.findRequiredViewAsType(source, R.id.tv_person_mun, "field 'tvPersonMun'", TextView.class);
    target.sw = Utils.findRequiredViewAsType(source, R.id.sw, "field 'sw'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws IllegalStateException, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLoan = null;
    target.tvQuota = null;
    target.homeBaseView = null;
    target.tvPersonMun = null;
    // Once sw is null, the quota query callback in HomeFragment returns early instead of touching
    // any view.
    target.sw = null;
  }
}
