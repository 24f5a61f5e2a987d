/*
 * Wires the back, tv_updata and index6 views of Loan5000Activity to its single onViewClicked
 * method, and removes that wiring on unbind. The constructor looks up each view by id, keeps it in
 * a field and gives it a debouncing listener that forwards the clicked view. The target can then
 * tell the three views apart only by their id.
 */
package com.telrelor.finance.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrelor.finance.R;

public class Loan5000Activity_ViewBinding implements Unbinder {
  private Loan5000Activity target;

  private View backView;

  private View updataView;

  private View index6View;

  @UiThread
  public Loan5000Activity_ViewBinding(final Loan5000Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id; the quoted text names the
    // handler in that error.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_updata, "method 'onViewClicked'");
    updataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.index6, "method 'onViewClicked'");
    index6View = view;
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
    // Target is read and nulled before anything else, so a second unbind call fails at the null
    // check instead of touching views already cleared.
    Loan5000Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    backView.setOnClickListener(null);
    backView = null;
    updataView.setOnClickListener(null);
    updataView = null;
    index6View.setOnClickListener(null);
    index6View = null;
  }
}
