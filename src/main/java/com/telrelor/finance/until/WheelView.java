/*
 * Wraps NumberPicker so that its values 0 to size-1 stand for list positions and display the
 * list's texts. getSelectedText maps the current value back to its text.
 */
package com.telrelor.finance.until;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.List;

/**
 * A scrolling wheel of text options (the bottom pickers' wheel).
 */
public class WheelView extends NumberPicker {

    private List<String> data;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The inner text field cannot take focus, so it does not open a keyboard.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    public void setData(List<String> data) {
        this.data = data;
        // Displayed values are cleared before the range changes, so an old, shorter array never
        // has to cover the new range. An empty list gives a max of -1, which NumberPicker rejects.
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(data.size() - 1);
        setDisplayedValues(data.toArray(new String[0]));
    }

    public void setDefault(int index) {
        setValue(index);
    }

    public String getSelectedText() {
        return data.get(getValue());
    }
}
