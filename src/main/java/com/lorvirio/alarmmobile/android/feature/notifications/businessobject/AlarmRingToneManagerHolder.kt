/*
 * Holds one process-wide AlarmRingtoneManager, built from the app instance on first access and
 * then reused.
 */
package com.lorvirio.alarmmobile.android.feature.notifications.businessobject

import com.lorvirio.alarmmobile.api.AppInstanceHolder

object AlarmRingToneManagerHolder {
    val alarmRingtoneManager: AlarmRingtoneManager by lazy {
        AlarmRingtoneManager(AppInstanceHolder().getAppInstance())
    }
}
