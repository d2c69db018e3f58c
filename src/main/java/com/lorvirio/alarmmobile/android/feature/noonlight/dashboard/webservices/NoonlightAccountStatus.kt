/*
 * Holds one account's status record, which NoonlightAccountStatusParser fills one field at a time.
 * The defaults here match the fallback values the parser passes: -1, NOT_SET, empty strings and
 * zero subscriptions.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.dashboard.webservices

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

data class NoonlightAccountStatus(
    // lid
    var loginId: Int = -1,
    // ns
    var accountStatus: AccountStatus = AccountStatus.NOT_SET,
    // nai
    var noonlightAlarmId: Int = -1,
    // ai
    var alarmId: String = "",
    // as
    var alarmStatus: AlarmStatus = AlarmStatus.NOT_SET,
    // nas
    var availableSubscriptions: Int = 0,
    var deviceUid: String = "") : BaseResponse() {

    fun isActive() = accountStatus == AccountStatus.ACTIVE
    fun isInactive() = accountStatus == AccountStatus.INACTIVE
    /**
     * True only for a positive count, so both zero and a negative count read as none available.
     */
    val hasAvailableSubscriptions: Boolean
        get() = availableSubscriptions > 0
}
