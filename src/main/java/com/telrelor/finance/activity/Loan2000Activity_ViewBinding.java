/*
 * Binds Loan2000Activity's views. The constructor finds each view by id in source and assigns the
 * text views and option rows to the activity's fields. The four option rows, back, tv_updata and
 * index6 get click listeners that forward to onViewClicked. References to those seven clickable
 * views are kept here so unbind can remove their listeners after nulling the activity's fields;
 * unbind may run only once.
 */
package com.telrelor.finance.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrelor.finance.R;

public class Loan2000Activity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the bindings as already released.
   */
  private Loan2000Activity target;

  /**
   * Held only so unbind can reach these views after the activity's own fields are nulled; back,
   * tv_updata and index6 have no activity field at all.
   */
  private View rlLoan1000View;
  private View rlLoan2000View;
  private View rlDay7View;
  private View rlDay14View;
  private View backView;
  private View tvUpdataView;
  private View index6View;

  @UiThread
  public Loan2000Activity_ViewBinding(final Loan2000Activity target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted field name if tv_laon_1000 is absent or is not a TextView, so a
    // layout change fails at bind time rather than at first use.
    target.tvLaon1000 = Utils.findRequiredViewAsType(source, R.id.tv_laon_1000, "field 'tvLaon1000'", TextView.class);
    // Views that are both a field and a click target are looked up once without a type and then
    // cast, so the same instance gets both the listener and the field.
    view = Utils.findRequiredView(source, R.id.rl_loan_1000, "field 'rlLoan1000' and method 'onViewClicked'");
    target.rlLoan1000 = Utils.castView(view, R.id.rl_loan_1000, "field 'rlLoan1000'", RelativeLayout.class);
    rlLoan1000View = view;
    // Each listener forwards the clicked view itself, so onViewClicked tells the rows apart by
    // getId. Rapid repeat taps are filtered by DebouncingOnClickListener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvLoan2000 = Utils.findRequiredViewAsType(source, R.id.tv_loan_2000, "field 'tvLoan2000'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_loan_2000, "field 'rlLoan2000' and method 'onViewClicked'");
    target.rlLoan2000 = Utils.castView(view, R.id.rl_loan_2000, "field 'rlLoan2000'", RelativeLayout.class);
    rlLoan2000View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDay7 = Utils.findRequiredViewAsType(source, R.id.tv_day_7, "field 'tvDay7'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_day_7, "field 'rlDay7' and method 'onViewClicked'");
    target.rlDay7 = Utils.castView(view, R.id.rl_day_7, "field 'rlDay7'", RelativeLayout.class);
    rlDay7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDay14 = Utils.findRequiredViewAsType(source, R.id.tv_day_14, "field 'tvDay14'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_day_14, "field 'rlDay14' and method 'onViewClicked'");
    target.rlDay14 = Utils.castView(view, R.id.rl_day_14, "field 'rlDay14'", RelativeLayout.class);
    rlDay14View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only views with no listener, so there is nothing to detach for them later.
    target.tvLoanAmount = Utils.findRequiredViewAsType(source, R.id.tv_loan_amount, "field 'tvLoanAmount'", TextView.class);
    target.tvService = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tvService'", TextView.class);
    target.tvCharge = Utils.findRequiredViewAsType(source, R.id.tv_charge, "field 'tvCharge'", TextView.class);
    // Listener-only views are found without a type, since no field receives them.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_updata, "method 'onViewClicked'");
    tvUpdataView = view;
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
    Loan2000Activity target = this.target;
    // Calling unbind twice throws rather than touching views already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLaon1000 = null;
    target.rlLoan1000 = null;
    target.tvLoan2000 = null;
    target.rlLoan2000 = null;
    target.tvDay7 = null;
    target.rlDay7 = null;
    target.tvDay14 = null;
    target.rlDay14 = null;
    target.tvLoanAmount = null;
    target.tvService = null;
    target.tvCharge = null;

    // Listeners are removed after the fields are cleared. Each removal needs the stored view,
    // because the activity no longer references it.
    rlLoan1000View.setOnClickListener(null);
    rlLoan1000View = null;
    rlLoan2000View.setOnClickListener(null);
    rlLoan2000View = null;
    rlDay7View.setOnClickListener(null);
    rlDay7View = null;
    rlDay14View.setOnClickListener(null);
    rlDay14View = null;
    backView.setOnClickListener(null);
    backView = null;
    tvUpdataView.setOnClickListener(null);
    tvUpdataView = null;
    index6View.setOnClickListener(null);
    index6View = null;
  }
}
