/*
 * Shows a maintenance alert for one car and its due-maintenance item, both passed in through the
 * fragment arguments and handed to a presenter that drives the screen. Button taps go straight to
 * the presenter, which calls back through the CarMaintenanceAlertView methods here to fill the car
 * description and alert list, open car settings, show the remind-me-again sheet, close it or go
 * back. The two items must be in place before createPresenter runs, and the reminder dialog must
 * be shown before it can be dismissed.
 */
package com.lorvirio.alarmmobile.android.feature.maintenancealert.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.CarMaintenanceAlertFragmentBinding
import com.lorvirio.alarmmobile.android.databinding.RemindMeAgainBottomsheetDialogBinding
import com.lorvirio.alarmmobile.android.feature.cars.webservice.response.CarItem
import com.lorvirio.alarmmobile.android.feature.cars.webservice.response.MaintenanceDueItem
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.SettingsListRequestTypeEnum
import com.lorvirio.alarmmobile.android.feature.devicesettings.view.SettingsFrameworkFragment
import com.lorvirio.alarmmobile.android.feature.maintenancealert.client.CarMaintenanceAlertClient
import com.lorvirio.alarmmobile.android.feature.maintenancealert.model.DistanceOptionItem
import com.lorvirio.alarmmobile.android.feature.maintenancealert.model.MaintenanceScheduleGroupItem
import com.lorvirio.alarmmobile.android.feature.maintenancealert.presenter.CarMaintenanceAlertPresenter
import com.lorvirio.alarmmobile.android.feature.maintenancealert.presenter.CarMaintenanceAlertPresenterImpl
import com.lorvirio.alarmmobile.android.feature.maintenancealert.ui.adapter.CarMaintenanceScheduleItemGroupAdapter
import com.lorvirio.alarmmobile.android.feature.maintenancealert.ui.adapter.DistanceOptionItemAdapter
import com.lorvirio.alarmmobile.android.feature.maintenancealert.ui.view.CarMaintenanceAlertView
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.util.viewBinding
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager
import com.google.android.material.bottomsheet.BottomSheetDialog

