package com.lorvirio.alarmmobile.android.feature.shades.webservice.response

import com.lorvirio.alarmmobile.model.feature.uberpolling.UberPollItem
import com.lorvirio.alarmmobile.model.shared.MultiStateItem

/**
 * One shade of the system: its name, its state (open, closed...) and, for a shade that supports
 * multiple levels, how far it is open.
 */
data class ShadeItem(
    var shadeName: String = "",
    var shadeState: Int = 0,
    var shadeLevel: Int = 0,
    var supportsMultilevel: Boolean = false
) : UberPollItem(), MultiStateItem {

    override fun getName(): String = shadeName

    override fun getItemName(): String = shadeName

    override fun getItemId(): Int = id

    override fun getItemStatus(): Int = shadeState
}
