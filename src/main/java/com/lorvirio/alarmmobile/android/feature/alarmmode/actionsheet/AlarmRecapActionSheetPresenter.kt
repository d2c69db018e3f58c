/*
 * Drives the alarm recap action sheet from a recap response: one page lists the summary items, the
 * event history items and a trailing history button, and the bottom buttons offer feedback and
 * dismiss. The three adapter delegates match those three item kinds, and the button delegate binds
 * its row only when the host is the dashboard. Button models are built only when a view and its
 * context exist, because their text and colors come from that context. Choosing a button closes
 * the sheet and, when the recap has a real alarm id, asks the client to dismiss the recap.
 */
package com.lorvirio.alarmmobile.android.feature.alarmmode.actionsheet

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.adapter.composite.AdapterDelegate
import com.lorvirio.alarmmobile.android.feature.actionsheet.model.ActionSheetButtonModel
import com.lorvirio.alarmmobile.android.feature.actionsheet.model.ActionSheetModel
import com.lorvirio.alarmmobile.android.feature.actionsheet.presenter.AbstractActionSheetPresenter
import com.lorvirio.alarmmobile.android.feature.activityhistory.businessobject.ActivityHistoryFiltersPreferencesAdapterHolder
import com.lorvirio.alarmmobile.android.feature.activityhistory.businessobject.SavedFiltersProvider
import com.lorvirio.alarmmobile.android.feature.activityhistory.webservices.GetEventHistoryV2ActivityResponse
import com.lorvirio.alarmmobile.android.feature.alarmmode.client.AlarmRecapClient
import com.lorvirio.alarmmobile.android.feature.alarmmode.client.AlarmRecapClientImpl
import com.lorvirio.alarmmobile.android.feature.alarmmode.webservices.GetAlarmRecapInfoResponse
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.fragment.DashboardFragment
import com.lorvirio.alarmmobile.android.feature.postalarmanalytics.ui.PostAlarmAnalyticsFragment
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.commonui.R as CommonR
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager

class AlarmRecapActionSheetPresenter(
    applicationInstance: AlarmApplication,
    private val msaManager: IMultiSystemAccessManager,
    requestProcessor: IRequestProcessor,
    val response: GetAlarmRecapInfoResponse,
    val host: AlarmFragment,
    private val activityHistoryFiltersPreferencesAdapter: SavedFiltersProvider =
        ActivityHistoryFiltersPreferencesAdapterHolder.adapter
) : AbstractActionSheetPresenter<AlarmRecapClient>(applicationInstance, msaManager, requestProcessor) {

    /**
     * Reused by every call to getActionSheetButtons, which clears it, refills it and returns the
     * same list, so a caller holding an earlier result sees it change.
     */
    private val buttons = mutableListOf<ActionSheetButtonModel>()

    override fun getAccessibilityTitlePair() = Pair(
        R.string.accessibility_alarm_recap_action_sheet_title,
        R.string.accessibility_alarm_recap_action_dialog_title
    )

    /**
     * Resets the activity history filters to collapsed with no event types or date range and
     * clears the cached event history response before switching the main activity to history, so
     * that screen opens on default filters; the sheet is closed last.
     */
    fun onButtonClicked() {
        mAlarmApplication.clearCachedResponse(GetEventHistoryV2ActivityResponse::class.java)
        activityHistoryFiltersPreferencesAdapter.run {
            setAllItemsExpanded(false)
            clearEventTypes()
            clearDateRange()
        }
        (view?.viewContext as MainActivity).showHistory()
        view?.dismiss()
    }

    override fun createClient(): AlarmRecapClient = AlarmRecapClientImpl(mAlarmApplication, mRequestProcessor, this)

    /**
     * Delegate order follows the item kinds in getActionSheetContent; the summary delegate gets
     * the summary item count, and the button delegate learns whether the host is the dashboard.
     */
    override fun getAdapterDelegates() = run {
        listOf<AdapterDelegate<out Any, *>>(
            AlarmRecapSummaryAdapterDelegate(response.alarmRecapInfo.summaryItems.size),
            AlarmRecapActivityAdapterDelegate(mAlarmApplication, mMsaManager)
        ) + listOf(
            AlarmRecapActivityButtonAdapterDelegate(host is DashboardFragment)
        )
    }

    /**
     * Only one page, which matches the initial page index of 0 below.
     */
    override fun getActionSheetModels() = listOf(
        ActionSheetModel(
            actionSheetItems = getActionSheetContent(),
            actionSheetButtons = getActionSheetButtons()
        )
    )

    /**
     * Items in display order: with 2 summary items and 3 events the list holds 6 entries, with the
     * history button last at index 5.
     */
    private fun getActionSheetContent() =
        response.alarmRecapInfo.summaryItems +
            response.alarmRecapInfo.eventHistoryItems +
            AlarmRecapActivityButtonItem { onButtonClicked() }

    private fun getActionSheetButtons(): List<ActionSheetButtonModel> {
        buttons.clear()

        // The feedback button is added first, so it comes before dismiss; without analytics the
        // list holds dismiss alone, and it stays empty if no view is attached.
        if (response.shouldShowPostAlarmAnalytics(msaManager)) {
            addPostAlarmAnalyticsButton()
        }
        addDismissButton()

        return buttons
    }

    private fun addDismissButton() {
        view?.apply {
            viewContext?.run {
                buttons.add(
                    ActionSheetButtonModel(
                        text = getString(R.string.alarm_recap_dismiss),
                        textColor = getButtonTextColor(this, CommonR.color.gray_80),
                        backgroundColor = getButtonBackgroundTint(this, CommonR.color.gray_10),
                        closeOnClick = true
                    ) {
                        view?.dismiss()
                        // -1 means the recap has no alarm to dismiss
                        if (response.alarmRecapInfo.alarmId != -1) {
                            // The client call runs after the sheet is closed, and a null client
                            // skips it.
                            client?.dismissAlarmRecap(response.alarmRecapInfo.alarmId)
                        }
                    }
                )
            }
        }
    }

    private fun addPostAlarmAnalyticsButton() {
        view?.apply {
            viewContext?.run {
                buttons.add(
                    ActionSheetButtonModel(
                        text = getString(R.string.alarm_recap_give_feedback),
                        textColor = getButtonTextColor(this, R.color.white),
                        backgroundColor = getButtonBackgroundTint(this, R.color.adc_accent_uiblue),
                        closeOnClick = true
                    ) {
                        view?.dismiss()

                        val alarmId = response.alarmRecapInfo.alarmId
                        val alarmStartDateUtc = response.alarmRecapInfo.alarmStartDateUtc

                        view?.dismiss()
                        if (response.alarmRecapInfo.alarmId != -1) {
                            client?.dismissAlarmRecap(response.alarmRecapInfo.alarmId)
                        }

                        // Opens the analytics screen with the id and start date read above, even
                        // when the id is -1 and no recap is dismissed.
                        host.startNewFragment(
                            PostAlarmAnalyticsFragment.newInstance(alarmId, alarmStartDateUtc),
                            true
                        )
                    }
                )
            }
        }
    }

    override fun getInitialPageIndex() = 0
}
