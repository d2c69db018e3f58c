package com.lorvirio.alarmmobile.android.feature.video.savedclips.fragment

import android.net.Uri
import android.os.Bundle
import android.text.format.DateUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.VideoView
import androidx.core.view.isVisible
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants
import com.lorvirio.alarmmobile.android.databinding.AlarmPlaybackControlViewBinding
import com.lorvirio.alarmmobile.android.feature.video.savedclips.SavedClipsVideoDownloadListener
import com.lorvirio.alarmmobile.android.feature.video.savedclips.businessobject.SavedClip
import com.lorvirio.alarmmobile.android.feature.video.savedclips.util.SavedClipDateUtils
import com.lorvirio.alarmmobile.android.feature.video.savedclips.view.initButtons
import com.lorvirio.alarmmobile.android.feature.video.savedclips.view.initProgress
import com.lorvirio.alarmmobile.android.feature.video.savedclips.view.setExoNext
import com.lorvirio.alarmmobile.android.feature.video.savedclips.view.setExoPrev
import com.lorvirio.alarmmobile.android.feature.video.savedclips.webservice.response.GetSavedClipsHistoryResponse
import com.lorvirio.alarmmobile.android.feature.video.savedclips.webservice.request.GetSavedClipUrlRequest
import com.lorvirio.alarmmobile.android.feature.video.savedclips.webservice.response.GetSavedClipUrlResponse
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment
import com.lorvirio.alarmmobile.android.webservice.listener.BaseModelRequestListener
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * Plays saved clips one after another: for each clip id it asks the server for the clip's address
 * and plays it; when a clip ends, the next one is fetched. The page shows the player (black where
 * nothing plays), its controls and the clip's camera, description and date, as the saved clips
 * list last listed them.
 */
class SavedClipExoPlaybackFragment : AlarmFragment() {

    private var videoView: VideoView? = null

    private var controls: AlarmPlaybackControlViewBinding? = null

    private var clipIds: List<String> = emptyList()

    private var clipIndex = 0

    private val progressUpdater = object : Runnable {
        override fun run() {
            updateControls()
            videoView?.postDelayed(this, DateUtils.SECOND_IN_MILLIS)
        }
    }

