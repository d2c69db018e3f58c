package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.util

import android.os.CountDownTimer

/**
 * Runs an action once the given time has passed after [start]; [cancel] stops it from running.
 * Starting again restarts the countdown from the full time.
 */
class CountdownTimer(
    millisInFuture: Long,
    countDownInterval: Long,
    private val onFinish: Runnable
) {
    private val timer = object : CountDownTimer(millisInFuture, countDownInterval) {
        // Only the end of the countdown matters.
        override fun onTick(millisUntilFinished: Long) = Unit

        override fun onFinish() {
            onFinish.run()
        }
    }

    fun start() {
        timer.start()
    }

    fun cancel() {
        timer.cancel()
    }
}
