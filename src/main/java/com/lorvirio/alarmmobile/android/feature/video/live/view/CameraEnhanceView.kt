package com.lorvirio.alarmmobile.android.feature.video.live.view

import com.lorvirio.alarmmobile.android.feature.video.live.model.CameraMemberModel

/**
 * The enhance (zoomed, higher resolution) mode controls a live video view shows for a camera.
 */
interface CameraEnhanceView {

    /**
     * Shows or updates the enhance button of [camera]. [startEnhanceFrom] is where the button's
     * animation starts from.
     */
    fun showEnhanceButton(camera: CameraMemberModel?, hasTouchPending: Boolean, isEnhancing: Boolean, startEnhanceFrom: Int)

    /**
     * Shows the enhanced view of [camera] once enhance mode is on, or resets its button.
     */
    fun updateEnhancedModeView(camera: CameraMemberModel?, isEnhanced: Boolean, startEnhancedFrom: Int)

    /**
     * Leaves enhance mode for [camera]; the button is reset when [animateButton] is set.
     */
    fun updateUnenhancedModeView(camera: CameraMemberModel?, animateButton: Boolean)
}
