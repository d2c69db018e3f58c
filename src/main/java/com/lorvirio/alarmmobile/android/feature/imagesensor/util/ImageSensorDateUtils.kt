package com.lorvirio.alarmmobile.android.feature.imagesensor.util

import android.content.Context
import com.lorvirio.alarmmobile.android.util.AlarmDateUtils

/**
 * The time of an image sensor event (or any history event), in the phone's 12- or 24-hour style.
 */
fun getImageSensorTimeFormatted(context: Context, millis: Long): String {
    return AlarmDateUtils.getHistoryTimeFormatted(context, millis)
}

/**
 * The date and time of an image sensor upload, as shown on its details.
 */
fun getImageSensorDetailDateFormatted(context: Context, millis: Long): String {
    return AlarmDateUtils.getHistoryDateFormatted(context, millis) + " " + getImageSensorTimeFormatted(context, millis)
}
