/*
 * Presents a wheel picker of four family relations (father, mother, elder brother, elder sister)
 * in a popup at the bottom of the screen and reports the pick through a BottomOnData callback.
 * Construction does all the setup: it inflates the layout, creates the focusable PopupWindow,
 * attaches the confirm and touch handlers and loads the options; show() only displays it. The
 * confirm button and a tap above the panel take the same path: dismiss, then pass the current
 * wheel text on.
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

public class BottomMenuParentTwo implements View.OnTouchListener {

    private Activity activity;

    private TextView confirmButton;

    private WheelView wheelView;

    private View popupView;

    private PopupWindow popupWindow;

    private ArrayList<String> items = new ArrayList<String>();

    private BottomOnData listener;

    public BottomMenuParentTwo(Activity activity, final BottomOnData listener) {
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        this.listener = listener;
        this.activity = activity;
        popupView = layoutInflater.inflate(R.layout.test, null);
        confirmButton = popupView.findViewById(R.id.tv_determine);
        wheelView = popupView.findViewById(R.id.wl_test);

        // MATCH_PARENT width and WRAP_CONTENT height; true makes the popup focusable.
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
                listener.onDataSelected(wheelView.getSelectedText(), wheelView.getSelectedText(),0);
            }
        });

        // The wheel keeps insertion order, and index 0 is the default.
        items.add("父亲");
        items.add("母亲");
        items.add("哥哥");
        items.add("姐姐");


        wheelView.setData(items);
        wheelView.setDefault(0);



    }



    public void show(){
        // The content frame's first child is the anchor, so call this only after the activity has
        // set its content.
        View rootview = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        popupWindow.showAtLocation(rootview, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // a tap above the picker panel closes the popup and reports the current selection
        int panelTop = popupView.findViewById(R.id.pop_layout).getTop();
        // Only a release counts: for panelTop 300, ACTION_UP at y 120 closes the popup, while
        // ACTION_UP at y 320 leaves it alone.
        int y = (int) event.getY();
        if(event.getAction() == MotionEvent.ACTION_UP){
            if(y < panelTop){
                popupWindow.dismiss();
                listener.onDataSelected(wheelView.getSelectedText(), wheelView.getSelectedText(),0);
            }
        }
        // True consumes every touch that reaches the root view, whether or not the popup closed.
        return  true;
    }
}
