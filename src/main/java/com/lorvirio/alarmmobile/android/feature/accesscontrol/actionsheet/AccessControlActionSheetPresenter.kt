/*
 * Builds and drives a paged action sheet for access control readers. Each ReaderItem becomes a
 * presentable, and then an ActionSheetModel holding one device row and buttons chosen from its
 * status code and the user's permissions. A button press sends a buzz or open/close request
 * through the ReaderClient, shows a snackbar and dismisses the sheet. Models are rebuilt when
 * polling starts and whenever a readers-list response arrives, so the buttons follow the reported
 * statuses.
 */
package com.lorvirio.alarmmobile.android.feature.accesscontrol.actionsheet

import android.content.Context
import android.os.Bundle
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.businessobject.PresentableParams
import com.lorvirio.alarmmobile.android.feature.accesscontrol.ReaderItem
import com.lorvirio.alarmmobile.android.feature.accesscontrol.client.ReaderClient
import com.lorvirio.alarmmobile.android.feature.accesscontrol.client.ReaderClientImpl
import com.lorvirio.alarmmobile.android.feature.accesscontrol.permission.AccessControlDoorsWritePermissionChecker
import com.lorvirio.alarmmobile.android.feature.accesscontrol.permission.AccessControlWritePermissionChecker
import com.lorvirio.alarmmobile.android.feature.accesscontrol.webservice.response.GetReadersListResponse
import com.lorvirio.alarmmobile.android.feature.actionsheet.model.ActionSheetButtonModel
import com.lorvirio.alarmmobile.android.feature.actionsheet.model.ActionSheetModel
import com.lorvirio.alarmmobile.android.feature.actionsheet.model.ActionSheetSimpleDeviceModel
import com.lorvirio.alarmmobile.android.feature.actionsheet.presenter.AbstractActionSheetPresenter
import com.lorvirio.alarmmobile.android.feature.actionsheet.view.BaseActionSheetView
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.ReaderPresentable
import com.lorvirio.alarmmobile.android.util.ItemResourceUtils
import com.lorvirio.alarmmobile.android.util.factory.PresentableFactoryUtils
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * readerItems supplies the pages on first build and when polling starts. currentItemIndex is the
 * page shown first.
 */
