/*
 * Lists the layouts the Noonlight dashboard card can be in.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.dashboard.util

enum class ViewState {
    GET_STARTED,
    ACTIVE_ACCOUNT,
    PENDING_ALARM,
    ACTIVE_SESSION,
    NOT_IN_US,
    USE_THIS_DEVICE,
    MANAGE_SUBSCRIPTION
}
