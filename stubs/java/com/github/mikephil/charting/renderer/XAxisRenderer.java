// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart v3.1), which is not served here.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Computes the x axis' label values and draws the labels (centered between values when asked). */
public class XAxisRenderer extends Renderer {

    protected XAxis mXAxis;
    protected Transformer mTrans;
    protected Paint mAxisLabelPaint;

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler);
        mXAxis = xAxis;
        mTrans = trans;
        mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mAxisLabelPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * MPAndroidChart's computeAxis also takes an inverted flag, and when zoomed in it reads min
     * and max back from the viewport; this stub uses the range as given.
     */
    public void computeAxis(float min, float max) {
        int labelCount = mXAxis.getLabelCount();
        float range = Math.abs(max - min);
        if (range <= 0 || labelCount <= 0 || Float.isInfinite(range)) {
            mXAxis.mEntries = new float[]{};
            mXAxis.mEntryCount = 0;
            return;
        }
        float interval = mXAxis.isForceLabelsEnabled() ? range / (labelCount - 1) : Math.max(range / labelCount,
                mXAxis.isGranularityEnabled() ? mXAxis.getGranularity() : 0f);
        if (!mXAxis.isForceLabelsEnabled()) {
            // Unlike MPAndroidChart, which rounds the step to one significant digit, this stub
            // rounds it to a whole number of at least 1, so a range of 0.5 over 5 labels gets a
            // step of 1.
            interval = (float) Math.max(1.0, Math.round(interval));
        }
        int n = mXAxis.isForceLabelsEnabled() ? labelCount : (int) Math.floor(range / interval) + 1;
        float first = mXAxis.isForceLabelsEnabled() ? min : (float) Math.ceil(min / interval) * interval;
        mXAxis.mEntryCount = n;
        mXAxis.mEntries = new float[n];
        for (int i = 0; i < n; i++) {
            mXAxis.mEntries[i] = first + i * interval;
        }
        mXAxis.mCenteredEntries = new float[n];
        for (int i = 0; i < n; i++) {
            mXAxis.mCenteredEntries[i] = mXAxis.mEntries[i] + interval / 2f;
        }
    }

    public void renderAxisLabels(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled()) {
            return;
        }
        mAxisLabelPaint.setTextSize(mXAxis.getTextSize());
        mAxisLabelPaint.setColor(mXAxis.getTextColor());
        boolean centered = mXAxis.isCenterAxisLabelsEnabled();
        float[] positions = new float[mXAxis.mEntryCount * 2];
        for (int i = 0; i < positions.length; i += 2) {
            positions[i] = centered ? mXAxis.mCenteredEntries[i / 2] : mXAxis.mEntries[i / 2];
        }
        mTrans.pointValuesToPixel(positions);
        float y = mXAxis.getPosition() == XAxis.XAxisPosition.TOP
                ? mViewPortHandler.contentTop() - mXAxis.getYOffset()
                : mViewPortHandler.contentBottom() + mXAxis.getYOffset() + mXAxis.getTextSize();
        for (int i = 0; i < positions.length; i += 2) {
            float x = positions[i];
            if (mViewPortHandler.isInBoundsLeft(x) && mViewPortHandler.isInBoundsRight(x)) {
                c.drawText(mXAxis.getFormattedLabel(i / 2), x, y, mAxisLabelPaint);
            }
        }
    }
}
