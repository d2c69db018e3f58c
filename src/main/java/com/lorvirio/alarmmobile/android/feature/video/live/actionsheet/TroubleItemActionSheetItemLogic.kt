/*
 * Maps a trouble condition's type id and descriptions to the title, glyph and color resource shown
 * in the trouble action sheet.
 */
package com.lorvirio.alarmmobile.android.feature.video.live.actionsheet

import androidx.annotation.ColorRes

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants

class TroubleItemActionSheetItemLogic(
        private val troubleConditionType: Int,
        private val troubleDescription: String,
        private val troubleSubTypeDescription: String) {

    /**
     * A non-empty subtype description is used as the title; an empty one falls back to the general
     * description.
     */
    val troubleItemTitle: String
        get() = if (troubleSubTypeDescription.isEmpty()) troubleDescription else troubleSubTypeDescription

    // Values are trouble condition type ids
    val troubleSheetIcon: Int
        get() = when (troubleConditionType) {
            15,
            178 -> GlyphConstants.BATTERY_ISSUE
            176,
            177,
            206 -> GlyphConstants.WARNING
            else -> -1
        }

    /**
     * Ids 15 and 178 get a glyph but fall to -1 here, as does any id other than 176, 177 and 206.
     */
    @get:ColorRes
    val troubleSheetIconColor: Int
        get() = when (troubleConditionType) {
            176,
            177,
            206 -> R.color.adc_brand_orange
            else -> -1
        }
}
