/*
 * Image view that works as a player toggle. Each click tells an optional listener which state was
 * showing. For Play and Pause, it then moves to that state's next state and updates the icon and
 * content description. Callers can also force the Play or Pause look directly.
 */
package com.lorvirio.alarmmobile.android.feature.video.activitymodal.view.player

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.states.PlayPauseButtonState

class PlayPauseButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatImageView(context, attrs, defStyleAttr), View.OnClickListener {

    private var state: PlayPauseButtonState = PlayPauseButtonState.Play
    /**
     * Optional. While it is unset, clicks still change the state but notify no one.
     */
    private var buttonListener: IPlayPauseButtonListener? = null
    init {
        init()
    }

    private fun init() {
        updateButtonState(PlayPauseButtonState.Play)
        setOnClickListener(this)
    }

    fun setButtonListener(btnListener: IPlayPauseButtonListener) {
        buttonListener = btnListener
    }

    override fun onClick(v: View?) {
        when (state) {
            PlayPauseButtonState.Play -> {
                buttonListener?.onPlayButtonClick()
                // The listener is called before the state advances, so it hears about the state
                // the user saw.
                updateButtonState(state.nextState())
            }
            PlayPauseButtonState.Pause -> {
                buttonListener?.onPauseButtonClick()
                updateButtonState(state.nextState())
            }
            // Resume only notifies the listener. The state stays Resume until onSetPlayIcon or
            // onSetPauseIcon replaces it.
            PlayPauseButtonState.Resume ->
                buttonListener?.onResumeButtonClick()
        }
    }

    private fun updateButtonState(state: PlayPauseButtonState) {
        setImageResource(state.buttonIcon)
        this.state = state
        contentDescription = context.getString(state.contentDescription)
    }

    fun onSetPlayIcon() = updateButtonState(PlayPauseButtonState.Play)

    fun onSetPauseIcon() = updateButtonState(PlayPauseButtonState.Pause)
}
