package com.lorvirio.alarmmobile.android.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Switch;

import androidx.core.content.ContextCompat;

import com.lorvirio.alarmmobile.android.AlarmMobile;
import com.lorvirio.alarmmobile.android.R;

/**
 * A switch that's branded.
 */
@SuppressLint("UseSwitchCompatOrMaterialCode")
public class BrandedSwitch extends Switch {

    /**
     * True only while onTouchEvent or performClick is running. Listeners fired inside those calls
     * can use it to tell user changes from setChecked calls made in code.
     */
    private boolean mIsUserTriggered;
    private Context mContext;

    public BrandedSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    private void init() {
        // Brands from the checked state that inflation produced. Later changes arrive through
        // setChecked.
        brandSelf(isChecked());
    }

    /**
     * Brand the switch based on it's checked status.
     *
     * @param isChecked Switch is checked.
     */
    private void brandSelf(boolean isChecked) {
        if (getThumbDrawable() != null) {
            getThumbDrawable().setColorFilter(getThumbColor(isChecked), PorterDuff.Mode.SRC_IN);
        }

        if (getTrackDrawable() != null) {
            getTrackDrawable().setColorFilter(getTrackColor(isChecked), PorterDuff.Mode.SRC_IN);
        }

        setDrawableAlphas();
    }

    /**
     * Set the drawable alphas based on enabled status.
     */
    private void setDrawableAlphas() {
        if (getThumbDrawable() != null) {
            getThumbDrawable().setAlpha(getAlphaForControlState());
        }

        if (getTrackDrawable() != null) {
            getTrackDrawable().setAlpha(getAlphaForControlState());
        }
    }

    /**
     * Gets the alpha for the track drawable and thumb drawable.
     *
     * @return Drawable alpha value.
     */
    private int getAlphaForControlState() {
        int alphaToReturn;

        if (!isEnabled()) {
            // A disabled control is drawn at 128 of 255, about half opacity.
            alphaToReturn = 128;
        } else {
            alphaToReturn = 255;
        }
        return alphaToReturn;
    }

    /**
     * Switch thumb color when checked / un-checked.
     *
     * @param isChecked true if it's checked.
     * @return Color filter.
     */
    private int getThumbColor(boolean isChecked) {
        if (isChecked) {
            return AlarmMobile.getApplicationInstance().getBrandingManager().getAccentColor(getContext());
        } else {
            return getThumbGrey();
        }
    }

    /**
     * Switch track color when checked / un-checked.
     *
     * @param isChecked true if it's checked.
     * @return Color filter.
     */
    private int getTrackColor(boolean isChecked) {
        if (isChecked) {
            return AlarmMobile.getApplicationInstance().getBrandingManager().getAccentColor(getContext());
        } else {
            return getThumbGrey();
        }
    }

    /**
     * Returns the light grey color.
     *
     * @return The Grey color.
     */
    private int getThumbGrey() {
        int colorToReturn;

        // mContext is assigned only after the super constructor returns. A setChecked call made
        // during construction therefore sees null here and falls back to gray.
        if (mContext != null) {
            colorToReturn = ContextCompat.getColor(mContext, R.color.list_view_row_separator);
        } else {
            // Fall back to plain gray if we don't have the context.
            colorToReturn = Color.GRAY;
        }
        return colorToReturn;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mIsUserTriggered = true;
        boolean isConsumedOnTouchEvent = super.onTouchEvent(event);
        // Reset after super returns, so a later programmatic setChecked reports false.
        mIsUserTriggered = false;
        return isConsumedOnTouchEvent;
    }

    @Override
    public boolean performClick() {
        mIsUserTriggered = true;
        boolean isConsumedOnClick = super.performClick();
        mIsUserTriggered = false;
        return isConsumedOnClick;
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        // Branding runs on every setChecked, including the ones triggered by the user's own
        // toggle.
        brandSelf(checked);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Only the alpha is refreshed, because the colors depend on the checked state, not the
        // enabled state.
        setDrawableAlphas();
    }

    /**
     * Determines if the switch was triggered by the user or programatically.<br>
     * <br>
     *
     * @return mIsUserTriggered True if triggered by the user.
     */
    public boolean isUserTriggered() {
        return mIsUserTriggered;
    }
}
