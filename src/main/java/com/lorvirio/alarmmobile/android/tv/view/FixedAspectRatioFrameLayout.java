/*
 * Measures this frame layout to a fixed 16:9 shape that fits the offered space; both constructors
 * set the ratio before any measuring, and onMeasure computes the exact size.
 */
package com.lorvirio.alarmmobile.android.tv.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class FixedAspectRatioFrameLayout extends FrameLayout {
    private void init() {
        mAspectRatioWidth = 16;
        mAspectRatioHeight = 9;
    }

    public FixedAspectRatioFrameLayout(final Context context) {
        super(context);
        init();
    }

    public FixedAspectRatioFrameLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int dstWidth = MeasureSpec.getSize(widthMeasureSpec);
        int dstHeight = MeasureSpec.getSize(heightMeasureSpec);

        // If height derived from width would exceed a bounded height, shrink width instead:
        // 1920x1000 gives 1080 > 1000, so width becomes 1000*16/9 = 1777 after integer division.
        if((dstWidth * mAspectRatioHeight )/ mAspectRatioWidth > dstHeight && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED)
        {
            dstWidth = (dstHeight * mAspectRatioWidth) / mAspectRatioHeight;

        }
        else
        {
            // With an UNSPECIFIED height, the height always follows the width.
            dstHeight = (dstWidth * mAspectRatioHeight) / mAspectRatioWidth;
        }

        // EXACTLY makes the parent measurement use the computed size.
        super.onMeasure(MeasureSpec.makeMeasureSpec(dstWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(dstHeight, MeasureSpec.EXACTLY));
    }

    private int mAspectRatioWidth;
    private int mAspectRatioHeight;
}
