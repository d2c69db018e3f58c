/*
 * Holds a car's trouble items (car issues, document issues and maintenance-due items) and uses
 * them to pick the summary text to show and the screen to open. The three lists are set once at
 * construction and only read afterwards. They come from the lists passed in, from one CarItem, or
 * merged across many CarItems. Both the summary and the navigation depend on the "exactly one item
 * of one kind and none of the others" checks. A lone issue gets its own text or screen, while any
 * other mix falls back to a generic string and the conditions list screen.
 */
package com.lorvirio.alarmmobile.android.feature.cars.businessobject

import android.content.Context
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.cars.ui.fragment.CarTroubleDetailsFragment
import com.lorvirio.alarmmobile.android.feature.cars.webservice.response.CarIssueItem
import com.lorvirio.alarmmobile.android.feature.cars.webservice.response.CarItem
import com.lorvirio.alarmmobile.android.feature.cars.webservice.response.DocumentIssueItem
import com.lorvirio.alarmmobile.android.feature.cars.webservice.response.MaintenanceDueItem
import com.lorvirio.alarmmobile.android.feature.cartroubleconditions.ui.fragment.CarTroubleConditionsFragment
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.SettingsListRequestTypeEnum
import com.lorvirio.alarmmobile.android.feature.devicesettings.view.SettingsFrameworkFragment
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment

class IssuesInterpreter {

    private val carIssues: List<CarIssueItem>
    private val documentIssues: List<DocumentIssueItem>
    private val maintenanceDueIssues: List<MaintenanceDueItem>

    constructor(
        carIssues: List<CarIssueItem>,
        documentIssues: List<DocumentIssueItem>,
        maintenanceDueIssues: List<MaintenanceDueItem>
    ) {
        this.carIssues = carIssues
        this.documentIssues = documentIssues
        this.maintenanceDueIssues = maintenanceDueIssues
    }

    constructor(carItem: CarItem) : this(
        carIssues = carItem.issuesList,
        documentIssues = carItem.documentIssueItems,
        maintenanceDueIssues = carItem.maintenanceDueItems
    )

    /**
     * Concatenates each car's lists in the order the cars are given, so repeated items across cars
     * are all kept. An empty carItems list gives three empty lists, and then hasAnyIssues()
     * returns false.
     */
    constructor(carItems: List<CarItem>) {
        var mergedIssuesList = ArrayList<CarIssueItem>()
        for (carItem in carItems) {
            mergedIssuesList.addAll(carItem.issuesList)
        }
        carIssues = mergedIssuesList

        var mergedDocumentIssuesList = ArrayList<DocumentIssueItem>()
        for (carItem in carItems) {
            mergedDocumentIssuesList.addAll(carItem.documentIssueItems)
        }
        documentIssues = mergedDocumentIssuesList

        var mergedMaintenanceDueIssuesList = ArrayList<MaintenanceDueItem>()
        for (carItem in carItems) {
            mergedMaintenanceDueIssuesList.addAll(carItem.maintenanceDueItems)
        }
        maintenanceDueIssues = mergedMaintenanceDueIssuesList
    }

    fun hasAnyIssues(): Boolean {
        return carIssues.any() || documentIssues.any() || maintenanceDueIssues.any()
    }

    /**
     * True only for exactly one car issue with both other lists empty. Two car issues, or one car
     * issue plus one document issue, return false.
     */
    private fun hasOnlySingleCarIssue(): Boolean {
        return carIssues.size == 1 && documentIssues.isEmpty() && maintenanceDueIssues.isEmpty()
    }

    private fun hasOnlySingleDocumentIssue(): Boolean {
        return documentIssues.size == 1 && carIssues.isEmpty() && maintenanceDueIssues.isEmpty()
    }

    private fun hasOnlySingleMaintenanceIssue(): Boolean {
        return maintenanceDueIssues.size == 1 && carIssues.isEmpty() && documentIssues.isEmpty()
    }

    /**
     * Example: a single maintenance item and nothing else returns that item's name. One car issue
     * plus one document issue matches none of the single checks and returns the generic
     * cars_issues_text string. With no items at all, the generic string is returned too.
     */
    fun getIssuesSummary(context: Context): String {
        return when {
            hasOnlySingleCarIssue() -> {
                carIssues[0].issueDesc
            }
            hasOnlySingleDocumentIssue() -> {
                documentIssues[0].issueDescription
            }
            hasOnlySingleMaintenanceIssue() -> {
                maintenanceDueIssues[0].name
            }
            else -> {
                context.getString(R.string.cars_issues_text)
            }
        }
    }

    fun getFragmentToLaunch(context: Context): AlarmFragment {
        return when {
            // A lone car issue opens its detail screen only when isErrorCodeListEmpty is false.
            // Otherwise it falls through to the later branches and ends at the conditions screen.
            hasOnlySingleCarIssue() && !carIssues[0].isErrorCodeListEmpty -> {
                CarTroubleDetailsFragment.newInstance(carIssues[0])
            }
            // A lone document issue opens the car settings screen with that issue's documentId
            // passed in. A lone maintenance issue has no branch here, so, like a mixed or empty
            // set, it opens CarTroubleConditionsFragment.
            hasOnlySingleDocumentIssue() -> SettingsFrameworkFragment.newInstance(
                "1:0",
                "",
                SettingsListRequestTypeEnum.GET_CAR_SETTINGS_V2,
                true,
                false,
                context.getString(R.string.car_settings_save_success),
                context.getString(R.string.car_settings_save_fail),
                true,
                false,
                false,
                documentIssues[0].documentId,
                null
            )
            else -> CarTroubleConditionsFragment.newInstance()
        }
    }
}
