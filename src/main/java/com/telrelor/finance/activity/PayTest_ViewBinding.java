/*
 * Generated ButterKnife binder for PayTest: the constructor finds R.id.on in the source view as a
 * TextView and stores it in target.on, and unbind clears it.
 */
package com.telrelor.finance.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrelor.finance.R;

public class PayTest_ViewBinding implements Unbinder {
  private PayTest target;

  @UiThread
  public PayTest_ViewBinding(PayTest target, View source) {
    this.target = target;

    target.on = Utils.findRequiredViewAsType(source, R.id.on, "field 'on'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayTest target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.on = null;
  }
}
