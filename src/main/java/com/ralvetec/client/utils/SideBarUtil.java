/*
 * Draws 27 index letters spaced evenly down the view and maps each touch's y position to one of
 * them. A touch inside the bar puts that letter into the optional overlay TextView and passes it
 * to the optional listener. Lifting or cancelling the touch hides the overlay again. Drawing and
 * touch handling use the same cell size, the height divided by the letter count, so the letter
 * under the finger is the one reported.
 */
package com.ralvetec.client.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * The A–Z bar beside the city list: touching a letter shows it in the overlay and reports it.
 */
public class SideBarUtil extends View {
    /**
     * The order is top to bottom on screen. Both onDraw and onTouchEvent index this array, so
     * adding an entry shrinks the cell height for both.
     */
    static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String letter);
    }

    private OnTouchingLetterChangedListener listener;
    private TextView overlay;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SideBarUtil(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOverlay(TextView overlay) {
        this.overlay = overlay;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            // The baseline sits a quarter cell above each cell's bottom. With height 540 each cell
            // is 20 px, so A's baseline is at y 15 and B's at y 35.
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * (i + 1) - cell / 4, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (overlay != null) {
                overlay.setVisibility(View.INVISIBLE);
            }
            return true;
        }
        // Example: height 540 and y 100 give 100 / 540 * 27 = 5, which is F. Indexes outside 0 to
        // 26 are ignored. The listener is called again on every move, even one that stays inside
        // the same cell.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        if (index >= 0 && index < LETTERS.length) {
            if (overlay != null) {
                overlay.setText(LETTERS[index]);
                overlay.setVisibility(View.VISIBLE);
            }
            if (listener != null) {
                listener.onTouchingLetterChanged(LETTERS[index]);
            }
        }
        return true;
    }
}
