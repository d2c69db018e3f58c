/*
 * Two extension functions drive the HD enhance toggle on the camera overlay: one swaps the toggle
 * icon for a progress bar while loading and enables or disables the toggle, and the other sets the
 * toggle's visibility, label, icon tint and TalkBack description.
 */
package com.lorvirio.alarmmobile.android.feature.video.live.view

import android.view.View
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.VideoCameraOverlayEnhanceBinding
import com.lorvirio.alarmmobile.commonui.util.setTalkBackActionDescription
import com.lorvirio.alarmmobile.core.util.BaseBrandingUtils

internal fun VideoCameraOverlayEnhanceBinding.showEnhancedProgressBar(isLoading: Boolean, isDisabled: Boolean) {
    enhanceToggleIcon.visibility = if (isLoading) View.GONE else View.VISIBLE
    enhanceToggleProgressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
    enhanceToggle.isEnabled = !isDisabled
}

internal fun VideoCameraOverlayEnhanceBinding.updateEnhancedButton(isEnhanced: Boolean, tintColor: Int, isEnabled: Boolean?) {
    // A null isEnabled leaves the toggle's current visibility as it is; only a non-null value
    // shows or hides it.
    isEnabled?.let {
        enhanceToggle.visibility = if (isEnabled) View.VISIBLE else View.GONE
    }
    // The text label shows only while the stream is not enhanced.
    enhancedToggleText.visibility = if (isEnhanced) View.GONE else View.VISIBLE
    BaseBrandingUtils.setImageViewTint(enhanceToggleIcon, tintColor)
    val enhancedButtonMessage = root.context.getString(R.string.accessibility_card_turn_on_hd)
    enhanceToggleIcon.setTalkBackActionDescription(enhancedButtonMessage)
}
