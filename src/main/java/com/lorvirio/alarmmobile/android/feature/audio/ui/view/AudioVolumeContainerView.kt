package com.lorvirio.alarmmobile.android.feature.audio.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.constraintlayout.widget.ConstraintLayout

/**
 * The audio card's volume panel. While it listens (the panel is shown), the activity hands it every
 * touch, and each touch keeps the panel's volume row from timing out; when it stops listening the
 * row's wait is cancelled.
 */
class AudioVolumeContainerView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs), (MotionEvent) -> Unit {

    var volumeView: MultipleZonesVolumeView? = null

    private var isListening = false

    fun setListening(listening: Boolean) {
        isListening = listening
        if (listening) volumeView?.restartTimeout() else volumeView?.cancelTimeout()
    }

    override fun invoke(event: MotionEvent) {
        if (isListening && event.actionMasked == MotionEvent.ACTION_UP) {
            volumeView?.restartTimeout()
        }
    }

    fun onViewDestroyed() {
        isListening = false
        volumeView = null
    }
}
