/*
 * Wires SettingActivity's back, password and about views to onViewClicked through debounced
 * listeners. The activity declares no view fields, so none are assigned; the binding keeps the
 * three views itself so that unbind can detach their listeners.
 */
package com.telrelor.finance.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrelor.finance.R;

public class SettingActivity_ViewBinding implements Unbinder {
    private SettingActivity target;

    private View backView;
    private View modifyPasswordView;
    private View aboutView;

    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        // The description names only the method because there is no field; it appears in the
        // exception thrown if the id is missing from the layout.
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        backView = view;
        // Each listener captures target, which is why unbind has to remove it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_mofypassword, "method 'onViewClicked'");
        modifyPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_about, "method 'onViewClicked'");
        aboutView = view;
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
        // Unlike the other bindings there are no activity fields to clear, only the stored views
        // and their listeners.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        backView.setOnClickListener(null);
        backView = null;
        modifyPasswordView.setOnClickListener(null);
        modifyPasswordView = null;
        aboutView.setOnClickListener(null);
        aboutView = null;
    }
}
