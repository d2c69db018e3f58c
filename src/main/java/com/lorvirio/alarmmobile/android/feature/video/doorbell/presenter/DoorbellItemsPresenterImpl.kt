/*
 * Runs the doorbell call screen's quick-control buttons for lights, locks, garage doors, access
 * control readers, intercom readers and security partitions. Item lists arrive through onUpdate
 * from client responses and are stored in shared collections keyed by the numeric type codes. Each
 * stored type gets its button refreshed: from the polling manager's desired states while a command
 * is in flight, otherwise from the items' current statuses. User actions from the item dialogs
 * record the command they sent, may first route through an armed-partition check, and go out
 * through the client. Later responses compare item statuses against those recorded commands to
 * show a change toast.
 */
package com.lorvirio.alarmmobile.android.feature.video.doorbell.presenter

import android.os.Bundle
import com.lorvirio.alarmmobile.android.feature.accesscontrol.ReaderItem
import com.lorvirio.alarmmobile.android.feature.accesscontrol.permission.AccessControlDoorsWritePermissionChecker
import com.lorvirio.alarmmobile.android.feature.accesscontrol.permission.AccessControlWritePermissionChecker
import com.lorvirio.alarmmobile.android.feature.accesscontrol.util.AccessControlUtils
import com.lorvirio.alarmmobile.android.feature.accesscontrol.webservice.response.GetReadersListResponse
import com.lorvirio.alarmmobile.android.feature.garage.businessobject.GarageDoorItem
import com.lorvirio.alarmmobile.android.feature.garage.permission.GarageDoorsWritePermissionChecker
import com.lorvirio.alarmmobile.android.feature.garage.webservice.response.GetGarageDoorsListResponse
import com.lorvirio.alarmmobile.android.feature.intercom.permissions.IntercomWritePermissionsChecker
import com.lorvirio.alarmmobile.android.feature.intercom.utils.IntercomAnalyticsLogger
import com.lorvirio.alarmmobile.android.feature.intercom.webservices.response.GetButterflyMXReadersListResponse
import com.lorvirio.alarmmobile.android.feature.lights.permission.LightsInAppWritePermissionsChecker
import com.lorvirio.alarmmobile.android.feature.lights.webservice.response.LightItem
import com.lorvirio.alarmmobile.android.feature.locks.businessobject.LockItem
import com.lorvirio.alarmmobile.android.feature.locks.permission.LocksInAppWritePermissionsChecker
import com.lorvirio.alarmmobile.android.feature.security.permission.ArmingWritePermissionChecker
import com.lorvirio.alarmmobile.android.feature.security.webservice.response.ArmingStateItem
import com.lorvirio.alarmmobile.android.feature.security.webservice.response.GetSecuritySystemListResponse
import com.lorvirio.alarmmobile.android.feature.video.doorbell.client.DoorbellItemsClient
import com.lorvirio.alarmmobile.android.feature.video.doorbell.client.DoorbellItemsClientImpl
import com.lorvirio.alarmmobile.android.feature.video.doorbell.model.ItemButtonImageAndStatusModel
import com.lorvirio.alarmmobile.android.feature.video.doorbell.view.DoorbellItemsView
import com.lorvirio.alarmmobile.android.feature.video.doorbell.webservice.response.GetDoorbellAssociatedItemsResponse
import com.lorvirio.alarmmobile.android.feature.video.doorbell.wrapper.DoorbellLightState
import com.lorvirio.alarmmobile.android.feature.video.live.model.CameraMemberModel
import com.lorvirio.alarmmobile.android.fragment.StateOfChargeOverlayLogic
import com.lorvirio.alarmmobile.android.permission.StateOfChargePermissionChecker
import com.lorvirio.alarmmobile.android.permission.VideoSettingsRedesignPermissionChecker
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.presenter.doorbell.DoorbellSettingsConfig
import com.lorvirio.alarmmobile.android.util.ADCAnalyticsUtilsActions
import com.lorvirio.alarmmobile.android.util.HideableStatusItem
import com.lorvirio.alarmmobile.android.webservice.response.GetCurrentStatusNewResponse
import com.lorvirio.alarmmobile.android.webservice.response.GetDoorbellCameraListResponse
import com.lorvirio.alarmmobile.android.webservice.response.GetLightsListResponse
import com.lorvirio.alarmmobile.android.webservice.response.GetLocksListResponse
import com.lorvirio.alarmmobile.android.webservice.response.RecordNowResponse
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.api.UberPollingManager
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.feature.security.ArmingStateEnum
import com.lorvirio.alarmmobile.model.shared.MultiStateItem
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * Takes the polling manager for in-flight desired states and the intercom logger for buzz-open
 * analytics; application, access manager and request processor go to the base presenter, which
 * exposes view, client, mAlarmApplication and mMsaManager.
 */
