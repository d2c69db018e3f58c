package com.lorvirio.alarmmobile.android.feature.video.savedclips.fragment

import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.MediaController
import android.widget.VideoView
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants
import com.lorvirio.alarmmobile.android.feature.video.savedclips.SavedClipsVideoDownloadListener
import com.lorvirio.alarmmobile.android.feature.video.savedclips.businessobject.SavedClip
import com.lorvirio.alarmmobile.android.feature.video.savedclips.webservice.request.GetSavedClipUrlRequest
import com.lorvirio.alarmmobile.android.feature.video.savedclips.webservice.response.GetSavedClipUrlResponse
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment
import com.lorvirio.alarmmobile.android.webservice.listener.BaseModelRequestListener
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * Plays saved clips one after another: for each clip id it asks the server for the clip's address
 * and plays it; when a clip ends, the next one is fetched.
 */
class SavedClipExoPlaybackFragment : AlarmFragment() {

    private var videoView: VideoView? = null

    private var clipIds: List<String> = emptyList()

    private var clipIndex = 0

    /**
     * The saved clips screen that opened this one; it downloads the clip the download button names.
     */
    var savedClipsDownloadListener: SavedClipsVideoDownloadListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        clipIds = arguments?.getStringArrayList(CLIP_IDS).orEmpty()
        val clipView = VideoView(context).apply {
            // Inline clips (in a timeline row) play without the full-screen controls.
            if (arguments?.getBoolean(IS_INLINE) != true) {
                setMediaController(MediaController(context).also { it.setAnchorView(this) })
            }
            setOnCompletionListener { playNextClip() }
        }
        videoView = clipView
        return FrameLayout(context).apply {
            addView(clipView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }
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
        }
    }

    private fun playNextClip() {
        if (clipIndex + 1 < clipIds.size) {
            clipIndex++
            requestClipUrl()
        }
    }

    override fun onPause() {
        videoView?.pause()
        super.onPause()
    }

    override fun onDestroyView() {
        videoView?.stopPlayback()
        videoView = null
        super.onDestroyView()
    }

    companion object {
        private const val CLIP_IDS = "CLIP_IDS"
        private const val SHOW_BACK_ARROW = "SHOW_BACK_ARROW"
        private const val EVENT_SOURCE = "EVENT_SOURCE"
        private const val IS_INLINE = "IS_INLINE"
        private const val CLIP_URL = "CLIP_URL"
        private const val MENU_TITLE_RESOURCE = "MENU_TITLE_RESOURCE"

        /**
         * Plays a clip whose address it already has (a Nest clip), opened from [eventSource].
         */
        @JvmStatic
        fun newInstance(clip: SavedClip, eventSource: String): SavedClipExoPlaybackFragment =
            newInstance(arrayListOf(clip.eventIdString), true, eventSource).apply {
                arguments?.putString(CLIP_URL, clip.playClipUrl)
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
