package com.lorvirio.alarmmobile.android.feature.intercom.presenter

import android.os.Bundle

import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.OpenCloseDevicePresentable
import com.lorvirio.alarmmobile.android.feature.intercom.client.OpenCloseDeviceClient
import com.lorvirio.alarmmobile.android.feature.intercom.ui.view.OpenCloseDeviceView
import com.lorvirio.alarmmobile.android.feature.launchershortcuts.businessobject.OpenCloseDeviceShortcutDetails
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * A presenter class for [OpenCloseDeviceView]s that shows base level presentable device(s) (ex. readers, panels, gates).
 * Provides functionality to buzz open a reader.
 *
 * Throughout the class, [P] is the presentable, [D] is the shortcut details, and [CL] is the presentables client
 */
abstract class OpenCloseDevicePresenterBase<P : OpenCloseDevicePresentable<*, *>, D : OpenCloseDeviceShortcutDetails, CL: OpenCloseDeviceClient> (
    application: AlarmApplication?,
    msaManager: IMultiSystemAccessManager,
    requestProcessor: IRequestProcessor,
    private var shortcutDetails: D?)
    : AlarmPresenterImpl<OpenCloseDeviceView<P, D, CL>, CL>(application, msaManager, requestProcessor), OpenCloseDevicePresenter<P, D, CL> {
    /**
     * A list of ids of items that can possibly be set. This is used to store which items are set when the view/fragment wants to go away,
     * Then updates the presenter when it wants to by calling [onUserLeaveView]
     */
    private val selectedIds = ArrayList<Int>()

    /**
     * Returns the backing list itself rather than a copy, so a later onUserLeaveView call changes
     * what a caller already holds.
     */
    protected fun getSelectedIds(): List<Int> {
        return selectedIds
    }

    override fun onStart() {
        super.onStart()
        val devices = getCachedPresentableList()
        // With an empty cache nothing is drawn and no shortcut runs here; a pending shortcut waits
        // until onUpdate gets a cacheable response.
        if (!devices.isEmpty()) {

            // Restores the checked state saved by onUserLeaveView. With saved ids [4, 7], devices
            // 4 and 7 become checked and every other device is unchecked. When nothing was saved,
            // each device keeps its own flag.
            if (!selectedIds.isEmpty()) {
                devices.forEach { it.setChecked(selectedIds.contains(it.id)) }
            }
            view?.updateView(devices)
            view?.updateCommandButtons(pollingBuzzOpenIds)
            performShortcutAction()
        }
        // Loading stays visible while polling is running; onUpdate hides it once a response
        // arrives.
        if (!isPolling) {
            view?.hideLoading()
        }
    }

    /**
     * Handles request/response pairs from the server. Update our view with the cached presentables when the response is
     * cacheable. Unblock the view regardless of response.
     */
    override fun <T : BaseResponse> onUpdate(response: T?, serviceArgs: Bundle?) {
        super.onUpdate(response, serviceArgs)
        // Only cacheable responses refresh the list and run the shortcut. Any response, including
        // null, still hides loading.
        if (response != null && response.shouldCacheResponse()) {
            updateView(getCachedPresentableList())
            performShortcutAction()
        }
        view?.hideLoading()
    }

    /**
     * When a device is checked, or unchecked, just update the command buttons
     */
    override fun onDeviceChecked() {
        view?.updateCommandButtons(pollingBuzzOpenIds)
    }

    /**
     * Called when the view/fragment is going away. Store the ids that are selected/checked in memory.
     */
    override fun onUserLeaveView(selectedDevicesIds: ArrayList<Int>) {
        // Cleared first so ids from an earlier leave do not linger. An empty list means nothing is
        // restored on the next start.
        selectedIds.clear()
        selectedIds.addAll(selectedDevicesIds)
    }

    /**
     * When polling starts, update the view and the command buttons.
     */
    override fun onPollingStarted(serviceArgs: Bundle?) {
        super.onPollingStarted(serviceArgs)
        updateView(getCachedPresentableList())
        view?.updateCommandButtons(pollingBuzzOpenIds)
    }

    override fun onBuzzOpenRequested(deviceId: Int) {
        // With no client the request is dropped without notice.
        client?.doBuzzOpenReaderRequest(deviceId)
    }

    /**
     * If we have a shortcut detail, we know we just launched the app from that shortcut. Perform the action, based on the shortcut details
     */
    private fun performShortcutAction() {
        // shortcutDetails is nulled even when write permission is missing, so a shortcut is tried
        // at most once and is not retried on later updates.
        shortcutDetails?.let {
            if (hasSufficientWritePermission()) {
                view?.validateShortcutAction(it)
            }
            shortcutDetails = null
        }
        // Arguments are cleared on every call, including when no shortcut was pending.
        view?.clearArguments()
    }

    /**
     * Update the view with the given list. If the list is empty, show no data.
     */
    private fun updateView(devicesCache: List<P>) {
        // Unlike onStart, which skips an empty cache, this path shows the no-data state.
        if (devicesCache.isEmpty()) {
            view?.showNoData()
        } else {
            view?.updateView(devicesCache)
        }
    }

    /**
     * Get the list of cached presentables
     */
    abstract fun getCachedPresentableList(): List<P>

    /**
     * Get the ids of the buzz open requests that are being performed. This is used when updating the command buttons.
     */
    abstract val pollingBuzzOpenIds: List<Int>

    /**
     * Since this is a base presenter, we need to make sure the user has the correct permissions
     *
     * @return True iff the user has permissions to change a device value
     */
    abstract fun hasSufficientWritePermission(): Boolean

    /**
     * When updating the view, make sure we can tell if we're waiting for results or not.
     *
     * @return True iff the view is already making a request
     */
    abstract val isPolling: Boolean
}
