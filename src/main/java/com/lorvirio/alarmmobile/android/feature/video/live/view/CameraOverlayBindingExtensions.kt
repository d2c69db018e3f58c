/*
 * Extension helpers on the camera buttons binding: one builds a two-way audio view from the
 * listener, the optional push-to-talk button, the binding's mute icon and the root view's context;
 * the other two show or hide the bottom controls and the mic indicator.
 */
package com.lorvirio.alarmmobile.android.feature.video.live.view

import android.view.View

import com.lorvirio.alarmmobile.android.databinding.CameraButtonsBinding
import com.lorvirio.alarmmobile.android.feature.video.doorbell.ui.PushTalkImageButton
import com.lorvirio.alarmmobile.android.util.animateFadeIn
import com.lorvirio.alarmmobile.android.util.animateFadeOut
import com.lorvirio.alarmmobile.android.view.TwoWayAudioView
import com.lorvirio.alarmmobile.android.view.TwoWayAudioViewImpl

fun CameraButtonsBinding.initTWA(
    listener: TwoWayAudioView.TwoWayAudioViewEventListener,
    pushTalkImageButton: PushTalkImageButton?
): TwoWayAudioViewImpl {
    return TwoWayAudioViewImpl(
        listener,
        pushTalkImageButton,
        videoTwaMuteButtonIcon,
        root.context
    )
}

/**
 * The expression body returns whatever the chosen fade call returns, because run yields the value
 * of its last expression.
 */
fun CameraButtonsBinding.showHideBottomOverlay(visible: Boolean) =
    bottomCameraControlsContainer.run {
        if (visible) {
            animateFadeIn()
        } else {
            animateFadeOut()
        }
    }

fun CameraButtonsBinding.showHideMicIndicator(isVisible: Boolean) {
    // GONE rather than INVISIBLE, so the hidden indicator takes no layout space.
    videoTwaMicIndicator.visibility = if (isVisible) View.VISIBLE else View.GONE
}
