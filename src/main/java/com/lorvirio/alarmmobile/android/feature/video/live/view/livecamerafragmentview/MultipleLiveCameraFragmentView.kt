package com.lorvirio.alarmmobile.android.feature.video.live.view.livecamerafragmentview

import android.view.View

import com.lorvirio.alarmmobile.android.feature.video.live.presenter.MultipleLiveVideoPresenter
import com.lorvirio.alarmmobile.android.feature.video.live.util.CameraSelectionOriginatedFrom
import com.lorvirio.alarmmobile.android.util.OnPageSnappedListener
import com.lorvirio.alarmmobile.api.AlarmApplication

/**
 * Adaptation of [LiveCameraFragmentView] for use with Feature Screen and the 'multiple' camera view pager
 */
class MultipleLiveCameraFragmentView(
    viewBindingAdapter: LiveCameraFragmentBindingAdapter,
    multipleLiveVideoPresenter: MultipleLiveVideoPresenter,
    liveCameraFragmentInterfaces: LiveCameraFragmentInterfaces,
    alarmApplication: AlarmApplication,
    private val previouslyPlayingCamera: Boolean
) : LiveCameraFragmentView(
    viewBindingAdapter,
    multipleLiveVideoPresenter,
    liveCameraFragmentInterfaces,
    MultipleLiveCameraFragmentConfig().liveCameraFragmentConfig,
    alarmApplication
) {

    override fun onViewCreated() {
        super.onViewCreated()
        doRefreshCalled()
    }

    /**
     * Scrolls to the last selected single camera if [previouslyPlayingCamera] is enabled.
     *
     * Otherwise, [selectCameraInRecyclerView] is applied to the given position.
     */
    override fun scrollRecyclerToPosition(position: Int) {
        // When a camera was previously playing, the given position is ignored in favour of the
        // last selected single camera.
        if (previouslyPlayingCamera) {
            selectCameraInRecyclerView()
        } else {
            selectCameraInRecyclerView(position, CameraSelectionOriginatedFrom.UPDATE)
        }
    }

    /**
     * Scrolls the recycler view to the position of interest. The presenter is notified once the page swipe has ended.
     */
    private fun selectCameraInRecyclerView(
        recyclerPosition: Int,
        cameraSelectionFrom: CameraSelectionOriginatedFrom
    ) {
        // Runs before onPageSnappedListener is replaced, so only the newest selection's listener
        // should report a swipe end.
        clearPageSnappedListener()
        val mvpHandler = liveCameraFragmentInterfaces.mvpHandler
        onPageSnappedListener = object : OnPageSnappedListener(mvpHandler) {
            override fun onPageSnapped(page: View, position: Int) {}
            override fun onPageSwipeStarted() {}

            override fun onPageSwipeEnded() {
                // once page scrolling is done in the recycler view, remove this listener
                onPageSnappedListener?.let { listener -> recyclerView.removeOnScrollListener(listener) }
                // The presenter gets the position captured when this selection was requested, not
                // the page that actually snapped.
                presenter.onPageSwipeEnded(this@MultipleLiveCameraFragmentView, recyclerPosition, cameraSelectionFrom)
            }
        }
        // Register the listener before setting position
        onPageSnappedListener?.let { listener ->
            recyclerView.addOnScrollListener(listener)
            // Scheduled after the listener is registered and before scrolling, so the scroll's
            // snap is not missed.
            listener.scheduleOnPageSnappedCallback(recyclerView)
        }
        recyclerView.scrollToPosition(recyclerPosition)
    }

    override fun showProgressBar() {
        super.showProgressBar()
        viewBindingAdapter.videoLiveProgressBar?.visibility = View.VISIBLE
        // These views exist only in the feature screen binding, so with other bindings these calls
        // do nothing.
        viewBindingAdapter.noCamerasView?.visibility = View.GONE
    }

    override fun dismissProgressBar() {
        super.dismissProgressBar()
        viewBindingAdapter.videoLiveProgressBar?.visibility = View.GONE
        // The no-cameras text is shown whenever loading ends; it is hidden only while the progress
        // bar is visible.
        viewBindingAdapter.noCamerasView?.visibility = View.VISIBLE
    }

    /**
     * Scrolls to the last selected single camera position, if there is one.
     */
    override fun selectCameraInRecyclerView() {
        val lastSelectedCameraPosition = presenter.getLastSelectedSingleCameraPosition()
        // -1 means there is no last selected single camera, so nothing scrolls and the presenter
        // is not notified.
        if (lastSelectedCameraPosition != -1) {
            selectCameraInRecyclerView(lastSelectedCameraPosition, CameraSelectionOriginatedFrom.CONTINUOUS_RECORDING_FRAGMENT)
        }
    }

    override fun viewSupportsTwoWayAudio(): Boolean {
        return false
    }

    override fun shouldDisplayCameraNameOverlay(): Boolean {
        return true
    }

    override fun setCameraSpinnerBackground() {
        // no-op
    }

    override fun addPagerIndicator() {
        // no-op
    }

    override fun attachSnapper() {
        // no-op
    }

    override fun initCameraSpinner() {
        // no-op
    }

    /**
     * No shared listener is needed because each selection creates its own.
     */
    override fun initOnPageSnappedListener() {
        // no-op
    }
}
