/*
 * Timeline entry holding a message and importance flag; its timestamp doubles as the item id.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.timelineflow.model

data class ContextEventModel(
    val message: String, val isImportant: Boolean = false, val timestamp: String = "",
    private val isDisabled: Boolean = false
) : TimelineListItem(timestamp, isDisabled)
