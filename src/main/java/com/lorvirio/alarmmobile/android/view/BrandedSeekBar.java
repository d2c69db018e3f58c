/*
 * Seek bar tinted with the branding accent color at construction, except in the layout editor;
 * setColor later retints it with any color through the same helper.
 */
package com.lorvirio.alarmmobile.android.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.afollestad.materialdialogs.internal.MDTintHelper;
import com.lorvirio.alarmmobile.android.AlarmMobile;

/**
 * A seek bar that's branded.
 */
public class BrandedSeekBar extends AppCompatSeekBar {

    public BrandedSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    private void init() {
        if (!isInEditMode()) {
            int primaryColor = AlarmMobile.getApplicationInstance().getBrandingManager().getAccentColor(getContext());

            MDTintHelper.setTint(this, primaryColor);
        }
    }

    /**
     * Overrides the accent tint applied in init.
     */
    public void setColor(int color) {
        MDTintHelper.setTint(this, color);
    }
}
