/*
 * Drives a paged action sheet for locks, in which each lock becomes one page with a device card
 * and the buttons that its status code allows. Pages are built from the constructor's lock list
 * when the base class asks for models or polling starts, and from the response's list whenever a
 * GetLocksListResponse arrives. Button actions call the LockClient returned by createClient, then
 * show a confirmation snackbar and dismiss the sheet with a positive result without waiting for a
 * reply. Write permission is checked again on every rebuild.
 */
package com.lorvirio.alarmmobile.android.feature.locks.actionsheet

import android.content.Context
import android.os.Bundle
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.businessobject.PresentableParams
import com.lorvirio.alarmmobile.android.feature.actionsheet.model.ActionSheetButtonModel
import com.lorvirio.alarmmobile.android.feature.actionsheet.model.ActionSheetModel
import com.lorvirio.alarmmobile.android.feature.actionsheet.model.ActionSheetSimpleDeviceModel
import com.lorvirio.alarmmobile.android.feature.actionsheet.presenter.AbstractActionSheetPresenter
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.LockPresentable
import com.lorvirio.alarmmobile.android.feature.locks.businessobject.LockItem
import com.lorvirio.alarmmobile.android.feature.locks.client.LockClient
import com.lorvirio.alarmmobile.android.feature.locks.client.LockClientImpl
import com.lorvirio.alarmmobile.android.feature.locks.permission.LocksInAppWritePermissionsChecker
import com.lorvirio.alarmmobile.android.feature.trouble.ui.fragment.TroubleshootWebViewFragment
import com.lorvirio.alarmmobile.android.util.ItemResourceUtils
import com.lorvirio.alarmmobile.android.util.factory.PresentableFactoryUtils
import com.lorvirio.alarmmobile.android.webservice.response.GetLocksListResponse
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

