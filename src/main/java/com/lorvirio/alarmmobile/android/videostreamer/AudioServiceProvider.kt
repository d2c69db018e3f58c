package com.lorvirio.alarmmobile.android.videostreamer

/**
 * What [StreamAudioManager] needs from the screen that plays a stream: its system services, whether
 * it is closing, and which audio stream its volume keys control.
 */
interface AudioServiceProvider {
    fun getSystemService(name: String): Any?
    fun isFinishing(): Boolean
    fun setVolumeControlStream(streamType: Int)
}
