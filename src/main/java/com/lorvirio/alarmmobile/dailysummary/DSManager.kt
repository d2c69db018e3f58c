/*
 * initialize must come first: it binds the video view, the scrubber and the optional overlays, and
 * without it play only moves the index and notifies no one. A playlist from setPlayList or
 * prependPlaylist is parsed first; only a readable, non-empty one stops playback and replaces the
 * scenes, and onPlayListChanged then resets the index and the scrubber range. play drives the
 * video view, scrubber, title, control label and listener callbacks together, and each completed
 * clip advances to the next until the list ends. currentIndex and isPaused are shared by play,
 * pause, resume and the tap handlers.
 */
package com.lorvirio.alarmmobile.dailysummary

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.VideoView
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.dailysummary.listeners.DSErrorListener
import com.lorvirio.alarmmobile.dailysummary.listeners.DSPlayListListener
import org.json.JSONException
import org.json.JSONObject

/**
 * Plays a daily summary: the clips of the day's events one after the other, in a video view inside
 * the player view, with the scrubber (a seek bar) showing and choosing the event played. A player
 * view that is a view group also shows the clip's title over the video and a play control under it.
 *
 * The playlist is JSON: {"scenes": [{"url": "<clip url>", "title": "<event>"}, ...]}, oldest first.
 * A playlist given to [prependPlaylist] goes in front of the current one (an earlier day).
 */
class DSManager {

    /**
     * The title is null when it is missing or empty.
     */
    private class Scene(val url: String, val title: String?)

    private var scenes: List<Scene> = emptyList()
    private var currentIndex = 0
    /**
     * VideoView.isPlaying is false both when paused and when stopped, so this tells togglePause
     * whether resuming applies.
     */
    private var isPaused = false

    private var videoView: VideoView? = null
    private var scrubber: SeekBar? = null
    private var titleView: TextView? = null
    private var playControl: TextView? = null
    private var playListListener: DSPlayListListener? = null
    private var errorListener: DSErrorListener? = null

    /**
     * Binds the views and listeners and loads [initialPlaylistJson] when given. With the option
     * VIDEO_CLIP_PREFETCH set, the first clip is prepared right away.
     */
    fun initialize(
        initialPlaylistJson: String?,
        playerView: View,
        scrubberView: View,
        playListListener: DSPlayListListener,
        errorListener: DSErrorListener,
        displayOptions: Bundle,
    ) {
        this.playListListener = playListListener
        this.errorListener = errorListener
        // Any other kind of view leaves no video, and play then updates only the scrubber, the
        // overlays and the listeners.
        videoView = when (playerView) {
            is VideoView -> playerView
            is ViewGroup -> VideoView(playerView.context).also {
                playerView.addView(it, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            }
            else -> null
        }
        (playerView as? FrameLayout)?.let { frame ->
            val padding = (8 * frame.resources.displayMetrics.density).toInt()
            // Only a FrameLayout gets the overlays, placed by gravity and padded 8 dp each, e.g.
            // 16 px at density 2.0.
            titleView = TextView(frame.context).apply {
                setTextColor(Color.WHITE)
                setPadding(padding, padding, padding, padding)
                frame.addView(this, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.START))
            }
            playControl = TextView(frame.context).apply {
                setTextColor(Color.WHITE)
                setPadding(padding, padding, padding, padding)
                setText(R.string.play)
                // When stopped or never started, this plays from currentIndex, which is 0 after a
                // playlist change.
                setOnClickListener { if (isPlaying() || isPaused) togglePause() else play(currentIndex) }
                frame.addView(this, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.START))
            }
        }
        videoView?.apply {
            setOnCompletionListener { onSceneCompleted() }
            // Returning true marks the error as handled, so VideoView shows no dialog and the
            // completion listener, which would advance to the next clip, is not called.
            setOnErrorListener { _, what, _ ->
                BaseLogger.w("Daily summary clip failed to play, code $what")
                this@DSManager.errorListener?.onError(DSErrorListener.ErrorCode.PLAYBACK_ERROR, currentIndex)
                true
            }
            // Tapping the video toggles only between playing and paused; from stopped it does
            // nothing.
            setOnClickListener { togglePause() }
        }
        scrubber = (scrubberView as? SeekBar)?.apply {
            setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                // Dragging changes nothing; the chosen event plays only when the touch ends.
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) = Unit

