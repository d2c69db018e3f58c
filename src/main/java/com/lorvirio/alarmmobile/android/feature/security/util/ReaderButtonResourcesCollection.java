/*
 * Builds the three command buttons of a door reader. It resolves every colour and label from the
 * given Context once, at construction, so the tuples hold fixed ints and strings, and a theme or
 * locale change needs a new instance. The disabled colour and both text colours are shared by all
 * three buttons. Only the glyphs, the enabled colour, the label and the target reader state differ
 * between them.
 */
package com.lorvirio.alarmmobile.android.feature.security.util;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants;
import com.lorvirio.alarmmobile.android.util.CommandControlResTuple;
import com.lorvirio.alarmmobile.android.util.collection.ButtonResourceCollection;

/**
 * The command buttons of an access-control door (reader), keyed by ReaderButtonsAdapter's ids:
 * 0 unlock, 1 buzz open and 2 lock. Each button's type is the reader state it moves the door to
 * (3 unlocked, 3523 buzzing, 2 locked).
 */
public class ReaderButtonResourcesCollection extends ButtonResourceCollection {

    public ReaderButtonResourcesCollection(Context context) {
        // 3 matches the three tuples put below.
        super(3);

        // These three colours are reused by every button, so all of them look the same when
        // disabled.
        int disabledColor = ContextCompat.getColor(context, R.color.default_device_dialog_disabled_color);
        int textColor = ContextCompat.getColor(context, R.color.white);
        int disabledTextColor = ContextCompat.getColor(context, R.color.disabled_unselected_gray_text);

        // The arguments run: glyph, HD glyph, enabled colour, disabled colour, label, target
        // reader state, text colour, disabled text colour.
        putResTuple(0, new CommandControlResTuple(GlyphConstants.READER_OPEN, GlyphConstants.READER_OPEN_HD,
                ContextCompat.getColor(context, R.color.reader_unlocked), disabledColor,
                context.getString(R.string.reader_unlock_command), 3, textColor, disabledTextColor));

        putResTuple(1, new CommandControlResTuple(GlyphConstants.READER_BUZZ_OPEN, GlyphConstants.READER_BUZZ_OPEN_HD,
                ContextCompat.getColor(context, R.color.reader_buzz_open), disabledColor,
                context.getString(R.string.reader_buzz_open), 3523, textColor, disabledTextColor));

        putResTuple(2, new CommandControlResTuple(GlyphConstants.READER_CLOSED, GlyphConstants.READER_CLOSED_HD,
                ContextCompat.getColor(context, R.color.reader_locked), disabledColor,
                context.getString(R.string.reader_lock_command), 2, textColor, disabledTextColor));
    }
}
