/*
 * Builds a two-entry button resource collection, a cancel tuple at index 0 and a confirm tuple at
 * index 1, resolving every color and label from the given Context when the object is constructed.
 */
package com.lorvirio.alarmmobile.android.feature.dashboard.util;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants;
import com.lorvirio.alarmmobile.android.util.CommandControlResTuple;
import com.lorvirio.alarmmobile.android.util.collection.ButtonResourceCollection;

public class GenericButtonResourcesCollection extends ButtonResourceCollection {

    public GenericButtonResourcesCollection(Context context) {
        // The capacity of 2 matches the two putResTuple calls, which use indexes 0 and 1.
        super(2);
        int noGlyph = GlyphConstants.NONE_GLYPH;
        // Both tuples use NONE_GLYPH in both glyph slots and share the same disabled color. They
        // differ in label and integer argument (0 here, 2 below), and white and peacock blue trade
        // places between them.
        putResTuple(0, new CommandControlResTuple(noGlyph, noGlyph,
                ContextCompat.getColor(context, R.color.white),
                ContextCompat.getColor(context, R.color.default_device_dialog_disabled_color),
                context.getString(R.string.cancel),
                0,
                ContextCompat.getColor(context, R.color.peacock_blue),
                ContextCompat.getColor(context, R.color.white)));
        putResTuple(1, new CommandControlResTuple(noGlyph, noGlyph,
                ContextCompat.getColor(context, R.color.peacock_blue),
                ContextCompat.getColor(context, R.color.default_device_dialog_disabled_color),
                context.getString(R.string.text_confirm),
                2,
                ContextCompat.getColor(context, R.color.white),
                ContextCompat.getColor(context, R.color.white)));
    }
}
