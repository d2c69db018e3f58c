/*
 * Builds the paged gate action sheet: each gate item becomes a presentable through the gate
 * presentable list creator, and each presentable becomes one page holding a device row and buttons
 * chosen by its status code. Gate items are kept in a mutable list that a gate list response
 * replaces, and the pages are rebuilt and pushed to the view when polling starts and after each
 * such response. Button taps send a gate command or a gate list request through the client from
 * createClient, then show a confirmation snackbar and dismiss the sheet with a positive result.
 * All strings and colours come from the attached view's context, so with no view the pages carry
 * no buttons.
 */
package com.lorvirio.alarmmobile.android.feature.gates.actionsheet

import android.content.Context
import android.os.Bundle
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.businessobject.PresentableParams
import com.lorvirio.alarmmobile.android.feature.actionsheet.model.ActionSheetButtonModel
import com.lorvirio.alarmmobile.android.feature.actionsheet.model.ActionSheetModel
import com.lorvirio.alarmmobile.android.feature.actionsheet.model.ActionSheetSimpleDeviceModel
import com.lorvirio.alarmmobile.android.feature.actionsheet.presenter.AbstractActionSheetPresenter
import com.lorvirio.alarmmobile.android.feature.actionsheet.view.BaseActionSheetView
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.GatePresentable
import com.lorvirio.alarmmobile.android.feature.gates.businessobject.GateItem
import com.lorvirio.alarmmobile.android.feature.gates.client.GatesClient
import com.lorvirio.alarmmobile.android.feature.gates.client.GatesClientImpl
import com.lorvirio.alarmmobile.android.feature.gates.permission.GatesWritePermissionChecker
import com.lorvirio.alarmmobile.android.feature.gates.webservice.response.GetGatesListResponse
import com.lorvirio.alarmmobile.android.util.ItemResourceUtils
import com.lorvirio.alarmmobile.android.util.factory.PresentableFactoryUtils
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * The page to open on is fixed at construction, while gateItems is swapped whenever a gate list
 * response arrives; onlyDisplayMalfunctionDevices narrows the pages to gates in malfunction.
 */
