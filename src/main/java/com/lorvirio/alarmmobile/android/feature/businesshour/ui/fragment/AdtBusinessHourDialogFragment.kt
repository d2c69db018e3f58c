/*
 * Dialog fragment that shows the business hour event list. The presenter it creates drives it
 * through the BusinessHourView calls. setUpViews binds the layout; the presenter then sets the
 * margin, the filter type and the items, and may add the "view more" row, so setFilterType has to
 * come before setUpViewMoreLayout. The companion factory builds the argument bundle and records an
 * analytics event for the tile click.
 */
package com.lorvirio.alarmmobile.android.feature.businesshour.ui.fragment

import android.app.Dialog
import android.os.Bundle

import androidx.annotation.StringRes

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.activityhistory.businessobject.ActivityHistoryFiltersPreferencesAdapterHolder
import com.lorvirio.alarmmobile.android.feature.activityhistory.businessobject.HistoryFragmentHost
import com.lorvirio.alarmmobile.android.feature.businesshour.presenter.AdtBusinessHourDialogFragmentPresenterImpl
import com.lorvirio.alarmmobile.android.feature.businesshour.presenter.BusinessHourPresenter
import com.lorvirio.alarmmobile.android.feature.businesshour.ui.view.BusinessHourLayout
import com.lorvirio.alarmmobile.android.feature.businesshour.ui.view.BusinessHourView
import com.lorvirio.alarmmobile.android.presenter.AlarmMVPDialogFragment
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.util.ADCAnalyticsUtilsActions
import com.lorvirio.alarmmobile.android.webservice.response.EventHistoryItem
import com.lorvirio.alarmmobile.commonui.view.controller.DrawerController
import com.lorvirio.alarmmobile.commonui.view.controller.FooterController
import com.lorvirio.alarmmobile.core.util.BaseLogger

import java.util.ArrayList
import java.util.HashMap

class AdtBusinessHourDialogFragment : AlarmMVPDialogFragment<AlarmNoClient, BusinessHourView, BusinessHourPresenter>(), BusinessHourView {
    /**
     * Bound in setUpViews; any view call that runs earlier throws because the property is not yet
     * initialised.
     */
    private lateinit var businessHourLayout: BusinessHourLayout

    // -1 until a filter type has been set
    private var filterType = -1
    override fun setUpViews(dialog: Dialog) {
        super.setUpViews(dialog)
        businessHourLayout = dialog.findViewById(R.id.business_hour_layout)
    }

    override fun setUpEventLayout() {
        businessHourLayout.setEventLinearLayoutMargin()
    }

    override fun createPresenter(): BusinessHourPresenter {
        return AdtBusinessHourDialogFragmentPresenterImpl(getAlarmApplication())
    }

    @StringRes
    override fun getTitleStringResId(): Int {
        return R.string.business_hours
    }

    override fun getContentLayoutResource(): Int {
        return R.layout.card_business_hour_fragment
    }

    override fun setUpViewMoreLayout() {
        // Guards against the presenter asking for the row before setFilterType has been called.
        if (filterType == -1) {
            BaseLogger.e("Unexpected filterType")
            return
        }
        val activity = activity
        // The cast gives null when the hosting activity is not a HistoryFragmentHost, and that
        // null is passed on to the layout as is.
        businessHourLayout.addViewMoreRow(activity as? HistoryFragmentHost, ActivityHistoryFiltersPreferencesAdapterHolder.adapter, this, filterType)
    }

    /**
     * Adds event history items to businessHourLayout up to a desired limit.
     *
     * @param historyItems List of EventHistoryItem's to add to layout
     * @param limit The number of EventHistoryItem's that can be added
     */
    override fun addBusinessHourItems(historyItems: ArrayList<EventHistoryItem>, limit: Int) {
        var limit = limit
        // Clamps the limit to the list size: a limit of 4 with 2 items adds indexes 0 and 1, and
        // an empty list adds nothing.
        if (limit > historyItems.size) {
            limit = historyItems.size
        }
        for (index in 0 until limit) {
            val historyItem = historyItems[index]
            // Each cast yields null when the context does not implement that controller interface.
            // The second argument is always false here.
            val drawerController = context as? DrawerController
            val footerController = context as? FooterController
            businessHourLayout.addBusinessHourItem(historyItem, false, drawerController, footerController)
        }
    }

    override fun setFilterType(filterType: Int) {
        this.filterType = filterType
    }

    fun dismissDialog() {
        // Sends result code 3 through the base class before the dialog closes.
        sendResultAndDismiss(3)
    }

    companion object {
        /**
         * Each call builds a fresh fragment and bundle and also logs a "Business Hour" tile-click
         * analytics event with an "ADT" dimension, so calling it more than once per click logs
         * extra events.
         */
        fun newInstance(targetFragment: String, requestCode: Int): AdtBusinessHourDialogFragment {
            val fragment = AdtBusinessHourDialogFragment()
            val args = Bundle()
            args.putBoolean("cancelable", true)
            args.putBoolean("custom_view", true)
            args.putInt("request_code", requestCode)
            args.putBoolean("wrap_in_scroll_view", false)
            // The target fragment name passed in is stored under the "tag" key.
            args.putString("tag", targetFragment)
            args.putBoolean("header_glyph", false)
            args.putBundle("extra_args", Bundle())
            fragment.arguments = args
            val customDimensions: HashMap<String, String> = HashMap()
            customDimensions["ADT"] = "true"
            ADCAnalyticsUtilsActions.feature("Business Hour", "Dashboard", "Tile Clicked", customDimensions)
            return fragment
        }
    }
}
