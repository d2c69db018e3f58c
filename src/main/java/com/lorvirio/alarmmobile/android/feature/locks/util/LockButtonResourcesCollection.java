package com.lorvirio.alarmmobile.android.feature.locks.util;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants;
import com.lorvirio.alarmmobile.android.util.CommandControlResTuple;
import com.lorvirio.alarmmobile.android.util.collection.ButtonResourceCollection;

/**
 * The command buttons of a lock, keyed by LockButtonsAdapter's ids: 0 and 1 unlock (state 3; 1 is
 * the one shown for a single selected lock in state 1000000) and 2 locks (state 2). Each button's
 * type is the lock state it moves the lock to, so the button of the current state is disabled.
 */
public class LockButtonResourcesCollection extends ButtonResourceCollection {

    public LockButtonResourcesCollection(Context context) {
        super(3);

        int disabledColor = ContextCompat.getColor(context, R.color.default_device_dialog_disabled_color);
        int textColor = ContextCompat.getColor(context, R.color.white);
        int disabledTextColor = ContextCompat.getColor(context, R.color.disabled_unselected_gray_text);

        CommandControlResTuple unlockTuple = new CommandControlResTuple(GlyphConstants.LOCK_UNLOCKED, GlyphConstants.LOCK_UNLOCKED_HD,
                ContextCompat.getColor(context, R.color.lock_unlocked), disabledColor,
                context.getString(R.string.unlock), 3, textColor, disabledTextColor);
        putResTuple(0, unlockTuple);
        putResTuple(1, unlockTuple);

        putResTuple(2, new CommandControlResTuple(GlyphConstants.LOCK_LOCKED, GlyphConstants.LOCK_LOCKED_HD,
                ContextCompat.getColor(context, R.color.lock_locked), disabledColor,
                context.getString(R.string.lock), 2, textColor, disabledTextColor));
    }
}