class DoorbellItemsPresenterImpl(application: AlarmApplication,
        msaManager: IMultiSystemAccessManager,
        requestProcessor: IRequestProcessor,
        private val uberPollingManager: UberPollingManager,
        private val intercomAnalyticsLogger: IntercomAnalyticsLogger
) : AlarmPresenterImpl<DoorbellItemsView, DoorbellItemsClient>(application, msaManager, requestProcessor), DoorbellItemsPresenter {

    /**
     * Because these collections live in the companion object, every instance of this presenter
     * reads and writes the same lists and command maps, so data left by one screen stays visible
     * to the next until a response replaces it.
     */
    companion object {
        // Item type codes: 18 partitions, 21 locks, 28 lights, 36 garage doors, 73 readers, 108 intercom readers

        // Collections per type
        private val lights = ArrayList<LightItem>()
        private val readers = ArrayList<ReaderItem>()
        private val garageDoors = ArrayList<GarageDoorItem>()
        private val locks = ArrayList<LockItem>()
        private val partitions = ArrayList<ArmingStateItem>()
        /**
         * Type codes that currently have at least one item, in the order they first arrived;
         * onSystemOverviewClicked refreshes in this order and showActionsButton uses its
         * emptiness.
         */
        private val types = ArrayList<Int>()
        private val intercomReaders = ArrayList<ReaderItem>()
        /**
         * Holds, per type code, a separate list copy of that type's items viewed as
         * MultiStateItem; the set* methods rebuild it after each response so the state checks
         * below see the same items as the typed lists.
         */
        private val itemTypes = mutableMapOf<Int, ArrayList<MultiStateItem>>()

        // <reader id, desired state>
        private val readerCommands = HashMap<Int, Int>()
        /**
         * Like readerCommands, maps an item id to the command value last sent (3 for open or
         * unlock, 2 for close or lock); an entry stays until a response shows the item in that
         * status.
         */
        private val garageDoorCommands = HashMap<Int, Int>()
        private val lockCommands = HashMap<Int, Int>()

        // <intercom reader id, desired state>
        private val intercomReaderCommands = HashMap<Int, Int>()

        // <partition id, desired arming state>
        private val partitionCommands = HashMap<Int, ArmingStateEnum>()
    }

    /**
     * Set to true once the intercom invitation completes; nothing in this presenter resets it.
     */
    private var bmxDidCompleteInvitation = false
    /**
     * Set by onShowingCallButtons and never cleared here; it gates showActionsButton so the system
     * button and permissions are not pushed before the call buttons exist.
     */
    private var callButtonsShown = false

    /**
     * Creates a doorbell client to provide data from the back end.
     *
     * @return An instance of a [DoorbellItemsClient].
     */
    override fun createClient(): DoorbellItemsClient {
        // The presenter passes itself so the client can deliver responses back through onUpdate.
        return DoorbellItemsClientImpl(
                mAlarmApplication,
                mRequestProcessor,
                this
        )
    }

    override fun <T : BaseResponse?> onUpdate(response: T, bundle: Bundle?) {
        // The base class handles the response first; the branches below then route it by runtime
        // type, and the first matching branch wins.
        super.onUpdate(response, bundle)
        when (response) {
            is GetLightsListResponse -> handleLightsResponse(response.lightsList)
            is GetButterflyMXReadersListResponse -> handleIntercomReadersResponse(response.readerItems)
            is GetReadersListResponse -> handleReadersResponse(response.readerItems)
            is GetGarageDoorsListResponse -> handleGarageDoorsResponse(response.garageDoorsList)
            is GetLocksListResponse -> handleLocksResponse(response.locksList)
            is GetSecuritySystemListResponse -> handlePartitionsResponse(response.armingStateItems)
            is GetDoorbellAssociatedItemsResponse -> {
                // The associated-items response carries every type at once, so each handler runs
                // in turn and each refreshes its own button before the actions button is
                // considered.
                handleLightsResponse(response.lightItemList)
                handleReadersResponse(response.readerItemList)
                handleGarageDoorsResponse(response.garageDoorItemList)
                handleLocksResponse(response.lockItemList)
                handlePartitionsResponse(response.armingStateItemList)
                handleIntercomReadersResponse(response.butterflyMXReaderItemList)
                // This is one of two callers of showActionsButton; whichever of this response and
                // onShowingCallButtons comes second actually shows the button.
                showActionsButton()
            }
            is RecordNowResponse -> handleRecordNowResponse(response.isSuccess)
        }
        // Runs after every response, including types that match no branch.
        view?.closeToggleableFabIfNeeded()
    }

    /**
     * Marks that call buttons are on screen, then tries to show the system button, which only
     * happens once both this flag is set and types reflects loaded items.
     */
    override fun onShowingCallButtons() {
        callButtonsShown = true
        showActionsButton()
    }

    /**
     * A no-op until call buttons are shown; otherwise it pushes per-type permissions and shows the
     * system button only when at least one type has items.
     */
    private fun showActionsButton() {
        if (callButtonsShown) {
            updateCustomerPermissions()
            view?.shouldShowSystemButton(!types.isEmpty())
        }
    }

    /**
     * Refreshes the button for each type that currently has items, one update call per type.
     */
    override fun onSystemOverviewClicked() {
        types.forEach { type -> updateViewWithStatusForItem(type) }
    }

    /**
     * Logs the matching analytics event and opens the dialog with the stored list for that type;
     * codes outside the six handled ones do nothing.
     */
    override fun onPopupButtonClicked(type: Int, itemId: Int) {
        when (type) {
            18 -> {
                ADCAnalyticsUtilsActions.logDoorbellCallScreenEvent("System")
                // Partitions alone also pass the cached security system response to the dialog.
                view?.showDoorbellDialog(partitions, 18, itemId, mAlarmApplication.getCachedResponse(GetSecuritySystemListResponse::class.java))
            }

            21 -> {
                ADCAnalyticsUtilsActions.logDoorbellCallScreenEvent("Locks")
                view?.showDoorbellDialog(locks, 21, itemId)
            }

            28 -> {
                ADCAnalyticsUtilsActions.logDoorbellCallScreenEvent("Lights")
                view?.showDoorbellDialog(lights, 28, itemId)
            }

            36 -> {
                ADCAnalyticsUtilsActions.logDoorbellCallScreenEvent("Garage_Door")
                view?.showDoorbellDialog(garageDoors, 36, itemId)
            }

            73 -> {
                ADCAnalyticsUtilsActions.logDoorbellCallScreenEvent("Access_Control")
                view?.showDoorbellDialog(readers, 73, itemId)
            }

            108 -> {
                ADCAnalyticsUtilsActions.logDoorbellCallScreenEvent("BMX")
                view?.showDoorbellDialog(intercomReaders, 108, itemId)
            }
        }
    }

    /**
     * Stores the new list; an empty list removes type 28 from types and skips the refresh, leaving
     * the button unchanged until a later refresh hides it.
     */
    private fun handleLightsResponse(list: ArrayList<LightItem>) {
        setLights(list)
        if (lights.isNotEmpty()) updateViewWithStatusForItem(28)
    }

    private fun handleRecordNowResponse(success: Boolean) {
        if (success) {
            view?.showVideoRecordingPositiveSnackbar()
        } else {
            view?.showVideoRecordingErrorSnackbar()
        }
    }

    /**
     * Only forwards the camera MAC to the client; the result comes back as a RecordNowResponse in
     * onUpdate.
     */
    override fun recordNowDialogOkButtonClicked(mac: String) {
        client?.doRecordNowRequest(mac)
    }

    /**
     * Builds fresh state-of-charge logic from cached responses and shows an action sheet only when
     * it yields one for this item.
     */
    override fun stateOfChargeButtonClicked(itemId: Int) {
        val troubleItemActionSheetItem = getSocLogicItem().getTroubleItemActionSheetItem(itemId)
        troubleItemActionSheetItem?.let {
            view?.showTroubleItemActionSheet(it)
        }
    }

    /**
     * With the video-settings permission the newer settings screen opens by device id; otherwise
     * the doorbell settings screen gets a config built from the camera's fields.
     */
    override fun troubleItemActionSheetGoToSettingsButtonClicked(camera: CameraMemberModel) {
        if (hasSufficientPermissions(VideoSettingsRedesignPermissionChecker())) {
            view?.launchVideoSettings(camera.deviceId)
        } else {
            view?.launchDoorbellSettings(DoorbellSettingsConfig(
                    camera.unitId,
                    camera.deviceId,
                    camera.macAddress,
                    camera.isNestCamera,
                    camera.cameraDescription,
                    camera.supportsSignalStrength
            ))
        }
    }

    /**
     * Shows nothing without the state-of-charge permission or when getSocIcon returns -1 for the
     * item.
     */
    override fun showSocButton(itemId: Int) {
        if (hasSufficientPermissions(StateOfChargePermissionChecker())) {
            val socLogicItem = getSocLogicItem()
            socLogicItem.getSocIcon(itemId).takeIf { it != -1 }?.let {
                val socIconColor = socLogicItem.getSocIconColor(itemId)
                view?.showSocButton(it, socIconColor)
            }
        }
    }

    /**
     * Builds the state-of-charge logic from the cached trouble items and doorbell cameras.
     */
    private fun getSocLogicItem() = StateOfChargeOverlayLogic(
            mAlarmApplication.getCachedResponse(GetCurrentStatusNewResponse::class.java)?.troubleItems
                    ?: ArrayList(),
            mAlarmApplication.getCachedResponse(GetDoorbellCameraListResponse::class.java)?.doorbellCameraList
                    ?: ArrayList())

    /**
     * After storing the list, each reader with a recorded command is checked: for example
     * readerCommands {4 to 3} and reader 4 reporting readerStatus 3 shows a toast and removes the
     * entry, while readerStatus 2 keeps it pending.
     */
    private fun handleReadersResponse(list: ArrayList<ReaderItem>) {
        setReaders(list)
        if (readers.isNotEmpty()) {
            for (reader in readers) {
                val sentCommand = readerCommands[reader.itemId]
                if(sentCommand != null && sentCommand == reader.readerStatus) {
                    view?.showItemChangedToast(73, reader.itemName, reader.itemStatus)
                    readerCommands.remove(reader.itemId)
                }
            }
            // The button refresh runs after the toast pass and only when readers is non-empty.
            updateViewWithStatusForItem(73)
        }
    }

    /**
     * Same flow as readers, matching garageDoorStatus against garageDoorCommands.
     */
    private fun handleGarageDoorsResponse(list: ArrayList<GarageDoorItem>) {
        setGarageDoors(list)
        if (garageDoors.isNotEmpty()) {
            for (garageDoor in garageDoors) {
                val sentCommand = garageDoorCommands[garageDoor.itemId]
                if (sentCommand != null && sentCommand == garageDoor.garageDoorStatus) {
                    view?.showItemChangedToast(36, garageDoor.itemName, garageDoor.itemStatus)
                    garageDoorCommands.remove(garageDoor.itemId)
                }
            }
            updateViewWithStatusForItem(36)
        }
    }

    /**
     * Same flow as readers, matching lockStatus against lockCommands.
     */
    private fun handleLocksResponse(list: ArrayList<LockItem>) {
        setLocks(list)
        if (locks.isNotEmpty()) {
            for (lock in locks) {
                val sentCommand = lockCommands[lock.itemId]
                if (sentCommand != null && sentCommand == lock.lockStatus) {
                    view?.showItemChangedToast(21, lock.itemName, lock.itemStatus)
                    lockCommands.remove(lock.itemId)
                }
            }
            updateViewWithStatusForItem(21)
        }
    }

    private fun handlePartitionsResponse(list: ArrayList<ArmingStateItem>) {
        setPartitions(list)
        if (partitions.isNotEmpty()) {
            for (partition in partitions) {
                // No null check is needed here: a missing entry is null and never equals the
                // item's arming state.
                if (partitionCommands[partition.itemId] == partition.armingState) {
                    view?.showItemChangedToast(18, partition.itemName, partition.itemStatus)
                    partitionCommands.remove(partition.itemId)
                }
            }
            updateViewWithStatusForItem(18)
        }
    }

    /**
     * Same flow as readers for intercom readers, using intercomReaderCommands.
     */
    private fun handleIntercomReadersResponse(list: ArrayList<ReaderItem>) {
        setIntercomReaders(list)
        if(intercomReaders.isNotEmpty()) {
            for (reader in intercomReaders) {
                val sentCommand = intercomReaderCommands[reader.itemId]
                if (sentCommand != null && sentCommand == reader.readerStatus) {
                    view?.showItemChangedToast(108, reader.itemName, reader.itemStatus)
                    intercomReaderCommands.remove(reader.itemId)
                }
            }
            updateViewWithStatusForItem(108)
        }
    }

    /**
     * The reply arrives as a GetDoorbellAssociatedItemsResponse, which refreshes every type at
     * once.
     */
    override fun updateDoorbellAssociatedItems() {
        client?.sendGetDoorbellItemsRequest()
    }

    /**
     * Value 3 is the on command; updateLightsSentCommands turns it into lightOnState true.
     */
    override fun onTurnLightsOnClickedForLightsDialog(lightIds: ArrayList<Int>) {
        ADCAnalyticsUtilsActions.logDoorbellCallScreenEvent("Lights_On")
        sendRequestForLights(lightIds, 3)
    }

    override fun onTurnLightsOffClickedForLightsDialog(lightIds: ArrayList<Int>) {
        ADCAnalyticsUtilsActions.logDoorbellCallScreenEvent("Lights_Off")
        sendRequestForLights(lightIds, 2)
    }

    /**
     * Buzz-open goes through the armed check with buzzOpen true so the dialog can later take the
     * buzz-open path of openTheSelectedItems.
     */
    override fun onBuzzOpenClickedForReadersDialog(readerId: Int) {
        ADCAnalyticsUtilsActions.logDoorbellCallScreenEvent("Buzz_Open")
        if (allPartitionsDisarmed(73, arrayListOf(readerId), true)) {
            sendBuzzOpenRequestForPartition(readerId)
        }
    }

    /**
     * Unlocking, opening garage doors and unlocking locks all stop at the armed check first, while
     * the lock and close actions below send straight away.
     */
    override fun onUnlockClickedForReadersDialog(readerIds: ArrayList<Int>) {
        ADCAnalyticsUtilsActions.logDoorbellCallScreenEvent("AC_Unlock")
        if (allPartitionsDisarmed(73, readerIds, false)) {
            sendRequestForReaders(readerIds, 3)
        }
    }

    override fun onLockClickedForReadersDialog(readerIds: ArrayList<Int>) {
        ADCAnalyticsUtilsActions.logDoorbellCallScreenEvent("AC_Lock")
        sendRequestForReaders(readerIds, 2)
    }

    /**
     * Value 3 opens; if any partition is armed the dialog is shown instead and nothing is sent
     * yet.
     */
    override fun onOpenGarageDoorsClickedForGarageDoorsDialog(garageDoorIds: ArrayList<Int>) {
        ADCAnalyticsUtilsActions.logDoorbellCallScreenEvent("Garage_Open")
        if (allPartitionsDisarmed(36, garageDoorIds, false)) {
            sendRequestForGarageDoors(garageDoorIds, 3)
        }
    }

    override fun onCloseGarageDoorsClickedForGarageDoorsDialog(garageDoorIds: ArrayList<Int>) {
        ADCAnalyticsUtilsActions.logDoorbellCallScreenEvent("Garage_Close")
        sendRequestForGarageDoors(garageDoorIds, 2)
    }

    /**
     * Locking sends command 2 with no armed check.
     */
    override fun onLockLocksClickedForLocksDialog(lockIds: ArrayList<Int>) {
        ADCAnalyticsUtilsActions.logDoorbellCallScreenEvent("Lock")
        sendRequestForLocks(lockIds, 2)
    }

    /**
     * Value 3 unlocks, and only once allPartitionsDisarmed returns true.
     */
    override fun onUnlockLocksClickedForLocksDialog(lockIds: ArrayList<Int>) {
        ADCAnalyticsUtilsActions.logDoorbellCallScreenEvent("Unlock")
        if (allPartitionsDisarmed(21, lockIds, false)) {
            sendRequestForLocks(lockIds, 3)
        }
    }

    /**
     * Arming sends the selected partitions with the requested state and records it in
     * partitionCommands for the toast match.
     */
    override fun onArmStayClickedForArmingDialog(selectedPartitionIds: ArrayList<Int>) {
        ADCAnalyticsUtilsActions.logDoorbellCallScreenEvent("Arm_Stay")
        sendRequestForPartition(selectedPartitionIds, ArmingStateEnum.ARM_STAY)
    }

    override fun onArmAwayClickedForArmingDialog(selectedPartitionIds: ArrayList<Int>) {
        ADCAnalyticsUtilsActions.logDoorbellCallScreenEvent("Arm_Away")
        sendRequestForPartition(selectedPartitionIds, ArmingStateEnum.ARM_AWAY)
    }

    override fun onDisarmClickedForArmingDialog(selectedPartitionIds: ArrayList<Int>) {
        ADCAnalyticsUtilsActions.logDoorbellCallScreenEvent("Disarm")
        sendRequestForPartition(selectedPartitionIds, ArmingStateEnum.DISARM)
    }

    /**
     * The disarm request is issued first and the open request right after it, with no wait here
     * for the disarm response.
     */
    override fun disarmThenOpenTheSelectedItems(selectedPartitionIds: ArrayList<Int>, type: Int, selectedIds: ArrayList<Int>, buzzOpen: Boolean) {
        sendRequestForPartition(selectedPartitionIds, ArmingStateEnum.DISARM)
        openTheSelectedItems(type, selectedIds, buzzOpen)
    }

    /**
     * Same type codes and command values as the dialog actions, but with no armed check; for 73
     * with buzzOpen and for 108, only the first id is used, and first() throws on an empty list.
     */
    override fun openTheSelectedItems(type: Int, selectedIds: ArrayList<Int>, buzzOpen: Boolean) {
        when(type) {
            21 -> sendRequestForLocks(selectedIds, 3)
            36 -> sendRequestForGarageDoors(selectedIds, 3)
            73 -> if (buzzOpen) sendBuzzOpenRequestForPartition(selectedIds.first())
                else sendRequestForReaders(selectedIds, 3)
            // The intercom path skips hasSelectedIds and records no command.
            108 -> sendIntercomBuzzOpenRequestForPartition(selectedIds.first())
        }
    }

    /**
     * Returns true when no partition is armed; otherwise it shows the armed-partitions dialog with
     * the type, the armed partitions, the selected ids and the buzzOpen flag, and returns false so
     * the caller sends nothing.
     */
    private fun allPartitionsDisarmed(type: Int, list: ArrayList<Int>, buzzOpen: Boolean): Boolean =
        getArmedPartitions().run {
            if (isEmpty()) true
            else {
                view?.showArmedPartitionsDialog(type, this, list, buzzOpen)
                false
            }
        }

    /**
     * Armed means deviceIsActive, which for partitions is arm stay, arm away or arm night.
     */
    private fun getArmedPartitions() = ArrayList(partitions.filter { deviceIsActive(it) })

    /**
     * Ids with no matching stored light are dropped, so the result can be shorter than the id
     * list.
     */
    private fun getLightItemsForSelectedIds(list: ArrayList<Int>) = lights.filter {
        list.contains(it.lightId)
    }

    /**
     * Marks the selected lights with the state that was just requested.
     */
    private fun updateLightsSentCommands(list: List<LightItem>, command: Int) {
        // The items are shared with itemTypes[28], so this local update is what the next lights
        // refresh shows.
        list.forEach {
            // Only command 3 counts as on; any other value sets the light off.
            it.lightOnState = command == 3
            it.isLightStateSet = true
        }
    }

    /**
     * Returns 3 when on, 2 when off, 30 when no state is known and the last command is negative, else 0.
     */
    private fun getLightStatus(lightItem: LightItem): Int = when {
        // Once a command has set the state, the light reports on or off even without a server
        // status.
        lightItem.hasStatus() || lightItem.isLightStateSet -> {
            if (lightItem.lightOnState) 3 else 2
        }
        lightItem.lastCommand < 0 -> 30
        else -> 0
    }

    /**
     * Shows the must-select dialog when no item is selected.
     */
    private fun hasSelectedIds(type: Int, list: ArrayList<Int>): Boolean = if (list.isNullOrEmpty().not()) {
        true
    } else {
        view?.showMustSelectItemsDialog(type)
        false
    }

    /**
     * Wrapping a single id means hasSelectedIds always passes here.
     */
    private fun sendBuzzOpenRequestForPartition(readerId: Int) {
        if (hasSelectedIds(73, arrayListOf(readerId))) {
            client?.sendReaderBuzzOpenRequest(readerId)
        }
    }

    /**
     * The command is recorded before the request is sent, so a response arriving afterwards finds
     * it.
     */
    private fun sendRequestForPartition(list: ArrayList<Int>, armingState: ArmingStateEnum) {
        if (hasSelectedIds(18, list)) {
            updatePartitionSentCommands(list, armingState)
            client?.sendArmingRequest(list, armingState)
        }
    }

    /**
     * Each of these senders records the command per id before calling the client, so the response
     * handler can match it.
     */
    private fun sendRequestForLocks(list: ArrayList<Int>, command: Int) {
        if (hasSelectedIds(21, list)) {
            updateSentCommands(list, 21, command)
            client?.sendLockRequest(list, command)
        }
    }

    private fun sendRequestForGarageDoors(list: ArrayList<Int>, command: Int) {
        if (hasSelectedIds(36, list)) {
            updateSentCommands(list, 36, command)
            client?.sendGarageDoorRequest(list, command)
        }
    }

    private fun sendRequestForReaders(list: ArrayList<Int>, command: Int) {
        if (hasSelectedIds(73, list)) {
            updateSentCommands(list, 73, command)
            client?.sendReaderRequest(list, command)
        }
    }

    /**
     * Lights send the filtered item objects rather than ids; if no id matches a stored light, an
     * empty list still reaches the client.
     */
    private fun sendRequestForLights(list: ArrayList<Int>, command: Int) {
        if (hasSelectedIds(28, list)) {
            getLightItemsForSelectedIds(list).run {
                updateLightsSentCommands(this, command)
                client?.sendLightRequest(this)
            }
        }
    }

    /**
     * Sends directly with no selection check and no recorded command.
     */
    private fun sendIntercomBuzzOpenRequestForPartition(readerId: Int) {
        client?.sendBuzzOpenButterflyMXReaderRequest(readerId)
    }


    /**
     * Logs through the intercom logger rather than the call-screen event log used elsewhere.
     */
    override fun onIntercomBuzzOpenClickedForReadersDialog(readerId: Int) {
        intercomAnalyticsLogger.logBuzzOpenPressed()
        sendIntercomBuzzOpenRequestForPartition(readerId)
    }

    /**
     * A successful register reports the call as IsActive; a failed one logs and closes the screen.
     */
    override fun bmxDidRegister(callId: Int, callGuid: String, success: Boolean) {
        if (success) {
            client?.sendUpdateButterflyMXCallStatusRequest(callId, callGuid, "IsActive")
        } else {
            BaseLogger.e("Butterfly Register Operation failed.")
            view?.finishView()
        }
    }

    /**
     * The flag is set before the CallAccepted status update is sent.
     */
    override fun bmxDidCompleteInvitation(callId: Int, callGuid: String) {
        bmxDidCompleteInvitation = true
        client?.sendUpdateButterflyMXCallStatusRequest(callId, callGuid, "CallAccepted")
    }

    override fun bmxDidFinished() {
        view?.finishView()
    }

    /**
     * Remembers the command sent to each item so its state change can be reported.
     */
    private fun updateSentCommands(list: ArrayList<Int>, type: Int, command: Int) {
        // A later command for the same id overwrites the earlier one; types without a branch
        // record nothing.
        when (type) {
            21 -> list.forEach {
                lockCommands[it] = command
            }

            36 -> list.forEach {
                garageDoorCommands[it] = command
            }


            73 -> list.forEach {
                readerCommands[it] = command
            }

            108 -> list.forEach {
                intercomReaderCommands[it] = command
            }
        }
    }

    /**
     * Stores the requested arming state per partition id; handlePartitionsResponse removes it once
     * the partition reports that state.
     */
    private fun updatePartitionSentCommands(list: ArrayList<Int>, armingState: ArmingStateEnum) {
        list.forEach {
            partitionCommands[it] = armingState
        }
    }

    /**
     * Looks up the in-flight target state from the polling manager; intercom readers report 123
     * while buzz-open polling for that id, any other type gives 0.
     */
    private fun getDesiredStateForType(type: Int, itemId: Int): Int = when (type) {
        73 -> {
            AccessControlUtils.getDesiredReaderStateIncludingBuzzOpen(uberPollingManager, itemId)
        }
        36 -> {
            uberPollingManager.getDesiredGarageDoorState(itemId)
        }
        21 -> {
            uberPollingManager.getDesiredLockState(itemId)
        }
        18 -> {
            uberPollingManager.getDesiredPartitionState(itemId).value
        }
        108 -> {
            if (uberPollingManager.pollingButterflyMXBuzzOpenReaderIds.contains(itemId)) {
                123
            } else {
                uberPollingManager.getDesiredReaderState(itemId)
            }
        }
        else -> 0
    }


    /**
     * Lights have no branch and get an empty set, though updateViewWithStatusForItem returns for
     * lights before calling this.
     */
    private fun getPollingIdsForType(type: Int): Set<Int> = when (type) {
        73 -> {
            AccessControlUtils.getPollingIds(uberPollingManager)
        }
        36 -> {
            uberPollingManager.pollingGarageDoorIds
        }
        21 -> {
            uberPollingManager.pollingLockIds
        }
        18 -> {
            uberPollingManager.pollingPartitionIds
        }
        108 -> {
            uberPollingManager.pollingButterflyMXBuzzOpenReaderIds
        }
        else -> HashSet()
    }

    /**
     * Returns the first polled id's desired state that is an open value; for example ids {5, 7}
     * with desired states 2 and 3 give (true, 3). When none matches, it returns false with the
     * last id's state.
     */
    private fun arePollingToOpen(type: Int, pollingIds: Set<Int>): Pair<Boolean, Int> {
        var isOpening = false
        var desiredState = 0
        if (pollingIds.isNotEmpty()) {
            for (id in pollingIds) {
                desiredState = getDesiredStateForType(type, id)
                when (desiredState) {
                    3,
                    3523,
                    123,
                    ArmingStateEnum.DISARM.value -> {
                        isOpening = true
                        break
                    }
                }
            }
        }
        return Pair(isOpening, desiredState)
    }

    /**
     * Mirror of arePollingToOpen for close values: 2 or any armed partition state; ids {5} with
     * desired state 2 give (true, 2).
     */
    private fun arePollingToClose(type: Int, pollingIds: Set<Int>): Pair<Boolean, Int> {
        var isClosing = false
        var desiredState = 0
        if (pollingIds.isNotEmpty()) {
            for (id in pollingIds) {
                desiredState = getDesiredStateForType(type, id)
                when (desiredState) {
                    2,
                    ArmingStateEnum.ARM_STAY.value,
                    ArmingStateEnum.ARM_AWAY.value,
                    ArmingStateEnum.ARM_NIGHT.value -> {
                        isClosing = true
                        break
                    }
                }
            }
        }
        return Pair(isClosing, desiredState)
    }

    /**
     * Refreshes the button of the given item type from its polling or current states.
     */
    private fun updateViewWithStatusForItem(type: Int) {
        // A type with no items only hides its button, so nothing below reads an empty list.
        if (hasItemOfType(type).not()) {
            view?.hideButtonForType(type)
            return
        }
        // Lights use their own bucket logic and never consult the polling manager.
        if (type == 28) {
            updateViewWithLightsStatus()
            return
        }

        // While anything of this type is polling, the button shows the pending target, and an open
        // target wins over a close one: ids wanting 3 and 2 show 3.
        getPollingIdsForType(type).run {
            if (isNotEmpty()) {
                val isOpening = arePollingToOpen(type, this)
                if (isOpening.first) {
                    updateViewPollingState(Pair(type, isOpening.second))
                    return
                } else {
                    val isClosing = arePollingToClose(type, this)
                    if (isClosing.first) {
                        updateViewPollingState(Pair(type, isClosing.second))
                        return
                    }
                }
            }
        }

        // Reached only when nothing polls or no polled id has an open or close target.
        checkNonPollingItems(type)
    }

    /**
     * True only for types present in types, which clearAndAddAll keeps in step with non-empty
     * lists.
     */
    private fun hasItemOfType(type: Int) = types.contains(type)

    /**
     * Falls back to a new empty list when the type was never stored.
     */
    private fun getItemsForType(type: Int) = itemTypes[type] ?: ArrayList<MultiStateItem>()

    /**
     * One item shows its own status with count 1; more than one falls through to the all-same
     * checks and then to the least-secure state.
     */
    private fun checkNonPollingItems(type: Int) {
        getItemsForType(type).run {
            // This single-item path runs before the partition check, so a lone partition shows its
            // itemStatus rather than its arming state.
            if (this.count() == 1) {
                this.first().let {
                    val imageStatus = when {
                        // 13 is the malfunction status
                        it.itemStatus == 13 -> 13
                        // Hidden-status items get a fixed image status instead of their real one;
                        // malfunction is tested first, so a hidden item in malfunction still shows
                        // 13.
                        it is HideableStatusItem && it.isStatusHidden -> 1000001
                        else -> it.itemStatus
                    }
                    view?.updateItemButtonImageAndStatus(ItemButtonImageAndStatusModel(type, 1, imageStatus, false, true, true))
                    return
                }
            }
            // Partitions have their own rules in checkPartitionStates; the other types check
            // malfunction first.
            if (type == 18) {
                checkPartitionStates()
            } else {
                if (allInMalfunction(type)) {
                    updateViewForAllInState(Pair(type, 13))
                    return
                }
                // When every item is engaged, every one disengaged or every one unknown, the first
                // item's status stands for the group.
                if (allEngaged(type) || allDisengaged(type) || allUnknown(type)) {
                    updateViewForAllInState(Pair(type, this.first().itemStatus))
                } else {
                    // A mixed group shows the count and status of the least secure bucket; if all
                    // lists are empty the view is not updated.
                    getLeastSecureStateFor(type)?.let {
                        updateViewSomeInState(Triple(type, it.first, it.second))
                    }
                }
            }
        }
    }

    /**
     * A single light shows its own itemStatus with count 1; otherwise each light lands in exactly
     * one bucket, since getLightStatus returns only 3, 2, 30 or 0.
     */
    private fun updateViewWithLightsStatus() {
        if (lights.size == 1) {
            view?.updateItemButtonImageAndStatus(ItemButtonImageAndStatusModel(28, 1, lights.first().itemStatus, false, true, true))
            return
        }
        val lightsOn = ArrayList<LightItem>()
        val lightsUnknown = ArrayList<LightItem>()
        val lightsNa = ArrayList<LightItem>()
        val lightsOff = ArrayList<LightItem>()
        lights.forEach {
            when (getLightStatus(it)) {
                3 -> lightsOn.add(it)
                0 -> lightsUnknown.add(it)
                30 -> lightsNa.add(it)
                2 -> lightsOff.add(it)
            }
        }
        updateViewWithLightsStatusHelper(lightsOn, lightsUnknown, lightsNa, lightsOff)
    }

    /**
     * Buckets take priority as on, unknown, no-state, off; for example 4 lights with 1 on and 3
     * off give count 1, MIXED_STATE_ON and false, while 4 off give -1, ALL_OFF and true.
     */
    private fun updateViewWithLightsStatusHelper(lightsOn: ArrayList<LightItem>, lightsUnknown: ArrayList<LightItem>, lightsNa: ArrayList<LightItem>, lightsOff: ArrayList<LightItem>) {
        val allLights = lights.size
        when {
            lightsOn.isNotEmpty() -> {
                val allOn = allLights == lightsOn.size
                updateViewForLightGroup(Triple(if (allOn) -1 else lightsOn.size, if (allOn) DoorbellLightState.ALL_ON.value else DoorbellLightState.MIXED_STATE_ON.value, allOn))
            }
            lightsUnknown.isNotEmpty() -> updateViewForLightGroup(Triple(if (allLights == lightsUnknown.size) -1 else lightsUnknown.size, DoorbellLightState.NO_STATE.value, allLights == lightsUnknown.size))
            lightsNa.isNotEmpty() -> updateViewForLightGroup(Triple(if (allLights == lightsNa.size) -1 else lightsNa.size, DoorbellLightState.ALL_NO_STATE.value, allLights == lightsNa.size))
            else -> {
                val allOff = allLights == lightsOff.size
                updateViewForLightGroup(Triple(if (allOff) -1 else lightsOff.size, if (allOff) DoorbellLightState.ALL_OFF.value else DoorbellLightState.MIXED_STATE_OFF.value, allOff))
            }
        }
    }

    /**
     * Contains logic for showing unique partition states for doorbell partitions.
     */
    private fun checkPartitionStates() {
        // Identical arming states show that state; otherwise a mix of armed modes such as stay and
        // away shows ARM_AWAY.
        if (partitions.all { it.armingState == partitions.first().armingState })
            updateViewForAllInState(Pair(18, partitions.first().armingState.value))
        else if (allEngaged(18)) {
            updateViewForAllInState(Pair(18, ArmingStateEnum.ARM_AWAY.value))
        } else {
            // Any other mix falls to getLeastSecureStateFor, which reports itemStatus rather than
            // the arming state value.
            getLeastSecureStateFor(18)?.let {
                updateViewSomeInState(Triple(18, it.first, it.second))
            }
        }
    }

    /**
     * Buckets by priority inactive, then active, then unknown, and returns the bucket size with
     * its first item's status; locks with statuses 2, 3 and 0 give (1, 3). Returns null only when
     * the type has no stored items.
     */
    private fun getLeastSecureStateFor(type: Int): Pair<Int, Int>? {
        val inactiveList = ArrayList<MultiStateItem>()
        val activeList = ArrayList<MultiStateItem>()
        val unknownList = ArrayList<MultiStateItem>()
        itemTypes[type]?.let {
            populateItemsStatusList(it, activeList, inactiveList, unknownList)
            if (inactiveList.isNotEmpty()) {
                return Pair(inactiveList.size, inactiveList.first().itemStatus)
            }
            if (activeList.isNotEmpty()) {
                return Pair(activeList.size, activeList.first().itemStatus)
            }
            if (unknownList.isNotEmpty()) {
                return Pair(unknownList.size, unknownList.first().itemStatus)
            }
        }
        return null
    }

    /**
     * Passes -1 in place of a count, as the all-same paths do.
     */
    private fun updateViewForAllInState(state: Pair<Int, Int>) {
        view?.updateItemButtonImageAndStatus(ItemButtonImageAndStatusModel(state.first, -1, state.second, false, true, true))
    }

    /**
     * Passes the bucket size as the count; only this call and the polling call pass false in the
     * fifth slot.
     */
    private fun updateViewSomeInState(state: Triple<Int, Int, Int>) {
        view?.updateItemButtonImageAndStatus(ItemButtonImageAndStatusModel(state.first, state.second, state.third, false, false, true))
    }

    /**
     * Only polling updates set the fourth slot to true.
     */
    private fun updateViewPollingState(state: Pair<Int, Int>) {
        view?.updateItemButtonImageAndStatus(ItemButtonImageAndStatusModel(state.first, -1, state.second, true, false, true))
    }

    /**
     * Reuses the all-lights flag for both of the last two slots.
     */
    private fun updateViewForLightGroup(state: Triple<Int, Int, Boolean>) {
        view?.updateItemButtonImageAndStatus(ItemButtonImageAndStatusModel(28, state.first, state.second, false, state.third, state.third))
    }

    /**
     * An empty list empties the collection and drops the type from types, which makes hasItemOfType
     * false so that type's button is hidden on its next refresh. The inequality check compares
     * contents, and it also keeps clear() from emptying the incoming list when both are the same object.
     */
    private fun <E> clearAndAddAll(collection: MutableList<E>, type: Int, list: List<E>) {
        if (list.isEmpty()) {
            collection.clear()
            if (types.contains(type)) types.remove(type)
        } else {
            if (types.contains(type).not()) types.add(type)
            if (collection != list) {
                collection.clear()
                collection.addAll(list)
            }
        }
    }

    /**
     * itemTypes gets a new list copy on every call, so it stays aligned with lights, including
     * empty after an empty response.
     */
    private fun setLights(list: ArrayList<LightItem>) {
        clearAndAddAll(lights, 28, list)
        itemTypes[28] = ArrayList(lights)
    }

    private fun setReaders(list: ArrayList<ReaderItem>) {
        clearAndAddAll(readers, 73, list)
        itemTypes[73] = ArrayList(readers)
    }

    private fun setGarageDoors(list: ArrayList<GarageDoorItem>) {
        clearAndAddAll(garageDoors, 36, list)
        itemTypes[36] = ArrayList(garageDoors)
    }

    private fun setLocks(list: ArrayList<LockItem>) {
        clearAndAddAll(locks, 21, list)
        itemTypes[21] = ArrayList(locks)
    }

    private fun setPartitions(list: ArrayList<ArmingStateItem>) {
        clearAndAddAll(partitions, 18, list)
        itemTypes[18] = ArrayList(partitions)
    }

    private fun setIntercomReaders(list: ArrayList<ReaderItem>) {
        clearAndAddAll(intercomReaders, 108, list)
        itemTypes[108] = ArrayList(intercomReaders)
    }

    /**
     * Items of types without a branch, and items in malfunction, land in unknownList because
     * neither active nor inactive matches them.
     */
    private fun populateItemsStatusList(currentList: ArrayList<MultiStateItem>?, activeList: ArrayList<MultiStateItem>, inactiveList: ArrayList<MultiStateItem>, unknownList: ArrayList<MultiStateItem>) {
        currentList?.forEach {
            when {
                deviceIsActive(it) -> activeList.add(it)
                deviceIsInactive(it) -> inactiveList.add(it)
                else -> unknownList.add(it)
            }
        }
    }

    private fun allEngaged(type: Int) = allInState(type, ::deviceIsActive)

    private fun allDisengaged(type: Int) = allInState(type, ::deviceIsInactive)

    private fun allInMalfunction(type: Int) = allInState(type, ::deviceIsInMalfunction)

    private fun allUnknown(type: Int) = allInState(type, ::deviceIsUnknown)

    /**
     * False for a missing or empty list, so an empty type never counts as all in one state.
     */
    private fun allInState(type: Int, function: (MultiStateItem) -> Boolean): Boolean = itemTypes[type]?.let {
        it.isNotEmpty() && it.all { function(it) }
    } ?: false

    /**
     * Readers, garage doors and locks count as engaged at status 2; partitions count when armed in
     * any mode.
     */
    private fun deviceIsActive(item: MultiStateItem): Boolean = when (item) {
        is LightItem -> {
            item.lightOnState
        }
        is ReaderItem -> {
            item.itemStatus == 2
        }
        is GarageDoorItem -> {
            item.itemStatus == 2
        }
        is LockItem -> {
            item.itemStatus == 2
        }
        is ArmingStateItem -> {
            when (item.armingState) {
                ArmingStateEnum.ARM_STAY, ArmingStateEnum.ARM_AWAY, ArmingStateEnum.ARM_NIGHT -> {
                    true
                }
                else -> false
            }
        }
        else -> false
    }

    /**
     * Status 3 is disengaged for readers, garage doors and locks; only DISARM counts for
     * partitions.
     */
    private fun deviceIsInactive(item: MultiStateItem): Boolean = when (item) {
        is LightItem -> {
            item.lightOnState.not()
        }
        is ReaderItem -> {
            item.itemStatus == 3
        }
        is GarageDoorItem -> {
            item.itemStatus == 3
        }
        is LockItem -> {
            item.itemStatus == 3
        }
        is ArmingStateItem -> {
            when (item.armingState) {
                ArmingStateEnum.DISARM -> {
                    true
                }
                else -> false
            }
        }
        else -> false
    }

    /**
     * Status 0 is unknown for readers, garage doors and locks; a light is unknown only when it is
     * off with neither a server status nor a locally set state.
     */
    private fun deviceIsUnknown(item: MultiStateItem): Boolean = when (item) {
        is LightItem -> {
            item.lightOnState.not() && item.hasStatus().not() && item.isLightStateSet.not()
        }
        is ReaderItem -> {
            item.itemStatus == 0
        }
        is GarageDoorItem -> {
            item.itemStatus == 0
        }
        is LockItem -> {
            item.itemStatus == 0
        }
        is ArmingStateItem -> {
            when (item.armingState) {
                ArmingStateEnum.UNKNOWN -> {
                    true
                }
                else -> false
            }
        }
        else -> false
    }

    /**
     * Applies to every item type through itemStatus alone.
     */
    private fun deviceIsInMalfunction(item: MultiStateItem) = item.itemStatus == 13

    /**
     * Pushes one enabled flag per type code to the view, each from its own write-permission
     * checker.
     */
    private fun updateCustomerPermissions() {
        //Lights
        view?.onDoorbellItemPermissionUpdated(28, hasSufficientPermissions(LightsInAppWritePermissionsChecker()))
        //Access Control
        val hasDoorsPermission = hasSufficientPermissions(AccessControlDoorsWritePermissionChecker())
        // The two flags split on the doors permission and both need the access control write
        // permission, so type 73 ends up enabled exactly when that write permission holds.
        val showReaderButton = hasDoorsPermission.not() && hasSufficientPermissions(AccessControlWritePermissionChecker())
        val showAccessControlButton = hasDoorsPermission && hasSufficientPermissions(AccessControlWritePermissionChecker())
        view?.onDoorbellItemPermissionUpdated(73, showReaderButton || showAccessControlButton)
        //Garage Doors
        view?.onDoorbellItemPermissionUpdated(36, hasSufficientPermissions(GarageDoorsWritePermissionChecker()))
        //Locks
        view?.onDoorbellItemPermissionUpdated(21, hasSufficientPermissions(LocksInAppWritePermissionsChecker()))
        //Partitions
        view?.onDoorbellItemPermissionUpdated(18, hasSufficientPermissions(ArmingWritePermissionChecker()))
        //Intercom
        view?.onDoorbellItemPermissionUpdated(108, mMsaManager.hasSufficientPermissions(IntercomWritePermissionsChecker()))
    }

    /**
     * Only forwards to the view, which opens the app settings.
     */
    override fun onOpenSettingsClicked() {
        view?.openAppSettings()
    }
}
