/*
 * Gives the dot markers of the arc gauge their own color. setMarkerColor stores a color resource
 * and redraws, and drawMarker lends that color to the marker paint for one dot at a time. The
 * setter overrides pass their values unchanged to the base view.
 */
package com.lorvirio.alarmmobile.android.view.gauge;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import java.util.List;

/**
 * The plain arc gauge: dot markers, in their own color when one is set.
 */
public class GaugeView extends AbstractGaugeView {

    /** The markers' color resource, or null for the default gray. */
    private Integer mMarkerColor;

    public GaugeView(Context context) {
        this(context, null);
    }

    public GaugeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GaugeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setFillColor(int color) {
        super.setFillColor(color);
    }

    @Override
    public void setShowMarkers(boolean showMarkers) {
        super.setShowMarkers(showMarkers);
    }

    @Override
    public void setMarkerValues(List<Float> markerValues) {
        super.setMarkerValues(markerValues);
    }

    /**
     * Takes a color resource id, which drawMarker resolves at each draw; null leaves the paint's
     * color as it is.
     */
    public void setMarkerColor(Integer color) {
        mMarkerColor = color;
        invalidate();
    }

    @Override
    protected void drawMarker(int index, float value, Canvas canvas, Coordinates coordinates) {
        // The paint belongs to the base class, so its color is saved here and put back after every
        // dot. Otherwise a marker color would stay on the paint after being cleared with null.
        int previousColor = getMarkerPaint().getColor();
        if (mMarkerColor != null) {
            getMarkerPaint().setColor(ContextCompat.getColor(getContext(), mMarkerColor));
        }
        super.drawMarker(index, value, canvas, coordinates);
        getMarkerPaint().setColor(previousColor);
    }
}
