/*
 * Drives a dashboard card that shows a capped number of switches and lets the user turn each on or
 * off. Switch data arrives from the application's response cache (checked by shouldRefreshCard,
 * drawn by doRefreshCalled), from client updates in onUpdate, or from a coroutine fetch in
 * onCacheEmpty, and is drawn through updateSwitches. The stored response and the displayed
 * presentable list are shared state: clicks look up switches by id in that list, so only switches
 * already on the card get UI updates and a confirmation.
 */
package com.lorvirio.alarmmobile.android.feature.switches.presenter

import android.os.Bundle
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.switches.client.SwitchClient
import com.lorvirio.alarmmobile.android.feature.switches.client.SwitchClientImpl
import com.lorvirio.alarmmobile.android.feature.switches.model.SwitchItem
import com.lorvirio.alarmmobile.android.feature.switches.ui.presentable.PollingSwitchesMapper
import com.lorvirio.alarmmobile.android.feature.switches.ui.presentable.SwitchButtonType
import com.lorvirio.alarmmobile.android.feature.switches.ui.presentable.SwitchItemMapper
import com.lorvirio.alarmmobile.android.feature.switches.ui.presentable.SwitchItemPresentable
import com.lorvirio.alarmmobile.android.feature.switches.ui.presentable.SwitchOnOffButtonsGroup
import com.lorvirio.alarmmobile.android.feature.switches.ui.view.CardSwitchView
import com.lorvirio.alarmmobile.android.feature.switches.utils.SwitchesAnalyticsLogger
import com.lorvirio.alarmmobile.android.feature.switches.webservices.response.GetSwitchesListResponse
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import kotlinx.coroutines.launch

