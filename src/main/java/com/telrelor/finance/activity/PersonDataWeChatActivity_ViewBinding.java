/*
 * ButterKnife binding for PersonDataWeChatActivity. It assigns the ed_wechat EditText to the
 * activity and sends taps on back and tv_updata to onViewClicked. It holds on to those two views
 * so that unbind() can remove their listeners and drop every reference to the activity.
 */
package com.telrelor.finance.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrelor.finance.R;

public class PersonDataWeChatActivity_ViewBinding implements Unbinder {
    private PersonDataWeChatActivity target;

    private View backView;
    private View tvUpdataView;

    @UiThread
    public PersonDataWeChatActivity_ViewBinding(final PersonDataWeChatActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the ID is absent from the inflated layout, and the quoted
        // description appears in that exception.
        target.edWechat = Utils.findRequiredViewAsType(source, R.id.ed_wechat, "field 'edWechat'", EditText.class);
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
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonDataWeChatActivity target = this.target;
        // A second unbind() finds target already null and throws instead of clearing things twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edWechat = null;

        // The listeners are removed first so that the views stop forwarding clicks to the released
        // activity.
        backView.setOnClickListener(null);
        backView = null;

        tvUpdataView.setOnClickListener(null);
        tvUpdataView = null;
    }
}
