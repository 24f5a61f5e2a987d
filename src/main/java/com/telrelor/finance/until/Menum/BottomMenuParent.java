/*
 * Shows a bottom popup whose wheel picker offers two parent options and passes the picked text to
 * a BottomOnData callback. The constructor inflates the layout, builds the PopupWindow, wires both
 * ways of closing and fills the wheel; show() then places the popup over the activity. Each way of
 * closing dismisses first, then reports the wheel's current text.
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

public class BottomMenuParent implements View.OnTouchListener {

    private Activity activity;

    private TextView confirmButton;

    private WheelView wheelView;

    private View popupView;

    private PopupWindow popupWindow;

    private ArrayList<String> items = new ArrayList<String>();

    private BottomOnData listener;

    public BottomMenuParent(Activity activity, final BottomOnData listener) {
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        this.listener = listener;
        this.activity = activity;
        popupView = layoutInflater.inflate(R.layout.test, null);
        confirmButton = popupView.findViewById(R.id.tv_determine);
        wheelView = popupView.findViewById(R.id.wl_test);

        // Full width and the height of its content; the final true makes the popup focusable so it
        // takes input while open.
        popupWindow = new PopupWindow(popupView,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);
        popupWindow.setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.colorbackground)));


        popupView.setOnTouchListener(this);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // The selected text fills both of the first two arguments and the third is always
                // 0.
                listener.onDataSelected(wheelView.getSelectedText(), wheelView.getSelectedText(),0);
            }
        });

        items.add("父亲");
        items.add("母亲");

        wheelView.setData(items);
        // Preselects index 0, so closing without scrolling reports the first option.
        wheelView.setDefault(0);



    }



    public void show(){
        // Needs the activity's content view already set, since its first child is the anchor for
        // the bottom-centre placement.
        View rootview = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        popupWindow.showAtLocation(rootview, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // a tap above the picker panel closes the popup and reports the current selection
        int panelTop = popupView.findViewById(R.id.pop_layout).getTop();
        // With panelTop 400, a release at y 250 dismisses and reports, while a release at y 500
        // does nothing.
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
