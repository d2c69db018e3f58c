package com.lorvirio.alarmmobile.android.feature.severeweatheralerts.webservices.request

/**
 * The commands the severe weather alert screen sends to the panel: silence the sounding alert,
 * pause (snooze) alerts, or enable them again (unsnooze).
 */
enum class SWACommandRequestEnum {
    SILENCE,
    SNOOZE,
    UNSNOOZE
}
