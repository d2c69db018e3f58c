package com.lorvirio.alarmmobile.android.feature.csintegration.client

import com.lorvirio.alarmmobile.android.presenter.AlarmClient

/**
 * Reads the central station's contact list and sets the order the station calls them in.
 */
interface CSEmergencyContactsClient : AlarmClient {

    fun sendGetCSContactListRequest(customerId: Int)

    /**
     * [contactIds] in calling order; [ecvContactIds] those that are enhanced call verification
     * contacts, in their order.
     */
    fun sendSetCSContactsOrderRequest(customerId: Int, contactIds: List<Int>, ecvContactIds: List<Int>)
}
