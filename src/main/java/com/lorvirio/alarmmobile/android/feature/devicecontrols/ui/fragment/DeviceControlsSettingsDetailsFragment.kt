/*
 * Shows the device-controls settings for one system: a master switch, the system name and a list
 * of device-type switches. createPresenter rebuilds the SystemInfo from the arguments written by
 * newInstance, and onCreate builds the list adapter with the presenter as its delegate. The
 * presenter then drives the screen through the view callbacks. initializeUi sets up the switch and
 * the list, showAvailableDeviceTypes fills the list, and updateUi plus the display methods choose
 * which of the sub-header, list, empty text, progress bar and limit text is visible.
 */
package com.lorvirio.alarmmobile.android.feature.devicecontrols.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.DeviceControlsSettingsDetailsFragmentBinding
import com.lorvirio.alarmmobile.android.feature.devicecontrols.businessobject.DeviceControlsSettingsSwitchRowItem
import com.lorvirio.alarmmobile.android.feature.devicecontrols.client.DeviceControlClient
import com.lorvirio.alarmmobile.android.feature.devicecontrols.presenter.DeviceControlsSettingsDetailsPresenter
import com.lorvirio.alarmmobile.android.feature.devicecontrols.presenter.DeviceControlsSettingsDetailsPresenterImpl
import com.lorvirio.alarmmobile.android.feature.devicecontrols.ui.adapter.DeviceControlsSettingsSwitchRowAdapter
import com.lorvirio.alarmmobile.android.feature.devicecontrols.ui.adapter.DeviceControlsSettingsSwitchRowAdapterDelegate
import com.lorvirio.alarmmobile.android.feature.devicecontrols.ui.view.DeviceControlsSettingsDetailsView
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.android.util.viewBinding
import com.lorvirio.alarmmobile.model.feature.enterprise.SystemInfo

