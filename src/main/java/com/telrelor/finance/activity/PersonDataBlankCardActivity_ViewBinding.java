/*
 * Connects PersonDataBlankCardActivity to its layout. The constructor looks up the two EditText
 * fields and sends clicks on the back and submit views to onViewClicked. It keeps those two views
 * so that unbind can detach their listeners. unbind may run only once: it clears the target and
 * its fields, and a second call throws IllegalStateException.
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

public class PersonDataBlankCardActivity_ViewBinding implements Unbinder {
    private PersonDataBlankCardActivity target;

    private View viewBack;
    private View viewUpdate;

    @UiThread
    public PersonDataBlankCardActivity_ViewBinding(final PersonDataBlankCardActivity target, View source) {
        this.target = target;

        View view;
        // Fails with an exception naming the field if the layout lacks the id or the view is not
        // an EditText.
        target.edBankcard = Utils.findRequiredViewAsType(source, R.id.ed_bankcard, "field 'edBankcard'", EditText.class);
        target.edAliplay = Utils.findRequiredViewAsType(source, R.id.ed_aliplay, "field 'edAliplay'", EditText.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        viewBack = view;
        // The debouncing listener drops clicks that come in quick succession, so a double tap on
        // submit does not send two updates.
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
        PersonDataBlankCardActivity target = this.target;
        // A null target means unbind already ran; failing here stops a second teardown.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edBankcard = null;
        target.edAliplay = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
        viewUpdate.setOnClickListener(null);
        viewUpdate = null;
    }
}
