package com.lorvirio.alarmmobile.android.feature.alarmmode

import com.lorvirio.alarmmobile.android.feature.activityhistory.webservices.ActivityFlags
import com.lorvirio.alarmmobile.android.feature.alarmmode.webservices.AlarmAssessmentInfo
import com.lorvirio.alarmmobile.core.util.BaseDateUtils

/**
 * State shared across the whole process. clearParams resets every field, so any new field must be
 * added there.
 */
object AlarmModeHelperImpl {
    var alarmModeAllowedEventTypes: List<Int>? = null

    var alarmModeStartTime: String = ""

    var activityFlags: ActivityFlags? = null

    // used to track whether an Alarm Mode action has been scheduled
    var isRequestScheduled = false

    //set to true when performing verification to cancel an alarm
    var isDoingCancelVerify = false

    // dates of events whose uploads are still pending
    private var pendingUploadDates: ArrayList<String>? = null

    /**
     * The list is created lazily on the first add. Duplicate dates are kept, and remove drops only
     * one occurrence.
     */
    fun addPendingUpload(eventDate: String) {
        if (pendingUploadDates == null) {
            pendingUploadDates = arrayListOf(eventDate)
        } else pendingUploadDates?.add(eventDate)
    }

    fun removePendingUpload(eventDate: String) { pendingUploadDates?.remove(eventDate) }

    fun hasPendingUploads(): Boolean = !pendingUploadDates.isNullOrEmpty()

    fun clearUploadsBefore(cutoffDate: Long) {
        // cutoffDate is in epoch milliseconds. Each stored date must parse with parseGmtXmlDate,
        // and only dates strictly before the cutoff are dropped.
        pendingUploadDates?.removeIf { event_date ->
            val eventMilliseconds = BaseDateUtils.parseGmtXmlDate(event_date).time
            eventMilliseconds < cutoffDate
        }
    }

    /**
     * Checks if an assessment info object has any user-relevant data.
     * */
    fun AlarmAssessmentInfo.hasDataForCard(): Boolean =
        eventHistoryItems.isNotEmpty()
                || verbalVerificationCode.isNotBlank()

    fun clearParams() {
        alarmModeAllowedEventTypes = null
        alarmModeStartTime = ""
        activityFlags = null
        isRequestScheduled = false
        // Nulling the list, rather than clearing it, lets the next add start a fresh one.
        pendingUploadDates = null
        isDoingCancelVerify = false
    }
}
