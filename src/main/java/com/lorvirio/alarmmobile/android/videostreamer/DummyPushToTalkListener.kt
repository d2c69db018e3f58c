package com.lorvirio.alarmmobile.android.videostreamer

/**
 * Ignores microphone and speaker changes; stands in where no listener is bound.
 */
class DummyPushToTalkListener : PushToTalkListener {
    override fun onMicrophoneEnabled(enabled: Boolean) {}
    override fun onSpeakerEnabled(enabled: Boolean) {}
}
