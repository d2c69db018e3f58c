/*
 * Builds the lock display resources for each lock status code: glyph, HD glyph, color, pending
 * color, label and pending label. Only the Context constructor fills the entries; the no-argument
 * constructor registers none.
 */
package com.lorvirio.alarmmobile.android.feature.locks.util

import android.content.Context
import androidx.core.content.ContextCompat
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants
import com.lorvirio.alarmmobile.android.util.collection.ItemResourcesCollection
import com.lorvirio.alarmmobile.android.util.collection.ResTuple

/**
 * Utility class to assist with getting lock-related resource information.
 */
class AdtLockItemResourcesCollection() : ItemResourcesCollection(3) {

    /**
     * The Context resolves colors and strings once, here, so each tuple holds the final color ints
     * and text rather than resource ids. Status 0 uses the same gray for normal and pending and
     * passes no pendingText.
     */
    constructor(context: Context) : this() {
        //locked
        this.putResTuple(2, ResTuple(
                GlyphConstants.LOCK_LOCKED,
                GlyphConstants.LOCK_LOCKED_HD,
                color = ContextCompat.getColor(context, R.color.lock_locked),
                pendingColor = ContextCompat.getColor(context, R.color.device_status),
                text = context.getString(R.string.locked),
                pendingText = context.getString(R.string.locking)))

        //unlocked, shared by status 3 and status 1000000
        val unlockedTuple = ResTuple(
                GlyphConstants.LOCK_UNLOCKED,
                GlyphConstants.LOCK_UNLOCKED_HD,
                color = ContextCompat.getColor(context, R.color.lock_unlocked),
                pendingColor = ContextCompat.getColor(context, R.color.device_status),
                text = context.getString(R.string.unlocked),
                pendingText = context.getString(R.string.unlocking))
        // One tuple object is registered under two keys, so status 1000000 renders exactly like
        // status 3.
        this.putResTuple(3, unlockedTuple)
        this.putResTuple(1000000, unlockedTuple)

        //unknown
        this.putResTuple(0, ResTuple(
                GlyphConstants.LOCK_UNKNOWN,
                GlyphConstants.LOCK_UNKNOWN_HD,
                color = ContextCompat.getColor(context, R.color.button_gray),
                pendingColor = ContextCompat.getColor(context, R.color.button_gray),
                text = context.getString(R.string.unknown)))
    }
}
