/*
 * Custom view that draws an arc gauge: a background arc spanning the configured angle and a fill
 * arc whose sweep is proportional to value over maxValue, both with a rounded stroke. Settings
 * come from XML attributes in the constructor or from the setters. Each setter stores its field
 * and calls invalidate, so onDraw repaints with the new state.
 */
package com.selvirel.whatismyipaddress.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.selvirel.whatismyipaddress.R;

import unnamed.StyleableAttributes;

public class GaugeView extends View {
    /**
     * These fields are public, and writing them directly skips the invalidate that each setter
     * calls, so the view is not redrawn until something else invalidates it.
     */
    public float strokeWidth;
    public int backgroundColor;
    public int angles;
    public int fillColor;
    public int startAngle;
    public int maxValue;


    public int value = 0; //текущее значение

    /**
     * Both are created on the first onDraw and reused afterwards, and each draw resets their
     * bounds and paint settings.
     */
    public Paint strokePaint = null;
    public RectF arcBounds = null;

    public GaugeView(Context context, AttributeSet attrs) {

        super(context, attrs);

        // The defaults are a 10px stroke, start at 135°, sweep 270° and max 1000. Recycle only after
        // all reads.
        TypedArray attributes = context.obtainStyledAttributes(attrs, StyleableAttributes.ATTRS, 0, 0);
        setStrokeWidth(attributes.getDimension(R.styleable.GaugeView_gauge_strokeWidth, 10));
        setBackgroundColor(attributes.getColor(R.styleable.GaugeView_gauge_backgroundColor, Color.LTGRAY));
        setFillColor(attributes.getColor(R.styleable.GaugeView_gauge_fillColor, Color.WHITE));
        setStartAngle(attributes.getInt(R.styleable.GaugeView_gauge_startAngle, 135));
        setAngles(attributes.getInt(R.styleable.GaugeView_gauge_angles, 270));
        setMaxValue(attributes.getInt(R.styleable.GaugeView_gauge_maxValue, 1000));
        attributes.recycle();

    }

    public int getAngles() {
        return angles;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getFillColor() {
        return fillColor;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public int getStartAngle() {
        return startAngle;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public int getValue() {
        return value;
    }

    //стандартный метод отрисовки элемента
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The arc fits a square on the shorter side, inset by the stroke on both ends so the
        // stroke is not clipped. For example, a 300x200 view with stroke 10 gives a 180x180 square
        // and radius 90.
        int smallerOne = (getWidth() < getHeight()) ? getWidth() : getHeight();
        float rectWidth = (smallerOne - strokeWidth * 2);
        float rectHeight = (smallerOne - strokeWidth * 2);
        float radius = (rectWidth < rectHeight) ? (float) (rectWidth / 2.0) : (float) (rectHeight / 2.0);
        //рисуем фоновую дугу
        if (arcBounds == null) {
            arcBounds = new RectF();
        }
        // Centres the square in the view: for the 300x200 example with stroke 10 this gives left
        // 60, top 10, right 240 and bottom 190, centred on (150, 100).
        arcBounds.set((getWidth() - strokeWidth * 2) / 2 - radius + strokeWidth, (getHeight() - strokeWidth * 2) / 2 - radius + strokeWidth,
                (getWidth() - strokeWidth * 2) / 2 - radius + strokeWidth + rectWidth, (getHeight() - strokeWidth * 2) / 2 - radius + strokeWidth + rectHeight);

        if (strokePaint == null) {
            strokePaint = new Paint();
        }
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);

        strokePaint.setColor(backgroundColor);
        canvas.drawArc(arcBounds, startAngle, angles, false, strokePaint);

        strokePaint.setColor(fillColor);
        // The sweep is value times |angles| divided by maxValue, and the two startAngle terms
        // cancel. For example, value 500, angles 270 and maxValue 1000 give 135 degrees, half the
        // background arc.
        canvas.drawArc(arcBounds, startAngle,   (float) (value * (Math.abs(angles) / (double) maxValue) + startAngle - startAngle), false, strokePaint);


    }

    public void setAngles(int angles) {
        this.angles = angles;
        invalidate();
    }

    @Override
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        invalidate();
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
        invalidate();
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    public void setStartAngle(int startAngle) {
        this.startAngle = startAngle;
        invalidate();
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        invalidate();
    }

    /**
     * The value is stored as given, so a value above maxValue draws a fill arc longer than the
     * background arc.
     */
    public void setValue(int value) {
        this.value = value;
        invalidate();
    }


}
