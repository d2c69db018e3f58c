/*
 * Drives a paged action sheet for garage doors. Each door item becomes a page model with a device
 * summary and buttons chosen by its status. The buttons either send an open/close command,
 * re-fetch the door list through the garage client, or open a troubleshooting web view.
 * createClient passes this presenter to the client, so responses come back through onUpdate.
 * There, a door list response rebuilds every page and refreshes the view. The write permission is
 * checked again each time the models are built, and the result feeds both presentable creation and
 * the presentable creator.
 */
package com.lorvirio.alarmmobile.android.feature.garage.actionsheet

import android.content.Context
import android.os.Bundle

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.businessobject.PresentableParams
import com.lorvirio.alarmmobile.android.feature.actionsheet.model.ActionSheetButtonModel
import com.lorvirio.alarmmobile.android.feature.actionsheet.model.ActionSheetModel
import com.lorvirio.alarmmobile.android.feature.actionsheet.model.ActionSheetSimpleDeviceModel
import com.lorvirio.alarmmobile.android.feature.actionsheet.presenter.AbstractActionSheetPresenter
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.GaragePresentable
import com.lorvirio.alarmmobile.android.feature.garage.businessobject.GarageDoorItem
import com.lorvirio.alarmmobile.android.feature.garage.client.GarageClient
import com.lorvirio.alarmmobile.android.feature.garage.client.GarageClientImpl
import com.lorvirio.alarmmobile.android.feature.garage.permission.GarageDoorsWritePermissionChecker
import com.lorvirio.alarmmobile.android.feature.garage.webservice.response.GetGarageDoorsListResponse
import com.lorvirio.alarmmobile.android.feature.trouble.ui.fragment.TroubleshootWebViewFragment
import com.lorvirio.alarmmobile.android.util.ItemResourceUtils
import com.lorvirio.alarmmobile.android.util.factory.PresentableFactoryUtils
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * garageDoorItems is the list shown until a door list response arrives and is reused on polling
 * start. currentItemIndex is only handed back as the initial page and is not checked against the
 * list size here.
 */
class GarageActionSheetPresenter(private val alarmApplication: AlarmApplication, msaManager: IMultiSystemAccessManager, requestProcessor: IRequestProcessor, private val garageDoorItems: ArrayList<GarageDoorItem>, private val currentItemIndex: Int) : AbstractActionSheetPresenter<GarageClient>(alarmApplication, msaManager, requestProcessor) {
    /**
     * The reconnect path re-requests the whole door list instead of a single door, and unlike
     * open/close it does not dismiss the sheet. The sheet stays up so that onUpdate can refresh it
     * with the returned list.
     */
    private fun sendGarageDoorsListRequest(garageDoorDescription: String?, accessibilityMessageId: Int) {
        getClient()?.getGarageDoorsList()

        getView()?.let {
            it.displayConfirmationSnackbar(accessibilityMessageId, garageDoorDescription.orEmpty())
        }
    }

    /**
     * The command goes out even if the view is already gone. The snackbar, the positive result and
     * the dismiss are skipped in that case. The customer id is read from the application at tap
     * time, not at construction.
     */
    private fun sendOpenCloseRequest(openCloseAction: Int, garageDoorId: Int, garageDoorDescription: String?, accessibilityMessageId: Int) {
        getClient()?.openCloseSingleGarageDoor(openCloseAction, alarmApplication.selectedCustomerId, garageDoorId, true)

        getView()?.let {
            it.displayConfirmationSnackbar(accessibilityMessageId, garageDoorDescription.orEmpty())
            it.sendPositiveResultAndDismiss(true)
        }
    }

    /**
     * Maps one door's status to its buttons, in display order. For example, status 0 yields Close
     * then Open, status 3 only Close, and status 13 Reconnect then Troubleshoot.
     */
    private fun getActionSheetFeatureSpecificButtonModels(garageDoorStatus: Int, garageDoorId: Int, garageDoorDescription: String?): List<ActionSheetButtonModel> {
        // Without a view context no strings or colors can be resolved, so the page gets no buttons
        // at all.
        val context = view?.viewContext
                ?: return emptyList()

        val actionSheetFeatureSpecificModels: MutableList<ActionSheetButtonModel> = ArrayList()

        // Device status codes as reported for garage doors
        when (garageDoorStatus) {
            // Both codes offer the two commands, with Close always placed before Open.
            0, 1000001 -> {
                actionSheetFeatureSpecificModels.add(createCloseModel(context, garageDoorId, garageDoorDescription))
                actionSheetFeatureSpecificModels.add(createOpenModel(context, garageDoorId, garageDoorDescription))
            }
            3 -> actionSheetFeatureSpecificModels.add(createCloseModel(context, garageDoorId, garageDoorDescription))
            2 -> actionSheetFeatureSpecificModels.add(createOpenModel(context, garageDoorId, garageDoorDescription))
            13 -> {
                actionSheetFeatureSpecificModels.add(createReconnectModel(context, garageDoorDescription))
                actionSheetFeatureSpecificModels.add(createTroubleShootModel(context, garageDoorId))
            }
            else -> {
            }
        }

        return actionSheetFeatureSpecificModels
    }

