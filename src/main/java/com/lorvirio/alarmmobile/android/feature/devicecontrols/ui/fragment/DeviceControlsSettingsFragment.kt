/*
 * Shows the device-controls settings screen: a vertical list of systems, with a divider between
 * rows, and a way to open a details screen for each system. The fragment builds its own presenter
 * and implements DeviceControlsSettingsView, so the list is set up and navigation happens only
 * when those view methods are called. The same presenter object is given to the row adapter as its
 * delegate, which routes row actions back to presenter logic.
 */
package com.lorvirio.alarmmobile.android.feature.devicecontrols.ui.fragment

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.DeviceControlsSettingsFragmentBinding
import com.lorvirio.alarmmobile.android.feature.devicecontrols.presenter.DeviceControlsSettingsPresenterImpl
import com.lorvirio.alarmmobile.android.feature.devicecontrols.ui.adapter.DeviceControlsSettingsRowAdapter
import com.lorvirio.alarmmobile.android.feature.devicecontrols.ui.adapter.DeviceControlsSettingsRowAdapterDelegate
import com.lorvirio.alarmmobile.android.feature.devicecontrols.ui.view.DeviceControlsSettingsView
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.util.viewBinding
import com.lorvirio.alarmmobile.model.feature.enterprise.SystemInfo
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager

class DeviceControlsSettingsFragment :
    AlarmMvpFragment<AlarmNoClient, DeviceControlsSettingsView, DeviceControlsSettingsPresenterImpl>(R.layout.device_controls_settings_fragment),
    DeviceControlsSettingsView {

    /**
     * Bound lazily to the layout named in the superclass constructor. It is read only inside
     * initializeRecyclerView, so that method needs the fragment's view to exist.
     */
    private val binding: DeviceControlsSettingsFragmentBinding by viewBinding(DeviceControlsSettingsFragmentBinding::bind)

    override fun startDetailsFragment(systemInfo: SystemInfo) {
        // Opens the details screen for the chosen system, passing the SystemInfo to the new
        // fragment through its factory method.
        startNewFragment(DeviceControlsSettingsDetailsFragment.newInstance(systemInfo), true)
    }

    override fun getTitleResource(): Int = R.string.device_controls

    override fun createPresenter(): DeviceControlsSettingsPresenterImpl {
        // Each call builds new MultiSystemAccessManager and RequestProcessor instances and passes
        // them in alongside the application object.
        return DeviceControlsSettingsPresenterImpl(
            getAlarmApplication(),
            MultiSystemAccessManager(),
            RequestProcessor()
        )
    }

    override fun initializeRecyclerView(systems: List<SystemInfo>, enabledSystems: Set<Int>) {
        with(binding.systemRecyclerView) {
            layoutManager = LinearLayoutManager(binding.root.context)
            // The cast requires the presenter to also implement
            // DeviceControlsSettingsRowAdapterDelegate, otherwise this line throws
            // ClassCastException. enabledSystems is passed to the adapter unchanged.
            adapter = DeviceControlsSettingsRowAdapter(systems, presenter as DeviceControlsSettingsRowAdapterDelegate, enabledSystems)
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        }
    }

    override fun hasTitle(): Boolean = true

    companion object {
        fun newInstance(): DeviceControlsSettingsFragment {
            return DeviceControlsSettingsFragment()
        }
    }
}