class DeviceControlsSettingsDetailsFragment :
    AlarmMvpFragment<DeviceControlClient, DeviceControlsSettingsDetailsView, DeviceControlsSettingsDetailsPresenter>(R.layout.device_controls_settings_details_fragment), DeviceControlsSettingsDetailsView {
    private val binding by viewBinding(bindingFactory = DeviceControlsSettingsDetailsFragmentBinding::bind)
    /**
     * Created in onCreate, before the UI callbacks that use it; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var recyclerViewAdapter: DeviceControlsSettingsSwitchRowAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast requires the presenter from createPresenter to also implement the switch-row
        // delegate; if it does not, a ClassCastException is thrown here.
        val adapterDelegate = presenter as DeviceControlsSettingsSwitchRowAdapterDelegate
        recyclerViewAdapter = DeviceControlsSettingsSwitchRowAdapter(adapterDelegate)
    }

    override fun initializeUi(
        isEnabled: Boolean,
        unitDescription: String,
    ) {
        // Set before the change listener is attached below, so restoring the stored value does not
        // call toggleSystemEnabled.
        binding.rowSwitch.isChecked = isEnabled

        binding.deviceTypes.layoutManager = LinearLayoutManager(binding.root.context)
        binding.deviceTypes.adapter = recyclerViewAdapter
        binding.deviceTypes.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        binding.systemName.setText(unitDescription)
        // Both listener arguments are ignored, so any change, on or off, only tells the presenter
        // to flip the enabled state; the presenter, not the switch position, decides the new
        // value.
        binding.rowSwitch.setOnCheckedChangeListener { _, _ ->
            presenter.toggleSystemEnabled()
            binding.root.invalidate()
        }
    }

    /**
     * Only the switch state and hasAvailableDeviceTypes decide here. When the switch is
     * unchecked, everything is hidden whatever device types exist.
     */
    override fun updateUi(hasAvailableDeviceTypes: Boolean) {
        // if device type row switch is checked and there are device types to be displayed
        when {
            binding.rowSwitch.isChecked && hasAvailableDeviceTypes -> displayDeviceTypes()

            // if device type row switch is checked and no available device types to display
            binding.rowSwitch.isChecked && !hasAvailableDeviceTypes -> displayNoAvailableDeviceTypes()

            // if device type row switch is not checked, neither view should be displayed
            else -> hideAll()
        }
    }

    override fun showAvailableDeviceTypes(deviceTypeRows: List<DeviceControlsSettingsSwitchRowItem>) {
        // submitList returns before the background diff finishes, so the presenter is asked to
        // update straight away while the new rows may not yet be drawn.
        recyclerViewAdapter.submitList(deviceTypeRows)
        onDeviceTypeRowsLoaded()
    }

    private fun onDeviceTypeRowsLoaded() {
        // Hides the spinner first so that whichever state comes next starts without it, then asks
        // the presenter to pick that state.
        binding.availableDevicesProgressBar.visibility = View.GONE
        presenter.updateUi()
    }

    override fun createPresenter(): DeviceControlsSettingsDetailsPresenter {
        // Missing arguments fall back to customerId -1, an empty description and non-commercial,
        // so a SystemInfo is still built even without newInstance.
        val customerId = arguments?.getInt(CUSTOMER_ID_ARG) ?: -1
        val unitDescription = arguments?.getString(UNIT_DESCRIPTION_ARG) ?: ""
        val isCommercial = arguments?.getBoolean(IS_COMMERCIAL_ARG) ?: false
        val systemInfo =
            SystemInfo(
                customerId,
                unitDescription,
                isCommercial,
            )

        return DeviceControlsSettingsDetailsPresenterImpl(
            application = alarmApplication,
            systemInfo = systemInfo,
        )
    }

    override fun hasTitle(): Boolean {
        return true
    }

    override fun getTitleResource(): Int {
        return R.string.device_controls
    }

    /**
     * Each of the four display methods sets all five views and shows exactly one of them, so
     * calling any of them fully replaces the previous state.
     */
    override fun displayDeviceTypes() {
        binding.settingSubHeader.visibility = View.VISIBLE
        binding.deviceTypes.visibility = View.VISIBLE
        binding.noSupportedDevices.visibility = View.GONE
        binding.availableDevicesProgressBar.visibility = View.GONE
        binding.msaLimitText.visibility = View.GONE
        // Set the adapter again now that the list is visible
        binding.deviceTypes.adapter = recyclerViewAdapter
    }

    override fun displayNoAvailableDeviceTypes() {
        binding.settingSubHeader.visibility = View.GONE
        binding.deviceTypes.visibility = View.GONE
        binding.noSupportedDevices.visibility = View.VISIBLE
        binding.availableDevicesProgressBar.visibility = View.GONE
        binding.msaLimitText.visibility = View.GONE
    }

    override fun displayProgressBar() {
        binding.settingSubHeader.visibility = View.GONE
        binding.deviceTypes.visibility = View.GONE
        binding.noSupportedDevices.visibility = View.GONE
        binding.availableDevicesProgressBar.visibility = View.VISIBLE
        binding.msaLimitText.visibility = View.GONE
    }

    override fun displayMsaLimitMessage() {
        binding.settingSubHeader.visibility = View.GONE
        binding.deviceTypes.visibility = View.GONE
        binding.noSupportedDevices.visibility = View.GONE
        binding.availableDevicesProgressBar.visibility = View.GONE
        binding.msaLimitText.visibility = View.VISIBLE
        // Besides showing the limit text, this disables the master switch so the system cannot be
        // toggled from this state.
        binding.rowSwitch.isEnabled = false
    }

    /**
     * Used when the master switch is off; it sets the four list-related views to GONE and leaves
     * msaLimitText and the switch unchanged.
     */
    private fun hideAll() {
        binding.settingSubHeader.visibility = View.GONE
        binding.deviceTypes.visibility = View.GONE
        binding.noSupportedDevices.visibility = View.GONE
        binding.availableDevicesProgressBar.visibility = View.GONE
    }

    companion object {
        /**
         * These keys are shared by newInstance and createPresenter; changing one side alone makes
         * createPresenter fall back to its defaults.
         */
        private const val CUSTOMER_ID_ARG = "CUSTOMER_ID_ARG"
        private const val UNIT_DESCRIPTION_ARG = "UNIT_DESCRIPTION_ARG"
        private const val IS_COMMERCIAL_ARG = "IS_COMMERCIAL_ARG"

        /**
         * Packs the three SystemInfo fields into the arguments so they survive fragment recreation
         * and createPresenter can rebuild the same SystemInfo.
         */
        fun newInstance(systemInfo: SystemInfo): DeviceControlsSettingsDetailsFragment {
            return DeviceControlsSettingsDetailsFragment().apply {
                arguments =
                    Bundle().apply {
                        putInt(CUSTOMER_ID_ARG, systemInfo.customerId)
                        putString(UNIT_DESCRIPTION_ARG, systemInfo.unitDescription)
                        putBoolean(IS_COMMERCIAL_ARG, systemInfo.isCommercial)
                    }
            }
        }
    }
}
