/*
 * Connects PersonDataIDCardActivity to its layout. The constructor assigns the two image views,
 * which also receive clicks, and sends clicks on them and on the submit and back views to
 * onViewClicked. Each clickable view is kept so that unbind can detach its listener. Teardown may
 * happen only once: unbind clears the target, its two fields and the four stored views, and a
 * second call throws IllegalStateException.
 */
package com.telrelor.finance.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrelor.finance.R;

public class PersonDataIDCardActivity_ViewBinding implements Unbinder {
    private PersonDataIDCardActivity target;

    private View viewHandImage;
    private View viewIdCard;
    private View viewUpdate;
    private View viewBack;

    @UiThread
    public PersonDataIDCardActivity_ViewBinding(final PersonDataIDCardActivity target, View source) {
        this.target = target;

        View view;
        // The image views are both fields and click targets, so the view is looked up once and
        // then cast. The description string names both uses for the error raised when the id is
        // missing.
        view = Utils.findRequiredView(source, R.id.img_handImage, "field 'imgHandImage' and method 'onViewClicked'");
        // castView fails with an exception naming the field if the view found is not an ImageView.
        target.imgHandImage = Utils.castView(view, R.id.img_handImage, "field 'imgHandImage'", ImageView.class);
        viewHandImage = view;
        // The debouncing listener drops clicks that come in quick succession, so a fast double tap
        // does not open two pickers or start two uploads.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_IDCard, "field 'imgIDCard' and method 'onViewClicked'");
        target.imgIDCard = Utils.castView(view, R.id.img_IDCard, "field 'imgIDCard'", ImageView.class);
        viewIdCard = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The submit and back views are only click targets and are not stored on the activity.
        view = Utils.findRequiredView(source, R.id.tv_updata, "method 'onViewClicked'");
        viewUpdate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        viewBack = view;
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
        PersonDataIDCardActivity target = this.target;
        // A null target means unbind already ran; failing here stops a second teardown.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these stops the activity from holding on to the image views after teardown.
        target.imgHandImage = null;
        target.imgIDCard = null;

        // Each listener is removed before its reference is dropped, so later clicks no longer
        // reach the activity.
        viewHandImage.setOnClickListener(null);
        viewHandImage = null;
        viewIdCard.setOnClickListener(null);
        viewIdCard = null;
        viewUpdate.setOnClickListener(null);
        viewUpdate = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
