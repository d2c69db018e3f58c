/*
 * A check box that fades to half opacity whenever setEnabled turns it off; the constructors only
 * pass through to the superclass.
 */
package com.lorvirio.alarmmobile.android.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

/**
 * The app's check box; a disabled one is shown at half opacity.
 */
public class AlarmCheckBox extends AppCompatCheckBox {

    public AlarmCheckBox(Context context) {
        super(context);
    }

    public AlarmCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlarmCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Reads isEnabled() back rather than the argument, so the alpha follows the state the
        // superclass kept, and enabling again restores full opacity.
        setAlpha(isEnabled() ? 1.0f : 0.5f);
    }
}
