/*
 * Adapts the shared live camera view for a fullscreen screen built from the defaults in
 * FullscreenLiveCameraFragmentConfig. After the base setup runs, onViewCreated wires the close
 * button, may collapse it, shows or hides the camera spinner, and triggers a refresh. Toggling the
 * overlay fades only the close button and the spinner, while pager indicators and menu locking do
 * nothing here. Leaving fullscreen clears the presenter's handoff helper and finishes the hosting
 * activity, and a returning request code of 777 resets the restart layout state.
 */
package com.lorvirio.alarmmobile.android.feature.video.live.view.livecamerafragmentview

import android.content.Intent
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.video.live.presenter.MultipleLiveVideoPresenter
import com.lorvirio.alarmmobile.android.feature.video.live.view.FullscreenVideoSpinnerAdapter
import com.lorvirio.alarmmobile.android.util.animateFadeIn
import com.lorvirio.alarmmobile.android.util.animateFadeOut
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.util.BaseLogger

class FullscreenLiveCameraFragmentView(
    viewBindingAdapter: LiveCameraFragmentBindingAdapter,
    multipleLiveVideoPresenter: MultipleLiveVideoPresenter,
    liveCameraFragmentInterfaces: LiveCameraFragmentInterfaces,
    alarmApplication: AlarmApplication,
    private val shouldShowSpinner: Boolean
) : LiveCameraFragmentView(
    viewBindingAdapter,
    multipleLiveVideoPresenter,
    liveCameraFragmentInterfaces,
    FullscreenLiveCameraFragmentConfig().liveCameraFragmentConfig,
    alarmApplication) {

    override val isCameraSpinnerInteractable: Boolean = true

    /**
     * Returns null when the binding has no camera spinner; otherwise it builds an adapter tinted
     * with the branding accent color for the current context.
     */
    override fun getSpinnerAdapter(): FullscreenVideoSpinnerAdapter? {
        return viewBindingAdapter.cameraSpinner?.let {
            return FullscreenVideoSpinnerAdapter(alarmApplication.brandingManager.getAccentColor(viewContext), R.color.fullscreen_video_spinner_color, it)
        }
    }

    /**
     * Applies the same camera button drawable to the adapter's placeholder and to the lazy
     * spinner; if the drawable cannot be loaded, the spinner background is left unchanged.
     */
    override fun setCameraSpinnerBackground() {
        cameraSpinnerAdapter?.apply {
            usesPlaceholderBackground = true
            placeholderBackgroundDrawable = ContextCompat.getDrawable(context, R.drawable.background_camera_button)
        }

        viewBindingAdapter.lazyVideoSpinner?.apply {
            ContextCompat.getDrawable(context, R.drawable.background_camera_button)?.let { spinnerBackground ->
                setSpinnerBackground(spinnerBackground)
            }
        }
    }

    override fun onViewCreated() {
        super.onViewCreated()

        // Set up close button
        viewBindingAdapter.closeButton?.setOnClickListener {
            presenter.updateRestartLayoutState(this, false, false)
            minimizeFullscreen()
        }

        if (liveCameraFragmentInterfaces.delegate.shouldHideCloseButton) {
            hideCloseButton()
        }

        viewBindingAdapter.lazyVideoSpinner?.visibility = if (shouldShowSpinner) View.VISIBLE else View.GONE

        doRefreshCalled()
    }

    override fun onResume(destroyedBySystem: Boolean) {
        super.onResume(destroyedBySystem)

        if (destroyedBySystem) {
            // The stream restarts only after the system destroyed the fragment, not on every
            // onResume call.
            currentVisibleView?.restartStream()
        }
    }

    /**
     * Collapses the button by zeroing its size and horizontal margins through its ConstraintLayout
     * params; its visibility and click listener are not touched, and nothing happens if the params
     * are of another type.
     */
    private fun hideCloseButton() {
        (viewBindingAdapter.closeButton?.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
            leftMargin = 0
            rightMargin = 0
            width = 0
            height = 0
        }
    }

    override fun addPagerIndicator() {}
    override fun initPagerIndicator() {}

    override fun showGeneralOverlay(visible: Boolean) {
        changeGeneralOverlayVisibility(visible)
    }

    override val isFullscreen: Boolean
        get() = true

    private fun changeGeneralOverlayVisibility(visible: Boolean) {
        // listOfNotNull drops whichever of the two views the binding lacks, so an empty list just
        // means no animation runs.
        val viewsToChange = viewBindingAdapter.run {
            listOfNotNull(
                closeButton,
                lazyVideoSpinner,
            )
        }.toList()

        if (visible) {
            viewsToChange.animateFadeIn()
        } else {
            viewsToChange.animateFadeOut()
        }
    }

    override fun minimizeFullscreen() {
        // The handoff helper is cleared first; with no attached activity, clearing it is all this
        // does.
        presenter.clearHandoffHelper()
        activity?.finish()
    }

    override fun onNestedActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            777 -> presenter.updateRestartLayoutState(this, false, false)
            else -> {
                BaseLogger.d("FullscreenLiveCameraFragment.onNestedActivityResult the resultCodes did not match")
            }
        }
    }

    override fun lockMenus(locked: Boolean) {}
}
