/*
 * Adapts a generic open/close device screen to gates by supplying the gate list request, the
 * open/close request and its listener, the title and message resources and the command button
 * adapter. Gate data comes from the cached GetGatesListResponse, which
 * getCachedDevicePresentables, shouldShowMalfunctionIssueBanner and getGatesInMalfunction each
 * re-read on every call. A command tap opens a confirmation dialog carrying the desired state in
 * its bundle and request code 8349, the same value getDialogRequestCode returns. Gates in
 * malfunction are shown through an action sheet built from that same cached list.
 */
package com.lorvirio.alarmmobile.android.feature.gates.ui.fragment

import android.os.Bundle
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.businessobject.CommandButton
import com.lorvirio.alarmmobile.android.businessobject.PresentableParams
import com.lorvirio.alarmmobile.android.feature.actionsheet.ActionSheetFactory
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.GatePresentable
import com.lorvirio.alarmmobile.android.feature.gates.actionsheet.GatesActionSheetFactory
import com.lorvirio.alarmmobile.android.feature.gates.actionsheet.GatesActionSheetPresenter
import com.lorvirio.alarmmobile.android.feature.gates.adapters.GateButtonsAdapter
import com.lorvirio.alarmmobile.android.feature.gates.businessobject.GateItem
import com.lorvirio.alarmmobile.android.feature.gates.client.GatesClient
import com.lorvirio.alarmmobile.android.feature.gates.permission.GatesWritePermissionChecker
import com.lorvirio.alarmmobile.android.feature.gates.webservice.listener.OpenCloseGatesRequestListener
import com.lorvirio.alarmmobile.android.feature.gates.webservice.request.GatesListRequest
import com.lorvirio.alarmmobile.android.feature.gates.webservice.request.OpenCloseGatesRequest
import com.lorvirio.alarmmobile.android.feature.gates.webservice.response.GetGatesListResponse
import com.lorvirio.alarmmobile.android.feature.launchershortcuts.businessobject.GateShortcutDetails
import com.lorvirio.alarmmobile.android.feature.openclose.ui.fragment.OpenCloseDeviceFragmentV2
import com.lorvirio.alarmmobile.android.fragment.dialog.GenericDialogInfo
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.util.DialogFactory
import com.lorvirio.alarmmobile.android.util.ItemResourceUtils
import com.lorvirio.alarmmobile.android.webservice.listener.BaseModelRequestListener
import com.lorvirio.alarmmobile.model.shared.MultiStateItem
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

class GatesFragment : OpenCloseDeviceFragmentV2<GatePresentable, GateButtonsAdapter, GateShortcutDetails>() {

    /**
     * Canonical name of the companion object's class, handed to GatesActionSheetFactory as its
     * listener tag.
     */
    private val listenerTag = Companion::class.java.canonicalName

