package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.util

import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.model.BatteryEvent
import com.lorvirio.alarmmobile.android.feature.ambient.core.model.FeelingEvent
import com.lorvirio.alarmmobile.android.feature.ambient.core.model.LocationEvent
import com.lorvirio.alarmmobile.android.feature.ambient.core.webservices.response.AmbientEventItem
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.math.pow

/**
 * Reads a care receiver's events: the latest battery and feeling reports, today's steps, the
 * positions of a day, and how a position is shown on the map.
 */
class AmbientEventsUtil(private val now: () -> Long = { System.currentTimeMillis() }) {

    private fun inThePast7Days(event: AmbientEventItem) = event.timestamp >= now() - TimeUnit.DAYS.toMillis(7)

    fun getLatestBatteryEventFromThePast7Days(events: List<AmbientEventItem>): BatteryEvent? =
        events.filter { it.eventType == AmbientEventItem.BATTERY && inThePast7Days(it) }
            .maxByOrNull { it.timestamp }
            ?.let { BatteryEvent(it.value, it.state, it.timestamp) }

    fun getLatestFeelingEventFromThePast7Days(events: List<AmbientEventItem>): FeelingEvent? =
        events.filter { it.eventType == AmbientEventItem.FEELING && inThePast7Days(it) }
            .maxByOrNull { it.timestamp }
            ?.let { FeelingEvent(it.value, it.timestamp) }

    fun hasStepsEventsInThePast7Days(events: List<AmbientEventItem>): Boolean =
        events.any { it.eventType == AmbientEventItem.STEPS && inThePast7Days(it) }

    fun hasRecordedStepsEvents(events: List<AmbientEventItem>): Boolean =
        events.any { it.eventType == AmbientEventItem.STEPS && it.value > 0 }

    /**
     * The latest steps count reported today in [timeZone] (the device's when empty), or
     * [defaultValue] when none was.
     */
    fun getLatestStepsValueForToday(events: List<AmbientEventItem>, defaultValue: Int, timeZone: String): Int {
        val zone = if (timeZone.isEmpty()) TimeZone.getDefault() else TimeZone.getTimeZone(timeZone)
        val todayStart = dayStart(zone, 0)
        return events.filter { it.eventType == AmbientEventItem.STEPS && it.timestamp >= todayStart }
            .maxByOrNull { it.timestamp }?.value ?: defaultValue
    }

    fun getLocationEventsForToday(events: List<AmbientEventItem>): List<LocationEvent> =
        locationEventsBetween(events, dayStart(TimeZone.getDefault(), 0), Long.MAX_VALUE)

    fun getLocationEventsForYesterday(events: List<AmbientEventItem>): List<LocationEvent> =
        locationEventsBetween(events, dayStart(TimeZone.getDefault(), 1), dayStart(TimeZone.getDefault(), 0))

    /**
     * Whether a position of [accuracyMeters] is shown as an area rather than a point at map zoom
     * [zoomLevel]: when its accuracy circle would be wider than a marker (about 20 dp).
     */
    fun useApproximateLocation(zoomLevel: Float, accuracyMeters: Double): Boolean {
        val metersPerMarker = MARKER_WIDTH_DP * EQUATOR_METERS_PER_DP_AT_ZOOM_0 / 2.0.pow(zoomLevel.toDouble())
        return accuracyMeters > metersPerMarker
    }

    /** The time of [timestampMs] (milliseconds since the epoch), in 24-hour or 12-hour form. */
    fun getEventTimeFormatted(timestampMs: Number, is24HourFormat: Boolean): String =
        SimpleDateFormat(if (is24HourFormat) "HH:mm" else "h:mm a", Locale.getDefault()).format(timestampMs.toLong())

    private fun locationEventsBetween(events: List<AmbientEventItem>, from: Long, until: Long): List<LocationEvent> =
        events.filter { it.eventType == AmbientEventItem.LOCATION && it.timestamp >= from && it.timestamp < until }
            .sortedBy { it.timestamp }
            .map { LocationEvent(it.latitude, it.longitude, it.accuracy, it.timestamp) }

    private fun dayStart(zone: TimeZone, daysBack: Int): Long = Calendar.getInstance(zone).apply {
        timeInMillis = now()
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
        add(Calendar.DAY_OF_YEAR, -daysBack)
    }.timeInMillis

    private companion object {
        const val MARKER_WIDTH_DP = 20.0
        /** Metres one dp covers at the equator at zoom 0 (the world is 256 dp wide). */
        const val EQUATOR_METERS_PER_DP_AT_ZOOM_0 = 40_075_016.0 / 256.0
    }
}
