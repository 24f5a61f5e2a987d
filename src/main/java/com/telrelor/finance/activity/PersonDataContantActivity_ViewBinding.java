/*
 * Connects PersonDataContantActivity to its layout. The constructor assigns its six input views:
 * four EditTexts for names and numbers, and two TextViews for relationships. It sends clicks on
 * the back view, the two contact rows and the submit view to onViewClicked. Each clickable view is
 * kept in its own field so that unbind can remove its listener. Teardown may happen only once:
 * unbind clears the target reference and every field, and a second call throws
 * IllegalStateException.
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

public class PersonDataContantActivity_ViewBinding implements Unbinder {
    private PersonDataContantActivity target;

    private View viewBack;
    private View viewContact1;
    private View viewContact2;
    private View viewUpdate;

    @UiThread
    public PersonDataContantActivity_ViewBinding(final PersonDataContantActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with an exception naming the field if the id is absent or the view has
        // another type. The relationship views are cast to TextView, not EditText.
        target.edContact1 = Utils.findRequiredViewAsType(source, R.id.ed_contact1, "field 'edContact1'", EditText.class);
        target.edContactNum1 = Utils.findRequiredViewAsType(source, R.id.ed_contactNum1, "field 'edContactNum1'", EditText.class);
        target.edContact2 = Utils.findRequiredViewAsType(source, R.id.ed_contact2, "field 'edContact2'", EditText.class);
        target.edContactNum2 = Utils.findRequiredViewAsType(source, R.id.ed_contactNum2, "field 'edContactNum2'", EditText.class);
        target.tvRelationship1 = Utils.findRequiredViewAsType(source, R.id.tv_relationship1, "field 'tvRelationship1'", TextView.class);
        target.tvRelationship2 = Utils.findRequiredViewAsType(source, R.id.tv_relationship2, "field 'tvRelationship2'", TextView.class);
        // All four clickable views share the single onViewClicked, which switches on the view id.
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        viewBack = view;
        // The debouncing listener drops clicks that come in quick succession, so a double tap does
        // not open two menus or send two updates.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The contact rows are only click targets and have no matching field on the activity.
        view = Utils.findRequiredView(source, R.id.ll_contact1, "method 'onViewClicked'");
        viewContact1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_contact2, "method 'onViewClicked'");
        viewContact2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_updata, "method 'onViewClicked'");
        viewUpdate = view;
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
        PersonDataContantActivity target = this.target;
        // A null target means unbind already ran; failing here stops a second teardown.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these stops the activity from holding on to views after teardown.
        target.edContact1 = null;
        target.edContactNum1 = null;
        target.edContact2 = null;
        target.edContactNum2 = null;
        target.tvRelationship1 = null;
        target.tvRelationship2 = null;

        // Listeners are removed before each reference is dropped, so later clicks no longer reach
        // the activity.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewContact1.setOnClickListener(null);
        viewContact1 = null;
        viewContact2.setOnClickListener(null);
        viewContact2 = null;
        viewUpdate.setOnClickListener(null);
        viewUpdate = null;
    }
}
