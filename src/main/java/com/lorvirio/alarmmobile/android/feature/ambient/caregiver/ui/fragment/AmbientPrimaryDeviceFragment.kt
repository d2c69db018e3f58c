/*
 * Shows the name of a care recipient's primary device in a single row. The name is passed through
 * newInstance and read back from the arguments. When the name is empty or missing, the row shows
 * the ambient_no_primary_device text instead. There is no presenter and no state beyond the
 * arguments.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.AmbientPrimaryDeviceLayoutBinding
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment

/**
 * Shows which phone is a care recipient's primary device, the one whose data is shared.
 */
class AmbientPrimaryDeviceFragment : AlarmFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val binding = AmbientPrimaryDeviceLayoutBinding.inflate(inflater, container, false)
        val deviceName = arguments?.getString(PRIMARY_DEVICE_NAME).orEmpty()
        // ifEmpty covers both a missing argument, which orEmpty turns into an empty string, and an
        // empty name passed in.
        binding.currentDeviceRowItem.setSecondaryText(deviceName.ifEmpty { getString(R.string.ambient_no_primary_device) })
        return binding.root
    }

    override fun getTitleResource(): Int = R.string.ambient_primary_device

    override fun hasTitle(): Boolean = true

    override fun showBackArrow(): Boolean = true

    override fun showHistory(): Boolean = false

    companion object {
        private const val PRIMARY_DEVICE_NAME = "primary_device_name_key"

        fun newInstance(primaryDeviceName: String) = AmbientPrimaryDeviceFragment().apply {
            arguments = Bundle().apply { putString(PRIMARY_DEVICE_NAME, primaryDeviceName) }
        }
    }
}