    /**
     * The saved clips screen that opened this one; it downloads the clip the download button names.
     */
    var savedClipsDownloadListener: SavedClipsVideoDownloadListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        clipIds = arguments?.getStringArrayList(CLIP_IDS).orEmpty()
        val page = inflater.inflate(R.layout.saved_clip_playback_fragment, container, false)
        val clipView = VideoView(context).apply {
            setOnPreparedListener { updateControls() }
            setOnCompletionListener {
                updateControls()
                playNextClip()
            }
        }
        videoView = clipView
        page.findViewById<FrameLayout>(R.id.saved_clip_player_frame).addView(clipView,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER))
        val controlView = page.findViewById<View>(R.id.alarm_playback_control_view)
        val details = page.findViewById<View>(R.id.saved_clip_details)
        // Inline clips (in a timeline row) play without the page's controls and details.
        if (arguments?.getBoolean(IS_INLINE) == true) {
            controlView.isVisible = false
            details.isVisible = false
        } else {
            controls = AlarmPlaybackControlViewBinding.bind(controlView).apply {
                initButtons { button -> onControlClicked(button) }
                initProgress(object : SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                        val player = videoView ?: return
                        if (fromUser && player.duration > 0) {
                            player.seekTo((player.duration.toLong() * progress / seekBar.max).toInt())
                        }
                    }

                    override fun onStartTrackingTouch(seekBar: SeekBar) = Unit

                    override fun onStopTrackingTouch(seekBar: SeekBar) = updateControls()
                })
            }
            showClipDetails(page)
            updateControls()
        }
        return page
    }

    private fun onControlClicked(button: View) {
        val player = videoView ?: return
        when (button.id) {
            R.id.exo_play -> player.start()
            R.id.exo_pause -> player.pause()
            R.id.exo_rew -> player.seekTo(maxOf(0, player.currentPosition - SKIP_MS))
            R.id.exo_ffwd -> player.seekTo(minOf(maxOf(player.duration, 0), player.currentPosition + SKIP_MS))
        }
        updateControls()
    }

    /**
     * Play or pause as the player stands, the seek bar and times at its position, and previous and
     * next where more than one clip plays.
     */
    private fun updateControls() {
        val player = videoView ?: return
        controls?.run {
            exoPlay.isVisible = !player.isPlaying
            exoPause.isVisible = player.isPlaying
            val duration = maxOf(player.duration, 0)
            val position = player.currentPosition.coerceIn(0, duration)
            exoProgress.progress = if (duration > 0) (position.toLong() * exoProgress.max / duration).toInt() else 0
            exoPosition.text = DateUtils.formatElapsedTime(position / 1000L)
            exoDuration.text = DateUtils.formatElapsedTime(duration / 1000L)
            if (clipIds.size > 1) {
                setExoPrev(clipIndex > 0) { playClipAt(clipIndex - 1) }
                setExoNext(clipIndex + 1 < clipIds.size) { playClipAt(clipIndex + 1) }
            }
        }
    }

    /**
     * The clip playing's camera, description and date: a clip handed over whole (a Nest clip), or
     * the one of its id in the saved clips list last received; none shows for a clip not listed.
     */
    private fun showClipDetails(page: View) {
        val clipId = clipIds.getOrNull(clipIndex)
        val clip: SavedClip? = arguments?.getParcelable<SavedClip>(CLIP)
            ?: alarmApplication?.getCachedResponse(GetSavedClipsHistoryResponse::class.java)
                ?.savedClipsHistoryItems?.firstOrNull { it.eventIdString == clipId }
        page.findViewById<View>(R.id.saved_clip_details).isVisible = clip != null
        clip ?: return
        page.findViewById<TextView>(R.id.saved_clip_camera_name).text = clip.cameraName
        page.findViewById<TextView>(R.id.saved_clip_description).text = clip.clipDescription
        page.findViewById<TextView>(R.id.saved_clip_date).text =
            SavedClipDateUtils.getSavedClipDetailDateTimeFormatted(page.context, clip.clipDateParsed.time)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A clip handed over with its address (a Nest clip) plays at once.
        val clipUrl = arguments?.getString(CLIP_URL)
        if (clipUrl.isNullOrEmpty()) {
            requestClipUrl()
        } else {
            videoView?.run {
                setVideoURI(Uri.parse(clipUrl))
                start()
            }
        }
    }

    override fun getMenuTitleResource(): Int =
        arguments?.getInt(MENU_TITLE_RESOURCE, 0)?.takeIf { it != 0 } ?: super.getMenuTitleResource()

    /**
     * Clips of the service that were opened from the saved clips screen can be downloaded: the
     * button names the clip playing to that screen.
     */
    override fun initOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.initOptionsMenu(menu, inflater)
        if (savedClipsDownloadListener == null || !arguments?.getString(CLIP_URL).isNullOrEmpty()) {
            return
        }
        addGlyphMenuItem(menu, R.id.download_menu_item, R.string.saved_video_download_clip, GlyphConstants.DOWNLOAD)
            .actionView?.setOnClickListener {
                clipIds.getOrNull(clipIndex)?.toLongOrNull()?.let { savedClipsDownloadListener?.onSavedClipVideoDownload(it) }
            }
    }

    override fun showBackArrow(): Boolean = arguments?.getBoolean(SHOW_BACK_ARROW) ?: super.showBackArrow()

    /**
     * Asks for the address of the current clip; an id that is not a number ends playback.
     */
    private fun requestClipUrl() {
        val clipId = clipIds.getOrNull(clipIndex)?.toLongOrNull() ?: return
        showProgressIndicator(true)
        val application = alarmApplication ?: return
        val request = GetSavedClipUrlRequest(selectedCustomerId, clipId)
        request.listener = BaseModelRequestListener(request, application)
        application.requestProcessor.queueRequest(request)
    }

    override fun isUpdateRelevant(className: String): Boolean =
        GetSavedClipUrlRequest::class.java.canonicalName == className

    override fun <T : BaseResponse> doHandleUpdate(response: T, extras: Bundle?) {
        super.doHandleUpdate(response, extras)
        showProgressIndicator(false)
        if (response is GetSavedClipUrlResponse) {
            BaseLogger.i("Playing saved clip ${clipIds.getOrNull(clipIndex)} from ${arguments?.getString(EVENT_SOURCE)}")
            videoView?.run {
                setVideoURI(Uri.parse(response.clipUrl))
                start()
            }
            updateControls()
        }
    }

    private fun playNextClip() {
        if (clipIndex + 1 < clipIds.size) {
            playClipAt(clipIndex + 1)
        }
    }

    private fun playClipAt(index: Int) {
        clipIndex = index
        view?.let { showClipDetails(it) }
        updateControls()
        requestClipUrl()
    }

    override fun onResume() {
        super.onResume()
        videoView?.let {
            it.removeCallbacks(progressUpdater)
            if (controls != null) {
                it.post(progressUpdater)
            }
        }
    }

    override fun onPause() {
        videoView?.removeCallbacks(progressUpdater)
        videoView?.pause()
        super.onPause()
    }

    override fun onDestroyView() {
        videoView?.stopPlayback()
        videoView = null
        controls = null
        super.onDestroyView()
    }

    companion object {
        private const val CLIP_IDS = "CLIP_IDS"
        private const val SHOW_BACK_ARROW = "SHOW_BACK_ARROW"
        private const val EVENT_SOURCE = "EVENT_SOURCE"
        private const val IS_INLINE = "IS_INLINE"
        private const val CLIP_URL = "CLIP_URL"
        private const val MENU_TITLE_RESOURCE = "MENU_TITLE_RESOURCE"
        private const val CLIP = "CLIP"

        /** How far rewind and forward move the clip. */
        private const val SKIP_MS = 10_000

        /**
         * Plays a clip whose address it already has (a Nest clip), opened from [eventSource].
         */
        @JvmStatic
        fun newInstance(clip: SavedClip, eventSource: String): SavedClipExoPlaybackFragment =
            newInstance(arrayListOf(clip.eventIdString), true, eventSource).apply {
                arguments?.putString(CLIP_URL, clip.playClipUrl)
                arguments?.putParcelable(CLIP, clip)
            }

        /**
         * Plays the clips [clipIds] of the service in order, opened from [eventSource].
         */
        @JvmStatic
        fun newInstance(clipIds: ArrayList<String?>, eventSource: String): SavedClipExoPlaybackFragment =
            newInstance(ArrayList(clipIds.filterNotNull()), true, eventSource)

        /**
         * @param clipIds the saved clips to play, in order
         * @param showBackArrow whether the screen shows a back arrow (opened from another screen)
         * @param eventSource where playback was started from ("History", "Actionable Notification"...)
         * @param isInline true when the clip plays inside a timeline row rather than as a screen
         */
        @JvmStatic
        @JvmOverloads
        fun newInstance(clipIds: ArrayList<String>, showBackArrow: Boolean, eventSource: String,
                        isInline: Boolean = false): SavedClipExoPlaybackFragment =
            SavedClipExoPlaybackFragment().apply {
                arguments = Bundle().apply {
                    putStringArrayList(CLIP_IDS, clipIds)
                    putBoolean(SHOW_BACK_ARROW, showBackArrow)
                    putString(EVENT_SOURCE, eventSource)
                    putBoolean(IS_INLINE, isInline)
                }
            }
    }
}
