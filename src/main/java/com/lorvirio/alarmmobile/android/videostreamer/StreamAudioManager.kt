package com.lorvirio.alarmmobile.android.videostreamer

import android.content.Context
import android.media.AudioManager

/**
 * Audio focus and routing of a live stream's call audio: the speaker while downstream audio plays,
 * the communication mode with the speakerphone on while a full-duplex (two-way) call runs, and the
 * previous state back when the call ends.
 */
class StreamAudioManager(private var audioServiceProvider: AudioServiceProvider?) {

    private var savedMode: Int? = null
    private var savedSpeakerphoneOn = false

    private val audioManager: AudioManager?
        get() = audioServiceProvider?.getSystemService(Context.AUDIO_SERVICE) as? AudioManager

    @Suppress("DEPRECATION")
    fun requestAudioFocus(listener: AudioManager.OnAudioFocusChangeListener, streamType: Int, durationHint: Int): Boolean {
        val provider = audioServiceProvider ?: return false
        if (provider.isFinishing()) return false
        provider.setVolumeControlStream(streamType)
        return audioManager?.requestAudioFocus(listener, streamType, durationHint) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
    }

    @Suppress("DEPRECATION")
    fun abandonAudioFocus(listener: AudioManager.OnAudioFocusChangeListener) {
        audioManager?.abandonAudioFocus(listener)
    }

    /**
     * Routes the call to the speakerphone in communication mode, remembering the mode to restore.
     */
    @Suppress("DEPRECATION")
    fun setFullDuplex() {
        val manager = audioManager ?: return
        if (savedMode == null) {
            savedMode = manager.mode
            savedSpeakerphoneOn = manager.isSpeakerphoneOn
        }
        manager.mode = AudioManager.MODE_IN_COMMUNICATION
        manager.isSpeakerphoneOn = true
        audioServiceProvider?.setVolumeControlStream(AudioManager.STREAM_VOICE_CALL)
    }

    /**
     * Puts back the mode and speakerphone state from before [setFullDuplex].
     */
    @Suppress("DEPRECATION")
    fun resetAudio() {
        val mode = savedMode ?: return
        audioManager?.let {
            it.mode = mode
            it.isSpeakerphoneOn = savedSpeakerphoneOn
        }
        savedMode = null
        audioServiceProvider?.setVolumeControlStream(AudioManager.USE_DEFAULT_STREAM_TYPE)
    }

    /**
     * Drops the screen, so a finished screen is not held; later calls do nothing.
     */
    fun unregisterAudioServiceProvider() {
        audioServiceProvider = null
    }
}
