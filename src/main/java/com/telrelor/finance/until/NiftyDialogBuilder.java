/*
 * Builds its whole layout in code: an optional title, the message, and a row of two buttons of
 * equal width. The first button closes the dialog only while dismissible is true. The second does
 * nothing until setSecondButtonClickListener gives it a listener, and that listener must close the
 * dialog itself if needed. setAutoDismiss switches cancelling, the first button and a timed close
 * on or off as one setting.
 */
package com.telrelor.finance.until;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A message dialog with a title, a message and two buttons: the first (取消) closes it unless it
 * is made not to dismiss, the second (确定) runs the listener given to it.
 */
public class NiftyDialogBuilder extends Dialog {

    private final Button secondButton;
    /**
     * This flag is shared by the first button and setAutoDismiss. It is true by default, so a
     * fresh dialog closes from the first button.
     */
    private boolean dismissible = true;

    public NiftyDialogBuilder(Context context, String title, String message) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // This is 16 dp converted to pixels. At a density of 3 it gives 48 px of padding on every
        // side.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        // A null or empty title adds no view, so the message then sits at the top.
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextSize(18);
            root.addView(titleView);
        }
        TextView messageView = new TextView(context);
        messageView.setText(message);
        messageView.setPadding(0, pad, 0, pad);
        root.addView(messageView);
        LinearLayout buttons = new LinearLayout(context);
        Button firstButton = new Button(context);
        firstButton.setText("取消");
        firstButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dismissible) {
                    dismiss();
                }
            }
        });
        secondButton = new Button(context);
        secondButton.setText("确定");
        // Width 0 with weight 1 on both buttons splits the row evenly. The second button gets its
        // own copy of the parameters.
        LinearLayout.LayoutParams weight = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        buttons.addView(firstButton, weight);
        buttons.addView(secondButton, new LinearLayout.LayoutParams(weight));
        root.addView(buttons);
        setContentView(root);
    }

    public NiftyDialogBuilder setSecondButtonClickListener(View.OnClickListener listener) {
        secondButton.setOnClickListener(listener);
        return this;
    }

    /**
     * With dismiss true the dialog may be cancelled and closes itself delayMillis after it is
     * shown; with false it stays until 确定 is pressed.
     */
    public NiftyDialogBuilder setAutoDismiss(int delayMillis, boolean dismiss) {
        // With false, back and outside taps do nothing and the first button does nothing. The
        // dialog then stays open until code, such as the second button's listener, dismisses it.
        setCancelable(dismiss);
        dismissible = dismiss;
        if (dismiss) {
            // The close is posted on one of the dialog's own buttons. Calling dismiss after the
            // user has already closed the dialog has no effect.
            secondButton.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            }, delayMillis);
        }
        return this;
    }
}
