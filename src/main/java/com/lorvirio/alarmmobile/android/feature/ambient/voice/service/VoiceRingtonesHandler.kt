package com.lorvirio.alarmmobile.android.feature.ambient.voice.service

import android.content.Context
import android.os.VibrationEffect
import com.lorvirio.alarmmobile.android.feature.ambient.voice.util.VoiceInjectorUtils

/**
 * Rings and vibrates for an incoming voice call with the device's default ringtone, until the
 * invite is answered, rejected or cancelled.
 */
class VoiceRingtonesHandler(
    context: Context,
    injectorUtils: VoiceInjectorUtils = VoiceInjectorUtils()
) {
    private val ringtone = injectorUtils.provideDefaultRingtone(context)
    private val vibrator = injectorUtils.provideDefaultVibrator(context)

    fun playRinging() {
        if (!ringtone.isPlaying) {
            ringtone.play()
        }
        // Vibrate one second, pause one second, repeating from the start of the pattern.
        vibrator.vibrate(VibrationEffect.createWaveform(longArrayOf(0L, 1000L, 1000L), 0))
    }

    fun stopRingtones() {
        ringtone.stop()
        vibrator.cancel()
    }
}
