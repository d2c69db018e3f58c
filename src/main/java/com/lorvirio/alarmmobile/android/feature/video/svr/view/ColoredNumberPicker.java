/*
 * A NumberPicker whose selection divider is swapped, by reflection, for a drawable tinted with the
 * app's branding accent color; the constructor fetches the color once and then calls brand to
 * apply it.
 */
package com.lorvirio.alarmmobile.android.feature.video.svr.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import androidx.core.content.ContextCompat;

import com.lorvirio.alarmmobile.android.AlarmMobile;
import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.core.util.BaseLogger;

import java.lang.reflect.Field;

public class ColoredNumberPicker extends NumberPicker {

    /**
     * Accent color from the branding manager; stays 0 when the view is drawn in the layout editor.
     */
    private int mBrandingColor;

    @SuppressLint("NewApi")
    public ColoredNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // In the layout editor the cast and branding lookup are skipped, but brand still runs.
        if (!isInEditMode()) {
            mBrandingColor = ((AlarmMobile) context.getApplicationContext()).getBrandingManager()
                    .getAccentColor(context);
        }

        brand(context);
    }

    public void brand(Context context) {
        // Replace the private selection divider drawable with a tinted one via reflection
        final Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        // Finds the field by name; if none is called mSelectionDivider, the divider is left
        // untouched.
        for (final Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider")) {
                final Drawable colorDrawable = ContextCompat.getDrawable(context,
                        R.drawable.np_numberpicker_selection_divider_white);

                if (colorDrawable != null) {
                    // MULTIPLY mode multiplies each pixel of the drawable by the accent color.
                    colorDrawable.setColorFilter(mBrandingColor, PorterDuff.Mode.MULTIPLY);
                }

                // Required to write a field NumberPicker does not expose; any failure is only
                // logged and the old divider stays.
                pf.setAccessible(true);
                try {
                    pf.set(this, colorDrawable);
                } catch (Exception e) {
                    BaseLogger.e(e, "Set resource for mSelectionDivider failed");
                }
                break;
            }
        }
    }
}
