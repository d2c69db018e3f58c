package com.lorvirio.alarmmobile.android.webservice

import com.lorvirio.alarmmobile.android.util.Utils
import com.lorvirio.alarmmobile.android.webservice.listener.AlarmDelegate
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.api.AppInstanceHolder
import com.lorvirio.alarmmobile.model.shared.seamlesslogin.webservice.response.SeamlessLoginData

object AlarmDelegatesManager {
    /**
     * A HashSet, so adding the same delegate twice still notifies it once per action.
     */
    private val alarmDelegates by lazy {
        HashSet<AlarmDelegate>()
    }

    private val alarmApplication: AlarmApplication by lazy {
        AppInstanceHolder().appInstance
    }

    /**
     * Add an alarm delegate to the global listener list
     */
    fun addAlarmDelegate(delegate: AlarmDelegate) {
        // The set has no locking, so changes are kept to the main thread.
        Utils.assertMainThread()
        alarmDelegates.add(delegate)
    }

    /**
     * Remove the above alarm delegate from the global listener list
     */
    fun removeAlarmDelegate(delegate: AlarmDelegate) {
        Utils.assertMainThread()
        alarmDelegates.remove(delegate)
    }

    fun performActionOnAlarmDelegates(action: ((AlarmDelegate) -> Unit)) {
        // Callbacks run later in the posted block, not during this call. Delegates added or
        // removed before it runs change who is notified.
        alarmApplication.post {
            //iterates over a copy so the delegate set may change during the callbacks
            alarmDelegates.toSet().forEach(action)
        }
    }

    fun notifyAccountSetup(seamlessLoginData: SeamlessLoginData) {
        performActionOnAlarmDelegates {
            it.notifyAccountSetupRequired(seamlessLoginData)
        }
    }
}
