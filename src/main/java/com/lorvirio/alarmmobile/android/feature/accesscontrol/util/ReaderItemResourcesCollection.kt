/*
 * Maps each reader state code to the glyphs, colors and labels used to draw that state. The
 * no-argument constructor leaves the collection empty. The Context constructor resolves colors and
 * strings from that context and registers five entries under their state keys, so lookups only
 * succeed on an instance built with a Context.
 */
package com.lorvirio.alarmmobile.android.feature.accesscontrol.util

import android.content.Context

import androidx.core.content.ContextCompat

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants
import com.lorvirio.alarmmobile.android.util.collection.ItemResourcesCollection
import com.lorvirio.alarmmobile.android.util.collection.ResTuple

/**
 * Constructs a ReaderItemResourcesCollection That contains the resources associated with the Global Reader Item
 */
class ReaderItemResourcesCollection() : ItemResourcesCollection(4) {
    constructor(context: Context) : this() {
        // Unknown and hidden pass null as the eighth argument, where locked and unlocked pass
        // their "locking" and "unlocking" text.
        val unknownResTuple = ResTuple(GlyphConstants.READER_UNKNOWN, GlyphConstants.READER_UNKNOWN_HD,
                ContextCompat.getColor(context, R.color.button_gray),
                context.getString(R.string.unknown), 0,
                ContextCompat.getColor(context, R.color.button_gray), 0, null, 0, 0)

        val lockedResTuple = ResTuple(GlyphConstants.READER_CLOSED, GlyphConstants.READER_CLOSED_HD,
                ContextCompat.getColor(context, R.color.reader_locked),
                context.getString(R.string.locked), 0,
                ContextCompat.getColor(context, R.color.reader_locked), 0,
                context.getString(R.string.locking), 0, 0)

        val unlockedResTuple = ResTuple(GlyphConstants.READER_OPEN, GlyphConstants.READER_OPEN_HD,
                ContextCompat.getColor(context, R.color.reader_unlocked),
                context.getString(R.string.unlocked), 0,
                ContextCompat.getColor(context, R.color.reader_unlocked), 0,
                context.getString(R.string.unlocking), 0, 0)

        // Buzzing reuses the unlocked color, and the same buzzing string serves as both the label
        // and the eighth argument.
        val buzzingResTuple = ResTuple(GlyphConstants.READER_BUZZ_OPEN, GlyphConstants.READER_BUZZ_OPEN_HD,
                ContextCompat.getColor(context, R.color.reader_unlocked),
                context.getString(R.string.reader_buzzing), 0,
                ContextCompat.getColor(context, R.color.reader_unlocked), 0,
                context.getString(R.string.reader_buzzing), 0, 0)

        // Hidden reuses the closed glyphs, so only its color and label set it apart from locked.
        val hiddenResTuple = ResTuple(GlyphConstants.READER_CLOSED, GlyphConstants.READER_CLOSED_HD,
                ContextCompat.getColor(context, R.color.hidden_icon_color),
                context.getString(R.string.status_hidden), 0,
                ContextCompat.getColor(context, R.color.hidden_icon_color), 0, null, 0, 0)

        // Keys are the reader states: 3 unlocked, 2 locked, 0 unknown, 3523 buzzing, 1000001 hidden
        putResTuple(3, unlockedResTuple)
        putResTuple(2, lockedResTuple)
        putResTuple(0, unknownResTuple)
        putResTuple(3523, buzzingResTuple)
        putResTuple(1000001, hiddenResTuple)
    }
}