class LockActionSheetPresenter(
    private val alarmApplication: AlarmApplication,
    msaManager: IMultiSystemAccessManager,
    requestProcessor: IRequestProcessor,
    private val lockItems: ArrayList<LockItem>,
    private val currentItemIndex: Int,
    private val onlyDisplayMalfunctionedDevices: Boolean
) : AbstractActionSheetPresenter<LockClient>(
    alarmApplication,
    msaManager,
    requestProcessor
) {

    /**
     * Delegates to the private overload with the constructor's list and filter flag, so these
     * pages never reflect locks fetched later.
     */
    override fun getActionSheetModels(): List<ActionSheetModel> =
        getActionSheetModels(
            lockItems = lockItems,
            onlyDisplayMalfunctionedDevices = onlyDisplayMalfunctionedDevices
        )

    private fun getActionSheetModels(
        lockItems: ArrayList<LockItem>,
        onlyDisplayMalfunctionedDevices: Boolean
    ): List<ActionSheetModel> {
        // Checked on every rebuild, so a permission change shows up on the next refresh. The same
        // flag goes both into PresentableParams and into the list creator.
        val hasAllLocksPermission = mMsaManager.hasSufficientPermissions(
            LocksInAppWritePermissionsChecker()
        )

        // Lock resources come from the view's context, which is null when no view is attached. The
        // null is passed on as it is.
        val presentableParams = PresentableParams(
            hasAllLocksPermission,
            null,
            null,
            null,
            ItemResourceUtils.getLockResources(view?.viewContext),
            false,
            null,
            false
        )

        // A lock must be both in malfunction and securely enrolled to stay in the list. For
        // example, a malfunctioning lock that is not enrolled is dropped.
        val lockModels = if (onlyDisplayMalfunctionedDevices) {
            lockItems.filter { it.isInMalfunction && it.isSecurelyEnrolled }
        } else {
            lockItems
        }
        // filter returns a List, so it is copied into the ArrayList that createPresentableList
        // takes.
        val lockPresentableList = PresentableFactoryUtils.getLockPresentableListCreator(
            alarmApplication,
            hasAllLocksPermission
        ).createPresentableList(ArrayList(lockModels), presentableParams)

        // One ActionSheetModel per presentable, so page order follows the presentable list. The
        // status is converted to Int to match the codes in
        // getActionSheetFeatureSpecificButtonModels.
        return lockPresentableList.map { presentable ->
            ActionSheetModel(
                actionSheetItems = getActionSheetItems(presentable),
                actionSheetButtons = getActionSheetFeatureSpecificButtonModels(
                    deviceStatusType = presentable.deviceStatus.toInt(),
                    deviceId = presentable.id,
                    deviceDescription = presentable.deviceDescription,
                    isEnrolled = presentable.isSecurelyEnrolled
                )
            )
        }
    }

    override fun getAccessibilityTitlePair(): Pair<Int, Int> =
        Pair(
            R.string.accessibility_locks_action_sheet_title,
            R.string.accessibility_locks_action_dialog_title
        )

    /**
     * Returns the index given to the constructor unchanged, and the page at that index is shown
     * first.
     */
    override fun getInitialPageIndex(): Int = currentItemIndex

    override fun createClient(): LockClient {
        // The client built here is the one that the client?.… calls below use. If it is null,
        // those requests are skipped, but the snackbar and dismiss still run.
        return LockClientImpl(mAlarmApplication, mRequestProcessor, this)
    }

    override fun <T : BaseResponse> onUpdate(response: T, tag: Bundle?) {
        // The base handling runs first. Only a locks-list response rebuilds pages, and it uses the
        // response's locksList, while supportsLatching still looks in the constructor's lockItems.
        super.onUpdate(response, tag)

        when (response) {
            is GetLocksListResponse -> {
                view?.refresh(getActionSheetModels(response.locksList, onlyDisplayMalfunctionedDevices))
            }
        }
    }

    override fun onPollingStarted(tag: Bundle?) {
        super.onPollingStarted(tag)

        // Rebuilds from the constructor's lock list, not from any list received since.
        view?.refresh(getActionSheetModels())
    }

    /**
     * Sends the request, then at once confirms and closes the sheet with a positive result.
     * Nothing here waits for the outcome of the request.
     */
    private fun sendLockUnlockLocksRequest(lockTypeProvider: Int, lockId: Int, deviceDescription: String, messageId: Int) {
        client?.updateLockUnlockState(
            lockTypeProvider,
            alarmApplication.selectedCustomerId,
            lockId
        )
        view?.displayConfirmationSnackbar(messageId, deviceDescription)
        view?.sendPositiveResultAndDismiss(true)
    }

    /**
     * Reconnect only asks for a fresh locks list. The resulting GetLocksListResponse reaches
     * onUpdate, which rebuilds the pages.
     */
    private fun sendGetLocksListRequest(deviceDescription: String, messageId: Int) {
        client?.getLocksList()
        view?.displayConfirmationSnackbar(messageId, deviceDescription)
        view?.sendPositiveResultAndDismiss(true)
    }

    /**
     * Each page has exactly one item, a simple device card wrapping the presentable.
     */
    private fun getActionSheetItems(presentable: LockPresentable): List<Any> {
        val actionSheetItems = mutableListOf<Any>()
        actionSheetItems.add(ActionSheetSimpleDeviceModel(presentable))
        return actionSheetItems.toList()
    }

    private fun createOpenModel(
        viewContext: Context,
        deviceId: Int,
        deviceDescription: String
    ): ActionSheetButtonModel {
        // Shows the unlock label with white text on the lock_unlocked tint.
        return ActionSheetButtonModel(
            text = viewContext.getString(R.string.unlock),
            textColor = getButtonTextColor(
                viewContext,
                android.R.color.white
            ),
            backgroundColor = getButtonBackgroundTint(
                viewContext,
                R.color.lock_unlocked
            ),
            isEnabled = true,
            action = {
                sendLockUnlockLocksRequest(
                    lockTypeProvider = 3, // unlock
                    lockId = deviceId,
                    deviceDescription = deviceDescription,
                    messageId = R.string.accessibility_unlocking
                )
            }
        )
    }

    private fun createCloseModel(
        viewContext: Context,
        deviceId: Int,
        deviceDescription: String
    ): ActionSheetButtonModel {
        // Shows the lock label with white text on the lock_locked tint.
        return ActionSheetButtonModel(
            text = viewContext.getString(R.string.lock),
            textColor = getButtonTextColor(
                viewContext,
                android.R.color.white
            ),
            backgroundColor = getButtonBackgroundTint(
                viewContext,
                R.color.lock_locked
            ),
            isEnabled = true,
            action = {
                sendLockUnlockLocksRequest(
                    lockTypeProvider = 2, // lock
                    lockId = deviceId,
                    deviceDescription = deviceDescription,
                    messageId = R.string.accessibility_locking
                )
            }
        )
    }

    private fun createUnlatchModel(
        viewContext: Context,
        deviceId: Int,
        deviceDescription: String
    ): ActionSheetButtonModel {
        // Unlatch sends the same request code 3 as unlock. Only its label and accessibility
        // message differ, and it shares the lock_unlocked tint.
        return ActionSheetButtonModel(
            text = viewContext.getString(R.string.unlatch),
            textColor = getButtonTextColor(
                viewContext,
                android.R.color.white
            ),
            backgroundColor = getButtonBackgroundTint(
                viewContext,
                R.color.lock_unlocked
            ),
            isEnabled = true,
            action = {
                sendLockUnlockLocksRequest(
                    lockTypeProvider = 3, // unlock
                    lockId = deviceId,
                    deviceDescription = deviceDescription,
                    messageId = R.string.accessibility_unlatching
                )
            }
        )
    }

    private fun createReconnectModel(
        viewContext: Context,
        deviceDescription: String
    ): ActionSheetButtonModel {
        // Uses the app's R.color.white, whereas the other buttons use android.R.color.white.
        return ActionSheetButtonModel(
            text = viewContext.getString(R.string.reconnect),
            textColor = getButtonTextColor(
                viewContext,
                R.color.white
            ),
            backgroundColor = getButtonBackgroundTint(
                viewContext,
                R.color.action_sheet_reconnection_button_color
            ),
            isEnabled = true,
            action = {
                sendGetLocksListRequest(
                    deviceDescription = deviceDescription,
                    messageId = R.string.accessibility_reconnecting
                )
            }
        )
    }

    /**
     * Opens troubleshooting for the selected device and then closes the sheet. Both steps need an
     * attached view at the moment of the tap.
     */
    private fun createTroubleshootModel(viewContext: Context, selectedDeviceId: Int): ActionSheetButtonModel {
        return ActionSheetButtonModel(
            text = viewContext.getString(R.string.troubleshoot),
            textColor = getButtonTextColor(
                viewContext,
                R.color.troubleshoot_device_button_text_color
            ),
            backgroundColor = getButtonBackgroundTint(
                viewContext,
                R.color.troubleshoot_button_background_tint_color
            ),
            isEnabled = true,
            action = {
                view?.let {
                    // The troubleshoot fragment is started before dismiss, so it is launched while
                    // the sheet's view is still available.
                    it.startNewFragment(
                        TroubleshootWebViewFragment.newInstance(
                            selectedDeviceId,
                            12,
                            true
                        ), true)
                    it.dismiss()
                }
            }
        )
    }

    private fun getActionSheetFeatureSpecificButtonModels(
        deviceStatusType: Int,
        deviceId: Int,
        deviceDescription: String,
        isEnrolled: Boolean
    ): List<ActionSheetButtonModel> {
        // A lock that is not enrolled gets a page with no buttons.
        if (!isEnrolled){
            return emptyList()
        }

        val actionSheetButtonModels = mutableListOf<ActionSheetButtonModel>()

        // Without an attached view no labels or colors can be resolved, so the page gets no
        // buttons.
        val viewContext = view?.viewContext ?: return emptyList()

        // Buttons offered depend on the lock's current device status code
        when (deviceStatusType) {
            // Status 2 offers only the unlock button.
            2 -> actionSheetButtonModels.add(
                createOpenModel(
                    viewContext = viewContext,
                    deviceId = deviceId,
                    deviceDescription = deviceDescription
                )
            )

            // Statuses 0 and 1000001 offer lock and then unlock, in that order.
            0, 1000001 -> {
                actionSheetButtonModels.add(
                    createCloseModel(
                        viewContext = viewContext,
                        deviceId = deviceId,
                        deviceDescription = deviceDescription
                    )
                )
                actionSheetButtonModels.add(
                    createOpenModel(
                        viewContext = viewContext,
                        deviceId = deviceId,
                        deviceDescription = deviceDescription
                    )
                )
            }

            // Statuses 3 and 1000000 offer lock, preceded by unlatch when the lock supports
            // latching.
            3, 1000000 -> {
                // Searches the constructor's lockItems by id. A lock that appears only in a later
                // response therefore gets no unlatch button.
                if (supportsLatching(deviceId)) {
                    actionSheetButtonModels.add(
                        createUnlatchModel(viewContext, deviceId, deviceDescription)
                    )
                }
                actionSheetButtonModels.add(
                    createCloseModel(viewContext, deviceId, deviceDescription)
                )
            }

            // Status 13 offers reconnect and troubleshoot.
            13 -> {
                actionSheetButtonModels.add(
                    createReconnectModel(
                        viewContext = viewContext,
                        deviceDescription = deviceDescription
                    )
                )
                actionSheetButtonModels.add(
                    createTroubleshootModel(viewContext, deviceId)
                )
            }

            else -> {
            }
        }

        // A status with no matching case, for example 1, ends up here with an empty list.
        return actionSheetButtonModels.toList()
    }

    /**
     * @return true if the lock supports a configuration for "Latch Control"
     *
     * If the lock does NOT support Latch Control, this should result in the
     * Unlatch button not showing in the action sheet model.
     */
    private fun supportsLatching(lockId: Int) =
        lockItems.any { it.id == lockId && it.supportsLatchControl() }
}
