package com.lorvirio.alarmmobile.android.feature.video.activitymodal.view.player

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import androidx.appcompat.widget.AppCompatImageView
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.states.DownstreamAudioButtonState

/**
 * The button that mutes and unmutes the camera's audio. Its state sets the icon, description and
 * opacity; the visibility goes to the container the button sits in, which also keeps it as its tag.
 * A tap while muted asks to unmute, a tap while playing asks to mute; other states ignore taps.
 */
class DownstreamAudioButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr), View.OnClickListener {

    private var state: DownstreamAudioButtonState = DownstreamAudioButtonState.Hidden
    private var buttonListener: IDownstreamAudioButtonListener? = null
    private var container: View? = null

    fun initButton(listener: IDownstreamAudioButtonListener, buttonContainer: View) {
        buttonListener = listener
        container = buttonContainer
        setOnClickListener(this)
        updateButtonState(state)
    }

    fun updateButtonState(newState: DownstreamAudioButtonState) {
        state = newState
        if (newState.buttonIcon != 0) {
            setImageResource(newState.buttonIcon)
        }
        contentDescription = newState.contentDescription?.let { context.getString(it) }
        alpha = newState.buttonAlpha
        (container ?: this).run {
            visibility = newState.buttonVisibility
            tag = newState.buttonVisibility
        }
    }

    override fun onClick(v: View?) {
        when (state) {
            DownstreamAudioButtonState.Muted -> buttonListener?.onUnMuteButtonClick()
            DownstreamAudioButtonState.UnMuted -> buttonListener?.onMuteButtonClick()
            else -> Unit
        }
    }

    /**
     * A state that ignores the TalkBack action description is read as its description alone, with
     * no "double tap to activate".
     */
    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(info)
        if (state.ignoreTalkbackActionDescription) {
            info.isClickable = false
            info.removeAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK)
        }
    }
}
