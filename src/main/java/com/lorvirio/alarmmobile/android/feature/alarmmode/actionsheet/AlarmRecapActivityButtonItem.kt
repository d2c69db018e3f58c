package com.lorvirio.alarmmobile.android.feature.alarmmode.actionsheet

/**
 * The recap's last row: a link to the full activity history, running [onClick] when tapped.
 */
class AlarmRecapActivityButtonItem(val onClick: () -> Unit)
