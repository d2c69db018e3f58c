/*
 * Extension helpers for the portrait doorbell call buttons: initButtons tints the end-call button
 * red and the system button white and prepares the mic image, while hideButtons hides the talk,
 * end-call and system buttons, their labels and the system status view.
 */
package com.lorvirio.alarmmobile.android.feature.video.doorbell.ui

import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.PortraitDoorbellCallButtonsLayoutBinding
import com.lorvirio.alarmmobile.core.util.BaseBrandingUtils

fun PortraitDoorbellCallButtonsLayoutBinding.initButtons() {
    endCallButton.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(root.context, R.color.button_red))
    systemButton.backgroundTintList =  ColorStateList.valueOf(ContextCompat.getColor(root.context, R.color.white))

    // The tint still applies while the image is hidden, so showing it later shows it white.
    micImage.isVisible = false
    BaseBrandingUtils.setImageViewTint(micImage, ContextCompat.getColor(root.context, R.color.white))
}

fun PortraitDoorbellCallButtonsLayoutBinding.hideButtons() {
    talkButton.isVisible = false

    talkText.isVisible = false
    endCallButton.isVisible = false
    endCallText.isVisible = false
    systemButton.isVisible = false
    systemText.isVisible = false
    doorbellSystemStatusView.root.isVisible = false
}
