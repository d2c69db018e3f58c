/*
 * Chooses which ViewState the dashboard card shows from the fetched account status, the country
 * code and a restricted-state flag. The checks run in a fixed order and the first match wins, so
 * reordering them changes which state a user lands in.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.dashboard.util

import com.lorvirio.alarmmobile.android.feature.noonlight.dashboard.webservices.AccountStatus
import com.lorvirio.alarmmobile.android.feature.noonlight.dashboard.webservices.AlarmStatus
import com.lorvirio.alarmmobile.android.feature.noonlight.dashboard.webservices.NoonlightAccountStatus
import com.lorvirio.alarmmobile.api.AlarmApplication
import java.util.Locale

class NoonlightCardViewStateProvider(application: AlarmApplication,
                                     private val setupFlowStateController: NoonlightSetupFlowStateController =
                                             NoonlightSetupFlowStateController(application = application)) {

    fun getViewState(noonlightAccountStatus: NoonlightAccountStatus?, countryCode: String,
                     disableRestrictedState: Boolean): ViewState {
        // A null status skips this block and falls through to GET_STARTED.
        noonlightAccountStatus?.run {
            val isActiveAccount = accountStatus == AccountStatus.ACTIVE
            val isPendingAlarm = alarmStatus == AlarmStatus.PENDING
            val isActiveAlarm = alarmStatus == AlarmStatus.ACTIVE
            // An empty country code counts as US. For example, an active account with country CA
            // and a pending alarm yields NOT_IN_US, because that check comes before PENDING_ALARM.
            val isNotUs = !countryCode.isEmpty() && countryCode != Locale.US.country
            return when {
                disableRestrictedState && !isActiveAccount && !hasAvailableSubscriptions -> ViewState.MANAGE_SUBSCRIPTION
                !isActiveAccount -> ViewState.GET_STARTED
                isNotUs -> ViewState.NOT_IN_US
                setupFlowStateController.hasSetupAccountOnAnotherDevice() -> ViewState.USE_THIS_DEVICE
                isPendingAlarm -> ViewState.PENDING_ALARM
                !isActiveAlarm -> ViewState.ACTIVE_ACCOUNT
                else -> ViewState.ACTIVE_SESSION
            }
        }
        return ViewState.GET_STARTED
    }
}
