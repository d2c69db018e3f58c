package com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.ui.fragment

import androidx.core.view.isVisible
import com.lorvirio.alarmmobile.android.databinding.AmbientSettingsFragmentBinding

/**
 * Which parts of the care receiver's settings show: the sharing choices while this phone is the
 * one that shares, else the instruction and the button that make it so; the per-feature choices
 * and the care givers only while data sharing is on.
 */
object AmbientSettingsFragmentHelper {

    fun updateVisibilityForCurrentDeviceActive(binding: AmbientSettingsFragmentBinding, isActive: Boolean) {
        with(binding) {
            shareAmbientDataRowItem.isVisible = isActive
            changeDeviceInstruction.isVisible = !isActive
            useThisDeviceButton.isVisible = !isActive
        }
    }

    fun updateVisibilityForShareContent(binding: AmbientSettingsFragmentBinding, shouldShowContent: Boolean) {
        with(binding) {
            activitySharingRowItem.isVisible = shouldShowContent
            locationSharingRowItem.isVisible = shouldShowContent
            caregiverRecyclerView.isVisible = shouldShowContent
        }
    }
}
