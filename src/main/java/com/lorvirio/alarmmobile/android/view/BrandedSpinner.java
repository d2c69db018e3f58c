/*
 * Spinner that recolors its background with the action bar icon color and shifts its dropdown
 * popup down by 10 dp.
 */
package com.lorvirio.alarmmobile.android.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.content.ContextCompat;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.util.ScreenUtils;

/**
 * A spinner that's themed.
 */
public class BrandedSpinner extends AppCompatSpinner {

    /**
     * Vertical offset for spinner dropdown position.
     */
    private static final int DROPDOWN_VERTICAL_OFFSET = (int) ScreenUtils.dpToPixels(10);

    public BrandedSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BrandedSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Unlike the other branded views, this also runs in the layout editor and uses a fixed
        // resource color rather than the branding manager. It needs a non-null background.
        // SRC_ATOP keeps the drawable's alpha shape and replaces its color.
        getBackground().setColorFilter(ContextCompat.getColor(context, R.color.action_bar_icon_color), PorterDuff.Mode.SRC_ATOP);
        setDropDownVerticalOffset(DROPDOWN_VERTICAL_OFFSET);
    }
}