class CardSwitchPresenterImpl(
    application: AlarmApplication,
    msaManager: IMultiSystemAccessManager = MultiSystemAccessManager(),
    requestProcessor: IRequestProcessor = RequestProcessor(),
    private val presentableItemMapper: SwitchItemMapper,
    private val pollingSwitchesMapper: PollingSwitchesMapper,
    private val switchesAnalyticsLogger: SwitchesAnalyticsLogger = SwitchesAnalyticsLogger(
        application.context,
        SwitchesAnalyticsLogger.EventLocation.DASHBOARD
    ),
    private val maxSwitches: Int = MAX_CARD_SWITCHES
) : AlarmPresenterImpl<CardSwitchView, SwitchClient>(application, msaManager, requestProcessor), CardSwitchPresenter {

    companion object {
        private const val MAX_CARD_SWITCHES = 5
    }

    /**
     * Last switches response seen, compared with != in shouldRefreshCard, so the equality of
     * GetSwitchesListResponse decides whether the card refreshes.
     */
    private var switchesListResponse: GetSwitchesListResponse? = null
    /**
     * Holds only the capped, mapped items on the card; its indices are the ones passed to the
     * view's updateSwitch.
     */
    private var switchPresentableList: MutableList<SwitchItemPresentable> = ArrayList()

    // region AlarmPresenterImpl
    override fun onViewCreated() {
        super.onViewCreated()
        // With this cleared, the first shouldRefreshCard call after view creation returns true
        // whenever a response is cached.
        switchesListResponse = null
    }

    override fun createClient(): SwitchClient {
        return SwitchClientImpl(mAlarmApplication, mRequestProcessor, this)
    }
    // endregion

    // region CardSwitchPresenter
    override fun onButtonClicked(switchId: Int, buttonType: SwitchButtonType) {
        getView()?.showSendingCommand()
        // -1 when the switch is not on the card, for example when it lies beyond the maxSwitches
        // cap.
        val index = switchPresentableList.indexOfFirst { it.switchId == switchId }
        if (index != -1) {
            // Marks the pressed button as selected before any server reply arrives.
            switchPresentableList[index].buttonsGroup = getSwitchButtonsGroup(buttonType)
            getView()?.updateSwitch(index, switchPresentableList[index])
            switchesAnalyticsLogger.logButtonEvent(buttonType)
        } else {
            BaseLogger.w("Clicked switch (ID:$switchId, button:$buttonType) was not found in list!")
        }
        // Command code sent to the server: 3 turns the switch on, 2 turns it off
        val commandInt = if (buttonType == SwitchButtonType.ON) 3 else 2
        // Sent even when the switch was not found, so a switch missing from the card still gets
        // its command.
        getClient()?.sendTurnOnOffSwitchRequest(
            mAlarmApplication.selectedCustomerId,
            commandInt,
            listOf(switchId)
        )
        if (index != -1) {
            // The confirmation text needs the switch name, which is known only for a found index.
            getView()?.let { view ->
                val isTurnOnCommand = commandInt == 3
                val commandFormat = if (isTurnOnCommand) {
                    mAlarmApplication.context.getString(
                        R.string.switch_turn_on_command,
                        switchPresentableList[index].switchName
                    )
                } else {
                    mAlarmApplication.context.getString(
                        R.string.switch_turn_off_command,
                        switchPresentableList[index].switchName
                    )
                }
                view.confirmCommand(commandFormat)
            }
        }
    }

    /**
     * Has no else branch, so adding a SwitchButtonType value requires a branch here.
     */
    private fun getSwitchButtonsGroup(type: SwitchButtonType): SwitchOnOffButtonsGroup = when (type) {
        SwitchButtonType.ON -> SwitchOnOffButtonsGroup.OnSelected
        SwitchButtonType.OFF -> SwitchOnOffButtonsGroup.OffSelected
    }

    override fun onSeeAllClicked() {
        switchesAnalyticsLogger.logSeeAllClickedEvent()
        getView()?.navigateToSwitchesScreen()
    }
    // endregion

    override fun shouldRefreshCard(): Boolean {
        // Returns false without changing the stored response when nothing is cached.
        val switchListResponse =
            mAlarmApplication.getCachedResponse(GetSwitchesListResponse::class.java) ?: return false

        // With a stored response, refresh only if the cached one differs; with none stored,
        // refresh. Either way the cached response becomes the stored one, so a repeat call with an
        // unchanged cache returns false.
        return (switchesListResponse?.let {
            it != switchListResponse
        } ?: run {
            switchesListResponse = switchListResponse
            true
        }).also {
            switchesListResponse = switchListResponse
        }
    }

    override fun doRefreshCalled() {
        // Draws from the response stored by shouldRefreshCard or onUpdate; with none stored the
        // list is empty, which clears the card and hides Show All.
        updateSwitches(getSwitchesList())
    }

    /**
     * Responses of other types are ignored.
     */
    override fun <T : BaseResponse?> onUpdate(response: T, extraData: Bundle?) {
        if (response is GetSwitchesListResponse) {
            switchesListResponse = response
            updateSwitches(response.switchesList)
        }
    }

    /**
     * Replaces the list rather than changing it, so button states set by earlier clicks are
     * dropped; each item passes through pollingSwitchesMapper before presentableItemMapper.
     */
    private fun updateSwitches(list: ArrayList<SwitchItem>) {
        // Only the first maxSwitches items are mapped, in list order.
        switchPresentableList = list
            .take(maxSwitches)
            .map(pollingSwitchesMapper::invoke)
            .map(presentableItemMapper::invoke)
            .toMutableList()

        // With 7 switches and maxSwitches 5, five are shown and displayShowAll is called; with
        // exactly 5, hideShowAll.
        if (list.size > maxSwitches) {
            getView()?.displayShowAll()
        } else {
            getView()?.hideShowAll()
        }

        getView()?.updateSwitchesList(switchPresentableList)
    }

    private fun getSwitchesList(): ArrayList<SwitchItem> = switchesListResponse?.switchesList ?: ArrayList()

    override fun onCacheEmpty(clientId: Int) {
        // The local switchesListResponse shadows the field, so the fetched response is drawn but
        // not stored, and a later doRefreshCalled still uses the previously stored one.
        coroutineScope.launch {
            val switchesListResponse = getClient()?.doGetSwitchesResponse(clientId)
            switchesListResponse?.let { updateSwitches(it.switchesList) }
        }
    }
}
