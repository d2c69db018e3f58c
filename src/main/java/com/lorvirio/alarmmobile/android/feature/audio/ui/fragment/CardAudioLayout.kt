/*
 * Drives a dashboard card that shows one audio zone, the source it plays, a play/pause control and
 * a volume panel. A controllers response, taken from the cache through shouldRefreshCard or
 * delivered by doHandleUpdate, is stored in latestResponse. doRefreshCard then fills audioSources
 * and audioZones, picks selectedZone, and calls updateUI, which goes on to updateZone,
 * updatePlayState and updateMuteState. User actions either open other fragments or queue
 * play-state, volume or mute requests and start the polling animation. init must run before any
 * other member touches cardAudioLayoutBinding or the lazy pollingAnimationHelper.
 */
package com.lorvirio.alarmmobile.android.feature.audio.ui.fragment

import android.annotation.SuppressLint
import android.graphics.Paint
import android.os.Bundle
import android.util.SparseIntArray
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.databinding.CardAudioLayoutBinding
import com.lorvirio.alarmmobile.android.debug.DebugFeatureFlags
import com.lorvirio.alarmmobile.android.feature.audio.businessobject.AudioPollingAnimationHelper
import com.lorvirio.alarmmobile.android.feature.audio.businessobject.AudioSourceItem
import com.lorvirio.alarmmobile.android.feature.audio.businessobject.AudioZoneItem
import com.lorvirio.alarmmobile.android.feature.audio.businessobject.SourcePlayStateEnum
import com.lorvirio.alarmmobile.android.feature.audio.permission.AudioWritePermissionChecker
import com.lorvirio.alarmmobile.android.feature.audio.ui.view.AudioZoneVolumeAdapterItem
import com.lorvirio.alarmmobile.android.feature.audio.ui.view.MultipleZonesVolumeView
import com.lorvirio.alarmmobile.android.feature.audio.util.AudioUtils
import com.lorvirio.alarmmobile.android.feature.audio.webservice.listener.AdjustAudioVolumeRequestListener
import com.lorvirio.alarmmobile.android.feature.audio.webservice.listener.ChangeSourcePlayStateRequestListener
import com.lorvirio.alarmmobile.android.feature.audio.webservice.listener.MuteAudioZonesRequestListener
import com.lorvirio.alarmmobile.android.feature.audio.webservice.request.AdjustAudioVolumeRequest
import com.lorvirio.alarmmobile.android.feature.audio.webservice.request.ChangeSourcePlayStateRequest
import com.lorvirio.alarmmobile.android.feature.audio.webservice.request.GetAudioControllersRequest
import com.lorvirio.alarmmobile.android.feature.audio.webservice.request.MuteAudioZonesRequest
import com.lorvirio.alarmmobile.android.feature.audio.webservice.response.GetAudioControllersResponse
import com.lorvirio.alarmmobile.android.fragment.AlarmCardLayout
import com.lorvirio.alarmmobile.android.webservice.listener.BaseModelRequestListener
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.commonui.util.ViewUtils
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * The class has a single constructor taking the activity, application and card, so the lint check
 * for the standard View constructors is suppressed.
 */
