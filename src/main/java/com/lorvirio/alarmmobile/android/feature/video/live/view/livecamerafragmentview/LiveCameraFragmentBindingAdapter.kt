package com.lorvirio.alarmmobile.android.feature.video.live.view.livecamerafragmentview

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.lorvirio.alarmmobile.android.databinding.LiveCameraFragmentBinding
import com.lorvirio.alarmmobile.android.databinding.LiveFullscreenFragmentBinding
import com.lorvirio.alarmmobile.android.databinding.LiveVideoFragmentBinding
import com.lorvirio.alarmmobile.android.feature.video.common.view.LazyVideoSpinner
import com.lorvirio.alarmmobile.android.view.BrandedProgressBar
import com.lorvirio.alarmmobile.android.view.wrapper.DynamicWidthSpinner
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView
import com.lorvirio.alarmmobile.commonui.view.TintableImageView

/**
 * Adapts the multiple binding possibilities we can have with [LiveCameraFragmentView] to generalize view interaction
 *
 * Three bindings can be given here: the camera card binding, the feature screen binding and the fullscreen binding.
 * [com.lorvirio.alarmmobile.android.feature.video.common.view.GeneralVideoOverlay] can come from either the card binding or the
 * fullscreen binding. Therefore, we are summing these in one location.
 *
 * Views shared by all bindings are taken from the first binding given; views that only some bindings have are nullable,
 * so [LiveCameraFragmentView] can work with one unified interface.
 */
data class LiveCameraFragmentBindingAdapter(
    private val cardBinding: LiveCameraFragmentBinding? = null,
    private val featureScreenBinding: LiveVideoFragmentBinding? = null,
    private val fullscreenBinding: LiveFullscreenFragmentBinding? = null
) {
    /**
     * The root of the given parent container holding the RecyclerView, taken from the first binding given.
     */
    val root = listOfNotNull(
        cardBinding?.root,
        featureScreenBinding?.root,
        fullscreenBinding?.root
    ).first()

    /**
     * The recycler view housing the camera feeds of the given parent container. All bindings have
     * a recyclerViewPager, so we are simply being more specific on binding adaptation
     */
    val recyclerViewPager = listOfNotNull(
        cardBinding?.recyclerViewPager,
        featureScreenBinding?.recyclerViewPager,
        fullscreenBinding?.recyclerViewPager
    ).first()

    //
    // The following properties are either/or from the provided bindings. This is the adapting part.
    //

    /**
     * This is within the feature screen binding
     */
    val videoLiveProgressBar = featureScreenBinding?.videoLiveProgressBar

    /**
     * This is within the feature screen binding
     */
    val noCamerasView = featureScreenBinding?.videoLiveRootViewNoCamerasText

    /**
     * The video overlay of the card binding, or else of the fullscreen binding
     */
    val lazyVideoSpinner = cardBinding?.generalVideoOverlay ?: fullscreenBinding?.generalVideoOverlay

    /**
     * Similar to [lazyVideoSpinner], this lets [LiveCameraFragmentView] reference the [DynamicWidthSpinner]
     */
    val cameraSpinner = cardBinding?.generalVideoOverlay?.spinner
        ?: fullscreenBinding?.generalVideoOverlay?.spinner

    /**
     * The fullscreen button
     */
    val videoCameraFullscreenButton = cardBinding?.videoCameraFullscreenButton

    /**
     * The close button of the fullscreen binding. Note closeButton is being purposefully used over fullscreenButton--we want
     * to be clear.
     */
    val closeButton = fullscreenBinding?.videoCloseFullscreenButton?.root

    /**
     * Preload spinner of the card binding
     */
    val preloadSpinner = cardBinding?.preloadSpinner
}