    private fun createOpenModel(context: Context, garageDoorId: Int, garageDoorDescription: String?): ActionSheetButtonModel {
        return ActionSheetButtonModel(context.getString(R.string.open_command),
                getButtonTextColor(context, android.R.color.white),
                getButtonBackgroundTint(context, R.color.garage_open),
                true) {
            // 3 is the open command
            sendOpenCloseRequest(3, garageDoorId, garageDoorDescription, R.string.accessibility_opening)
        }
    }

    private fun createCloseModel(context: Context, garageDoorId: Int, garageDoorDescription: String?): ActionSheetButtonModel {
        return ActionSheetButtonModel(context.getString(R.string.close),
                getButtonTextColor(context, android.R.color.white),
                getButtonBackgroundTint(context, R.color.garage_closed),
                true) {
            // 2 is the close command
            sendOpenCloseRequest(2, garageDoorId, garageDoorDescription, R.string.accessibility_closing)
        }
    }

    private fun createReconnectModel(context: Context, garageDoorDescription: String?): ActionSheetButtonModel {
        return ActionSheetButtonModel(context.getString(R.string.reconnect),
                getButtonTextColor(context, R.color.white),
                getButtonBackgroundTint(context, R.color.action_sheet_reconnection_button_color),
                true) {
            sendGarageDoorsListRequest(garageDoorDescription, R.string.accessibility_reconnecting)
        }
    }

    private fun createTroubleShootModel(context: Context, garageDoorId: Int): ActionSheetButtonModel {
        return ActionSheetButtonModel(context.getString(R.string.troubleshoot),
                getButtonTextColor(context, R.color.troubleshoot_device_button_text_color),
                getButtonBackgroundTint(context, R.color.troubleshoot_button_background_tint_color),
                true) {
            // A tap after the view has gone does nothing. Otherwise the troubleshoot fragment is
            // started before the sheet is dismissed, so the sheet is not closed without a next
            // screen.
            view?.let { view ->
                // 12 is the garage device type
                view.startNewFragment(TroubleshootWebViewFragment.newInstance(garageDoorId, 12, true), true)
                view.dismiss()
            }
        }
    }

    /**
     * Builds the pages from the constructor list, not from any later response.
     */
    override fun getActionSheetModels(): List<ActionSheetModel> {
        return getActionSheetModels(garageDoorItems)
    }

    /**
     * The permission is queried afresh on every build, so a refresh picks up a changed permission.
     * The context may be null here when no view is attached and is passed on as is.
     */
    private fun getActionSheetModels(updatedGarageDoorItems: ArrayList<GarageDoorItem>): List<ActionSheetModel> {
        val hasSufficientPermissions = mMsaManager.hasSufficientPermissions(GarageDoorsWritePermissionChecker())
        val context = view?.viewContext

        val presentableParams = PresentableParams(
                hasSufficientPermissions,
                null,
                null,
                null,
                ItemResourceUtils.getGarageResources(context),
                false,
                null,
                false
        )

        val garagePresentableListCreator = PresentableFactoryUtils.getGaragePresentableListCreator(alarmApplication, hasSufficientPermissions)

        // One ActionSheetModel is made per presentable, in the order createPresentableList returns
        // them. The page order therefore follows the door list that was passed in.
        return garagePresentableListCreator
                .createPresentableList(updatedGarageDoorItems, presentableParams)
                .map {
                    ActionSheetModel(
                            actionSheetItems = getActionSheetItems(it),
                            actionSheetButtons = getActionSheetFeatureSpecificButtonModels(it.deviceStatus.toInt(), it.item.id, it.deviceDescription)
                    )
                }
    }

    private fun getActionSheetItems(garagePresentable: GaragePresentable): List<Any> {
        return listOf(ActionSheetSimpleDeviceModel(garagePresentable))
    }

    /**
     * Registering this presenter with the client is what routes its responses into onUpdate and
     * onPollingStarted.
     */
    override fun createClient(): GarageClient {
        return GarageClientImpl(mAlarmApplication, mRequestProcessor, this)
    }

    /**
     * The base handling runs first. Only a door list response rebuilds the pages, from the
     * returned list. Every other response leaves the sheet as it was.
     */
    override fun <T : BaseResponse?> onUpdate(response: T, requestData: Bundle?) {
        super.onUpdate(response, requestData)
        if (response is GetGarageDoorsListResponse) {
            view?.let {
                it.refresh(getActionSheetModels(response.garageDoorsList))
            }
        }
    }

    /**
     * Polling start refreshes from the constructor list, which can undo a newer list shown after a
     * door list response.
     */
    override fun onPollingStarted(requestData: Bundle?) {
        super.onPollingStarted(requestData)
        view?.let {
            it.refresh(getActionSheetModels())
        }
    }

    /**
     * The first value is the sheet title resource and the second is the dialog title resource.
     */
    override fun getAccessibilityTitlePair(): Pair<Int, Int> {
        return Pair(R.string.accessibility_garage_action_sheet_title, R.string.accessibility_garage_action_dialog_title)
    }

    override fun getInitialPageIndex(): Int {
        return currentItemIndex
    }
}
