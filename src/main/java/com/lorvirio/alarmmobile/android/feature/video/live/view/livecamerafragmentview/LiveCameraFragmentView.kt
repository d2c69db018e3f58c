/*
 * Turns the presenter's calls into changes on a recycler of camera pages, its camera selector, the
 * audio routing, dialogs and other screens, and sends swipes, selector picks and results back to
 * the presenter. Camera lists arrive through notifyDataSetChanged and selector state through
 * updateCameraSelector, while a settled swipe or a new selector position is reported back once,
 * because currentRecyclerIndex and lastSpinnerPosition let the echo of a change made in code be
 * told apart from a user action. Per-camera updates go to whichever bound page says it handles
 * that camera, and dialog, permission and nested activity results come in through the hosting
 * fragment and are matched by request code. The constructor runs before onViewCreated, which adds
 * the snapper, pager indicator, snap listener and selector; a selector update that comes earlier
 * is stored and replayed there.
 */
package com.lorvirio.alarmmobile.android.feature.video.live.view.livecamerafragmentview

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.net.Uri
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.BaseAlarmFragmentActivity
import com.lorvirio.alarmmobile.android.activity.DoorbellStreamActivity
import com.lorvirio.alarmmobile.android.activity.GoogleSignInHolderActivity
import com.lorvirio.alarmmobile.android.activity.LandscapeFullscreenActivity
import com.lorvirio.alarmmobile.android.businessobject.DirectStreamResolutionEnum
import com.lorvirio.alarmmobile.android.businessobject.WebViewItemEnum
import com.lorvirio.alarmmobile.android.feature.seasonaloverlay.view.SeasonalOverlayActivity
import com.lorvirio.alarmmobile.android.feature.seasonaloverlay.view.SeasonalOverlayData
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.view.nonfullscreen.VideoModalActivity
import com.lorvirio.alarmmobile.android.feature.video.live.actionsheet.TroubleItemActionSheetFactory
import com.lorvirio.alarmmobile.android.feature.video.live.actionsheet.TroubleItemActionSheetItem
import com.lorvirio.alarmmobile.android.feature.video.live.actionsheet.TroubleItemActionSheetPresenter
import com.lorvirio.alarmmobile.android.feature.video.live.fragment.LiveVideoView
import com.lorvirio.alarmmobile.android.feature.video.live.light.CameraLightUiState
import com.lorvirio.alarmmobile.android.feature.video.live.model.CameraGroupModel
import com.lorvirio.alarmmobile.android.feature.video.live.model.CameraMemberModel
import com.lorvirio.alarmmobile.android.feature.video.live.presenter.MultipleLiveVideoPresenter
import com.lorvirio.alarmmobile.android.feature.video.live.siren.SirenUiState
import com.lorvirio.alarmmobile.android.feature.video.live.util.CameraSelectionOriginatedFrom
import com.lorvirio.alarmmobile.android.feature.video.live.view.CameraSpinnerAdapter
import com.lorvirio.alarmmobile.android.feature.video.view.LinePagerDecoration
import com.lorvirio.alarmmobile.android.feature.video.view.VideoFeedPagingSelector
import com.lorvirio.alarmmobile.android.feature.webviews.ui.fragment.EmberWebViewFragment
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment
import com.lorvirio.alarmmobile.android.fragment.VideoViewItemAdapter
import com.lorvirio.alarmmobile.android.fragment.dialog.GenericDialogInfo
import com.lorvirio.alarmmobile.android.listener.PermissionsDelegate
import com.lorvirio.alarmmobile.android.presenter.doorbell.DoorbellSettingsConfig
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.util.DialogFactory
import com.lorvirio.alarmmobile.android.util.OnPageSnappedListener
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.commonui.view.adapter.BrandedSpinnerAdapter
import com.lorvirio.alarmmobile.core.dialog.DialogListener
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.util.network.Connectivity
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager

/**
 * The live camera screen's view logic, shared by the dashboard card, the feature screen and fullscreen: it lays the
 * camera groups out in a recycler (one [LiveVideoView] page per group), keeps the camera selector, pager and audio in
 * step with it, and shows the dialogs and screens the [MultipleLiveVideoPresenter] asks for. The hosting fragment
 * forwards its view calls, lifecycle, permission and dialog results here.
 */