    companion object {
        /**
         * The bundle becomes the fragment's arguments as is; a null bundle leaves the fragment
         * with no arguments.
         */
        fun newInstance(bundle: Bundle?): GatesFragment {
            val fragment = GatesFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getTitleResource(): Int {
        return R.string.menu_gate
    }

    /**
     * Needs an attached context: while context is null no adapter is built and null is returned.
     * shouldEnableButtons() supplies the adapter's initial enabled state.
     */
    override fun getButtonAdapter(): GateButtonsAdapter? {
        context?.run {
            return GateButtonsAdapter(
                this,
                mOpenCloseDeviceFragmentV2Binding.openCloseDeviceConnectedLayout.commandButtons,
                this@GatesFragment,
                shouldEnableButtons()
            )
        }

        return null
    }

    /**
     * Delegates the permission decision to the base class's hasSufficientPermissions with a
     * gate-specific checker.
     */
    override fun hasWritePermission(): Boolean {
        return hasSufficientPermissions(GatesWritePermissionChecker())
    }

    /**
     * Buttons are disabled as soon as one selected gate lacks remote close. For example, with
     * selected ids {4, 7} and gate 7 having supportsRemoteClose false, the loop sets shouldDisable
     * and stops at gate 7. With no cached response it returns before touching the buttons.
     */
    override fun updateCommandButtons() {
        val gatePresentables = getCachedDevicePresentables() ?: return
        var shouldDisable = false
        for (presentable in gatePresentables) {
            val isGateSelected = mOpenCloseDeviceFragmentV2Binding.openCloseDeviceConnectedLayout.basicSingleMultiView.selectedDevicesIds
                .contains(presentable.id)
            if (isGateSelected && !presentable.supportsRemoteClose) {
                shouldDisable = true
                break
            }
        }

        mCommandButtonsWidgetAdapter.enableDisableButtons(
            shouldDisable,
            shouldHideDisabledButtons(),
            mOpenCloseDeviceFragmentV2Binding.openCloseDeviceConnectedLayout.basicSingleMultiView.selectedDeviceState
        )
    }

    /**
     * The bundle is created before the null check, so a null button simply returns. At least one
     * selected device is required; otherwise only the must-select message is shown. A button
     * position matching none of the three branches does nothing.
     */
    override fun onCommandControlInteraction(button: CommandButton?) {
        val data = Bundle()

        button ?: return
        if (mOpenCloseDeviceFragmentV2Binding.openCloseDeviceConnectedLayout.basicSingleMultiView.selectedDevicesIds.size > 0) {

            when (button.controlPosition) {
                GateButtonsAdapter.ButtonPosition.OPEN_BUTTON_POSITION.position -> {
                    // 3 = open
                    data.putInt("DESIRED_STATE", 3)

                    showFragmentDialog(
                        getString(R.string.gate_dialog_confirmation_message_open).run {
                            DialogFactory.buildCommandConfirmationDialog(
                                GenericDialogInfo(
                                    this@GatesFragment,
                                    8349
                                ),
                                this,
                                data,
                                R.string.gate_dialog_confirmation_button_positive,
                                R.string.gate_dialog_confirmation_button_negative
                            )
                        }
                    )
                }
                GateButtonsAdapter.ButtonPosition.CLOSE_BUTTON_POSITION.position -> {
                    // 2 = close
                    data.putInt("DESIRED_STATE", 2)

                    showFragmentDialog(
                        getString(R.string.gate_dialog_confirmation_message_close).run {
                            DialogFactory.buildCommandConfirmationDialog(
                                GenericDialogInfo(
                                    this@GatesFragment,
                                    8349
                                ),
                                this,
                                data,
                                R.string.gate_dialog_confirmation_button_positive,
                                R.string.gate_dialog_confirmation_button_negative
                            )
                        }
                    )
                }
                // The centered open button uses the same state 3, message and request code as the
                // regular open button.
                GateButtonsAdapter.ButtonPosition.OPEN_BUTTON_CENTERED_POSITION.position -> {
                    data.putInt("DESIRED_STATE", 3)

                    showFragmentDialog(
                        getString(R.string.gate_dialog_confirmation_message_open).run {
                            DialogFactory.buildCommandConfirmationDialog(
                                GenericDialogInfo(
                                    this@GatesFragment,
                                    8349
                                ),
                                this,
                                data,
                                R.string.gate_dialog_confirmation_button_positive,
                                R.string.gate_dialog_confirmation_button_negative
                            )
                        }
                    )
                }
            }
        } else {
            // Reached only when the selection is empty.
            showGenericFragmentDialog(R.string.gate_you_must_select_one_gate)
        }
    }

    override fun getNoDeviceString(): Int {
        return R.string.no_gates_found_message
    }

    /**
     * The requestId given by the caller is passed straight to the gate list request.
     */
    override fun getOpenCloseDeviceListRequest(requestId: Int): BaseTokenRequest<*> {
        return GatesListRequest(requestId)
    }

    /**
     * The request is built from the currently selected customer, the checked gate ids and the
     * desired state (3 or 2 as set in the confirmation bundle).
     */
    override fun getSendOpenCloseDevicesRequest(
        requestId: Int,
        checkedDevicesList: ArrayList<Int>,
        desiredState: Int
    ): BaseTokenRequest<*> {
        return OpenCloseGatesRequest(selectedCustomerId, checkedDevicesList, desiredState, true)
    }

    /**
     * The request must be the OpenCloseGatesRequest built by getSendOpenCloseDevicesRequest; any
     * other type throws ClassCastException at the cast.
     */
    override fun getSendOpenCloseDevicesRequestListener(
        request: BaseTokenRequest<*>,
        checkedDevicesList: ArrayList<Int>,
        desiredState: Int
    ): BaseModelRequestListener<*> {
        return OpenCloseGatesRequestListener(
            request as OpenCloseGatesRequest,
            getAlarmApplication(),
            checkedDevicesList,
            desiredState,
            "Feature Screen"
        )
    }

    /**
     * Tells the base class which cached or incoming response type belongs to this screen.
     */
    override fun <T : BaseResponse> instanceOfResponseType(response: T): Boolean {
        return response is GetGatesListResponse
    }

    /**
     * Matches the request code given to every confirmation dialog built in
     * onCommandControlInteraction.
     */
    override fun getDialogRequestCode(): Int {
        return 8349
    }

    /**
     * Builds a fresh list on each call by mapping every GateItem of the cached response to a
     * GatePresentable. Each one gets the selected customer id, the polling manager, the write
     * permission and the gate resources. hasWritePermission is evaluated once per gate. Returns
     * null when nothing is cached, and an empty list when the gate list is empty.
     */
    override fun getCachedDevicePresentables(): ArrayList<GatePresentable>? {
        val response = getCachedResponse(GetGatesListResponse::class.java)

        return response?.run {
            ArrayList(
                gatesList.map {
                    GatePresentable(
                        alarmApplication.selectedCustomerId,
                        alarmApplication.uberPollingManager,
                        it,
                        PresentableParams(
                            hasWritePermission(),
                            ItemResourceUtils.getGateResources(
                                context
                            )
                        )
                    )
                }
            )
        }
    }

    /**
     * Only results from the gate list request or the gate open/close request count as relevant; a
     * null class name matches neither and gives false.
     */
    override fun isUpdateRelevant(className: String?): Boolean {
        return (
            className == GatesListRequest::class.java.canonicalName ||
                className == OpenCloseGatesRequest::class.java.canonicalName
            )
    }

    /**
     * The gate ids come from the application's polling manager.
     */
    override fun getPollingIds(): MutableSet<Int> {
        return alarmApplication.uberPollingManager.pollingGateIds
    }

    /**
     * Stops at the first gate in malfunction. It returns false both when nothing is cached and
     * when the list is empty.
     */
    override fun shouldShowMalfunctionIssueBanner(): Boolean {
        val presentables = getCachedDevicePresentables()
        presentables?.let {
            for (presentable in it) {
                if (presentable.isInMalfunction) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * With no gate in malfunction, no dialog is shown. Otherwise the presenter starts at index 0
     * of the malfunction list, and the factory gets the listener tag and code 10004.
     */
    override fun showMalfunctionDeviceActionSheets() {
        val gatesInMalfunction = getGatesInMalfunction()

        if (gatesInMalfunction.isNotEmpty()) {
            val actionSheetFactory: ActionSheetFactory<GatesClient> = GatesActionSheetFactory(alarmApplication, listenerTag, 10004)
            val clientActionSheet = GatesActionSheetPresenter(
                alarmApplication,
                MultiSystemAccessManager(),
                RequestProcessor(),
                gatesInMalfunction,
                0,
                true
            )
            showFragmentDialog(actionSheetFactory.getActionSheetDialog(clientActionSheet))
        }
    }

    /**
     * Opens the same sheet as showMalfunctionDeviceActionSheets but starts at the chosen device's
     * position. indexOf relies on equals; if the device is not in the list, -1 is passed on as the
     * start index.
     */
    override fun onMalfunctionDeviceSelected(deviceInMalfunction: MultiStateItem) {
        val gatesInMalfunction = getGatesInMalfunction()

        if (gatesInMalfunction.isNotEmpty()) {
            val gatesActionSheetFactory: ActionSheetFactory<GatesClient> = GatesActionSheetFactory(alarmApplication, listenerTag, 10004)
            val malfunctionGateIndex = gatesInMalfunction.indexOf(deviceInMalfunction)
            val gatesActionSheet = GatesActionSheetPresenter(alarmApplication, MultiSystemAccessManager(), RequestProcessor(), gatesInMalfunction, malfunctionGateIndex, true)
            showFragmentDialog(gatesActionSheetFactory.getActionSheetDialog(gatesActionSheet))
        }
    }

    /**
     * Works on the raw GateItems of the cached response rather than on presentables, keeping their
     * list order. It returns an empty list when nothing is cached.
     */
    private fun getGatesInMalfunction(): ArrayList<GateItem> {
        val gatesInMalfunction = ArrayList<GateItem>()
        val gatesListResponse = getCachedResponse(GetGatesListResponse::class.java)
        if (gatesListResponse != null) {
            for (gateItem in gatesListResponse.gatesList) {
                if (gateItem.isInMalfunction) {
                    gatesInMalfunction.add(gateItem)
                }
            }
        }
        return gatesInMalfunction
    }
}
