/*
 * Maps a solar efficiency rating to the contributor rows shown under the action sheet's summary:
 * two for low production, one each for average and high, and none for UNKNOWN. Each row pairs a
 * localized reason with a glyph and a color.
 */
package com.lorvirio.alarmmobile.android.feature.solar.actionsheet

import android.content.Context
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants
import com.lorvirio.alarmmobile.android.feature.solar.businessobject.SolarEfficiencyRatingEnum
import com.lorvirio.alarmmobile.android.feature.solar.presentable.SolarEfficiencyContributorPresentable

class SolarEfficiencyContributorFactory {

    fun getContributors(efficiencyRatingEnum: SolarEfficiencyRatingEnum, context: Context): List<SolarEfficiencyContributorPresentable> {
        // This is a when expression over the enum with no else branch, so it must list every
        // rating, and adding a rating forces a new branch here.
        return when(efficiencyRatingEnum) {
            SolarEfficiencyRatingEnum.LOW_PRODUCTION -> lowProduction(context)
            SolarEfficiencyRatingEnum.AVERAGE_PRODUCTION -> averageProduction(context)
            SolarEfficiencyRatingEnum.HIGH_PRODUCTION -> highProduction(context)
            SolarEfficiencyRatingEnum.UNKNOWN -> emptyList()
        }
    }

    /**
     * The color argument is a resource id, not a resolved color int. Because context is nullable,
     * a null context would give null titles, though getContributors always passes a non-null one.
     */
    private fun lowProduction(context: Context?): List<SolarEfficiencyContributorPresentable> = listOf(
            SolarEfficiencyContributorPresentable(context?.getString(R.string.poor_weather_conditions), GlyphConstants.WEATHER_CLOUDY, R.color.action_icon_blue),
            SolarEfficiencyContributorPresentable(context?.getString(R.string.connection_failure), GlyphConstants.WIFI_OFF, com.lorvirio.alarmmobile.commonui.R.color.gray_100))

    private fun averageProduction(context: Context?): List<SolarEfficiencyContributorPresentable> = listOf(
            SolarEfficiencyContributorPresentable(context?.getString(R.string.regularly_maintain), GlyphConstants.WRENCH, com.lorvirio.alarmmobile.commonui.R.color.gray_100))

    private fun highProduction(context: Context?): List<SolarEfficiencyContributorPresentable> = listOf(
            SolarEfficiencyContributorPresentable(context?.getString(R.string.good_weather_conditions), GlyphConstants.WEATHER_SUNNY, R.color.action_icon_yellow))
}
