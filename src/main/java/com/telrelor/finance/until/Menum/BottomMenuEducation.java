/*
 * A bottom popup that holds a wheel of eight education levels. show places it at the bottom of the
 * activity's content. The selected text goes to the BottomOnData listener either from the confirm
 * button or from a touch released above the pop_layout panel, and both paths dismiss the popup
 * first. The touch listener on the whole popup view is what makes the area above the panel act as
 * a close control.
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

/**
 * Bottom picker over eight fixed options, reporting the wheel text on confirm or on a tap above
 * the panel.
 */
public class BottomMenuEducation implements View.OnTouchListener {

    private Activity activity;

    private TextView confirmButton;

    private WheelView wheelView;

    private View popupView;

    private PopupWindow popupWindow;

    private ArrayList<String> items = new ArrayList<String>();

    private BottomOnData listener;

    public BottomMenuEducation(Activity activity, final BottomOnData listener) {
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        this.listener = listener;
        this.activity = activity;
        // The layout is inflated with no parent, so its root layout parameters are dropped. The
        // PopupWindow's own width and height size it instead.
        popupView = layoutInflater.inflate(R.layout.test, null);
        confirmButton = popupView.findViewById(R.id.tv_determine);
        // The inflated layout must hold tv_determine, wl_test and pop_layout. A missing id gives a
        // null view and a NullPointerException on first use.
        wheelView = popupView.findViewById(R.id.wl_test);

        // The popup spans the full width, and its height follows the content. The last argument
        // makes it focusable, so it takes input while shown.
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
                // The same text goes in both text arguments; the last argument is always 0 here.
                listener.onDataSelected(wheelView.getSelectedText(), wheelView.getSelectedText(),0);
            }
        });

        // The list is filled only once, here, and setData reads it. Reordering these lines changes
        // both the wheel order and which entry is the default.
        items.add("小学");
        items.add("初中");
        items.add("高中");
        items.add("中专");
        items.add("专科");
        items.add("本科");
        items.add("硕士");
        items.add("博士及以上");

        // Wheel index follows insertion order; setDefault(0) preselects the first entry.
        wheelView.setData(items);
        wheelView.setDefault(0);



    }



    public void show(){
        // The popup is anchored to the first child of the content frame, which is used only for
        // its window. The activity's content view must therefore be set before show is called.
        // Gravity BOTTOM with zero offsets puts the panel at the screen's bottom edge.
        View rootview = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        popupWindow.showAtLocation(rootview, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // a tap above the picker panel closes the popup and reports the current selection
        int panelTop = popupView.findViewById(R.id.pop_layout).getTop();
        // The top is measured on each touch because it is 0 before layout. For example, top 250
        // and a tap at y 90 closes the popup.
        int y = (int) event.getY();
        // Only the release is checked, so one tap reports once rather than on both down and up.
        if(event.getAction() == MotionEvent.ACTION_UP){
            if(y < panelTop){
                popupWindow.dismiss();
                listener.onDataSelected(wheelView.getSelectedText(), wheelView.getSelectedText(),0);
            }
        }
        // Returning true from ACTION_DOWN on keeps ACTION_UP coming here.
        return  true;
    }
}
