/*
 * Finds ReviewscheduleActivity's back icon and review label by id, throwing if either is missing,
 * and clears both on unbind. No click listener is set here because the activity wires back itself
 * in initData.
 */
package com.telrelor.finance.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrelor.finance.R;

public class ReviewscheduleActivity_ViewBinding implements Unbinder {
    private ReviewscheduleActivity target;

    @UiThread
    public ReviewscheduleActivity_ViewBinding(ReviewscheduleActivity target, View source) {
        this.target = target;

        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        target.tvReview = Utils.findRequiredViewAsType(source, R.id.tv_review, "field 'tvReview'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReviewscheduleActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a repeated unbind throws instead of running twice.
        this.target = null;

        target.back = null;
        target.tvReview = null;
    }
}
