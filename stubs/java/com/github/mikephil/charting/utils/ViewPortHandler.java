// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart v3.1), which is not served here.
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.graphics.RectF;

/**
 * The chart's drawing area (content rect inside the offsets) and the touch matrix that holds the
 * current zoom and scroll.
 */
public class ViewPortHandler {

    protected final Matrix mMatrixTouch = new Matrix();
    protected final RectF mContentRect = new RectF();
    protected float mChartWidth = 0f;
    protected float mChartHeight = 0f;
    private final float[] mValues = new float[9];

    public void setChartDimens(float width, float height) {
        float offsetLeft = offsetLeft();
        float offsetTop = offsetTop();
        float offsetRight = offsetRight();
        float offsetBottom = offsetBottom();
        mChartWidth = width;
        mChartHeight = height;
        restrainViewPort(offsetLeft, offsetTop, offsetRight, offsetBottom);
    }

    public void restrainViewPort(float offsetLeft, float offsetTop, float offsetRight, float offsetBottom) {
        mContentRect.set(offsetLeft, offsetTop, mChartWidth - offsetRight, mChartHeight - offsetBottom);
    }

    public float offsetLeft() {
        return mContentRect.left;
    }

    public float offsetRight() {
        return mChartWidth - mContentRect.right;
    }

    public float offsetTop() {
        return mContentRect.top;
    }

    public float offsetBottom() {
        return mChartHeight - mContentRect.bottom;
    }

    public float contentTop() {
        return mContentRect.top;
    }

    public float contentLeft() {
        return mContentRect.left;
    }

    public float contentRight() {
        return mContentRect.right;
    }

    public float contentBottom() {
        return mContentRect.bottom;
    }

    public float contentWidth() {
        return mContentRect.width();
    }

    public float contentHeight() {
        return mContentRect.height();
    }

    public RectF getContentRect() {
        return mContentRect;
    }

    public float getChartWidth() {
        return mChartWidth;
    }

    public float getChartHeight() {
        return mChartHeight;
    }

    public boolean hasChartDimens() {
        return mChartWidth > 0 && mChartHeight > 0;
    }

    public Matrix getMatrixTouch() {
        return mMatrixTouch;
    }

    /** Replaces the touch matrix, keeping the content from being scrolled past its edges. */
    public void refresh(Matrix newMatrix) {
        // The library's refresh also takes the chart and can invalidate it, but this one takes
        // only the matrix and redraws nothing. Its clamp keeps the scale at 1 or more, with no
        // maximum and no drag offsets, which matches the library only at its default limits.
        mMatrixTouch.set(newMatrix);
        mMatrixTouch.getValues(mValues);
        float scaleX = Math.max(1f, mValues[Matrix.MSCALE_X]);
        float scaleY = Math.max(1f, mValues[Matrix.MSCALE_Y]);
        float maxTransX = -mContentRect.width() * (scaleX - 1f);
        float maxTransY = mContentRect.height() * (scaleY - 1f);
        mValues[Matrix.MSCALE_X] = scaleX;
        mValues[Matrix.MSCALE_Y] = scaleY;
        mValues[Matrix.MTRANS_X] = Math.min(Math.max(mValues[Matrix.MTRANS_X], maxTransX), 0f);
        mValues[Matrix.MTRANS_Y] = Math.max(Math.min(mValues[Matrix.MTRANS_Y], maxTransY), 0f);
        mMatrixTouch.setValues(mValues);
    }

    public float getScaleX() {
        mMatrixTouch.getValues(mValues);
        return mValues[Matrix.MSCALE_X];
    }

    public float getTransX() {
        mMatrixTouch.getValues(mValues);
        return mValues[Matrix.MTRANS_X];
    }

    public float getTransY() {
        mMatrixTouch.getValues(mValues);
        return mValues[Matrix.MTRANS_Y];
    }

    public boolean isInBoundsLeft(float x) {
        return mContentRect.left <= x + 1;
    }

    public boolean isInBoundsRight(float x) {
        x = (float) ((int) (x * 100.f)) / 100.f;
        return mContentRect.right >= x - 1;
    }

    public boolean isInBoundsTop(float y) {
        return mContentRect.top <= y;
    }

    public boolean isInBoundsBottom(float y) {
        y = (float) ((int) (y * 100.f)) / 100.f;
        return mContentRect.bottom >= y;
    }
}
