/*
 * Carries a router's customer, id and name for polling; every field has a default, so an empty
 * instance can be built.
 */
package com.lorvirio.alarmmobile.android.feature.wifi.model

import com.lorvirio.alarmmobile.model.feature.uberpolling.UberPollItem

/**
 * All the info needed to represent a wifi router
 */
data class RouterItem(private var selectedCustomerId: Int = -1,
                      var routerId: Int = -1,
                      var routerName: String = "") : UberPollItem() {
    /**
     * Returns the customer id passed at construction, or -1 when none was given.
     */
    override fun getCustomerId(): Int {
        return selectedCustomerId
    }

    override fun getName(): String {
        return routerName
    }
}
