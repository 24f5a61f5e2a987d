/*
 * Generated ButterKnife binder for PersonDataAddressActivity. It assigns the region TextView and
 * the street EditText, and routes clicks on back, the region row and the save button through
 * debouncing listeners to onViewClicked. Each clickable view is kept in a field so unbind can
 * detach its listener, and a second unbind throws.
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

public class PersonDataAddressActivity_ViewBinding implements Unbinder {
  private PersonDataAddressActivity target;

  private View viewBack;

  private View viewLlAddress;

  private View viewTvUpdata;

  @UiThread
  public PersonDataAddressActivity_ViewBinding(PersonDataAddressActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type throws here, naming the field in the message.
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.edAddress = Utils.findRequiredViewAsType(source, R.id.ed_address, "field 'edAddress'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    this.viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address, "method 'onViewClicked'");
    this.viewLlAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_updata, "method 'onViewClicked'");
    this.viewTvUpdata = view;
    // Debouncing drops a click that arrives before the previous one is handled, so a quick double
    // tap on save starts submitAddress once.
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
    PersonDataAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddress = null;
    target.edAddress = null;

    // Listeners are removed before the references are dropped, since each one holds target and
    // would keep the activity reachable.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewLlAddress.setOnClickListener(null);
    viewLlAddress = null;
    viewTvUpdata.setOnClickListener(null);
    viewTvUpdata = null;
  }
}
