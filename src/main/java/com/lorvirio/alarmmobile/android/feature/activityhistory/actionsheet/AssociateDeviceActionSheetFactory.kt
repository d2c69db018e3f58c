/*
 * Supplies the action sheet factory for the associate-device client, passing the application on to
 * the generic factory.
 */
package com.lorvirio.alarmmobile.android.feature.activityhistory.actionsheet

import android.os.Bundle
import com.lorvirio.alarmmobile.android.feature.actionsheet.ActionSheetFactory
import com.lorvirio.alarmmobile.android.feature.activityhistory.client.AssociateDeviceActionSheetClient
import com.lorvirio.alarmmobile.api.AlarmApplication

class AssociateDeviceActionSheetFactory(application: AlarmApplication) : ActionSheetFactory<AssociateDeviceActionSheetClient>(application) {

    /**
     * Returns a new, empty Bundle on each call, so no extra arguments are packed here.
     */
    override fun createBundle(): Bundle {
        return Bundle()
    }
}