                override fun onStartTrackingTouch(seekBar: SeekBar) {
                    this@DSManager.playListListener?.onScrollStarted()
                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    this@DSManager.playListListener?.onEventSelected()
                    // Progress is a scene index, because max is the last index.
                    play(seekBar.progress)
                }
            })
        }
        // A bad initial playlist reports PLAYLIST_PARSING_ERROR to the error listener bound above.
        initialPlaylistJson?.let { setPlayList(it) }
        if (displayOptions.getBoolean(VIDEO_CLIP_PREFETCH) && scenes.isNotEmpty()) {
            // Prefetch only sets the path without starting; a later play sets it again.
            videoView?.setVideoPath(scenes.first().url)
        }
    }

    fun setPlayList(playlistJson: String) {
        // An unreadable or empty playlist leaves the current scenes and playback untouched.
        parseScenes(playlistJson)?.let {
            stop()
            scenes = it
            onPlayListChanged()
        }
    }

    fun prependPlaylist(playlistJson: String) {
        parseScenes(playlistJson)?.let {
            stop()
            // For example, 3 current scenes with 2 prepended give 5, the old first scene moves to
            // index 2, and the index resets to 0.
            scenes = it + scenes
            onPlayListChanged()
        }
    }

    /**
     * Plays from the event at [index]; the first event starts the playlist.
     */
    fun play(index: Int) {
        // An out-of-range index, including any index on an empty list, does nothing.
        val scene = scenes.getOrNull(index) ?: return
        currentIndex = index
        isPaused = false
        scrubber?.progress = index
        // This fires each time index 0 plays, including when the user scrubs back to the start.
        if (index == 0) {
            playListListener?.onPlayListStarted()
        }
        playListListener?.onEventStarted(index)
        videoView?.apply {
            setVideoPath(scene.url)
            contentDescription = scene.title
            start()
        }
        titleView?.text = scene.title
        playControl?.setText(R.string.pause)
    }

    fun pause() {
        if (isPlaying()) {
            videoView?.pause()
            isPaused = true
            playControl?.setText(R.string.play)
        }
    }

    fun resume() {
        if (isPaused) {
            videoView?.start()
            isPaused = false
            playControl?.setText(R.string.pause)
        }
    }

    fun stop() {
        // stop keeps currentIndex, so the play control restarts the same clip from its beginning.
        videoView?.stopPlayback()
        isPaused = false
        playControl?.setText(R.string.play)
    }

    fun isPlaying(): Boolean = videoView?.isPlaying == true

    fun release() {
        stop()
        // The completion, error and seek bar callbacks are removed before the references are
        // dropped.
        videoView?.setOnCompletionListener(null)
        videoView?.setOnErrorListener(null)
        scrubber?.setOnSeekBarChangeListener(null)
        videoView = null
        scrubber = null
        titleView = null
        playControl = null
        playListListener = null
        errorListener = null
    }

    private fun togglePause() {
        // When neither playing nor paused, this does nothing.
        if (isPlaying()) {
            pause()
            playListListener?.onPausePressed()
        } else if (isPaused) {
            resume()
            playListListener?.onPlayPressed()
        }
    }

    private fun onSceneCompleted() {
        playListListener?.onEventEnded(currentIndex)
        // For example, with 3 scenes, the end of index 1 plays index 2, and the end of index 2
        // reports onPlayListEnded with currentIndex left at 2.
        if (currentIndex + 1 < scenes.size) {
            play(currentIndex + 1)
        } else {
            playListListener?.onPlayListEnded()
        }
    }

    private fun onPlayListChanged() {
        currentIndex = 0
        scrubber?.apply {
            // With 5 scenes the scrubber runs from 0 to 4, and an empty list clamps max to 0.
            max = (scenes.size - 1).coerceAtLeast(0)
            progress = 0
        }
        playListListener?.onPlayListProcessed()
    }

    /**
     * Null, after telling the error listener, when the playlist can't be read or has no scenes.
     */
    private fun parseScenes(playlistJson: String): List<Scene>? {
        val parsed = try {
            // A missing "scenes" array or a scene without "url" throws, which rejects the whole
            // playlist; the title is optional.
            val array = JSONObject(playlistJson).getJSONArray(SCENES)
            (0 until array.length()).map { i ->
                val scene = array.getJSONObject(i)
                Scene(scene.getString(URL), scene.optString(TITLE).ifEmpty { null })
            }
        } catch (e: JSONException) {
            BaseLogger.w(e, "Daily summary playlist could not be read")
            null
        }
        if (parsed.isNullOrEmpty()) {
            // The index is -1 because no single scene is at fault.
            errorListener?.onError(DSErrorListener.ErrorCode.PLAYLIST_PARSING_ERROR, -1)
            return null
        }
        return parsed
    }

    companion object {
        /**
         * This is read from displayOptions as a boolean, and a missing key reads as false.
         */
        const val VIDEO_CLIP_PREFETCH = "VIDEO_CLIP_PREFETCH"

        private const val SCENES = "scenes"
        private const val URL = "url"
        private const val TITLE = "title"
    }
}
