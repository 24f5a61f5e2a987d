/*
 * Draws a circular progress gauge: a pale full ring as the track, a red arc over it that starts at
 * the bottom and runs clockwise for sweepAngle degrees, then a circle of short tick marks inside.
 * setProgress turns a progress-out-of-total into degrees and asks for a redraw, so onDraw always
 * paints from the stored sweepAngle.
 */
package com.telrelor.finance.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class HomeBaseView extends View {


    private Paint mPaint = new Paint();
    /**
     * Arc length in degrees; it stays at 300 until setProgress replaces it.
     */
    private float sweepAngle=300;
    private int strokeWidth=25;
    private int color= Color.parseColor("#ff3f42");
    public HomeBaseView(Context context) {
        super(context);
    }

    public HomeBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }



    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Integer division happens before the float assignment: for a 400x400 view, left is
        // (400-200)/4 = 50 and top is 40, giving the rect 50,40 to 350,360.
        float left = (getWidth() - getHeight() / 2) / 4;
        float top = getHeight() / 10;
        RectF rect = new RectF(left, top, getWidth() - left, getHeight() - top);

        mPaint.setStrokeWidth(strokeWidth);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(color);
        mPaint.setStrokeCap(Paint.Cap.ROUND);


        Paint ringPaint = new Paint();
        ringPaint.setStrokeWidth(strokeWidth);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(Color.parseColor("#ffd7d7"));
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        canvas.drawArc(rect, 90, 360, false, ringPaint);

        canvas.drawArc(rect, 90,  sweepAngle, false, mPaint);



        Paint tickPaint = new Paint();
        tickPaint.setColor(color);
        tickPaint.setStrokeWidth(5);
        tickPaint.setAntiAlias(true);

        //设置外面的小线条
        for (int i = 0; i < 60; i++) {


            tickPaint.setStrokeWidth(6);

            canvas.drawLine(getWidth()/2,getHeight()/10+40,getWidth()/2,getHeight()/10+40+25,tickPaint);

            // Each pass turns the canvas 8 degrees about the view centre, so the same vertical
            // line lands at a new angle every time.
            canvas.rotate(8,getWidth()/2,getHeight()/2);
        }


    }


    public void  setProgress(float progress,float sum){
        // For example, progress 30 of sum 120 gives 30/120*360 = 90 degrees, a quarter ring.
        this.sweepAngle  =progress/sum*360;
        invalidate();
    }


}
