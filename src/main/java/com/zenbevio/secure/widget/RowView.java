/*
 * Builds a horizontal list row in code from three children tagged with the ResIds ids, so adapters
 * can find them with findViewById. The subtitle starts with its fixed text and the check icon is
 * always added. Nothing here hides either one, so showing them per row is the adapter's job.
 */
package com.zenbevio.secure.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A list row built in code: a title, a subtitle that tells why a row cannot be chosen, and a check
 * icon for the chosen row. The adapters find the parts by ResIds.Views and show or hide them.
 */
public class RowView extends LinearLayout {

    public RowView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = dp(12);
        setPadding(pad, pad, pad, pad);

        TextView title = new TextView(context);
        title.setId(ResIds.Views.title);
        title.setTextColor(Color.rgb(0x33, 0x33, 0x33));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // Zero width with weight 1 lets the title take all the space that the subtitle and icon
        // leave.
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        TextView subtitle = new TextView(context);
        subtitle.setId(ResIds.Views.subtitle);
        subtitle.setText("暂不支持");
        subtitle.setTextColor(Color.rgb(0x99, 0x99, 0x99));
        subtitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        addView(subtitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        ImageView icon = new ImageView(context);
        icon.setId(ResIds.Views.icon);
        icon.setImageResource(android.R.drawable.checkbox_on_background);
        addView(icon, new LayoutParams(dp(24), dp(24)));
    }

    /**
     * Converts dp to pixels for this screen and truncates the result: dp(12) gives 24 px at
     * density 2.0 and 18 px at density 1.5.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
