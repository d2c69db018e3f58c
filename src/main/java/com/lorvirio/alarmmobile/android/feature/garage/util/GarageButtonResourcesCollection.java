/*
 * Fills a ButtonResourceCollection with the two garage command buttons, resolving every color and
 * label from the context once, at construction. Both buttons share the same disabled color and
 * text colors. They differ only in their glyphs, enabled color, label and the door state they
 * target.
 */
package com.lorvirio.alarmmobile.android.feature.garage.util;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants;
import com.lorvirio.alarmmobile.android.util.CommandControlResTuple;
import com.lorvirio.alarmmobile.android.util.collection.ButtonResourceCollection;

/**
 * The command buttons of a garage door, keyed by GarageButtonsAdapter's ids: 0 open and 1 close.
 * Each button's type is the door state it moves the door to (3 open, 2 closed).
 */
public class GarageButtonResourcesCollection extends ButtonResourceCollection {

    public GarageButtonResourcesCollection(Context context) {
        super(2);

        // These three colors are resolved once and reused by both tuples.
        int disabledColor = ContextCompat.getColor(context, R.color.default_device_dialog_disabled_color);
        int textColor = ContextCompat.getColor(context, R.color.white);
        int disabledTextColor = ContextCompat.getColor(context, R.color.disabled_unselected_gray_text);

        // Key 0 is open, targeting state 3. The key must match the id listed by
        // GarageButtonsAdapter.
        putResTuple(0, new CommandControlResTuple(GlyphConstants.GARAGE_OPEN, GlyphConstants.GARAGE_OPEN_HD,
                ContextCompat.getColor(context, R.color.garage_open), disabledColor,
                context.getString(R.string.open_command), 3, textColor, disabledTextColor));

        // Key 1 is close, targeting state 2.
        putResTuple(1, new CommandControlResTuple(GlyphConstants.GARAGE_CLOSED, GlyphConstants.GARAGE_CLOSED_HD,
                ContextCompat.getColor(context, R.color.garage_closed), disabledColor,
                context.getString(R.string.close), 2, textColor, disabledTextColor));
    }
}
