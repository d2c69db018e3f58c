/*
 * Date header row whose timestamp also serves as its list id.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.timelineflow.model

data class DateModel(val timestamp: String, private val isDisabled: Boolean = false) :
    TimelineListItem(timestamp, isDisabled)