class GatesActionSheetPresenter(
    private val alarmApplication: AlarmApplication,
    msaManager: IMultiSystemAccessManager,
    requestProcessor: IRequestProcessor,
    private var gateItems: List<GateItem>,
    private val currentItemIndex: Int,
    private val onlyDisplayMalfunctionDevices: Boolean = false
) : AbstractActionSheetPresenter<GatesClient>(
    alarmApplication, msaManager, requestProcessor
) {

    /**
     * Rebuilds every page from the current gateItems and permission on each call, giving one
     * ActionSheetModel per presentable in the order the creator returns them.
     */
    override fun getActionSheetModels() = run {
        // The same permission result feeds both the presentable params and the creator, so both
        // see one consistent answer.
        val hasSufficientPermissions =
            mMsaManager.hasSufficientPermissions(GatesWritePermissionChecker())
        // Gate resources are looked up with the view's context, which is null when no view is
        // attached.
        val params = PresentableParams(
            hasSufficientPermissions, ItemResourceUtils.getGateResources(view?.viewContext)
        )

        val gatePresentableListCreator = PresentableFactoryUtils.getGatePresentableListCreator(
            alarmApplication, hasSufficientPermissions
        )

        // With the filter on, a new list keeps only malfunctioning gates, so three gates with one
        // in malfunction give a single page; with it off, the stored list is used directly.
        val gateList =
            if (onlyDisplayMalfunctionDevices) ArrayList(gateItems.filter { it.isInMalfunction }) else gateItems as ArrayList<GateItem>

        gatePresentableListCreator.createPresentableList(gateList, params).map {
            ActionSheetModel(
                getActionSheetItems(it),
                getActionSheetFeatureSpecificButtonModels(
                    it.deviceStatus,
                    it.item.id,
                    it.deviceDescription,
                    it.item.supportsRemoteClose
                ))
        }
    }

    /**
     * Pages are refreshed after the base class has handled polling start.
     */
    override fun onPollingStarted(requestTag: Bundle) {
        super.onPollingStarted(requestTag)
        view?.refresh(getActionSheetModels())
    }

    override fun <R : BaseResponse> onUpdate(response: R, refreshTag: Bundle?) {
        super.onUpdate(response, refreshTag)
        // Only gate list responses replace the stored gates and refresh the pages; every other
        // response is left to the base class.
        if (response is GetGatesListResponse) {
            gateItems = response.gatesList
            view?.refresh(getActionSheetModels())
        }
    }

    // AbstractActionSheetPresenter implementation
    override fun getAccessibilityTitlePair() =
        Pair(
            R.string.accessibility_gates_action_sheet_title,
            R.string.accessibility_gates_action_dialog_title
        )

    override fun getInitialPageIndex() = currentItemIndex

    /**
     * The client gets this presenter, so its responses come back through onUpdate.
     */
    override fun createClient() = GatesClientImpl(mAlarmApplication, mRequestProcessor, this)

    private fun getActionSheetItems(gatePresentable: GatePresentable) =
        listOf(ActionSheetSimpleDeviceModel(gatePresentable))

    private fun getActionSheetFeatureSpecificButtonModels(
        deviceStatus: Int, gateId: Int, deviceDescription: String, supportsRemoteClose: Boolean
    ): List<ActionSheetButtonModel> = run {
        // With no attached view there is no context for strings and colours, so the page gets no
        // buttons; this return leaves the whole method, not just the run block.
        val context = view?.viewContext ?: return emptyList()

        val models = ArrayList<ActionSheetButtonModel>()

        // Buttons offered depend on the gate's device status code
        when (deviceStatus) {
            // Status 0 or 1000001 gives close first, only when the gate supports remote close,
            // then open, so the page shows either close and open or open alone.
            0, 1000001 -> {
                if (supportsRemoteClose)
                    models.add(
                        createCloseButtonModel(
                            context, gateId, deviceDescription
                        )
                    )
                models.add(
                    createOpenButtonModel(
                        context, gateId, deviceDescription
                    )
                )
            }
            // Status 2 offers only the open button.
            2 -> {
                models.add(
                    createOpenButtonModel(
                        context, gateId, deviceDescription
                    )
                )
            }
            // Status 3 offers close only when remote close is supported; otherwise the page has no
            // buttons.
            3 -> {
                if (supportsRemoteClose)
                    models.add(
                        createCloseButtonModel(
                            context, gateId, deviceDescription
                        )
                    )
            }
            // Status 13 offers reconnect followed by troubleshoot; any status not listed here
            // yields an empty button list.
            13 -> {
                models.add(
                    createReconnectButtonModel(
                        context, deviceDescription
                    )
                )
                models.add(createTroubleshootButtonModel(context))
            }
        }

        models
    }

    private fun createOpenButtonModel(
        context: Context,
        gateId: Int,
        deviceName: String
    ) = run {
        val text = context.getString(R.string.open_command)
        val textColor = getButtonTextColor(context, android.R.color.white)
        val buttonBackgroundColor = getButtonBackgroundTint(context, R.color.gate_open)

        // A tap sends command 3 for this one gate and announces the opening message with the
        // gate's description.
        ActionSheetButtonModel(text, textColor, buttonBackgroundColor, true) {
            sendRequest(
                3,
                gateId,
                deviceName,
                R.string.accessibility_opening
            )
        }
    }

    private fun createCloseButtonModel(
        context: Context,
        gateId: Int,
        deviceName: String
    ) = run {
        val text = context.getString(R.string.close)
        val textColor = getButtonTextColor(context, android.R.color.white)
        val buttonBackgroundColor = getButtonBackgroundTint(context, R.color.gate_closed)

        // A tap sends command 2 for this one gate and announces the closing message with the
        // gate's description.
        ActionSheetButtonModel(text, textColor, buttonBackgroundColor, true) {
            sendRequest(
                2,
                gateId,
                deviceName,
                R.string.accessibility_closing
            )
        }
    }

    private fun createTroubleshootButtonModel(
        context: Context
    ) = run {
        val text = context.getString(R.string.troubleshoot)
        val textColor =
            getButtonTextColor(context, R.color.troubleshoot_device_button_text_color)
        val buttonBackgroundColor = getButtonBackgroundTint(
            context,
            R.color.troubleshoot_button_background_tint_color
        )

        ActionSheetButtonModel(text, textColor, buttonBackgroundColor, true) {
        }
    }

    private fun createReconnectButtonModel(
        context: Context,
        deviceName: String
    ) = run {
        val text = context.getString(R.string.reconnect)
        val textColor = getButtonTextColor(context, R.color.white)
        val buttonBackgroundColor = getButtonBackgroundTint(
            context, R.color.action_sheet_reconnection_button_color
        )

        // Reconnect asks for the gate list again; its reply reaches onUpdate, which replaces
        // gateItems.
        ActionSheetButtonModel(text, textColor, buttonBackgroundColor, true) {
            sendGetGatesListRequest(deviceName, R.string.accessibility_reconnecting)
        }
    }

    /**
     * Request, snackbar and dismissal run in this order; when client is null the request is
     * skipped, but the snackbar and dismissal still happen.
     */
    private fun sendGetGatesListRequest(deviceName: String, messageResId: Int) {
        client?.doGatesListRequest(alarmApplication.selectedCustomerId)
        view?.displayConfirmationSnackbar(messageResId, deviceName)
        view?.sendPositiveResultAndDismiss(true)
    }

    private fun sendRequest(command: Int, gateId: Int, deviceName: String, messageResId: Int) {
        // The command goes to the selected customer with a one-element id list, so each tap acts
        // on a single gate.
        client?.openCloseGatesRequest(alarmApplication.selectedCustomerId, arrayListOf(gateId), command, true)
        view?.displayConfirmationSnackbar(messageResId, deviceName)
        view?.sendPositiveResultAndDismiss(true)
    }

    companion object
}
