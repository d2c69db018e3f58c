package com.lorvirio.alarmmobile.android.feature.ambient.voice.util

import android.Manifest
import android.app.Activity
import android.os.Build
import androidx.core.app.ActivityCompat
import com.lorvirio.alarmmobile.android.feature.ambient.core.util.AmbientUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class AmbientVoiceUtils : AmbientUtils() {

    companion object

    //Checkers//
    /**
     * Whether or not the current android version is at least API 26
     */
    fun isAtLeastAndroidO(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
    }

    //Permission//
    fun requestMicrophonePermission(activity: Activity) {
        // The request code 30 comes back in onRequestPermissionsResult, so the handling Activity
        // must check for the same number.
        ActivityCompat.requestPermissions(
            activity,
            arrayOf(Manifest.permission.RECORD_AUDIO),
            30
        )
    }

    /**
     * Android returns true only after the user has denied the microphone once without blocking
     * further prompts; false on first ask or after a permanent denial.
     */
    fun shouldShowRequestPermissionRationale(activity: Activity) =
        ActivityCompat.shouldShowRequestPermissionRationale(
            activity,
            Manifest.permission.RECORD_AUDIO
        )

    //Generic//
    /**
     * Start a coroutine in the given scope that executes the passed in lambda for every period of duration
     *
     * @param delayInMillis The time between executions defaults to 1000ms
     */
    fun startTickerCoroutine(
        coroutineScope: CoroutineScope,
        delayInMillis: Long = 1_000L,
        onTick: (() -> Unit)
    ): Job =
        coroutineScope.launch {
            // onTick runs at once and then every delayInMillis plus its own run time; cancelling
            // during delay stops the loop before the next tick.
            while (isActive) {
                onTick.invoke()
                delay(delayInMillis)
            }
        }
}
