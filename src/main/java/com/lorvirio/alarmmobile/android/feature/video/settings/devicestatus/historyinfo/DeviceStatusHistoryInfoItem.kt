package com.lorvirio.alarmmobile.android.feature.video.settings.devicestatus.historyinfo

/**
 * The history info sheet's one row: what the status history shows (its layout holds the text).
 */
object DeviceStatusHistoryInfoItem
