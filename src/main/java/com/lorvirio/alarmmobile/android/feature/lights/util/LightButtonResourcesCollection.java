package com.lorvirio.alarmmobile.android.feature.lights.util;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.lorvirio.alarmmobile.android.R;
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
        putResTuple(0, new CommandControlResTuple(onState, 0, 0, disabledColor,
                context.getString(R.string.on), onState, enabledColor, disabledColor));
        putResTuple(1, new CommandControlResTuple(offState, 0, 0, disabledColor,
                context.getString(R.string.off), offState, enabledColor, disabledColor));
    }
}
