package com.lorvirio.alarmmobile.android.feature.lights.ui.view.wrapper

import android.content.Context
import android.view.View
import com.lorvirio.alarmmobile.android.feature.lights.ui.fragment.LightRequestSender
import com.lorvirio.alarmmobile.android.feature.lights.webservice.response.LightItem

/**
 * A keypad button (or scene) row: it has no on/off state to show, a tap on the row presses it.
 */
class KeypadButtonViewItem(
    sender: LightRequestSender,
    context: Context?,
    item: LightItem,
    customerId: Int,
    hasWritePermission: Boolean
) : LightViewItem(sender, context, item, customerId, hasWritePermission) {

    init {
        getLayout().lightRowSwitch.visibility = View.GONE
        getLayout().lightRowDimmer.visibility = View.GONE
        getRow().isEnabled = hasWritePermission
        getRow().setOnClickListener { sendOnOff(true) }
    }
}
