/*
 * Drives the gate cards. It asks the gates client for the gate list and turns each
 * GetGatesListResponse into gate items and presentables held in two fields. A response can arrive
 * through onUpdate or be read from the cache on refresh. updateView pushes the presentables to the
 * pager. Card clicks look a presentable up by id, and overlay buttons send an open or close
 * command for one gate.
 */
package com.lorvirio.alarmmobile.android.feature.gates.presenter

import android.os.Bundle

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.businessobject.LocationActionEnum
import com.lorvirio.alarmmobile.android.businessobject.PresentableParams
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.GatePresentable
import com.lorvirio.alarmmobile.android.feature.gates.businessobject.GateItem
import com.lorvirio.alarmmobile.android.feature.gates.client.GatesClient
import com.lorvirio.alarmmobile.android.feature.gates.client.GatesClientImpl
import com.lorvirio.alarmmobile.android.feature.gates.permission.GatesWritePermissionChecker
import com.lorvirio.alarmmobile.android.feature.gates.ui.view.CardGatesView
import com.lorvirio.alarmmobile.android.feature.gates.webservice.response.GetGatesListResponse
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.util.ADCAnalyticsUtilsActions
import com.lorvirio.alarmmobile.android.util.ItemResourceUtils
import com.lorvirio.alarmmobile.android.util.factory.PresentableFactoryUtils
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * Both lists start empty, so until a list response is handled every cardClicked call logs an error
 * and updateView shows nothing.
 */
class CardGatesPresenterImpl(application: AlarmApplication,
                             msaManager: IMultiSystemAccessManager = MultiSystemAccessManager(),
                             requestProcessor: IRequestProcessor = RequestProcessor(),
                             private var gatePresentables: List<GatePresentable> = emptyList(),
                             private var gateItems: List<GateItem> = emptyList()
) : AlarmPresenterImpl<CardGatesView, GatesClient>(application, msaManager, requestProcessor), CardGatesPresenter {

    override fun createClient() = GatesClientImpl(mAlarmApplication, mRequestProcessor, this)

    /**
     * Only GetGatesListResponse is handled here; other response types stop after the base
     * handling.
     */
    override fun <T : BaseResponse?> onUpdate(template: T, extras: Bundle?) {
        super.onUpdate(template, extras)
        (template as? GetGatesListResponse)?.let { handleGetGateListResponse(it) }
    }

    override fun overlayTitleClicked() {
        view?.hideOverlay()
    }

    /**
     * Nothing is sent or logged if the view or client is missing.
     */
    override fun overlayGateButtonClicked(gateId: Int, command: Int, gateName: CharSequence?) {
        val view = view ?: return
        val client = client ?: return
        // Command 2 is recorded as "Close" and any other value as "Open", e.g. command 1 logs
        // "Open".
        val commandString = if (command == 2) "Close" else "Open"
        ADCAnalyticsUtilsActions.feature("Gates", "Dashboard", commandString)
        // The client takes a list, so the single gate id is wrapped in a one-element list;
        // remoteClose is always true from this overlay.
        val tempGateId = ArrayList<Int>().apply { add(gateId) }
        client.openCloseGatesRequest(mAlarmApplication.selectedCustomerId, tempGateId, command, true)
        // Both messages are built and passed on, and the view receives the command to go with
        // them.
        val openCommandMessage =
                LocationActionEnum.getString(R.string.gate_open_command_sent_for).format(gateName)
        val closeCommandMessage =
                LocationActionEnum.getString(R.string.gate_close_command_sent_for).format(gateName)
        view.speakOpenClose(command, openCommandMessage, closeCommandMessage)
        view.showProgressIndicator(false)
        view.hideOverlay()
    }

    override fun cardClicked(gateId: Int, showActionSheet: Boolean, listenerTag: String) {
        // A gate id missing from the current presentables logs an error and returns before either
        // the action sheet or the overlay is considered.
        val gatePresentable = gatePresentables.asSequence()
                .find { it.id == gateId }
                ?: run {
                    BaseLogger.e("Unable to access gate with ID=$gateId")
                    return
                }
        if (showActionSheet) {
            // The action sheet gets every gate item, not only the clicked gate.
            view?.showGatesActionSheet(gateItems)
        } else {
            // The overlay opens if the gate supports remote close or its deviceStatus is anything
            // but 3, e.g. deviceStatus 3 without remote close shows nothing.
            if (gatePresentable.supportsRemoteClose || gatePresentable.deviceStatus != 3) {
                view?.showOverlay(gatePresentable)
            }
        }
    }

    override fun doRefreshCalled() {
        super.doRefreshCalled()

        // Rebuilding from the cached response fills the cards without a new request; with no
        // cached response, refresh changes nothing here.
        val getGatesListResponse = mAlarmApplication.getCachedResponse(GetGatesListResponse::class.java)
                ?: return
        handleGetGateListResponse(getGatesListResponse)
    }

    /**
     * Without a view the response is dropped and both lists keep their previous contents.
     */
    private fun handleGetGateListResponse(getGatesListResponse: GetGatesListResponse) {
        // we require a valid view context to get at the view-specific resources need for presentable creation
        val viewContext = view?.viewContext ?: return
        // get the write permission information
        val hasSufficientWritePermissions: Boolean =
                hasSufficientPermissions(GatesWritePermissionChecker())

        val presentableParams = PresentableParams(
                hasSufficientWritePermissions,
                null,
                null,
                null,
                ItemResourceUtils.getGateResources(viewContext),
                false,
                null,
                false
        )

        // Items and presentables come from the same gatesList, so ids looked up in cardClicked
        // match the items shown in the action sheet.
        gateItems = getGatesListResponse.gatesList
        gatePresentables = PresentableFactoryUtils.getGatePresentableListCreator(mAlarmApplication, hasSufficientWritePermissions)
                .createPresentableList(getGatesListResponse.gatesList, presentableParams)
        updateView()
    }

    /**
     * Redraws from the presentables already held; no request is made.
     */
    override fun onPollingStarted(extras: Bundle?) {
        updateView()
    }

    fun updateView() {
        val view = view ?: return
        // An empty list leaves the view as it was rather than clearing the pager.
        if (gatePresentables.any()) {
            view.showPagerView(gatePresentables)
        }
    }

    override fun doGatesCardListRequest(customerId: Int) {
        // Does nothing if no client exists; the -1 customer check happens in the client.
        client?.doGatesListRequest(customerId)
    }
}
