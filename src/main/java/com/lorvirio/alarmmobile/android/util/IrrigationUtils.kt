package com.lorvirio.alarmmobile.android.util

import android.animation.ObjectAnimator
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ProgressBar

import com.lorvirio.alarmmobile.android.AlarmMobile
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.fragment.dialog.AlarmDialogFragmentNew
import com.lorvirio.alarmmobile.android.webservice.response.IrrigationControllerItem
import com.lorvirio.alarmmobile.android.webservice.response.IrrigationZoneItem

import java.text.DateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Helpers of the irrigation card and screens: the polls running for a controller, its zones, the
 * texts of its rain delay and last watering, the watering progress wheel and the stop-watering
 * confirmation. Watering durations are in seconds.
 */
object IrrigationUtils {

    /** Progress bar steps of a whole watering. */
    private const val PROGRESS_MAX = 1000

    private const val FADE_DURATION = 300L

    private val pollingManager
        get() = AlarmMobile.applicationInstance.uberPollingManager

    @JvmStatic
    fun isPollingForTurnOnZones(controllerId: Int): Boolean =
        pollingManager.pollingTurnOnIrrigationZonesControllerIds?.containsKey(controllerId) == true

    @JvmStatic
    fun isPollingForStopWatering(controllerId: Int): Boolean =
        controllerId in pollingManager.pollingStopWateringIrrigationControllerIds

    @JvmStatic
    fun isPollingForRainDelay(controllerId: Int): Boolean =
        controllerId in pollingManager.pollingSetRainDelayIrrigationControllerIds

    /** Standby is the controller turned off; its poll is the controller's on/off poll. */
    @JvmStatic
    fun isPollingForStandby(controllerId: Int): Boolean =
        controllerId in pollingManager.pollingTurnOnOffIrrigationControllerIds

    /** The zones being started on the controller, empty when none are. */
    @JvmStatic
    fun zonesPollingForController(controllerId: Int): List<Int?> =
        pollingManager.pollingTurnOnIrrigationZonesControllerIds?.get(controllerId).orEmpty()

    @JvmStatic
    fun getZoneFromController(controller: IrrigationControllerItem?, zoneId: Int): IrrigationZoneItem? =
        controller?.zones?.firstOrNull { it.zoneId == zoneId }

    /** Shows [view], fading it in when it was not shown yet. */
    @JvmStatic
    fun fadeInToVisibleAnimation(view: View) {
        if (view.visibility == View.VISIBLE) return
        view.alpha = 0f
        view.visibility = View.VISIBLE
        view.animate().alpha(1f).setDuration(FADE_DURATION).start()
    }

    /**
     * Fills [progressBar] from the share of the watering already done to its end, over the time
     * the watering has left. [durationSeconds] is the whole watering's length.
     */
    @JvmStatic
    fun buildProgressWheelAnimator(progressBar: ProgressBar, beginTime: Date, durationSeconds: Int): ObjectAnimator {
        val totalMillis = TimeUnit.SECONDS.toMillis(durationSeconds.toLong()).coerceAtLeast(1)
        val elapsedMillis = (System.currentTimeMillis() - beginTime.time).coerceIn(0, totalMillis)
        progressBar.visibility = View.VISIBLE
        progressBar.max = PROGRESS_MAX
        val start = (elapsedMillis * PROGRESS_MAX / totalMillis).toInt()
        progressBar.progress = start
        return ObjectAnimator.ofInt(progressBar, "progress", start, PROGRESS_MAX).apply {
            duration = totalMillis - elapsedMillis
            interpolator = LinearInterpolator()
        }
    }

    /** "Rain delay until" the end's date, with its time unless [showDaysOnly]. */
    @JvmStatic
    fun getRainDelayExpiryText(context: Context, endTime: Date, showDaysOnly: Boolean): String {
        val format = if (showDaysOnly) {
            DateFormat.getDateInstance(DateFormat.MEDIUM)
        } else {
            DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT)
        }
        return context.getString(R.string.irrigation_rain_delay_until, format.format(endTime))
    }

    /** When the zone last finished watering: its time today, or its date (with the time when [withTime]). */
    @JvmStatic
    fun getLastWateredText(context: Context, endTime: Date, withTime: Boolean): String {
        val today = android.text.format.DateUtils.isToday(endTime.time)
        val format = when {
            today -> android.text.format.DateFormat.getTimeFormat(context)
            withTime -> DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT)
            else -> DateFormat.getDateInstance(DateFormat.MEDIUM)
        }
        return format.format(endTime)
    }

    /** Asks to stop the controller's watering; the controller's id comes back as CONTROLLER_ID. */
    @JvmStatic
    fun createStopWateringConfirmationDialog(dialogTag: String, requestCode: Int, controllerId: Int): AlarmDialogFragmentNew =
        AlarmDialogFragmentNew.Builder(dialogTag, requestCode)
            .message(R.string.irrigation_stop_watering_confirmation)
            .positiveButton(R.string.irrigation_stop_watering)
            .negativeButton(R.string.cancel)
            .extraArgs(Bundle().apply { putInt("CONTROLLER_ID", controllerId) })
            .build()
}
