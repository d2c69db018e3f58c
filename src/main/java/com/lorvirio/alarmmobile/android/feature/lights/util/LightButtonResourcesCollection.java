package com.lorvirio.alarmmobile.android.feature.lights.util;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants;
import com.lorvirio.alarmmobile.android.util.CommandControlResTuple;
import com.lorvirio.alarmmobile.android.util.collection.ButtonResourceCollection;

/**
 * The On (slot 0) and Off (slot 1) buttons of a light's or light group's dialog. Each button's type
 * is the state it puts the device in, so the button of the current state is the disabled one.
 */
public class LightButtonResourcesCollection extends ButtonResourceCollection {

    public LightButtonResourcesCollection(Context context, int onState, int offState) {
        super(2);
        final int enabledColor = ContextCompat.getColor(context, R.color.lights_on);
        final int disabledColor = ContextCompat.getColor(context, R.color.default_device_dialog_disabled_color);
        // Dark on the light yellow of the button (white would not read on it).
        final int textColor = ContextCompat.getColor(context, R.color.text_primary);
        final int disabledTextColor = ContextCompat.getColor(context, R.color.disabled_unselected_gray_text);
        // Tuple order: icon, HD icon, button colour, disabled colour, label, button type, text colours.
        putResTuple(0, new CommandControlResTuple(GlyphConstants.LIGHT_SINGLE_ON, GlyphConstants.LIGHT_SINGLE_ON_HD,
                enabledColor, disabledColor, context.getString(R.string.on), onState, textColor, disabledTextColor));
        putResTuple(1, new CommandControlResTuple(GlyphConstants.LIGHT_SINGLE_OFF, GlyphConstants.LIGHT_SINGLE_OFF_HD,
                enabledColor, disabledColor, context.getString(R.string.off), offState, textColor, disabledTextColor));
    }
}
