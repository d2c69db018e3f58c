package com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.mapper

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.BaaFeaturePageInjector
import com.lorvirio.alarmmobile.android.util.ModelMapper

/**
 * Labels a bar by the hour it covers, such as "9AM-10AM"; empty when the start is unknown.
 */
class TimeFrameStartToHourIntervalMapper(private val injector: BaaFeaturePageInjector) : ModelMapper<Long?, String> {

    override fun invoke(inputModel: Long?): String {
        val (start, end) = injector.timeFrameStartToHoursMapper(inputModel) ?: return ""
        return injector.stringsProvider.getString(R.string.baa_hour_interval, start, end)
    }
}