open class LiveCameraFragmentView(
    protected val viewBindingAdapter: LiveCameraFragmentBindingAdapter,
    protected val presenter: MultipleLiveVideoPresenter,
    protected val liveCameraFragmentInterfaces: LiveCameraFragmentInterfaces,
    protected val config: LiveCameraFragmentConfig,
    protected val alarmApplication: AlarmApplication
) {

    protected val viewContext: Context
        get() = viewBindingAdapter.root.context

    /**
     * The activity the views were inflated in, found through the context wrappers around it.
     */
    protected val activity: Activity?
        get() {
            var context: Context? = viewContext
            // Follows baseContext links until an Activity turns up; a context that is neither an
            // Activity nor a wrapper ends the walk, and every caller that needs an activity then
            // does nothing.
            while (context is ContextWrapper) {
                if (context is Activity) return context
                context = context.baseContext
            }
            return null
        }

    protected val recyclerView: RecyclerView
        get() = viewBindingAdapter.recyclerViewPager

    /**
     * The hosting fragment receives the dialogs' results and hands them back through [onDialogFinished].
     */
    private val dialogListener: DialogListener?
        get() = liveCameraFragmentInterfaces.delegate as? DialogListener

    /**
     * Looked up again on each access; when the service is missing or not an AudioManager this is
     * null, and each audio method below then quietly does nothing.
     */
    private val audioManager: AudioManager?
        get() = viewContext.getSystemService(Context.AUDIO_SERVICE) as? AudioManager

    /**
     * The focus request last made by requestAudioFocus, kept so abandonAudioFocus can release that
     * same request; null while none is held.
     */
    private var audioFocusRequest: AudioFocusRequest? = null

    /**
     * Built once from the config; getVisibleViews reads the first and last visible positions from
     * this instance.
     */
    private val linearLayoutManager = LinearLayoutManager(viewContext, config.orientation, config.reverseLayout)

    /**
     * Made on first use, which can come from the presenter before [onViewCreated] runs, but only after the hosting
     * fragment has finished creating its view (and read its arguments, such as playing sound by default).
     */
    private val videoViewItemAdapter: VideoViewItemAdapter by lazy {
        // Attaching itself to the recycler in also means whichever comes first, the item count
        // check in onViewCreated or a list from the presenter, puts the adapter on screen. When
        // the delegate is no PermissionsDelegate, a lambda asks the delegate's
        // hasAndroidPermission instead.
        VideoViewItemAdapter(
            presenter,
            config.existingLayoutId,
            alarmApplication,
            liveCameraFragmentInterfaces.delegate.shouldPlaySoundByDefault,
            presenter.isReturningToAdtDashboard(),
            liveCameraFragmentInterfaces.delegate as? PermissionsDelegate ?: PermissionsDelegate { permission ->
                liveCameraFragmentInterfaces.delegate.hasAndroidPermission(permission)
            }
        ).also { recyclerView.adapter = it }
    }

    /**
     * A selector update that came before the selector was set up, applied once it is.
     */
    private var pendingSelectorUpdate: (() -> Unit)? = null

    protected var cameraSpinnerAdapter: CameraSpinnerAdapter? = null
    protected var onPageSnappedListener: OnPageSnappedListener? = null
    /**
     * Made in initPagerIndicator; while it is null, addPagerIndicator and the removal in
     * notifyDataSetChanged do nothing.
     */
    private var pagerIndicator: RecyclerView.ItemDecoration? = null
    /**
     * The divider made on the first showItemDecoration call and reused, so each removal targets
     * the instance that was added.
     */
    private var itemDecoration: RecyclerView.ItemDecoration? = null

    /**
     * The page whose record-audio permission request is pending; the permission result goes to it.
     */
    private var liveVideoViewAwaitingPermission: LiveVideoView? = null

    /**
     * The page taken as settled, set by snaps and by scrollRecyclerToPosition; it starts at 0, the
     * first page.
     */
    private var currentRecyclerIndex = 0
    /**
     * The last selector position recorded, -1 until one is; the selector's callback compares
     * against it to drop echoes of positions set in code.
     */
    private var lastSpinnerPosition = -1

    /**
     * Copied onto the spinner in initCameraSpinner; subclasses override it to let the user open
     * the selector.
     */
    open val isCameraSpinnerInteractable: Boolean = false

    /**
     * Read by determineResolutionForAutoMode, where fullscreen alone can earn the high resolution.
     */
    open val isFullscreen: Boolean
        get() = false

    /**
     * The page fully on screen, or null while none is (mid-swipe or no cameras).
     */
    protected val currentVisibleView: LiveVideoView?
        get() = getViewAtPosition(currentRecyclerIndex)

    // ==========================================
    // Set up
    // ==========================================

    init {
        // Runs during construction, so the layout manager is on the recycler before the lazy
        // adapter can attach itself.
        recyclerView.apply {
            layoutManager = linearLayoutManager
            // Pages are swapped in place; item animations would flash the video surfaces.
            itemAnimator = null
        }
    }

    /**
     * The order matters: the indicator must exist before the page count check can add it, and the
     * spinner adapter must be set before setCameraSpinnerBackground touches it.
     */
    open fun onViewCreated() {
        BaseLogger.d("${config.fragmentClassName}: live camera view created")
        attachSnapper()
        initPagerIndicator()
        // Reading itemCount creates the adapter if the presenter has not yet; with zero or one
        // page no indicator is drawn, with three pages it is.
        if (videoViewItemAdapter.itemCount > 1) addPagerIndicator()
        initOnPageSnappedListener()
        initCameraSpinner()
        setCameraSpinnerBackground()

        // The button is optional in the binding; a click mid-swipe, when no page is fully settled,
        // finds no view and does nothing.
        viewBindingAdapter.videoCameraFullscreenButton?.setOnClickListener {
            currentVisibleView?.presenter?.fullscreenButtonClicked()
        }
    }

    /**
     * Makes each swipe settle on exactly one camera page.
     */
    protected open fun attachSnapper() {
        PagerSnapHelper().attachToRecyclerView(recyclerView)
    }

    protected open fun initPagerIndicator() {
        val colorSelector = VideoFeedPagingSelector(viewContext)
        pagerIndicator = LinePagerDecoration(colorSelector.activeColor, colorSelector.inactiveColor)
    }

    /**
     * Removed first, so a repeated call never draws the indicator twice.
     */
    protected open fun addPagerIndicator() {
        // Removing a decoration that was not added changes nothing, so the first call simply adds
        // it.
        pagerIndicator?.let {
            recyclerView.removeItemDecoration(it)
            recyclerView.addItemDecoration(it)
        }
    }

    /**
     * Swipes report the page they settle on to the presenter, which selects that camera group.
     */
    protected open fun initOnPageSnappedListener() {
        // Dropping the old listener first keeps repeated calls from stacking scroll listeners that
        // would each report every snap.
        clearPageSnappedListener()
        onPageSnappedListener = object : OnPageSnappedListener(liveCameraFragmentInterfaces.mvpHandler) {
            override fun onPageSwipeStarted() {
                getVisibleViews().forEach { it.onVideoPageSwipe(false) }
            }

            override fun onPageSwipeEnded() {}

            override fun onPageSnapped(snappedView: View, position: Int) {
                // A swipe that settles back on the page it started from is ignored, so the
                // presenter is not asked to reselect the same group.
                if (position == currentRecyclerIndex) return
                currentRecyclerIndex = position
                // The selector is moved first, which records position in lastSpinnerPosition; when
                // the spinner's own callback for it arrives it returns early. Swiping from page 0
                // to 2 sets both values to 2 and calls onPageSwipeEnded once.
                setCameraGroupSpinnerPosition(position, CameraSelectionOriginatedFrom.SWIPE)
                presenter.onPageSwipeEnded(this@LiveCameraFragmentView, position, CameraSelectionOriginatedFrom.SWIPE)
            }
        }.also { recyclerView.addOnScrollListener(it) }
    }

    protected fun clearPageSnappedListener() {
        onPageSnappedListener?.let { recyclerView.removeOnScrollListener(it) }
        onPageSnappedListener = null
    }

    protected open fun initCameraSpinner() {
        // With no spinner in the binding or no adapter made, cameraSpinnerAdapter stays null and
        // later updateCameraSelector calls keep being stored rather than applied.
        val spinner = viewBindingAdapter.cameraSpinner ?: return
        val adapter = getSpinnerAdapter() ?: return
        cameraSpinnerAdapter = adapter
        spinner.interactable = isCameraSpinnerInteractable
        viewBindingAdapter.lazyVideoSpinner?.setCameraSpinnerAdapter(adapter)
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The selection set by a swipe or an update comes back here too; only a new position is a pick.
                if (position == lastSpinnerPosition) return
                lastSpinnerPosition = position
                presenter.onCameraGroupSpinnerItemSelected(position)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        // The stored closure calls updateCameraSelector again, which now finds the adapter and
        // applies; then any position recorded meanwhile is put back on the selector. A list pushed
        // with position 2 before this point ends up shown with 2 selected.
        pendingSelectorUpdate?.let {
            it()
            if (lastSpinnerPosition >= 0) {
                viewBindingAdapter.lazyVideoSpinner?.setPosition(lastSpinnerPosition, CameraSelectionOriginatedFrom.UPDATE)
            }
        }
        // Cleared so a later call of this method never replays an old update.
        pendingSelectorUpdate = null
    }

    /**
     * Only built when the binding has a spinner; the accent colour comes from the branding manager
     * and the text colour resource is the dashboard spinner colour.
     */
    internal open fun getSpinnerAdapter(): CameraSpinnerAdapter? {
        return viewBindingAdapter.cameraSpinner?.let {
            CameraSpinnerAdapter(alarmApplication.brandingManager.getAccentColor(viewContext), R.color.video_dashboard_spinner_color, it, false)
        }
    }

    protected open fun setCameraSpinnerBackground() {
        // The adapter is set in initCameraSpinner just before this runs; without one nothing
        // changes here.
        cameraSpinnerAdapter?.usesPlaceholderBackground = false
        // The spinner's own arrow stays on the video's dark band: it takes the camera name's colour.
        viewBindingAdapter.cameraSpinner?.supportBackgroundTintList =
            ContextCompat.getColorStateList(viewContext, R.color.video_dashboard_spinner_color)
    }

    protected fun doRefreshCalled() {
        presenter.doRefreshCalled()
    }

    // ==========================================
    // Lifecycle
    // ==========================================

    /**
     * [destroyedBySystem] tells that the screen was rebuilt after the system ended it, so the camera list is loaded
     * again.
     */
    open fun onResume(destroyedBySystem: Boolean) {
        // A normal resume reloads nothing here; only a screen rebuilt after the system ended it
        // asks the presenter to refresh.
        if (destroyedBySystem) {
            doRefreshCalled()
        }
    }

    open fun onPause() {
        // Every bound page is paused, not only the settled one, and then any audio focus this view
        // holds is released.
        getBoundViewHolders().forEach { it.onPause() }
        abandonAudioFocus()
    }

    fun onFragmentVisibilityChanged(visible: Boolean) {
        // Each bound page's presenter hears the change, whether its page is on screen or not.
        getBoundViewHolders().forEach { it.presenter.onFragmentVisibilityChanged(visible) }
    }

    fun onAudioFocusChange(focusChange: Int) {
        when (focusChange) {
            // Only full and transient loss reach the pages; loss that allows ducking and any gain
            // match no branch and are ignored.
            AudioManager.AUDIOFOCUS_LOSS, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT ->
                getBoundViewHolders().forEach { it.presenter.audioFocusChangedAudioFocusLoss() }
        }
    }

    // ==========================================
    // Pages
    // ==========================================

    fun notifyDataSetChanged(cameraStreamData: List<CameraGroupModel>, numberOfItems: Int) {
        // The adapter receives a list instance of its own, not the presenter's list.
        videoViewItemAdapter.submitList(ArrayList(cameraStreamData))
        // The indicator follows the count the caller passes, not the list's size: 1 removes it, 2
        // or more add it once.
        if (numberOfItems > 1) addPagerIndicator() else pagerIndicator?.let { recyclerView.removeItemDecoration(it) }
    }

    open fun scrollRecyclerToPosition(position: Int) {
        // Negative positions are ignored; the index is updated before the jump so
        // currentVisibleView looks at the new page once it is laid out.
        if (position < 0) return
        currentRecyclerIndex = position
        recyclerView.scrollToPosition(position)
    }

    /**
     * Only the screens that remember a camera picked elsewhere scroll to it.
     */
    open fun selectCameraInRecyclerView() {}

    fun scrollToTop() {
        scrollRecyclerToPosition(0)
    }

    fun getCurrentRecyclerIndex(): Int = currentRecyclerIndex

    /**
     * All lifecycle fan-outs and per-camera routing below go through this set rather than the
     * visible range.
     */
    fun getBoundViewHolders(): Set<LiveVideoView> = videoViewItemAdapter.boundViewHolders

    fun getVisibleViews(): List<LiveVideoView> {
        // Both ends count pages even partly shown; mid-swipe between pages 2 and 3 gives two
        // views. With nothing laid out either end is NO_POSITION and the list is empty.
        val first = linearLayoutManager.findFirstVisibleItemPosition()
        val last = linearLayoutManager.findLastVisibleItemPosition()
        if (first == RecyclerView.NO_POSITION || last == RecyclerView.NO_POSITION) return emptyList()
        return (first..last).mapNotNull { getViewAtPosition(it) }
    }

    fun getViewAtPosition(position: Int): LiveVideoView? {
        if (position < 0) return null
        // Null for a position not laid out and for a holder that is no LiveVideoView.
        return recyclerView.findViewHolderForAdapterPosition(position) as? LiveVideoView
    }

    fun isSingleLiveVideoView(): Boolean = videoViewItemAdapter.itemCount == 1

    /**
     * Null when there are zero or several pages, and also while page 0 is not laid out.
     */
    fun getSingleLiveVideoView(): LiveVideoView? = if (isSingleLiveVideoView()) getViewAtPosition(0) else null

    fun isVideoStreamingFor(model: CameraMemberModel): Boolean {
        // True when any bound page's presenter reports it is streaming this camera.
        return getBoundViewHolders().any { it.presenter.isVideoStreamerStreaming(model) }
    }

    /**
     * Returns the first bound page whose presenter handles the camera; a null camera, or one no
     * bound page shows, makes each update below do nothing.
     */
    private fun viewFor(camera: CameraMemberModel?): LiveVideoView? {
        camera ?: return null
        return getBoundViewHolders().firstOrNull { it.presenter.isHandlingCamera(camera) }
    }

    /**
     * The divider between pages only shows while the cameras are listed one per row, so never in a sideways pager.
     */
    fun showItemDecoration(show: Boolean) {
        // Always removed first, so false hides it and true never adds it twice; in a horizontal
        // config it is never added back.
        val decoration = itemDecoration ?: DividerItemDecoration(viewContext, config.orientation).also { itemDecoration = it }
        recyclerView.removeItemDecoration(decoration)
        if (show && config.orientation == RecyclerView.VERTICAL) recyclerView.addItemDecoration(decoration)
    }

    // ==========================================
    // Camera selector
    // ==========================================

    fun updateCameraSelector(
        cameraGroups: List<BrandedSpinnerAdapter.SpinnerItem>,
        showWidget: Boolean,
        selectedText: String?,
        selectedItemIsAll: Boolean
    ) {
        // A binding without the lazy selector drops the update entirely; it is not stored.
        val lazyVideoSpinner = viewBindingAdapter.lazyVideoSpinner ?: return
        val adapter = cameraSpinnerAdapter
        // Before initCameraSpinner has run the call is kept as a closure with the same arguments;
        // each newer call replaces the older one, so only the latest is replayed.
        if (adapter == null) {
            pendingSelectorUpdate = { updateCameraSelector(cameraGroups, showWidget, selectedText, selectedItemIsAll) }
            return
        }
        // A null text becomes an empty group name.
        adapter.groupName = selectedText.orEmpty()
        adapter.isMultiLine = selectedItemIsAll
        // The second argument needs both the widget shown and at least two groups: one group with
        // showWidget true passes false, while visibility below follows showWidget alone.
        lazyVideoSpinner.update(cameraGroups, showWidget && cameraGroups.size > 1)
        lazyVideoSpinner.visibility = if (showWidget) View.VISIBLE else View.GONE
    }

    /**
     * The selector's shown name takes two lines for the all cameras pages. The presenter scrolls to the page itself.
     */
    fun cameraGroupChanged(newCameraGroup: CameraGroupModel?, cameraGroupSelected: Boolean, selectedItemIsAll: Boolean) {
        // A null group or a change not marked as selected leaves the selector untouched.
        if (newCameraGroup != null && cameraGroupSelected) {
            cameraSpinnerAdapter?.apply {
                isMultiLine = selectedItemIsAll
                notifyDataSetChanged()
            }
        }
    }

    fun setCameraGroupSpinnerPosition(position: Int, selectionOrigin: CameraSelectionOriginatedFrom) {
        // Recorded before the spinner moves, so its callback for this position is treated as an
        // echo and not forwarded as a pick; the value is also what initCameraSpinner restores when
        // the selector is set up later.
        lastSpinnerPosition = position
        viewBindingAdapter.lazyVideoSpinner?.setPosition(position, selectionOrigin)
    }

    /**
     * False when the binding has no spinner.
     */
    fun getSpinnerIsOpenState(): Boolean = viewBindingAdapter.cameraSpinner?.isDropdownOpen == true

    // ==========================================
    // Overlays and progress
    // ==========================================

    open fun showGeneralOverlay(visible: Boolean) {
        // Here the general overlay is only the lazy selector; subclasses can show more.
        viewBindingAdapter.lazyVideoSpinner?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    open fun showProgressBar() {}

    open fun dismissProgressBar() {}

    fun showHidePreloadSpinner(show: Boolean) {
        viewBindingAdapter.preloadSpinner?.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun showNoCameraItemsView() {
        recyclerView.visibility = View.GONE
        viewBindingAdapter.noCamerasView?.visibility = View.VISIBLE
    }

    fun hideNoCameraItemsView() {
        recyclerView.visibility = View.VISIBLE
        viewBindingAdapter.noCamerasView?.visibility = View.GONE
    }

    /**
     * Adds the "powered by" footer at the bottom of the screen, once.
     */
    fun showBrandingFooter() {
        val root = viewBindingAdapter.root
        if (root.findViewWithTag<View>(BRANDING_FOOTER_TAG) != null) return
        val footer = LayoutInflater.from(viewContext).inflate(R.layout.feature_menu_powered_by_footer, root, false).apply {
            tag = BRANDING_FOOTER_TAG
        }
        root.addView(footer, ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        })
    }

    open fun lockMenus(locked: Boolean) {
        // Both controls are optional in the binding; a missing one is skipped.
        viewBindingAdapter.videoCameraFullscreenButton?.isEnabled = !locked
        viewBindingAdapter.cameraSpinner?.isEnabled = !locked
    }

    open fun viewSupportsTwoWayAudio(): Boolean = true

    open fun shouldDisplayCameraNameOverlay(): Boolean = false

    /**
     * Like [startCameraSettingsView], only the feature screen has a settings button.
     */
    open fun disableSettingsButton() {}

    // ==========================================
    // Per camera updates, handed to the page showing that camera
    // ==========================================

    fun updateEnhancedModeView(camera: CameraMemberModel?, show: Boolean, position: Int) {
        // The position is passed on unchanged to the page that shows the camera.
        viewFor(camera)?.updateEnhancedModeView(camera, show, position)
    }

    fun updateUnenhancedModeView(camera: CameraMemberModel?, showDefaultImagery: Boolean) {
        viewFor(camera)?.updateUnenhancedModeView(camera, showDefaultImagery)
    }

    fun showEnhanceButton(camera: CameraMemberModel?, enhanceButtonVisible: Boolean, isEnhancedView: Boolean, position: Int) {
        viewFor(camera)?.showEnhanceButton(camera, enhanceButtonVisible, isEnhancedView, position)
    }

    fun stopSeasonalDataLoading(camera: CameraMemberModel?) {
        viewFor(camera)?.updateSeasonalDataLoading(false)
    }

    fun updateCameraSirenState(camera: CameraMemberModel?, sirenUiState: SirenUiState) {
        viewFor(camera)?.updateCameraSirenState(camera, sirenUiState)
    }

    fun updateCameraLightState(camera: CameraMemberModel?, cameraLightUiState: CameraLightUiState) {
        viewFor(camera)?.updateCameraLightState(camera, cameraLightUiState)
    }

    // ==========================================
    // Audio
    // ==========================================

    fun hasRecordAndAudioPermission(): Boolean = hasPermission(Manifest.permission.RECORD_AUDIO)

    /**
     * The delegate answers, so any host decides how permissions are checked.
     */
    fun hasPermission(permission: String): Boolean = liveCameraFragmentInterfaces.delegate.hasAndroidPermission(permission)

    /**
     * The page asking keeps the request's result; it arrives through [onRequestPermissionsResult].
     */
    fun requestRecordAudioPermissions(liveVideoView: LiveVideoView, currentRecyclerIndex: Int) {
        // Without an activity no request is made and no page is recorded. Only one page can wait:
        // a second request replaces the first, and the request code comes from the page itself.
        val activity = activity ?: return
        liveVideoViewAwaitingPermission = liveVideoView
        BaseLogger.d("Requesting record audio permission for page $currentRecyclerIndex")
        ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.RECORD_AUDIO), liveVideoView.twoWayAudioMicPermissionCode)
    }

    fun onRequestPermissionsResult(code: Int, permissions: Array<String>, grantResults: IntArray) {
        // A result with no waiting page is ignored; clearing before forwarding means the next
        // result cannot reach the same page. The code is not checked here, the page gets it as it
        // came.
        val liveVideoView = liveVideoViewAwaitingPermission ?: return
        liveVideoViewAwaitingPermission = null
        liveVideoView.onRequestPermissionsResult(code, permissions, grantResults)
    }

    fun onNestedRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Results arriving nested under another request take the same path.
        onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Null manager gives true too, since null is not true; with a wired headset reported the
     * answer is false.
     */
    fun shouldUseSpeakerphone(): Boolean = audioManager?.isWiredHeadsetOn != true

    @Suppress("DEPRECATION")
    fun setSpeakerphoneOn() {
        // With no manager nothing changes.
        audioManager?.isSpeakerphoneOn = true
    }

    @Suppress("DEPRECATION")
    fun setSpeakerphoneOff() {
        audioManager?.isSpeakerphoneOn = false
    }

    /**
     * Asks for focus for [model]'s sound; the hosting fragment is the focus listener and passes changes back through
     * [onAudioFocusChange].
     */
    fun requestAudioFocus(model: CameraMemberModel) {
        // Both a manager and a delegate that listens for focus changes are required; otherwise no
        // request is made and the stored request stays as it was.
        val manager = audioManager ?: return
        val listener = liveCameraFragmentInterfaces.delegate as? AudioManager.OnAudioFocusChangeListener ?: return
        BaseLogger.d("Requesting audio focus for ${model.cameraDescription}")
        val request = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
            .setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
                    .build()
            )
            .setOnAudioFocusChangeListener(listener)
            .build()
        // The request is stored whatever the grant result is and replaces any earlier one, so
        // abandonAudioFocus releases this latest request.
        audioFocusRequest = request
        manager.requestAudioFocus(request)
    }

    fun abandonAudioFocus() {
        // With nothing stored this does nothing.
        audioFocusRequest?.let { audioManager?.abandonAudioFocusRequest(it) }
        audioFocusRequest = null
    }

    /**
     * Back to plain playback: normal mode, speaker off.
     */
    fun resetAudio() {
        // The mode goes back to normal before the speaker is switched off.
        audioManager?.mode = AudioManager.MODE_NORMAL
        setSpeakerphoneOff()
    }

    /**
     * Talking and listening at once needs the communication mode.
     */
    fun setFullDuplexAudio() {
        // With a wired headset reported the speaker is left as it was.
        audioManager?.mode = AudioManager.MODE_IN_COMMUNICATION
        if (shouldUseSpeakerphone()) setSpeakerphoneOn()
    }

    fun determineResolutionForAutoMode(): DirectStreamResolutionEnum {
        // Full resolution only pays when one camera fills the screen and the connection is Wi-Fi.
        return if ((isFullscreen || isSingleLiveVideoView()) && Connectivity.isConnectedWifi(viewContext)) {
            // One camera on Wi-Fi gives HIGH; fullscreen on mobile data, or two cameras on Wi-Fi
            // outside fullscreen, give MEDIUM.
            DirectStreamResolutionEnum.HIGH
        } else {
            DirectStreamResolutionEnum.MEDIUM
        }
    }

    fun vibrate() {
        @Suppress("DEPRECATION")
        val vibrator = viewContext.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
        vibrator.vibrate(VibrationEffect.createOneShot(VIBRATION_DURATION_MS, VibrationEffect.DEFAULT_AMPLITUDE))
    }

    // ==========================================
    // Dialogs and messages
    // ==========================================

    fun showRecordNowDialog(cameraMemberModel: CameraMemberModel) {
        // Without a dialog listener no dialog appears; the camera id travels in the args so
        // onDialogFinished can name the camera.
        val listener = dialogListener ?: return
        liveCameraFragmentInterfaces.dialogShower.showFragmentDialog(
            DialogFactory.buildRecordNowDialog(listener, RECORD_NOW_REQUEST_CODE, cameraArgs(cameraMemberModel))
        )
    }

    fun showConfirmCameraSirenDialog(cameraMemberModel: CameraMemberModel) {
        val listener = dialogListener ?: return
        // The message names the camera by its description; the id goes in the args as for the
        // record dialog.
        liveCameraFragmentInterfaces.dialogShower.showFragmentDialog(
            DialogFactory.buildCommandConfirmationDialog(
                GenericDialogInfo(listener, CAMERA_SIREN_REQUEST_CODE),
                viewContext.getString(R.string.live_video_siren_confirm_message, cameraMemberModel.cameraDescription),
                cameraArgs(cameraMemberModel),
                R.string.live_video_siren_confirm_positive,
                R.string.cancel
            )
        )
    }

    /**
     * All instruction dialogs share one request code, and onDialogFinished has no branch for it,
     * so their results change nothing.
     */
    private fun showInstructionDialog(messageResId: Int) {
        val listener = dialogListener ?: return
        liveCameraFragmentInterfaces.dialogShower.showFragmentDialog(
            DialogFactory.buildGenericDialogWithoutButtons(listener, INSTRUCTION_REQUEST_CODE, messageResId)
        )
    }

    fun showPanTiltInstructionDialog() = showInstructionDialog(R.string.live_video_pan_tilt_instructions)

    fun showSingleTapToExpandInstructionDialog() = showInstructionDialog(R.string.live_video_single_tap_to_expand_instructions)

    fun showSeasonalOverlayInstructionDialog() = showInstructionDialog(R.string.live_video_seasonal_overlay_instructions)

    /**
     * Lists the camera's saved pan/tilt positions; the one picked is sent to the camera by the presenter.
     */
    fun showPresetsDialog(cameraToShowPresetsFor: CameraMemberModel) {
        // A null list counts as empty and then no dialog opens; the tapped index picks from
        // presets, which is in the same order as the texts shown.
        val presets = cameraToShowPresetsFor.panTiltPresetItems.orEmpty()
        if (presets.isEmpty()) return
        AlertDialog.Builder(viewContext)
            .setTitle(R.string.live_video_presets_title)
            .setItems(presets.map { it.getText() }.toTypedArray()) { _, which ->
                presenter.panTiltPresetSelected(cameraToShowPresetsFor, presets[which])
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    fun showTroubleItemActionSheet(item: TroubleItemActionSheetItem, position: Int) {
        val listener = dialogListener ?: return
        // Stored only once the sheet will be shown, for onDialogFinished to hand back; it stays -1
        // until the first sheet.
        troubleItemPosition = position
        liveCameraFragmentInterfaces.dialogShower.showFragmentDialog(
            TroubleItemActionSheetFactory(alarmApplication, listener.listenerTag, TROUBLE_ITEM_REQUEST_CODE)
                .getActionSheetDialog(
                    TroubleItemActionSheetPresenter(alarmApplication, MultiSystemAccessManager(), RequestProcessor(), item)
                )
        )
    }

    /**
     * The page position of the last trouble sheet shown.
     */
    private var troubleItemPosition = -1

    open fun onDialogFinished(requestCode: Int, resultCode: Int, data: Intent?) {
        // The id is read from the args bundle; missing data, bundle or key gives -1, and the
        // record and siren branches then do nothing. A positive record result with camera 12 calls
        // recordNowConfirmed(12).
        val cameraId = data?.getBundleExtra(EXTRA_ARGS)?.getInt(CAMERA_ID_KEY, -1) ?: -1
        when (requestCode) {
            RECORD_NOW_REQUEST_CODE -> if (resultCode == POSITIVE_RESULT && cameraId != -1) presenter.recordNowConfirmed(cameraId)
            CAMERA_SIREN_REQUEST_CODE -> if (resultCode == POSITIVE_RESULT && cameraId != -1) presenter.cameraSirenActivationConfirmed(cameraId)
            // Only a true settings flag counts; any other outcome of the sheet is ignored.
            TROUBLE_ITEM_REQUEST_CODE -> if (data?.getBooleanExtra("GO_TO_SETTINGS_CLICKED", false) == true) {
                presenter.troubleItemSettingsClicked(troubleItemPosition)
            }
        }
    }

    /**
     * The device id under CAMERA_ID_KEY, which onDialogFinished reads back.
     */
    private fun cameraArgs(camera: CameraMemberModel) = Bundle().apply { putInt(CAMERA_ID_KEY, camera.deviceId) }

    fun showVideoRecordingToast() {
        Toast.makeText(viewContext, R.string.video_recording_started, Toast.LENGTH_SHORT).show()
    }

    fun showRequestErrorToast() {
        Toast.makeText(viewContext, R.string.request_failed, Toast.LENGTH_SHORT).show()
    }

    fun showErrorMessage(messageId: Int) {
        liveCameraFragmentInterfaces.snackbarController.showSnackbar(messageId)
    }

    // ==========================================
    // Other screens
    // ==========================================

    fun startVideoModalActivity(cameraId: Int) {
        // The camera id is sent as a string.
        val intent = Intent(viewContext, VideoModalActivity::class.java)
            .putExtra("SELECTED_CAMERA_IDENTIFIER", cameraId.toString())
        liveCameraFragmentInterfaces.delegate.startActivityResultLauncher.startVideoModalActivity(intent)
    }

    /**
     * Doorbells stream in their own call screen, opened through the hosting fragment's launcher.
     */
    fun startDoorbellStream(deviceId: Int) {
        // Without an activity the doorbell screen is not opened.
        val activity = activity ?: return
        liveCameraFragmentInterfaces.delegate.startActivityResultLauncher.startDoorbellStreamActivity(
            DoorbellStreamActivity.getDoorbellStreamIntent(activity, deviceId, config.eventSource)
        )
    }

    /**
     * Opens fullscreen live video on [model]'s page; the other cameras stay a swipe away.
     */
    fun startFullscreenLiveVideoView(model: CameraMemberModel) {
        val activity = activity ?: return
        // The sound default is passed on, so fullscreen starts with the same sound setting as this
        // screen.
        val args = Bundle().apply {
            putString("MAC_ADDRESS", model.macAddress)
            putString("EVENT_SOURCE", config.eventSource)
            putBoolean("LIMIT_TO_ONE_CAMERA", false)
            putInt("EXTRA_DEVICE_ID", model.deviceId)
            putBoolean("SHOULD_PLAY_SOUND_BY_DEFAULT", liveCameraFragmentInterfaces.delegate.shouldPlaySoundByDefault)
        }
        val intent = LandscapeFullscreenActivity.getLandscapeFullscreenActivityIntent(
            activity,
            LandscapeFullscreenActivity.LiveLazyFragmentInitializer(),
            args,
            true,
            presenter.isReturningToAdtDashboard()
        )
        // The result comes back through onNestedActivityResult under
        // LIVE_VIDEO_NESTED_REQUEST_CODE.
        activity.startActivityForResult(intent, LIVE_VIDEO_NESTED_REQUEST_CODE)
    }

    /**
     * Opens the LED reference guide of the camera behind [deviceId], which tells what its status light means.
     */
    fun startTroubleshootView(deviceId: Int) {
        // Shown as a fragment on the current activity; see attachFragment for when this does
        // nothing.
        attachFragment(
            EmberWebViewFragment.newInstance(
                WebViewItemEnum.VIDEO_LED_REFERENCE_GUIDE,
                deviceId.toString(),
                R.string.live_video_troubleshoot_title,
                "",
                -1,
                true,
                false,
                false
            )
        )
    }

    fun startGoogleSignInActivity(accountEmail: String?) {
        // Without an activity nothing starts; the account email is put under the activity's client
        // id key as it stands.
        val activity = activity ?: return
        val intent = Intent(activity, GoogleSignInHolderActivity::class.java)
            .putExtra(GoogleSignInHolderActivity.CLIENT_ID_BUNDLE_KEY, accountEmail)
        activity.startActivityForResult(intent, LIVE_VIDEO_NESTED_REQUEST_CODE)
    }

    fun showSeasonalOverlay(seasonalOverlayData: SeasonalOverlayData) {
        viewContext.startActivity(SeasonalOverlayActivity.newIntent(viewContext, seasonalOverlayData))
    }

    fun openAppSettings() {
        // The new task flag lets this start from a context that is not an activity.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", viewContext.packageName, null))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        viewContext.startActivity(intent)
    }

    /**
     * The settings menu only exists on the feature screen, whose fragment opens the settings itself.
     */
    open fun startCameraSettingsView() {}

    open fun launchDoorbellSettings(config: DoorbellSettingsConfig) {
        // Always opened as a doorbell, so launchVideoSettings never returns early here.
        launchVideoSettings(config.cameraId, true)
    }

    /**
     * Only doorbells have a settings screen to open from here.
     */
    open fun launchVideoSettings(deviceId: Int, isDoorbell: Boolean) {
        // Non-doorbell devices return here and nothing opens.
        if (!isDoorbell) return
        attachFragment(
            EmberWebViewFragment.newInstance(
                WebViewItemEnum.EMBER_VIDEO_CONFIGURATION_SETTINGS,
                deviceId.toString(),
                R.string.video_settings_device_overview_settings_video_title,
                "",
                -1,
                true,
                false,
                true
            )
        )
    }

    /**
     * An activity that is not a BaseAlarmFragmentActivity, or none at all, shows nothing.
     */
    private fun attachFragment(fragment: AlarmFragment) {
        (activity as? BaseAlarmFragmentActivity)?.attachFragment(fragment, true, false)
    }

    /**
     * Only fullscreen has anything to leave.
     */
    open fun minimizeFullscreen() {}

    open fun onNestedActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Fullscreen and sign-in both return with this code, so either one makes the presenter
        // update the restart layout state.
        if (requestCode == LIVE_VIDEO_NESTED_REQUEST_CODE) {
            presenter.updateRestartLayoutState(this, false, false)
        }
    }

    companion object {
        /**
         * The dialog request codes differ from each other, so onDialogFinished can tell the
         * results apart.
         */
        private const val RECORD_NOW_REQUEST_CODE = 401
        private const val CAMERA_SIREN_REQUEST_CODE = 402
        private const val INSTRUCTION_REQUEST_CODE = 403
        private const val TROUBLE_ITEM_REQUEST_CODE = 303
        /**
         * Public so the hosting fragment can recognise nested results and pass them to
         * onNestedActivityResult.
         */
        const val LIVE_VIDEO_NESTED_REQUEST_CODE = 777
        /**
         * Compared with resultCode in onDialogFinished; any other value counts as not confirmed.
         */
        private const val POSITIVE_RESULT = 1
        private const val EXTRA_ARGS = "extra_args"
        private const val CAMERA_ID_KEY = "CAMERA_ID"
        private const val VIBRATION_DURATION_MS = 100L
        /**
         * The tag showBrandingFooter looks for to add the footer only once.
         */
        private const val BRANDING_FOOTER_TAG = "BRANDING_FOOTER"
    }
}
