/*
 * Lets the user choose a marital status from six options on a wheel inside a bottom popup, then
 * sends the choice to a BottomOnData callback. The constructor prepares everything, from inflating
 * the layout to filling the wheel, and show() attaches the popup to the activity's content.
 * Whether the user presses confirm or taps above the panel, the popup is dismissed before the
 * callback receives the wheel's current text.
 */
package com.telrelor.finance.until.Menum;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telrelor.finance.R;
import com.telrelor.finance.until.WheelView;
import com.telrelor.finance.until.interfacebase.BottomOnData;

import java.util.ArrayList;

public class BottomMenumaritalstatus implements View.OnTouchListener {

    private Activity activity;

    private TextView confirmButton;

    private WheelView wheelView;

    private View popupView;

    private PopupWindow popupWindow;

    private ArrayList<String> items = new ArrayList<String>();

    private BottomOnData listener;

    public BottomMenumaritalstatus(Activity activity, final BottomOnData listener) {
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        this.listener = listener;
        this.activity = activity;
        popupView = layoutInflater.inflate(R.layout.test, null);
        confirmButton = popupView.findViewById(R.id.tv_determine);
        wheelView = popupView.findViewById(R.id.wl_test);

        popupWindow = new PopupWindow(popupView,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);
        popupWindow.setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.colorbackground)));


        // Sends touches on the popup root to onTouch, which handles taps above the panel.
        popupView.setOnTouchListener(this);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // Passes the selected text twice and a fixed 0, exactly as the touch path does.
                listener.onDataSelected(wheelView.getSelectedText(), wheelView.getSelectedText(),0);
            }
        });

        items.add("已婚已育");
        items.add("已婚未育");
        items.add("未婚");
        items.add("丧偶");
        items.add("离异");
        items.add("其他");

        wheelView.setData(items);
        // With index 0 preselected, an immediate confirm reports the first option.
        wheelView.setDefault(0);



    }



    public void show(){
        // BOTTOM with CENTER_HORIZONTAL and zero offsets pins the popup to the bottom edge; the
        // anchor is the content frame's first child.
        View rootview = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        popupWindow.showAtLocation(rootview, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // a tap above the picker panel closes the popup and reports the current selection
        int panelTop = popupView.findViewById(R.id.pop_layout).getTop();
        // For panelTop 500, lifting a finger at y 80 closes the popup, while lifting it at y 600
        // keeps it open.
        int y = (int) event.getY();
        if(event.getAction() == MotionEvent.ACTION_UP){
            if(y < panelTop){
                popupWindow.dismiss();
                listener.onDataSelected(wheelView.getSelectedText(), wheelView.getSelectedText(),0);
            }
        }
        return  true;
    }
}
