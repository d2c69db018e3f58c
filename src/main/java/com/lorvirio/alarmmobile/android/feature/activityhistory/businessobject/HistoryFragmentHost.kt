package com.lorvirio.alarmmobile.android.feature.activityhistory.businessobject

import com.lorvirio.alarmmobile.android.feature.activityhistory.view.EventHistoryFragmentInterface
import com.lorvirio.alarmmobile.api.AlarmApplication

/**
 * Interface used for communication between History and other components using History.
 */
interface HistoryFragmentHost {
    fun getAlarmApplication(): AlarmApplication

    /**
     * Nullable, so callers must handle a host with no history fragment to talk to.
     */
    val historyFragment: EventHistoryFragmentInterface?

    val historyFragmentContainerId: Int

    fun showHistory()
}
