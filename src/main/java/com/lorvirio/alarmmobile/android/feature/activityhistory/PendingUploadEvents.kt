package com.lorvirio.alarmmobile.android.feature.activityhistory

/**
 * True for the event types whose clip or image is still being uploaded: 76 and 99, as
 * [Int.isPendingUploadEvent] gives them.
 */
fun isPendingUploadEvent(eventTypeId: Int): Boolean = eventTypeId == 76 || eventTypeId == 99
