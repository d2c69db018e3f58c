package com.lorvirio.alarmmobile.android.feature.businesshour.ui.view

import com.lorvirio.alarmmobile.android.feature.businesshour.presenter.BusinessHourPresenter
import com.lorvirio.alarmmobile.android.presenter.AlarmView
import com.lorvirio.alarmmobile.android.webservice.response.EventHistoryItem

/**
 * The business hours dialog: the latest business hour events and, when there are more, a row
 * leading to the event history filtered on them.
 */
interface BusinessHourView : AlarmView<BusinessHourPresenter> {
    fun setUpEventLayout()

    /**
     * The event history filter the "view more" row opens with.
     */
    fun setFilterType(filterType: Int)

    /**
     * Adds at most limit of the given events.
     */
    fun addBusinessHourItems(historyItems: ArrayList<EventHistoryItem>, limit: Int)

    fun setUpViewMoreLayout()
}
