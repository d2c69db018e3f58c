/*
 * Radio button whose button drawable is tinted gray while unchecked and with the branding accent
 * color while checked; both constructors apply the tint once.
 */
package com.lorvirio.alarmmobile.android.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.content.ContextCompat;

import com.lorvirio.alarmmobile.android.AlarmMobile;
import com.lorvirio.alarmmobile.commonui.R;

/**
 * A radio button that displays the brand color when checked, but defaults to gray
 * otherwise.
 */
public class BrandedRadioButton extends AppCompatRadioButton {

    public BrandedRadioButton(Context context) {
        super(context);
        init();
    }

    public BrandedRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // In the layout editor no tint list is set, so the theme's default button tint shows.
        if (!isInEditMode()) {
            int[] colors;
            int[][] states;

            // Read only at construction; a later change to the accent color does not reach an
            // existing button.
            int primaryColor = AlarmMobile.getApplicationInstance().getBrandingManager().getAccentColor(getContext());

            // set the button colors
            colors = new int[] {
                    ContextCompat.getColor(getContext(), R.color.gray_60),
                    primaryColor
            };

            // states without and with primary color
            states = new int[][] {
                    {-android.R.attr.state_checked},
                    {android.R.attr.state_checked}
            };

            // ColorStateList matches state sets in order, so the first entry (not checked) covers
            // unchecked and the second covers checked.
            setButtonTintList(new ColorStateList(states, colors));
        }
    }
}
