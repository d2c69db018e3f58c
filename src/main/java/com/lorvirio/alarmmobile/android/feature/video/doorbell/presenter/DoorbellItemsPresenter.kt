/*
 * Declares what the doorbell call screen asks of its presenter: screen events, commands from each
 * item dialog, and three callbacks named for bmx calls. Through AlarmPresenter it is bound to
 * DoorbellItemsView and DoorbellItemsClient. Item kinds arrive as the Int type codes used by
 * ItemButtonImageAndStatusModel, and each dialog command carries the ids picked in that dialog.
 */
package com.lorvirio.alarmmobile.android.feature.video.doorbell.presenter

import com.lorvirio.alarmmobile.android.feature.video.doorbell.client.DoorbellItemsClient
import com.lorvirio.alarmmobile.android.feature.video.doorbell.view.DoorbellItemsView
import com.lorvirio.alarmmobile.android.feature.video.live.model.CameraMemberModel
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter
import java.util.ArrayList

/**
 * Presenter of the doorbell call screen's item buttons (partitions, locks, lights, garage doors,
 * readers and intercom readers tied to the doorbell) and of its record-now and state-of-charge
 * buttons. Item types are passed as Int codes.
 */
interface DoorbellItemsPresenter : AlarmPresenter<DoorbellItemsView, DoorbellItemsClient> {
    fun onShowingCallButtons()
    fun onSystemOverviewClicked()
    /**
     * The call has the same shape as DoorbellButtonClickListener.onPopupButtonClicked: an item
     * type code paired with one Int.
     */
    fun onPopupButtonClicked(type: Int, itemId: Int)
    fun recordNowDialogOkButtonClicked(mac: String)
    fun stateOfChargeButtonClicked(itemId: Int)
    fun troubleItemActionSheetGoToSettingsButtonClicked(camera: CameraMemberModel)
    fun showSocButton(itemId: Int)
    fun updateDoorbellAssociatedItems()

    fun onTurnLightsOnClickedForLightsDialog(lightIds: ArrayList<Int>)
    fun onTurnLightsOffClickedForLightsDialog(lightIds: ArrayList<Int>)
    /**
     * Buzz open takes a single reader id, while lock and unlock below take a list, so buzzing
     * several readers needs one call per reader.
     */
    fun onBuzzOpenClickedForReadersDialog(readerId: Int)
    fun onUnlockClickedForReadersDialog(readerIds: ArrayList<Int>)
    fun onLockClickedForReadersDialog(readerIds: ArrayList<Int>)
    fun onOpenGarageDoorsClickedForGarageDoorsDialog(garageDoorIds: ArrayList<Int>)
    fun onCloseGarageDoorsClickedForGarageDoorsDialog(garageDoorIds: ArrayList<Int>)
    fun onLockLocksClickedForLocksDialog(lockIds: ArrayList<Int>)
    fun onUnlockLocksClickedForLocksDialog(lockIds: ArrayList<Int>)
    fun onArmStayClickedForArmingDialog(selectedPartitionIds: ArrayList<Int>)
    fun onArmAwayClickedForArmingDialog(selectedPartitionIds: ArrayList<Int>)
    fun onDisarmClickedForArmingDialog(selectedPartitionIds: ArrayList<Int>)
    /**
     * The partitions to disarm and the items of one type to open arrive together in this one call;
     * openTheSelectedItems takes the same item arguments without the partitions.
     */
    fun disarmThenOpenTheSelectedItems(selectedPartitionIds: ArrayList<Int>, type: Int, selectedIds: ArrayList<Int>, buzzOpen: Boolean)
    fun openTheSelectedItems(type: Int, selectedIds: ArrayList<Int>, buzzOpen: Boolean)
    fun onIntercomBuzzOpenClickedForReadersDialog(readerId: Int)

    /**
     * callId and callGuid both identify the call, and success is the outcome of the registration.
     */
    fun bmxDidRegister(callId: Int, callGuid: String, success: Boolean)
    fun bmxDidCompleteInvitation(callId: Int, callGuid: String)
    fun bmxDidFinished()

    fun onOpenSettingsClicked()
}