class CarMaintenanceAlertFragment :
    AlarmMvpFragment<CarMaintenanceAlertClient, CarMaintenanceAlertView, CarMaintenanceAlertPresenter>(
        R.layout.car_maintenance_alert_fragment
    ),
    CarMaintenanceAlertView {

    /**
     * Set only from the fragment arguments in onCreate; createPresenter, setMaintenanceAlertItems
     * and onSaveInstanceState all read it.
     */
    private lateinit var carItem: CarItem
    private lateinit var maintenanceDueItem: MaintenanceDueItem

    /**
     * Bound lazily to the fragment's view, so it is usable only between view creation and view
     * destruction.
     */
    private val carMaintenanceAlertFragmentBinding by viewBinding(CarMaintenanceAlertFragmentBinding::bind)

    /**
     * Created anew on every showRemindMeAgainOptions call, so it always refers to the most
     * recently shown sheet.
     */
    private lateinit var reminderDialog: BottomSheetDialog

    companion object {
        private const val CAR_ITEM = "CAR_ITEM"
        private const val MAINTENANCE_DUE_ITEM = "MAINTENANCE_DUE_ITEM"

        /**
         * This is the way to build the fragment, since onCreate expects both keys in the arguments
         * bundle.
         */
        fun newInstance(maintenanceDueItem: MaintenanceDueItem, carItem: CarItem): CarMaintenanceAlertFragment {
            return CarMaintenanceAlertFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(CAR_ITEM, carItem)
                    putSerializable(MAINTENANCE_DUE_ITEM, maintenanceDueItem)
                }
            }
        }
    }

    /**
     * With no arguments, both lateinit fields stay unset and any later read of them throws
     * UninitializedPropertyAccessException.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        arguments?.let {
            carItem = it.getSerializable(CAR_ITEM) as CarItem
            maintenanceDueItem = it.getSerializable(MAINTENANCE_DUE_ITEM) as MaintenanceDueItem
        }
        // Called after the fields are filled, so anything the base class does in onCreate can
        // already use them.
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(CAR_ITEM, carItem)
        outState.putSerializable(MAINTENANCE_DUE_ITEM, maintenanceDueItem)
    }

    /**
     * No logic sits here; each button only forwards its tap to the presenter, which decides what
     * the view does next.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        carMaintenanceAlertFragmentBinding.apply {
            logMaintenanceButton.setOnClickListener {
                presenter.onLogMaintenanceClicked()
            }

            updateReminderScheduleButton.setOnClickListener {
                presenter.onUpdateReminderScheduleClicked()
            }

            remindMeAgainButton.setOnClickListener {
                presenter.onRemindMeAgainClicked()
            }
        }
    }

    /**
     * Receives the same car and maintenance items the fragment was created with, so the presenter
     * works on that one alert.
     */
    override fun createPresenter(): CarMaintenanceAlertPresenterImpl {
        return CarMaintenanceAlertPresenterImpl(
            alarmApplication,
            MultiSystemAccessManager(),
            RequestProcessor(),
            maintenanceDueItem,
            carItem
        )
    }

    override fun hasTitle(): Boolean {
        return true
    }

    override fun getTitleResource(): Int {
        return R.string.car_maintenance_alert
    }

    override fun setCarDescription(description: String) {
        carMaintenanceAlertFragmentBinding.carDescription.text = description
    }

    /**
     * The layout manager and adapter are replaced on every call, so a second call rebuilds the
     * list rather than merging into it. The car's converted odometer reading goes to the adapter
     * as an Int together with the groups.
     */
    override fun setMaintenanceAlertItems(maintenanceScheduleGroupItems: List<MaintenanceScheduleGroupItem>) {
        carMaintenanceAlertFragmentBinding.alertsRecyclerView.apply {
            layoutManager = LinearLayoutManager(carMaintenanceAlertFragmentBinding.root.context)
            adapter = CarMaintenanceScheduleItemGroupAdapter(
                maintenanceScheduleGroupItems,
                carItem.odometerReadingConverted.toInt()
            )
        }
    }

    /**
     * Opens the car settings list for the given group; the success and failure messages resolve to
     * null when the fragment has no context, and addNewDocumentFlow is passed through unchanged.
     */
    override fun launchSettingsFrameworkFragment(groupId: String, addNewDocumentFlow: Boolean) {
        startNewFragment(
            SettingsFrameworkFragment.newInstance(
                groupId,
                "",
                SettingsListRequestTypeEnum.GET_CAR_SETTINGS,
                true,
                false,
                context?.getString(R.string.car_settings_save_success),
                context?.getString(R.string.car_settings_save_fail),
                false,
                false,
                addNewDocumentFlow,
                -1L,
                null
            ),
            true
        )
    }

    override fun showRemindMeAgainOptions(distanceOptionItems: List<DistanceOptionItem>) {
        // When the fragment is detached, nothing is shown and reminderDialog keeps its previous
        // value.
        context?.let { nonNullContext ->
            reminderDialog = BottomSheetDialog(nonNullContext)

            val binding = RemindMeAgainBottomsheetDialogBinding.inflate(LayoutInflater.from(nonNullContext))

            binding.cancelButton.setOnClickListener {
                reminderDialog.dismiss()
            }
            reminderDialog.setContentView(binding.root)

            // Given the presenter, so choosing a distance in the sheet goes to the presenter
            // rather than being handled here.
            val adapter = DistanceOptionItemAdapter(distanceOptionItems, presenter)

            binding.distanceOptionsRecyclerView.apply {
                layoutManager = LinearLayoutManager(context)
                this.adapter = adapter
                // Adds a vertical divider between the distance options.
                this.addItemDecoration(DividerItemDecoration(nonNullContext, DividerItemDecoration.VERTICAL))
            }

            reminderDialog.show()
        }
    }

    /**
     * Requires an earlier showRemindMeAgainOptions call that set reminderDialog; without it the
     * lateinit read throws.
     */
    override fun dismissDialog() {
        reminderDialog.dismiss()
    }

    override fun navigateBack() {
        // Pops the fragment back stack to leave this screen, and does nothing when the fragment
        // has no activity.
        activity?.supportFragmentManager?.popBackStack()
    }
}
