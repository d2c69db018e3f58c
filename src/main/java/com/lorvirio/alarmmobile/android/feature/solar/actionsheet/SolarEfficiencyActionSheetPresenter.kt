/*
 * Drives the solar efficiency action sheet by turning the current efficiencyLevel into one model:
 * a top summary item followed by contributor rows. The list is pushed to the view when polling
 * starts, and again whenever a dashboard response brings a new rating. Rows are drawn by the two
 * solar adapter delegates.
 */
package com.lorvirio.alarmmobile.android.feature.solar.actionsheet

import android.os.Bundle
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.adapter.composite.AdapterDelegate
import com.lorvirio.alarmmobile.android.feature.actionsheet.model.ActionSheetModel
import com.lorvirio.alarmmobile.android.feature.actionsheet.presenter.AbstractActionSheetPresenter
import com.lorvirio.alarmmobile.android.feature.actionsheet.view.BaseActionSheetView
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.RecyclableListItemPresentable
import com.lorvirio.alarmmobile.android.feature.solar.businessobject.SolarEfficiencyRatingEnum
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClientImpl
import com.lorvirio.alarmmobile.android.webservice.response.GetDashboardResponse
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

class SolarEfficiencyActionSheetPresenter(
        alarmApplication:AlarmApplication,
        msaManager: IMultiSystemAccessManager,
        requestProcessor: IRequestProcessor,
        private var efficiencyLevel: SolarEfficiencyRatingEnum
)
    : AbstractActionSheetPresenter<AlarmNoClient>(alarmApplication, msaManager, requestProcessor) {

    /**
     * Always a single model, which matches the initial page index of 0.
     */
    override fun getActionSheetModels(): List<ActionSheetModel> {
        return listOf(ActionSheetModel(getContributors(efficiencyLevel), emptyList()))
    }

    override fun createClient():AlarmNoClient {
        return AlarmNoClientImpl(mAlarmApplication, mRequestProcessor, this)
    }

    override fun getInitialPageIndex(): Int {
        return 0
    }

    public override fun onPollingStarted(actionSheetArguments: Bundle?) {
        (view as BaseActionSheetView<AlarmNoClient>?)?.refresh(getActionSheetModels())
    }

    override fun <T:BaseResponse> onUpdate(result:T, actionSheetArguments:Bundle?) {
        // Only GetDashboardResponse is handled; any other response type leaves both the level and
        // the view untouched.
        when (result) {
            is GetDashboardResponse -> {
                // The field is overwritten before the rebuild because getTopItemPresentable reads
                // efficiencyLevel directly rather than taking a parameter.
                efficiencyLevel = result.solarEfficiencyRating
                (view as BaseActionSheetView<AlarmNoClient>?)?.refresh(getActionSheetModels())
            }
        }
    }

    override fun getAdapterDelegates(): List<AdapterDelegate<*, *>> {
        return listOf(SolarEfficiencyTopItemAdapterDelegate(),
                      SolarEfficiencyContributorAdapterDelegate())
    }

    override fun getAccessibilityTitlePair(): Pair<Int, Int> {
        return Pair(
            R.string.accessibility_solar_action_sheet_title,
            R.string.accessibility_solar_action_dialog_title
        )
    }

    /**
     * Yields no rows without a context or for UNKNOWN; otherwise the top item comes first. For
     * LOW_PRODUCTION that gives 1 + 2 = 3 rows, and for AVERAGE_PRODUCTION or HIGH_PRODUCTION it
     * gives 1 + 1 = 2.
     */
    private fun getContributors(sere: SolarEfficiencyRatingEnum): List<RecyclableListItemPresentable> {
        val context = mAlarmApplication.context ?: return emptyList()
        if (sere == SolarEfficiencyRatingEnum.UNKNOWN) {
            return ArrayList()
        }
        else {
            return getTopItemPresentable() + SolarEfficiencyContributorFactory().getContributors(sere, context)
        }
    }

    /**
     * Reads the field rather than the rating passed to getContributors, so the two must agree; the
     * only call site passes efficiencyLevel.
     */
    private fun getTopItemPresentable() : List<RecyclableListItemPresentable> = listOf(SolarEfficiencyTopItemPresentable(efficiencyLevel, mAlarmApplication.context))

}
