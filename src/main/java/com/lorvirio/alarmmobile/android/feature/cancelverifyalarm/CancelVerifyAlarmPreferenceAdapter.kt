package com.lorvirio.alarmmobile.android.feature.cancelverifyalarm

import android.content.Context

import com.lorvirio.alarmmobile.core.database.BasePreferencesAdapter

/**
 * Remembers, by alarm event id, the alarms whose cancel/verify card the user closed: 0 for an
 * alarm never closed, 1 once closed.
 */
class CancelVerifyAlarmPreferenceAdapter(context: Context) :
    BasePreferencesAdapter(context.getSharedPreferences("CANCEL_VERIFY_ALARM_PREFERENCES_KEY", Context.MODE_PRIVATE)) {

    fun getCancelVerifySettings(alarmEventId: Long): Int = getInt(alarmEventId.toString(), 0)

    fun saveCancelVerifySettings(alarmEventId: Long) {
        putInt(alarmEventId.toString(), 1)
    }
}
