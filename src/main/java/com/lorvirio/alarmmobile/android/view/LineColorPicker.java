package com.lorvirio.alarmmobile.android.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A palette drawn as one line of equal color segments. Tapping a segment selects it; the selected
 * segment is drawn full height and the others slimmer.
 */
public class LineColorPicker extends View {

    /**
     * Told the color and its position in the palette when the user selects a segment.
     */
    public interface OnColorChangedListener {
        void onColorChanged(int color, int position);
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    private int[] mColors = new int[0];
    private int mSelectedPosition = -1;
    private OnColorChangedListener mListener;

    public LineColorPicker(Context context) {
        super(context);
    }

    public LineColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param colors           the palette
     * @param selectedPosition the selected segment, -1 for none
     * @param listener         told of each selection
     */
    public void setup(int[] colors, int selectedPosition, OnColorChangedListener listener) {
        mColors = colors != null ? colors : new int[0];
        mSelectedPosition = selectedPosition;
        mListener = listener;
        invalidate();
    }

    public int getSelectedPosition() {
        return mSelectedPosition;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mColors.length == 0) {
            return;
        }
        float segmentWidth = (float) getWidth() / mColors.length;
        float inset = getHeight() / 4f;
        for (int i = 0; i < mColors.length; i++) {
            mPaint.setColor(mColors[i]);
            float top = i == mSelectedPosition ? 0 : inset;
            float bottom = i == mSelectedPosition ? getHeight() : getHeight() - inset;
            mRect.set(i * segmentWidth, top, (i + 1) * segmentWidth, bottom);
            canvas.drawRect(mRect, mPaint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mColors.length == 0 || getWidth() == 0) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int position = (int) (event.getX() * mColors.length / getWidth());
            position = Math.max(0, Math.min(mColors.length - 1, position));
            mSelectedPosition = position;
            invalidate();
            if (mListener != null) {
                mListener.onColorChanged(mColors[position], position);
            }
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
