/*
 * Builds the texts shown for one solar efficiency rating, using the given context to resolve
 * string and color resources. Each getter picks its string by switching on the rating. The
 * headline string also receives a rating-specific color as a hex format argument. An UNKNOWN
 * rating yields an empty string from every getter.
 */
package com.lorvirio.alarmmobile.android.feature.solar.actionsheet

import android.content.Context

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.RecyclableListItemPresentable
import com.lorvirio.alarmmobile.android.feature.solar.businessobject.SolarEfficiencyRatingEnum
import com.lorvirio.alarmmobile.android.feature.solar.businessobject.SolarEfficiencyRatingEnum.AVERAGE_PRODUCTION
import com.lorvirio.alarmmobile.android.feature.solar.businessobject.SolarEfficiencyRatingEnum.HIGH_PRODUCTION
import com.lorvirio.alarmmobile.android.feature.solar.businessobject.SolarEfficiencyRatingEnum.LOW_PRODUCTION
import com.lorvirio.alarmmobile.android.feature.solar.businessobject.SolarEfficiencyRatingEnum.UNKNOWN

import org.apache.commons.lang3.StringUtils

/**
 * Holds no state beyond the rating and context, so each call resolves its resources again.
 */
class SolarEfficiencyTopItemPresentable(
    private val efficiencyLevel: SolarEfficiencyRatingEnum,
    private val context: Context
) : RecyclableListItemPresentable {

    /**
     * Each production string resource takes the color hex as its format argument, so low, average
     * and high are drawn in navy, blue and orange respectively.
     */
    override fun getPrimaryText(): String {
        return when (efficiencyLevel) {
            LOW_PRODUCTION -> context.getString(R.string.solar_production_low, getColorHex(R.color.adc_accent_navy))
            AVERAGE_PRODUCTION -> context.getString(R.string.solar_production_average, getColorHex(R.color.action_icon_blue))
            HIGH_PRODUCTION -> context.getString(R.string.solar_production_high, getColorHex(R.color.action_icon_orange))
            // UNKNOWN has no resource, so the empty string is returned instead of looking anything
            // up.
            UNKNOWN -> StringUtils.EMPTY
        }
    }

    /**
     * Always returns the non-null result of getPrimaryText, including its color argument.
     */
    fun getTitleString(): String? {
        return getPrimaryText()
    }

    fun getBodyString(): String {
        return when (efficiencyLevel) {
            LOW_PRODUCTION -> context.getString(R.string.low_dialog_body)
            AVERAGE_PRODUCTION -> context.getString(R.string.average_dialog_body)
            HIGH_PRODUCTION -> context.getString(R.string.high_dialog_body)
            UNKNOWN -> StringUtils.EMPTY
        }
    }

    fun getRecyclerViewTitleString(): String {
        return when (efficiencyLevel) {
            LOW_PRODUCTION -> context.getString(R.string.low_recycler_view_title)
            AVERAGE_PRODUCTION -> context.getString(R.string.average_recycler_view_title)
            HIGH_PRODUCTION -> context.getString(R.string.high_recycler_view_title)
            UNKNOWN -> StringUtils.EMPTY
        }
    }

    //Turns a color resource into a "#"-prefixed hex string, dropping the first two (alpha) hex digits
    private fun getColorHex(color: Int): String {
        // For example, an opaque color 0xFF1A2B3C gives "ff1a2b3c", which becomes "#1a2b3c".
        return "#${StringUtils.substring(Integer.toHexString(context.getColor(color)), 2)}"
    }
}