class AccessControlActionSheetPresenter(
    private val alarmApplication: AlarmApplication,
    msaManager: IMultiSystemAccessManager,
    requestProcessor: IRequestProcessor,
    private val readerItems: ArrayList<ReaderItem>,
    private val currentItemIndex: Int
    ) : AbstractActionSheetPresenter<ReaderClient>(alarmApplication, msaManager, requestProcessor) {

    /**
     * This public entry point builds from the constructor's list. The private overload also
     * accepts fresh lists taken from responses.
     */
    override fun getActionSheetModels(): List<ActionSheetModel> {
        return getActionSheetModels(readerItems)
    }
    
    private fun getActionSheetModels(readerItems: ArrayList<ReaderItem>): List<ActionSheetModel> {
        // Write permission is checked once here and passed to both the params and the list
        // creator, so every presentable in one build sees the same value.
        val hasSufficientPermissions = mMsaManager.hasSufficientPermissions(AccessControlWritePermissionChecker())
        // With no view, or a view of another type, the context is null and that null is passed to
        // getReaderResources.
        val itemResources = ItemResourceUtils.getReaderResources((view as? BaseActionSheetView<*>)?.viewContext)
        val presentableParams = PresentableParams(hasSufficientPermissions, null, null, null, itemResources, false, null, false)

        // Each presentable yields one model. Its status is converted to Int to pick buttons, its
        // item id becomes the reader id, and its description names the device in the snackbar.
        return PresentableFactoryUtils
            .getReaderPresentableListCreator(alarmApplication, hasSufficientPermissions)
            .createPresentableList(readerItems, presentableParams)
            .map { presentable ->
                ActionSheetModel(
                    getActionSheetItems(presentable),
                    getActionSheetFeatureSpecificButtonModels(presentable.deviceStatus.toInt(), presentable.item.id, presentable.deviceDescription))
            }
    }

    override fun getAccessibilityTitlePair(): Pair<Int, Int> {
        return Pair(R.string.accessibility_access_control_action_sheet_title, R.string.accessibility_access_control_action_dialog_title)
    }

    override fun getInitialPageIndex(): Int {
        return currentItemIndex
    }

    /**
     * The client receives this presenter, along with the application and request processor held by
     * the base class.
     */
    override fun createClient(): ReaderClient {
        return ReaderClientImpl(mAlarmApplication, mRequestProcessor, this)
    }

    /**
     * Base handling runs first. Only a readers-list response refreshes the sheet, and it uses the
     * readers carried in that response rather than the constructor list.
     */
    override fun <T : BaseResponse?> onUpdate(response: T, bundle: Bundle?) {
        super.onUpdate(response, bundle)

        if (response is GetReadersListResponse) {
            (view as? BaseActionSheetView<ReaderClient>)?.refresh(getActionSheetModels(response.readerItems))
        }
    }

    /**
     * The models are rebuilt from the constructor list, so this refresh shows the statuses that
     * list held, not those from later responses.
     */
    override fun onPollingStarted(bundle: Bundle?) {
        super.onPollingStarted(bundle)

        (view as? BaseActionSheetView<ReaderClient>)?.refresh(getActionSheetModels())
    }

    /**
     * operation is passed through unchanged: the lock button sends 2 and the unlock button sends
     * 3. When client is null no request goes out, but the snackbar and dismissal below still run
     * if the view is a BaseActionSheetView.
     */
    private fun sendOpenCloseRequest(operation: Int, readerId: Int, deviceName: String, messageResId: Int) {
        client?.sendOpenClose(alarmApplication.selectedCustomerId, readerId, operation)

        (view as? BaseActionSheetView<ReaderClient>)?.let { actionSheetView ->
            actionSheetView.displayConfirmationSnackbar(messageResId, deviceName)
            actionSheetView.sendPositiveResultAndDismiss(true)
        }
    }

    /**
     * This follows the same flow as sendOpenCloseRequest but calls buzzOpen, which takes no
     * operation code.
     */
    private fun sendBuzzRequest(readerId: Int, deviceName: String, messageResId: Int) {
        client?.buzzOpen(alarmApplication.selectedCustomerId, readerId)

        (view as? BaseActionSheetView<ReaderClient>)?.let { actionSheetView ->
            actionSheetView.displayConfirmationSnackbar(messageResId, deviceName)
            actionSheetView.sendPositiveResultAndDismiss(true)
        }
    }

    /**
     * Each page shows a single simple device row built from the presentable.
     */
    private fun getActionSheetItems(presentable: ReaderPresentable): List<Any> =
        listOf(ActionSheetSimpleDeviceModel(presentable))

    /**
     * The open button sends a buzz rather than an open/close operation, and it shares the unlocked
     * tint with the unlock button.
     */
    private fun createOpenButtonModel(context: Context, readerId: Int, deviceName: String): ActionSheetButtonModel {
        return ActionSheetButtonModel(
            context.getString(R.string.reader_buzz_open),
            getButtonTextColor(context, android.R.color.white),
            getButtonBackgroundTint(context, R.color.reader_unlocked),
            true,
            action = { sendBuzzRequest(readerId, deviceName, R.string.accessibility_opening) }
        )
    }

    /**
     * Lock maps to operation 2 and uses the locked tint.
     */
    private fun createLockButtonModel(context: Context, readerId: Int, deviceName: String): ActionSheetButtonModel {
        return ActionSheetButtonModel(
            context.getString(R.string.reader_lock),
            getButtonTextColor(context, android.R.color.white),
            getButtonBackgroundTint(context, R.color.reader_locked),
            true,
            action = { sendOpenCloseRequest(2, readerId, deviceName, R.string.accessibility_locking)}
        )
    }

    /**
     * Unlock maps to operation 3. All three buttons use white text.
     */
    private fun createUnlockButtonModel(context: Context, readerId: Int, deviceName: String): ActionSheetButtonModel {
        return ActionSheetButtonModel(
            context.getString(R.string.reader_unlock),
            getButtonTextColor(context, android.R.color.white),
            getButtonBackgroundTint(context, R.color.reader_unlocked),
            true,
            action = { sendOpenCloseRequest(3, readerId, deviceName, R.string.accessibility_unlocking)}
        )
    }

    /**
     * Buttons are returned in the order they are added, which sets their order in the model. An
     * empty list results from a status that matches no branch, from a missing view context, or
     * from lacking both permissions.
     */
    private fun getActionSheetFeatureSpecificButtonModels(deviceStatus: Int, readerId: Int, deviceName: String): List<ActionSheetButtonModel> {
        val context = (view as? BaseActionSheetView<*>)?.viewContext ?: return emptyList()

        val actionSheetButtonModels = mutableListOf<ActionSheetButtonModel>()

        // Buttons offered depend on the reader's current device status code
        when (deviceStatus) {
            // Status 0: lock needs doors-write and open needs write. With both permissions the
            // list is [lock, open].
            0 -> {
                if (hasSufficientPermissions(AccessControlDoorsWritePermissionChecker())) {
                    actionSheetButtonModels.add(createLockButtonModel(context, readerId, deviceName))

                }

                if (hasSufficientPermissions(AccessControlWritePermissionChecker())) {
                    actionSheetButtonModels.add(createOpenButtonModel(context, readerId, deviceName))
                }
            }

            // Status 2 and status 3523 below build the same list: open first, then unlock.
            2 -> {
                if (hasSufficientPermissions(AccessControlWritePermissionChecker())) {
                    actionSheetButtonModels.add(createOpenButtonModel(context, readerId, deviceName))
                }

                if (hasSufficientPermissions(AccessControlDoorsWritePermissionChecker())) {
                    actionSheetButtonModels.add(createUnlockButtonModel(context, readerId, deviceName))
                }

            }

            3523 -> {
                if (hasSufficientPermissions(AccessControlWritePermissionChecker())) {
                    actionSheetButtonModels.add(createOpenButtonModel(context, readerId, deviceName))
                }

                if (hasSufficientPermissions(AccessControlDoorsWritePermissionChecker())) {
                    actionSheetButtonModels.add(createUnlockButtonModel(context, readerId, deviceName))
                }
            }

            // Status 3 offers only lock, and only when doors-write permission is held.
            3 -> {
                if (hasSufficientPermissions(AccessControlDoorsWritePermissionChecker())) {
                    actionSheetButtonModels.add(createLockButtonModel(context, readerId, deviceName))
                }
            }

            // Doors-write is checked once and reused. This gives [lock, open, unlock] when both
            // permissions are held, and [lock, unlock] with doors-write alone.
            1000001 -> {
                val hasDoorsWritePermission = hasSufficientPermissions(AccessControlDoorsWritePermissionChecker())

                if (hasDoorsWritePermission) {
                    actionSheetButtonModels.add(createLockButtonModel(context, readerId, deviceName))
                }

                if (hasSufficientPermissions(AccessControlWritePermissionChecker())) {
                    actionSheetButtonModels.add(createOpenButtonModel(context, readerId, deviceName))
                }

                if (hasDoorsWritePermission) {
                    actionSheetButtonModels.add(createUnlockButtonModel(context, readerId, deviceName))
                }
            }
        }

        return actionSheetButtonModels
    }
}
