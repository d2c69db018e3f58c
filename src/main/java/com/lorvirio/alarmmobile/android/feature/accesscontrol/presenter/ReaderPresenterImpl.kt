/*
 * Presents the command dialog for one access-control reader, chosen by deviceId. It creates a
 * ReaderClientImpl with itself as the listener and builds the dialog item from the cached reader
 * list. Dialog button presses become unlock, buzz-open or lock calls on the client, and the dialog
 * is closed afterwards. The base presenter receives access-control read and write permission
 * checkers.
 */
package com.lorvirio.alarmmobile.android.feature.accesscontrol.presenter

import com.lorvirio.alarmmobile.android.feature.accesscontrol.ReaderItem
import com.lorvirio.alarmmobile.android.feature.accesscontrol.client.ReaderClient
import com.lorvirio.alarmmobile.android.feature.accesscontrol.client.ReaderClientImpl
import com.lorvirio.alarmmobile.android.feature.accesscontrol.permission.AccessControlReadPermissionChecker
import com.lorvirio.alarmmobile.android.feature.accesscontrol.permission.AccessControlWritePermissionChecker
import com.lorvirio.alarmmobile.android.feature.accesscontrol.view.ReaderDialogView
import com.lorvirio.alarmmobile.android.feature.accesscontrol.webservice.response.GetReadersListResponse
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.ReaderPresentable
import com.lorvirio.alarmmobile.android.presenter.CommandDevicePresenterImpl
import com.lorvirio.alarmmobile.android.util.factory.PresentableFactoryUtils
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker

class ReaderPresenterImpl(application: AlarmApplication, deviceId: Int):
    CommandDevicePresenterImpl<ReaderDialogView, ReaderClient>(application, MultiSystemAccessManager(), deviceId) {

    override fun createClient(): ReaderClientImpl {
        // No metric location is passed, so analytics events sent by this client carry null.
        return ReaderClientImpl(mAlarmApplication, mRequestProcessor, this)
    }

    override fun getDialogItem(): ReaderPresentable? {
        // The cached reader list is used; no request is issued here.
        val response = mAlarmApplication.getCachedResponse(GetReadersListResponse::class.java)
        if (response != null && response.readerItems.size > 0) {
            var readerItem: ReaderItem? = null
            // The linear search stops at the first item whose id equals mDeviceId, so later
            // duplicates are ignored.
            for (item in response.readerItems) {
                if (item.id == mDeviceId) {
                    readerItem = item
                    break
                }
            }
            if (readerItem != null) {
                // The presentable is built with the current write-permission result.
                return PresentableFactoryUtils.getReaderPresentableFactory(mAlarmApplication, hasWritePermission()).newPresentable(readerItem)
            }
        }
        // This line is also reached when the list is non-empty but no item matches mDeviceId.
        BaseLogger.e("Readers - getDialogItem returned null either from a null response or empty list of devices in the response.")
        return null
    }

    override fun getReadPermissionChecker(): PermissionsChecker {
        return AccessControlReadPermissionChecker()
    }

    override fun getWritePermissionChecker(): PermissionsChecker {
        return AccessControlWritePermissionChecker()
    }

    override fun onCommandButtonPress(button: Int) {
        // Button indexes map to the state keys in ReaderItemResourcesCollection: button 0 sends 3
        // (the unlocked key) and button 2 sends 2 (the locked key). Button 1 buzzes and sends no
        // action code.
        when (button) {
            // Unlock
            0 -> {
                // client may be null; then no request is sent, but the dialog is still dismissed
                // below.
                val readerClient = client

                readerClient?.sendOpenClose(mAlarmApplication.selectedCustomerId, mDeviceId, 3)
            }
            // Buzz open
            1 -> {
                val readerClient = client

                readerClient?.buzzOpen(mAlarmApplication.selectedCustomerId, mDeviceId)
            }
            // Lock
            2 -> {
                val readerClient = client

                readerClient?.sendOpenClose(mAlarmApplication.selectedCustomerId, mDeviceId, 2)
            }
            else -> BaseLogger.e("Unexpected button selected")
        }

        // This runs for every button, including unexpected ones, so the dialog closes even when
        // nothing was sent.
        val commandDialogDeviceView = view
        commandDialogDeviceView?.dismissDialog()
    }
}
