/*
 * Custom view that draws a filled circle in its color, centred in the view. setColor stores the
 * new color and invalidates the view, so the next draw uses it.
 */
package com.norretia.video.laikan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class CircleView extends View {
    public Paint paint;

    public int color = Color.parseColor("#B6C6FE");


    public CircleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void draw(Canvas canvas) {
        // The superclass draws the background first, so the circle is painted on top of it.
        super.draw(canvas);
        // A new Paint replaces the public paint field on every draw.
        paint = new Paint();
//        设置颜色
        paint.setColor(color);
//        设置实心填充
        paint.setStyle(Paint.Style.FILL);
//        圆心为视图中心, 半径为宽度的一半
        canvas.drawCircle(getWidth()/2, getHeight()/2,getWidth()/2, paint);
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
        // Asks for a redraw so the new color shows.
        this.invalidate();
    }
}
