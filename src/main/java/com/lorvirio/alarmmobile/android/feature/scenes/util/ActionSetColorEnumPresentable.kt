/*
 * Maps each server-side ActionSetColorEnum value to a color resource and to a position in the
 * action icon color arrays, and maps a position back to its entry. Both lookup maps are built once
 * when the companion initializes. Color lookups go through toPresentable and fall back to DEFAULT,
 * while fromIndex returns null when no entry matches.
 */
package com.lorvirio.alarmmobile.android.feature.scenes.util

import androidx.annotation.ColorRes

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.webservice.parser.ActionSetColorEnum

/**
 * indexInColorArray runs 0 to 5 for RED through PURPLE and is 6 for DEFAULT, so callers indexing a
 * color array with it read positions 0 to 6.
 */
enum class ActionSetColorEnumPresentable(val color: ActionSetColorEnum, @ColorRes val colorResId: Int, val indexInColorArray: Int) {
    DEFAULT(ActionSetColorEnum.DEFAULT, R.color.action_icon_black_daynight, 6),
    RED(ActionSetColorEnum.RED, R.color.action_icon_red_daynight, 0),
    ORANGE(ActionSetColorEnum.ORANGE, R.color.action_icon_orange_daynight, 1),
    YELLOW(ActionSetColorEnum.YELLOW, R.color.action_icon_yellow_daynight, 2),
    GREEN(ActionSetColorEnum.GREEN, R.color.action_icon_green_daynight, 3),
    BLUE(ActionSetColorEnum.BLUE, R.color.action_icon_blue_daynight, 4),
    PURPLE(ActionSetColorEnum.PURPLE, R.color.action_icon_purple_daynight, 5);

    companion object {
        private val colorMap: Map<ActionSetColorEnum, ActionSetColorEnumPresentable>
        private val indexMap: Map<Int, ActionSetColorEnumPresentable>

        init {
            colorMap = enumValues<ActionSetColorEnumPresentable>().associateBy { it.color }
            indexMap = enumValues<ActionSetColorEnumPresentable>().associateBy { it.indexInColorArray }
        }

        private fun toPresentable(asce: ActionSetColorEnum): ActionSetColorEnumPresentable {
            // Any ActionSetColorEnum value not listed among the entries yields DEFAULT, never
            // null.
            return colorMap[asce] ?: return DEFAULT
        }

        @JvmStatic
        fun fromIndex(index: Int): ActionSetColorEnumPresentable? {
            return indexMap[index]
        }

        @JvmStatic
        @ColorRes
        fun colorResId(asce: ActionSetColorEnum): Int {
            return toPresentable(asce).colorResId
        }

        fun indexInColorArray(asce: ActionSetColorEnum): Int {
            return toPresentable(asce).indexInColorArray
        }
    }
}
