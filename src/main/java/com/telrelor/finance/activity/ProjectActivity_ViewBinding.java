/*
 * ButterKnife binding for ProjectActivity. The constructor assigns the ll_2000 layout and the
 * tv_num text view to the activity and sends taps on back and on both bill buttons to the single
 * onViewClicked method. The activity tells the buttons apart by view ID. The three clickable views
 * are kept so that unbind() can remove their listeners.
 */
package com.telrelor.finance.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrelor.finance.R;

public class ProjectActivity_ViewBinding implements Unbinder {
    private ProjectActivity target;

    private View backView;
    private View tvBill5000View;
    private View tvBill2000View;

    @UiThread
    public ProjectActivity_ViewBinding(final ProjectActivity target, View source) {
        this.target = target;

        View view;
        // Any of these IDs missing from activity_project makes the lookup throw, and the quoted
        // description names the field or method in the message.
        target.ll2000 = Utils.findRequiredViewAsType(source, R.id.ll_2000, "field 'll2000'", LinearLayout.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        backView = view;
        // Debounced listener: each tap goes to onViewClicked, which checks view.getId() to choose
        // the action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_bill_5000, "method 'onViewClicked'");
        tvBill5000View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_bill_2000, "method 'onViewClicked'");
        tvBill2000View = view;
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
        ProjectActivity target = this.target;
        // A null target means unbind() already ran, so a repeat call throws an
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll2000 = null;
        target.tvNum = null;

        // Listeners are detached before the view references are dropped, so the views no longer
        // call back into the released activity.
        backView.setOnClickListener(null);
        backView = null;

        tvBill5000View.setOnClickListener(null);
        tvBill5000View = null;

        tvBill2000View.setOnClickListener(null);
        tvBill2000View = null;
    }
}
