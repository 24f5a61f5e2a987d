/*
 * ButterKnife binding for PersonDataQQActivity. The constructor finds ed_QQ, back and tv_updata
 * under the source view, stores the EditText in the activity and sends clicks on the other two
 * views to onViewClicked. It keeps those two views so that unbind() can detach their listeners and
 * clear every reference.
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

public class PersonDataQQActivity_ViewBinding implements Unbinder {
    private PersonDataQQActivity target;

    private View backView;
    private View tvUpdataView;

    @UiThread
    public PersonDataQQActivity_ViewBinding(final PersonDataQQActivity target, View source) {
        this.target = target;

        View view;
        // The findRequired helpers throw when the ID is missing from the layout, and the quoted
        // text names the field or method in that error.
        target.edQQ = Utils.findRequiredViewAsType(source, R.id.ed_QQ, "field 'edQQ'", EditText.class);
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
        PersonDataQQActivity target = this.target;
        // A null target marks an instance that is already unbound, so a second unbind() call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edQQ = null;

        backView.setOnClickListener(null);
        backView = null;

        tvUpdataView.setOnClickListener(null);
        tvUpdataView = null;
    }
}
