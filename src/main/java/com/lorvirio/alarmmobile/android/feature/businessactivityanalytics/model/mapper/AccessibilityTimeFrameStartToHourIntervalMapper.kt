package com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.mapper

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.BaaFeaturePageInjector
import com.lorvirio.alarmmobile.android.util.ModelMapper

/**
 * The hour a bar covers as TalkBack reads it, such as "from 9AM to 10AM"; empty when the start is
 * unknown.
 */
class AccessibilityTimeFrameStartToHourIntervalMapper(private val injector: BaaFeaturePageInjector) : ModelMapper<Long?, String> {

    override fun invoke(inputModel: Long?): String {
        val (start, end) = injector.timeFrameStartToHoursMapper(inputModel) ?: return ""
        return injector.stringsProvider.getString(R.string.baa_accessibility_hour_interval, start, end)
    }
}