@SuppressLint("ViewConstructor")
class CardAudioLayout(
        mainActivity: MainActivity,
        alarmApplication: AlarmApplication,
        dashboardCard: AudioDashboardCard
) : AlarmCardLayout<AudioDashboardCard>(mainActivity, alarmApplication, dashboardCard) {

    /**
     * Assigned in init; reading it before init throws UninitializedPropertyAccessException.
     */
    private lateinit var cardAudioLayoutBinding: CardAudioLayoutBinding

    /**
     * Holds the last value passed to updatePlayState; handlePlayPauseClick reads it to choose
     * between PAUSE and PLAY.
     */
    private var isPlaying = false
    /**
     * Remembered so that each updateZone pass can restore the panel state, without animation,
     * after a refresh.
     */
    private var isShowingVolume = false
    /**
     * Lazy because it reads the binding, so its first use must come after init has bound the
     * views.
     */
    private val pollingAnimationHelper by lazy {
        AudioPollingAnimationHelper(
                progressBarView,
                arrayOf<View>(cardAudioLayoutBinding.audioPollingOverlay.root)
        )
    }
    /**
     * Both lists keep the same instances and are refilled in place by AudioUtils.initResponse on
     * every refresh.
     */
    private val audioZones = ArrayList<AudioZoneItem>()
    private val audioSources = ArrayList<AudioSourceItem>()
    private var selectedZone: AudioZoneItem? = null
    private var selectedSource: AudioSourceItem? = null
    /**
     * Compared by equality in shouldRefreshCard; init resets it to null so the first cached
     * response after binding counts as a change.
     */
    private var latestResponse: GetAudioControllersResponse? = null

    override val contentLayoutResource = R.layout.card_audio_layout

    override fun usesCardOverlay(): Boolean = false

    override fun init(content: View) {
        cardAudioLayoutBinding = CardAudioLayoutBinding.bind(content).apply {
            audioSelector.apply {
                audioItemArrow.visibility = View.GONE
                audioItemText.setTextSize(16f)
                // The arrow is hidden, but tapping the selector still opens zone selection for the
                // current source's controller.
                audioItemContainer.setOnClickListener { handleZoneClick() }
            }
            audioPlayPauseButtonContainer.setOnClickListener { handlePlayPauseClick() }
            audioVolumeButtonContainer.setOnClickListener { showVolume(true, true) }
            audioSourceText.apply {
                // Adds underlining to the current paint flags without clearing the others.
                paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
                setOnClickListener { handleSourceClick() }
            }
            audioVolumeView.setMultipleZoneVolumesListener(object : MultipleZonesVolumeView.MultipleZoneVolumesListener {
                // Left empty because volume and mute changes are collected by the view and sent
                // together in onVolumeViewTimeout.
                override fun onStartTrackingZoneVolumes() {}

                override fun onZoneVolumesChanged(zoneIdsToVolumes: SparseIntArray, fromUser: Boolean) {}

                // Only refreshes the local mute indicators; the server request waits for the panel
                // timeout.
                override fun onZonesMuted(zoneDeviceIds: ArrayList<Int>, muted: Boolean) {
                    updateMuteState()
                }

                // Hides the panel with animation, then queues at most one mute request and one
                // volume request on the selected source's controller. Example: one zone to unmute
                // and two volume changes queue two requests and start the polling animation once.
                override fun onVolumeViewTimeout(zonesToAdjustVolume: SparseIntArray, zonesToMute: ArrayList<Int>, zonesToUnmute: ArrayList<Int>) {
                    var delayPolling = false
                    showVolume(false, true)
                    if (zonesToMute.isNotEmpty() || zonesToUnmute.isNotEmpty()) {
                        selectedSource?.apply {
                                doMuteAudioZonesRequest(controllerDeviceId, zonesToMute,zonesToUnmute)
                        }
                        delayPolling = true
                    }
                    if (zonesToAdjustVolume.size() != 0) {
                        selectedSource?.apply {
                            doAdjustAudioVolumeRequest(controllerDeviceId, zonesToAdjustVolume)
                        }
                        delayPolling = true
                    }
                    if (delayPolling) {
                        // Started with animation so the card shows that the queued commands are
                        // pending.
                        pollingAnimationHelper.startPolling(true)
                    }
                }

                override fun onMultipleZonesSpeakerButtonClicked() {
                    handleSpeakerClick()
                }
            })
        }
        latestResponse = null
    }

    override fun shouldRefreshCard(): Boolean {
        // With no cached response this returns false and leaves latestResponse unchanged;
        // otherwise the new response is stored and the result is true when there was no earlier
        // one or the two differ.
        val response = getCachedResponse(GetAudioControllersResponse::class.java)
        val changed = response?.let {
            val previous = latestResponse
            latestResponse = it
            previous == null || previous != it
        } ?: false
        return changed
    }

    override fun doRefreshCard() {
        AudioUtils.initResponse(latestResponse, audioSources, audioZones, null)

        // Get from device selector, to show same last zone the user had selected
        selectedZone = null
        val zoneId = deviceSelector.getSelectedIndex(AudioZoneItem::class.java)
        // The first zone is taken as a default and is then replaced by any zone whose deviceId
        // matches the stored id. Example: zones 5, 7, 9 with stored id 7 end on 7; with stored id
        // 42 they stay on 5. If ids repeat, the last match wins.
        audioZones.forEach { zone ->
            if (selectedZone == null || zoneId == zone.deviceId) {
                selectedZone = zone
            }
        }

        // Animated, unlike the polling-started path, which redraws without animation.
        updateUI(true)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The incremental request is gated by the debug flag check and targets the controllers
        // response type.
        makeIncrementalCardRequestIfNeeded(
                DebugFeatureFlags.incrementalDashboardPreferences.isEnabled(24),
                GetAudioControllersResponse::class.java
        )
    }

    override fun makeIncrementalCardRequest() {
        // Asks for the controllers of the currently selected customer; the response returns
        // through doHandleUpdate.
        val audioControllersRequest = GetAudioControllersRequest(alarmApplication.selectedCustomerId)
        audioControllersRequest.listener = BaseModelRequestListener(
                audioControllersRequest,
                alarmApplication
        )
        queueRequest(audioControllersRequest)
    }

    override fun <T : BaseResponse?> doHandleUpdate(response: T, pollingBundle: Bundle?) {
        // Any other response type is ignored.
        if (response is GetAudioControllersResponse) {
            latestResponse = response
            doRefreshCard()
        }
    }

    override fun isUpdateRelevant(requestClass: String): Boolean {
        // Relevance is an exact match on the request class's canonical name.
        return GetAudioControllersRequest::class.java.canonicalName == requestClass
    }

    override fun doHandlePollingStarted(bundle: Bundle?) {
        // A null bundle skips the update, while a bundle lacking the extra defaults to true.
        // Example: null gives null == true, which is false, so nothing is redrawn.
        if (bundle?.getBoolean("EXTRA_SHOULD_UPDATE_VIEW", true) == true) {
            updateUI(false)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        cardAudioLayoutBinding.audioVolumeView.onViewDestroyed()
        // The listener is cleared before super.onDestroy so that late view callbacks no longer
        // reach this card.
        cardAudioLayoutBinding.audioVolumeView.setMultipleZoneVolumesListener(null)
        cardAudioLayoutBinding.audioVolumeContainer.onViewDestroyed()
        super.onDestroy(owner)
    }

    // ///////////////////////////////////////////
    // Private methods
    // ///////////////////////////////////////////
    private fun updateUI(animated: Boolean) {
        // Without write permission the volume view is disabled, while the card still shows its
        // status.
        val showStatus = hasSufficientPermissions(AudioWritePermissionChecker())
        cardAudioLayoutBinding.audioVolumeView.isEnabled = showStatus
        updateZone()
        pollingAnimationHelper.apply {
            // Polling runs only while AudioUtils reports an audio command in progress; otherwise
            // any running animation stops.
            if (AudioUtils.isPollingForAudioCommand(alarmApplication)) {
                startPolling(animated)
            } else {
                stopPolling()
            }
        }
    }

    private fun updateZone() {
        val zone = selectedZone
        // Read before the selection is processed; a missing zone counts as unpowered.
        val isPowered = zone != null && zone.isPowered
        selectedZone?.also { zone ->
            selectedSource = AudioUtils.getSource(
                audioSources,
                zone.controllerDeviceId,
                zone.remoteSourceId
            )
            // Saving the zone back to the selector lets the next doRefreshCard restore the same
            // zone.
            deviceSelector.setSelectedIndex(AudioZoneItem::class.java, zone.deviceId)
        }
        val volumeViewItems = ArrayList<AudioZoneVolumeAdapterItem>()
        // The volume panel lists every zone playing the selected source, not only the selected
        // zone, and the count also feeds the selector text.
        selectedSource?.also { source ->
            audioZones.forEach { z ->
                if (AudioUtils.zoneIsPlayingSource(z, source)) {
                    volumeViewItems.add(AudioZoneVolumeAdapterItem(z))
                }
            }
        }
        selectedSource?.also { source ->
            cardAudioLayoutBinding.apply {
                audioNoSourceText.visibility = View.INVISIBLE
                audioContentContainer.visibility = View.VISIBLE
                // An unpowered zone hides the source details and the volume button, leaving only
                // play/pause.
                audioSourceMetadataContainer.visibility = if (isPowered) View.VISIBLE else View.GONE
                audioVolumeButtonContainer.visibility = if (isPowered) View.VISIBLE else View.GONE
            }

            if (!isPowered) {
                // When the zone is off, the card shows a prompt and the default thumbnail instead
                // of source metadata.
                cardAudioLayoutBinding.audioSourceText.setText(R.string.audio_zone_off_press_play)
                cardAudioLayoutBinding.audioSourceGlyph.setImageResource(R.drawable.audio_default_thumb)
            } else {
                AudioUtils.updateSourceFavoriteView(
                    context,
                    source,
                    cardAudioLayoutBinding.audioSourceText,
                    cardAudioLayoutBinding.audioContentCreatorText,
                    cardAudioLayoutBinding.audioSourceGlyph,
                    false
                )
            }
            // Selects both text views after a delay, passing 1000 as the delay value.
            ViewUtils.postSelectOnTextViews(
                1000,
                cardAudioLayoutBinding.audioSourceText,
                cardAudioLayoutBinding.audioContentCreatorText
            )
            cardAudioLayoutBinding.audioVolumeView.apply {
                // Rebuilt on every pass so the panel matches the zones currently playing this
                // source.
                init(volumeViewItems, cardAudioLayoutBinding.audioVolumeContainer)
                setSpeakerClickable(true)
            }

            // Shown as playing only when the zone is powered and the source reports playing.
            updatePlayState(isPowered && source.isPlaying)
            // Runs after updatePlayState, so the mute glyph finally follows the volume view's mute
            // state, not the zone's.
            updateMuteState()
            // Reapplies the remembered panel state without animation.
            showVolume(isShowingVolume, false)
        } ?: run {
            cardAudioLayoutBinding.apply {
                audioNoSourceText.visibility = View.VISIBLE
                audioContentContainer.visibility = View.INVISIBLE
                audioVolumeContainer.visibility = View.INVISIBLE
            }
        }
        cardAudioLayoutBinding.audioSelector.audioItemText.text = AudioUtils.getZoneSelectorText(
                context,
                selectedSource,
                selectedZone,
                volumeViewItems.size
        )
    }

    private fun updatePlayState(playing: Boolean) {
        isPlaying = playing
        cardAudioLayoutBinding.audioPlayBarsView.show(isPlaying)
        val showable = hasSufficientPermissions(AudioWritePermissionChecker())
        // Playable needs permission and either a controllable source or a zone that is off.
        // Example: a powered zone with an uncontrollable source disables the button.
        val playable = showable && (selectedSource?.isControllable == true || selectedZone?.isPowered == false)
        cardAudioLayoutBinding.audioPlayPauseButtonGlyph.setImageResource(
            AudioUtils.getPlayStateControlGlyph(selectedZone, selectedSource)
        )
        cardAudioLayoutBinding.audioPlayPauseButtonContainer.contentDescription =
                getString(AudioUtils.getPlayPauseContainerTalkBackDescription(selectedZone, selectedSource))
        cardAudioLayoutBinding.audioPlayPauseButtonContainer.isEnabled = playable
        cardAudioLayoutBinding.audioPlayPauseButtonGlyph.isEnabled = playable
        cardAudioLayoutBinding.audioPlayStatusMuteGlyph.visibility =
                if (selectedZone?.isMuted == true && isPlaying) View.VISIBLE else View.GONE
    }

    private fun updateMuteState() {
        // The mute state comes from the volume view, which may hold changes not yet sent to the
        // server.
        val muted = cardAudioLayoutBinding.audioVolumeView.isMuted
        cardAudioLayoutBinding.audioVolumeView.setTextVisibility(if (muted) View.VISIBLE else View.INVISIBLE)
        cardAudioLayoutBinding.audioPlayStatusMuteGlyph.visibility = if (muted && isPlaying) View.VISIBLE else View.GONE
    }

    private fun showVolume(show: Boolean, animated: Boolean) {
        isShowingVolume = show
        // Exactly one of the two containers is visible; the other is set INVISIBLE, so the layout
        // keeps its space.
        val showView = if (show) cardAudioLayoutBinding.audioVolumeContainer else cardAudioLayoutBinding.audioContentContainer
        val hideView = if (show) cardAudioLayoutBinding.audioContentContainer else cardAudioLayoutBinding.audioVolumeContainer
        // A duration of 0 switches the views at once during a refresh.
        ViewUtils.crossfadeViews(showView, hideView, View.INVISIBLE, if (animated) 300 else 0)
        cardAudioLayoutBinding.audioVolumeContainer.setListening(show)
        val observer = if (show) cardAudioLayoutBinding.audioVolumeContainer else null
        // The touch observer is set on the activity only while the panel is shown and cleared when
        // it is hidden.
        mainActivity.setTouchEventObserver(observer)
    }

    private fun handlePlayPauseClick() {
        // For a zone that is off, the play button opens the source screen instead of sending a
        // play command.
        if (selectedZone?.isPowered == false) {
            handleSourceClick()
        } else {
            selectedSource?.apply {
                // Qualified so that the card's isPlaying is read, not the source's property of the
                // same name.
                val newState = if (this@CardAudioLayout.isPlaying) {
                    SourcePlayStateEnum.PAUSE
                } else {
                    SourcePlayStateEnum.PLAY
                }
                doChangeSourcePlayStateRequest(this, newState)
            }
        }
    }

    private fun handleSourceClick() {
        val expand = Bundle()
        // The flag is handed over as a fragment result before the source fragment is launched.
        expand.putBoolean("EXTRA_START_EXPANDED", false)
        setFragmentResults(expand)
        startNewFragment(dashboardCard.fragmentToLaunch, true)
    }

    private fun handleZoneClick() {
        // Nothing opens when no source is selected, because the picker needs the source's
        // controller id.
        selectedSource?.apply {
           startNewFragment(SelectAudioZoneOrRoomFragment.newInstance(false, controllerDeviceId), true)
        }
    }

    private fun handleSpeakerClick() {
        selectedSource?.apply {
            // The casting screen opens only when the selected source supports it; otherwise the
            // tap does nothing.
            if (supportsCastingScreen()) {
                val fragment = AudioCastingFragment.newInstance(uniqueId)
                startNewFragment(fragment, true)
            }
        }
    }

    private fun doChangeSourcePlayStateRequest(source: AudioSourceItem, newState: SourcePlayStateEnum) {
        // The request takes a list of source ids; here it holds only the one source being toggled.
        val remoteSourceIds = ArrayList<String>().apply {
            add(source.remoteSourceId)
        }
        ChangeSourcePlayStateRequest(
                selectedCustomerId,
                source.controllerDeviceId,
                remoteSourceIds,
                newState,
                true
        ).apply {
            // The listener is attached before the request is queued.
            listener = ChangeSourcePlayStateRequestListener(this, alarmApplication)
            queueRequest(this)
        }
    }

    private fun doAdjustAudioVolumeRequest(controllerDeviceId: Int, zoneDeviceIdsToVolumeSteps: SparseIntArray) {
        AdjustAudioVolumeRequest(
                selectedCustomerId,
                controllerDeviceId,
                zoneDeviceIdsToVolumeSteps,
                true
        ).apply {
            // The listener is set before the request is queued, as in the other two request
            // methods.
            listener = AdjustAudioVolumeRequestListener(this, alarmApplication, false)
            queueRequest(this)
        }
    }

    private fun doMuteAudioZonesRequest(controllerDeviceId: Int, zoneDeviceIdsToMute: ArrayList<Int>, zoneDeviceIdsToUnmute: ArrayList<Int>) {
        MuteAudioZonesRequest(
                selectedCustomerId,
                controllerDeviceId,
                zoneDeviceIdsToMute,
                zoneDeviceIdsToUnmute,
                true
        ).apply {
            // The request carries both lists, so one call can mute some zones and unmute others.
            listener = MuteAudioZonesRequestListener(this, alarmApplication, false)
            queueRequest(this)
        }
    }

    companion object
}
