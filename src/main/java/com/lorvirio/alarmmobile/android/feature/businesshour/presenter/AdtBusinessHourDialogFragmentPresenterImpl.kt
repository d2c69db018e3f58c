/*
 * Fills the business hour dialog from the cached event history response when the view is created.
 * It first sets the event layout margin. If a cached response exists, it then passes the filter
 * type and the first items to the view, and adds the "view more" row when there are enough items
 * and the user has the permissions.
 */
package com.lorvirio.alarmmobile.android.feature.businesshour.presenter

import com.lorvirio.alarmmobile.android.feature.businesshour.ui.view.BusinessHourView
import com.lorvirio.alarmmobile.android.feature.businesshour.webservice.response.GetBusinessHourEventHistoryResponse
import com.lorvirio.alarmmobile.android.permission.EventHistoryPermissionsChecker
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClientImpl
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.util.Utils
import com.lorvirio.alarmmobile.android.webservice.response.EventHistoryItem
import com.lorvirio.alarmmobile.api.AlarmApplication

import java.util.ArrayList

class AdtBusinessHourDialogFragmentPresenterImpl(private val alarmApplication: AlarmApplication) : AlarmPresenterImpl<BusinessHourView, AlarmNoClient>(alarmApplication), BusinessHourPresenter {
    override fun createClient(): AlarmNoClient {
        return AlarmNoClientImpl(mAlarmApplication, RequestProcessor(), null)
    }

    override fun onViewCreated() {
        super.onViewCreated()
        // This runs before the cache check so the layout is prepared even when nothing is cached.
        view?.setUpEventLayout()
        val response: GetBusinessHourEventHistoryResponse = alarmApplication.getCachedResponse(GetBusinessHourEventHistoryResponse::class.java)
                ?: return
        // This must come before setUpViewMoreLayout, which logs an error and stops while the
        // fragment's filter type is still -1.
        view?.setFilterType(response.getBusinessHourEventFilterType(Utils.isNewEventHistoryUIEnabled()))
        val businessHourItems: ArrayList<EventHistoryItem> = response.getHistoryItems()
        val numItemsToShow: Int = 4
        view?.addBusinessHourItems(businessHourItems, numItemsToShow)
        val hasPermissions: Boolean = hasSufficientPermissions(EventHistoryPermissionsChecker())
        // With 4 or more items and the permissions, the row appears; with 3 items, or without the
        // permissions, it does not.
        val moreBusinessHourItemsAvailable: Boolean = response.getHistoryItems().size >= numItemsToShow && hasPermissions
        if (moreBusinessHourItemsAvailable) {
            view?.setUpViewMoreLayout()
        }
    }
}
