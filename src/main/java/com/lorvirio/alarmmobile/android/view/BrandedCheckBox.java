package com.lorvirio.alarmmobile.android.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.lorvirio.alarmmobile.android.AlarmMobile;
import com.lorvirio.alarmmobile.android.R;

/**
 * A simple brand aware checkbox.
 */
public class BrandedCheckBox extends AlarmCheckBox {

    private boolean mRoundedCheckBox;

    /**
     * This constructor is used by layout inflator.
     *
     * @param context This is the Context that contains the resources of your Theme.
     * @param attrs   This is the AttributeSet.
     */
    public BrandedCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Custom attributes are parsed before init() runs.
        setupCustomAttributes(context, attrs, 0, 0);
        init();
    }

    /**
     * Parse each of the defined custom attributes.
     *
     * @param context      This is the Context that contains the resources specified by the theme.
     * @param attrs        This is the AttributeSet.
     * @param defStyleAttr Either 0 or a style attribute to use if the AttributeSet doesn't define a value.
     * @param defStyleRes  Either 0 or a style resource to use if the AttributeSet doesn't define a value.
     */
    private void setupCustomAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.BrandedCheckBox, defStyleAttr, defStyleRes);

        try {
            mRoundedCheckBox = a.getBoolean(R.styleable.BrandedCheckBox_useRoundCheckBox, false);
        } finally {
            // Recycled in finally so the TypedArray is returned even if reading the attribute
            // throws.
            a.recycle();
        }
    }

    /**
     * Initialize Layout and attributes.
     */
    private void init() {
        // In edit mode the tint is skipped and only the drawable is set.
        if (!isInEditMode()) {
            int[] colors;
            int[][] states;

            int primaryColor = AlarmMobile.getApplicationInstance().getBrandingManager().getAccentColor(getContext());

            // set the button colors
            colors = new int[] {
                    ContextCompat.getColor(getContext(), com.lorvirio.alarmmobile.commonui.R.color.gray_60),
                    primaryColor
            };

            // states without and with primary color
            states = new int[][] {
                    {-android.R.attr.state_checked},
                    {android.R.attr.state_checked}
            };

            setButtonTintList(new ColorStateList(states, colors));
        }

        // Set the drawable directly so it can be tinted.
        if (mRoundedCheckBox) {
            setButtonDrawable(R.drawable.adt_round_checkbox);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The alpha is read back from isEnabled() after super, so it matches the state that was
        // actually applied.
        super.setEnabled(enabled);

        // Set alpha based on whether button is enabled or not.
        setAlpha(isEnabled() ? 1.0f : 0.5f);
    }
}
