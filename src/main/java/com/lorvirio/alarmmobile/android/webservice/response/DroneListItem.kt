/*
 * Mutable drone entry with defaulted id, name and image URL; its navigation-map flag is private
 * and set only through setSupportsNavigationMap.
 */
package com.lorvirio.alarmmobile.android.webservice.response

class DroneListItem {
    var deviceId = -1
    var name = ""
    var imageUrl = ""

    private var supportsNavigationMap = false
    var supportsEmergencyLand = false

    fun setSupportsNavigationMap(hasMap: Boolean) {
        this.supportsNavigationMap = hasMap
    }
}
