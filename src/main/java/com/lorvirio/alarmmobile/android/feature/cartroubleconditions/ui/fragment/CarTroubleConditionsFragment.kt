/*
 * Shows a pull-to-refresh list of cars' trouble conditions and sends each tapped row to its own
 * details screen. The base fragment owns the presenter that createPresenter builds. The presenter
 * pushes rows through setCarItemsWithTroubleConditions into a composite adapter, where a delegate
 * renders each kind of row. Delegates report taps through callbacks bound to this fragment's
 * private navigation methods, and each of those calls startNewFragment. The adapter is a lateinit
 * that onViewCreated assigns, so rows can only be submitted after the view has been created.
 */
package com.lorvirio.alarmmobile.android.feature.cartroubleconditions.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.adapter.composite.CompositeAdapter
import com.lorvirio.alarmmobile.android.databinding.CarTroubleConditionsFragmentBinding
import com.lorvirio.alarmmobile.android.feature.cars.ui.fragment.CarTroubleDetailsFragment
import com.lorvirio.alarmmobile.android.feature.cars.webservice.response.CarIssueItem
import com.lorvirio.alarmmobile.android.feature.cars.webservice.response.CarItem
import com.lorvirio.alarmmobile.android.feature.cars.webservice.response.MaintenanceDueItem
import com.lorvirio.alarmmobile.android.feature.cartroubleconditions.client.CarTroubleConditionsClient
import com.lorvirio.alarmmobile.android.feature.cartroubleconditions.presentable.CarTroubleConditionsPresentable
import com.lorvirio.alarmmobile.android.feature.cartroubleconditions.presenter.CarTroubleConditionsPresenter
import com.lorvirio.alarmmobile.android.feature.cartroubleconditions.presenter.CarTroubleConditionsPresenterImpl
import com.lorvirio.alarmmobile.android.feature.cartroubleconditions.ui.adapter.delegate.CarFooterAdapterDelegate
import com.lorvirio.alarmmobile.android.feature.cartroubleconditions.ui.adapter.delegate.CarHeaderAdapterDelegate
import com.lorvirio.alarmmobile.android.feature.cartroubleconditions.ui.adapter.delegate.CarIssueAdapterDelegate
import com.lorvirio.alarmmobile.android.feature.cartroubleconditions.ui.adapter.delegate.DocumentIssueAdapterDelegate
import com.lorvirio.alarmmobile.android.feature.cartroubleconditions.ui.adapter.delegate.MaintenanceDueIssueAdapterDelegate
import com.lorvirio.alarmmobile.android.feature.cartroubleconditions.ui.view.CarTroubleConditionsView
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.SettingsListRequestTypeEnum
import com.lorvirio.alarmmobile.android.feature.devicesettings.view.SettingsFrameworkFragment
import com.lorvirio.alarmmobile.android.feature.maintenancealert.ui.fragment.CarMaintenanceAlertFragment
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.util.viewBinding
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager

class CarTroubleConditionsFragment : AlarmMvpFragment<CarTroubleConditionsClient, CarTroubleConditionsView, CarTroubleConditionsPresenter>(R.layout.car_trouble_conditions_fragment), CarTroubleConditionsView {

    /**
     * Binds the views of the layout passed to the superclass constructor, through the shared
     * viewBinding delegate.
     */
    private val carTroubleConditionsFragmentBinding: CarTroubleConditionsFragmentBinding by viewBinding(CarTroubleConditionsFragmentBinding::bind)
    /**
     * Assigned only in onViewCreated, so submitting rows before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var compositeAdapter: CompositeAdapter

    companion object {
        fun newInstance(): CarTroubleConditionsFragment {
            return CarTroubleConditionsFragment()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A swipe gesture on the refresh view runs the inherited doRefresh.
        carTroubleConditionsFragmentBinding.carTroubleConditionsRefreshView.setOnRefreshListener { doRefresh() }

        // The adapter is built before it is attached to the RecyclerView, so the field is set by
        // the time the recycler asks it for items.
        compositeAdapter = createCompositeAdapter()
        with(carTroubleConditionsFragmentBinding.carTroubleConditionsRecyclerView) {
            adapter = compositeAdapter
            layoutManager = LinearLayoutManager(carTroubleConditionsFragmentBinding.root.context)
        }
    }

    /**
     * The presenter calls this with the full row list, and submitList replaces whatever the
     * adapter was showing.
     */
    override fun setCarItemsWithTroubleConditions(carTroubleConditionsList: List<CarTroubleConditionsPresentable>) {
        compositeAdapter.submitList(carTroubleConditionsList)
    }

    override fun createPresenter(): CarTroubleConditionsPresenter {
        // Each call builds a new presenter with a fresh MultiSystemAccessManager and
        // RequestProcessor, plus the application.
        return CarTroubleConditionsPresenterImpl(alarmApplication, MultiSystemAccessManager(), RequestProcessor())
    }

    private fun showIssueDetails(issueItem: CarIssueItem) {
        // Details are only available when the issue has error codes
        if (!issueItem.isErrorCodeListEmpty) {
            startNewFragment(CarTroubleDetailsFragment.newInstance(issueItem), true)
        }
    }

    /**
     * Receives the document type id of the tapped document row and passes it, with the save
     * success and failure messages, to the car settings screen.
     */
    private fun goToDocumentDetails(documentTypeId: Long) {
        startNewFragment(SettingsFrameworkFragment.newInstance("1:0", "", SettingsListRequestTypeEnum.GET_CAR_SETTINGS_V2, true, false, resources.getString(R.string.car_settings_save_success), resources.getString(R.string.car_settings_save_fail), true, false, false, documentTypeId, null, null, null), true)
    }

    private fun goToMaintenanceDueDetails(maintenanceDueItem: MaintenanceDueItem, carItem: CarItem) {
        // Passes both the due maintenance entry and the car it belongs to, so the alert screen
        // gets both from one tap.
        startNewFragment(CarMaintenanceAlertFragment.newInstance(maintenanceDueItem, carItem), true)
    }

    /**
     * The header and footer delegates take no callback, so only issue, document and maintenance
     * rows react to taps.
     */
    private fun createCompositeAdapter(): CompositeAdapter {
        return CompositeAdapter.Builder()
            .add(CarFooterAdapterDelegate())
            .add(CarHeaderAdapterDelegate())
            .add(CarIssueAdapterDelegate(::showIssueDetails))
            .add(DocumentIssueAdapterDelegate(::goToDocumentDetails))
            .add(MaintenanceDueIssueAdapterDelegate(::goToMaintenanceDueDetails))
            .build()
    }

    override fun getRefreshableView(): SwipeRefreshLayout = carTroubleConditionsFragmentBinding.carTroubleConditionsRefreshView
    /**
     * Returning true lets the base class use the refresh view from getRefreshableView.
     */
    override fun canRefresh(): Boolean = true
    override fun hasTitle(): Boolean = true
    override fun showBackArrow(): Boolean = true
    /**
     * Closes this screen itself and returns true to report the back arrow as handled.
     */
    override fun handleBackArrow(): Boolean {
        finishFragment()
        return true
    }

    override fun getTitleString(): String = getString(R.string.cars_issues_text)
    override fun showHistory(): Boolean = false
    override fun getTitleResource(): Int = R.string.menu_cars
}
