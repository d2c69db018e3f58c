/*
 * Loads the cars list, keeps the cars with trouble conditions and flattens them into header,
 * issue, maintenance and footer rows for the view. Each start or refresh first shows any cached
 * cars-list response and then asks the client for a fresh one. The fresh response comes back
 * through onUpdate and takes the same path, so the view can be given a list twice. createClient
 * passes this presenter as the client's listener.
 */
package com.lorvirio.alarmmobile.android.feature.cartroubleconditions.presenter

import android.os.Bundle

import com.lorvirio.alarmmobile.android.feature.cars.businessobject.IssuesInterpreter
import com.lorvirio.alarmmobile.android.feature.cars.util.CarUtils
import com.lorvirio.alarmmobile.android.feature.cars.webservice.response.CarItem
import com.lorvirio.alarmmobile.android.feature.cars.webservice.response.GetCarsListResponse
import com.lorvirio.alarmmobile.android.feature.cartroubleconditions.client.CarTroubleConditionsClient
import com.lorvirio.alarmmobile.android.feature.cartroubleconditions.client.CarTroubleConditionsClientImpl
import com.lorvirio.alarmmobile.android.feature.cartroubleconditions.presentable.CarTroubleConditionsPresentable
import com.lorvirio.alarmmobile.android.feature.cartroubleconditions.ui.view.CarTroubleConditionsView
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

class CarTroubleConditionsPresenterImpl(
    application: AlarmApplication,
    msaManager: IMultiSystemAccessManager,
    requestProcessor: IRequestProcessor,
) : AlarmPresenterImpl<CarTroubleConditionsView, CarTroubleConditionsClient>(
    application,
    msaManager,
    requestProcessor
), CarTroubleConditionsPresenter {

    override fun createClient(): CarTroubleConditionsClient {
        return CarTroubleConditionsClientImpl(mAlarmApplication, mRequestProcessor, this)
    }

    /**
     * Every start runs the refresh path, so returning to the screen shows cached data and requests
     * new data.
     */
    override fun onStart() {
        super.onStart()
        doRefreshCalled()
    }

    override fun <T : BaseResponse> onUpdate(response: T?, data: Bundle?) {
        super.onUpdate(response, data)

        // Any other response type is handled only by the base class.
        when (response) {
            is GetCarsListResponse -> handleGetCarsListResponse(response)
            else -> Unit
        }
    }

    override fun doRefreshCalled() {
        super.doRefreshCalled()
        // Using the cached response first fills the list before the network request finishes.
        val carsListResponse = mAlarmApplication.getCachedResponse(GetCarsListResponse::class.java)

        if (carsListResponse != null) {
            handleGetCarsListResponse(carsListResponse)
        }

        // When the client is null, no request is queued and only cached data, if any, is shown.
        client?.getCarsList()
    }

    /**
     * Filters the cars with CarUtils, hands the built rows to the view and stops its refresh
     * indicator. When the view is null, nothing is shown.
     */
    private fun handleGetCarsListResponse(getCarsListResponse: GetCarsListResponse) {
        val carList = CarUtils.getCarsWithTroubleConditions(
            getCarsListResponse.carsList
        )
        view?.setCarItemsWithTroubleConditions(
            convertCarListToCarTroubleConditionsPresentableList(carList)
        )
        view?.clearRefreshing()
    }

    /**
     * Builds rows for each car in this order: an optional header, the car's maintenance-due rows
     * in source order, its issue and document-issue rows sorted together by date, then a footer.
     * For example, a car with a later issue, an earlier document issue and one maintenance item
     * gives header, maintenance, document issue, issue, footer.
     */
    private fun convertCarListToCarTroubleConditionsPresentableList(carListWithoutIssues: List<CarItem>): List<CarTroubleConditionsPresentable> {
        val carHeaderAndItemList = mutableListOf<CarTroubleConditionsPresentable>()
        for (carItem in carListWithoutIssues) {
            // A header is added only when IssuesInterpreter reports issues for the car.
            if (IssuesInterpreter(carItem).hasAnyIssues()) {
                carHeaderAndItemList.add(
                    CarTroubleConditionsPresentable.CarIssueHeaderPresentable(
                        carItem.id, carItem.name
                    )
                )
            }

            val carItemList = mutableListOf<CarTroubleConditionsPresentable.CarDatedIssuePresentable>()
            for (carIssueItem in carItem.issuesList) {
                carItemList.add(
                    CarTroubleConditionsPresentable.CarDatedIssuePresentable.CarIssuePresentable(
                        carItem.id,
                        carIssueItem
                    )
                )
            }

            for (carDocumentIssueItem in carItem.documentIssueItems) {
                carItemList.add(
                    CarTroubleConditionsPresentable.CarDatedIssuePresentable.CarDocumentIssuePresentable(
                        carItem.id, carDocumentIssueItem
                    )
                )
            }

            // Maintenance rows go straight into the result, so they come before the dated rows and
            // are never sorted.
            for (carMaintenanceDueItem in carItem.maintenanceDueItems) {
                carHeaderAndItemList.add(
                    CarTroubleConditionsPresentable.CarMaintenanceDueIssuePresentable(
                        carItem.id,
                        carMaintenanceDueItem,
                        carItem
                    )
                )
            }

            if (carItemList.size > 1)
                // sortBy is stable, so when dates are equal, issues stay ahead of document issues.
                carItemList.sortBy { it.date }

            carHeaderAndItemList.addAll(carItemList)

            // The check looks at the rows accumulated for all cars so far, not only this car's
            // rows.
            if (carHeaderAndItemList.isNotEmpty())
                carHeaderAndItemList.add(CarTroubleConditionsPresentable.CarIssueFooterPresentable(carItem.id))
        }
        return carHeaderAndItemList
    }
}
