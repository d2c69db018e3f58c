/*
 * Maps integer account status codes onto named states. Any code with no matching entry resolves to
 * NOT_SET instead of failing.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.dashboard.webservices

enum class AccountStatus(val statusCode: Int, val statusName: String) {
    NOT_SET(-1, "NotSet"),
    INACTIVE(0, "Inactive"),
    ACTIVE(1, "Active"),
    PENDING(2, "Pending");

    companion object {
        /**
         * Scans the four entries in order, so code 2 gives PENDING and an unknown code such as 9
         * gives NOT_SET.
         */
        fun getStatusByCode(statusCode: Int): AccountStatus {
            AccountStatus.values().forEach {
                if (it.statusCode == statusCode) {
                    return it
                }
            }
            return NOT_SET
        }
    }
}
