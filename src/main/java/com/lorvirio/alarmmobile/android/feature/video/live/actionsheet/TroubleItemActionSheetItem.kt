package com.lorvirio.alarmmobile.android.feature.video.live.actionsheet

import androidx.annotation.ColorRes

/**
 * The trouble shown on a device's trouble action sheet: the condition's summary, the title and
 * glyph that [TroubleItemActionSheetItemLogic] picks for it, and the glyph's color resource
 * (-1 for none).
 */
data class TroubleItemActionSheetItem(
    val troubleConditionSummary: String,
    val title: String,
    val icon: Int,
    @ColorRes val iconColor: Int
)
