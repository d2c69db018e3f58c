/*
 * Builds a talk button for a doorbell call that runs in one of two modes chosen by
 * setIsFullDuplex: push-to-talk, where a touch listener reports a press on ACTION_DOWN and a
 * release on ACTION_UP or ACTION_CANCEL, and full duplex, where a click listener toggles the
 * microphone. A press or click first asks the PushTalkButtonListener for microphone permission and
 * requests it with a rationale when it is missing, while a release without permission is dropped.
 * Private flags track whether the call was started and whether the mic is muted, and each
 * full-duplex change redraws icon, tint, background and accessibility text from them, with another
 * look for non-doorbell buttons.
 */
package com.lorvirio.alarmmobile.android.feature.video.doorbell.ui

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.ContextCompat
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.commonui.util.setTalkBackActionDescription

class PushTalkImageButton : AppCompatImageButton, View.OnTouchListener, View.OnClickListener {
	var buttonListener: PushTalkButtonListener? = null
	/**
	 * Set by the first full-duplex toggle or by showMicrophoneEnabled; while false the button
	 * shows the start-call look and the next toggle calls onCallPushed.
	 */
	private var hasPushButtonPressed = false
	private var isFullDuplex = false
	private var isMicMuted = true

	private var isNonDoorbell = false
	/**
	 * Only the XML-inflation constructor exists, and it starts the button in push-to-talk mode.
	 */
	constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
		init()
	}

	fun setNonDoorbell(nonDoorbell: Boolean) {
		isNonDoorbell = nonDoorbell
	}

	private fun init() {
		setIsFullDuplex(false)
	}

	/**
	 * Restores the starting flags but neither redraws nor swaps listeners; call setIsFullDuplex
	 * afterwards to refresh the look.
	 */
	fun resetState() {
		hasPushButtonPressed = false
		isMicMuted = true
		isFullDuplex = false
	}

	override fun onTouch(v: View, event: MotionEvent?): Boolean {
		return handlePushToTalkState(event)
	}

	private fun handlePushToTalkState(event: MotionEvent?): Boolean {
		var isCatchingBtnInfo = true
		if (event?.action == MotionEvent.ACTION_DOWN && !isFullDuplex) {
			// With no listener set this falls through to the else branch, whose ?. call then does
			// nothing.
			if (buttonListener != null && !buttonListener!!.hasMicrophonePermission()) {
				buttonListener?.requestMicrophonePermissionWithRationale()
			} else {
				buttonListener?.onPushToTalkPressed()
			}
		} else if (event?.action == MotionEvent.ACTION_UP || event?.action == MotionEvent.ACTION_CANCEL) {
			// A release is forwarded only when permission is granted, so a press that triggered a
			// permission request gets no release callback.
			if (buttonListener?.hasMicrophonePermission() == true) {
				if (isFullDuplex) {
					handleFullDuplexState()
				} else {
					buttonListener?.onPushToTalkReleased()
				}
			}
		} else {
			// Other touch events are not consumed
			isCatchingBtnInfo = false
		}
		return isCatchingBtnInfo
	}

	override fun onClick(v: View) {
		if (buttonListener != null && !buttonListener!!.hasMicrophonePermission()) {
			buttonListener?.requestMicrophonePermissionWithRationale()
		} else {
			handleFullDuplexState()
		}
	}

	/**
	 * Example from the start state (not started, muted): the first toggle calls onCallPushed, then
	 * onUnmutePressed(true), leaving the mic unmuted; the next toggle calls onMutePressed, and
	 * later unmutes pass false.
	 */
	private fun handleFullDuplexState() {
		var isCallButtonPressed = false
		if (!hasPushButtonPressed) {
			buttonListener?.onCallPushed()
			hasPushButtonPressed = true
			isCallButtonPressed = true
		}

		if (isMicMuted) {
			buttonListener?.onUnmutePressed(isCallButtonPressed)
		} else {
			buttonListener?.onMutePressed()
		}

		isMicMuted = !isMicMuted
		updateFullDuplexUi()
	}

	fun setIsFullDuplex(isFullDuplex: Boolean) {
		this.isFullDuplex = isFullDuplex
		// Both listeners are cleared first so only the one for the chosen mode stays attached.
		this.setOnClickListener(null)
		this.setOnTouchListener(null)
		if (isFullDuplex) {
			updateFullDuplexUi()
			this.setOnClickListener(this)
		} else {
			setPushToTalkUi()
			this.setOnTouchListener(this)
		}
	}

	private fun setFullDuplexImageAndBackground(@DrawableRes imageRes: Int, @ColorRes titleColorRes: Int, @DrawableRes backgroundRes: Int, @StringRes contentDescriptionRes: Int, @StringRes titleRes: Int) {
		setImageAndBackground(imageRes, titleColorRes, backgroundRes, contentDescriptionRes)
		val title = context.getString(titleRes)
		setTalkBackActionDescription(title)
	}

	private fun setImageAndBackground(@DrawableRes imageRes: Int, @ColorRes iconTintRes: Int, @DrawableRes backgroundRes: Int, @StringRes contentDescriptionRes: Int) {
		setImageDrawable(ContextCompat.getDrawable(context, imageRes))
        imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, iconTintRes))
		background = ContextCompat.getDrawable(context, backgroundRes)
		contentDescription = context.resources.getString(contentDescriptionRes)
		// Keeps the view clickable only in full duplex, where the click listener drives it.
		isClickable = isFullDuplex
		scaleType =  ImageView.ScaleType.FIT_CENTER
	}

	/**
	 * Copies the mute and started-call flags, but not the mode, from another instance and redraws
	 * for this button's own mode; does nothing on a non-doorbell button.
	 */
	fun updateStateFromExistingButton(otherButton: PushTalkImageButton) {
		if (!isNonDoorbell) {
			isMicMuted = otherButton.isMicMuted
			hasPushButtonPressed = otherButton.hasPushButtonPressed
			if (isFullDuplex) {
				updateFullDuplexUi()
			} else {
				setPushToTalkUi()
			}
		}
	}

	private fun updateFullDuplexUi() {
		if (!hasPushButtonPressed) {
			if (isNonDoorbell) {
				setFullDuplexImageAndBackground(
					R.drawable.icn_mic,
					R.color.green,
					R.drawable.background_doorbell_mic_mute,
					R.string.accessibility_doorbell_muted,
					R.string.accessibility_doorbell_unmute
				)

			} else {
				setFullDuplexImageAndBackground(
					R.drawable.icn_feature_contact,
					R.color.white,
					R.drawable.background_doorbell_talk,
					R.string.accessibility_doorbell_muted,
					R.string.accessibility_doorbell_unmute
				)
			}
		} else if (isMicMuted) {
			setFullDuplexImageAndBackground(
				R.drawable.icn_mic_muted,
				R.color.black,
				R.drawable.background_doorbell_mic_mute,
				R.string.accessibility_doorbell_muted,
				R.string.accessibility_doorbell_unmute
			)
		} else {
			setFullDuplexImageAndBackground(
				R.drawable.icn_mic,
				R.color.white,
				R.drawable.background_doorbell_mic_unmute,
				R.string.accessibility_doorbell_unmuted,
				R.string.accessibility_doorbell_mute
			)
		}
	}

	private fun setPushToTalkUi() {
		if (isNonDoorbell) {
            setImageAndBackground(R.drawable.icn_mic, R.color.green, R.drawable.background_doorbell_mic_mute, R.string.accessibility_doorbell_hold_to_talk)
		} else {
            setImageAndBackground(R.drawable.icn_mic, R.color.white, R.drawable.background_doorbell_talk, R.string.accessibility_doorbell_hold_to_talk)
		}
	}

	/**
	 * Takes effect only before the call was started: it marks the call started, sets muted to the
	 * opposite of enabled and redraws, without calling the listener.
	 */
	fun showMicrophoneEnabled(enabled: Boolean) {
		if (!hasPushButtonPressed) {
			hasPushButtonPressed = true
			isMicMuted = !enabled
			updateFullDuplexUi()
		}
	}

	interface PushTalkButtonListener {
		fun onPushToTalkPressed()
		fun onPushToTalkReleased()
		fun onCallPushed()
		fun onMutePressed()
		fun onUnmutePressed(initialUnmute: Boolean)
		fun hasMicrophonePermission(): Boolean
		fun requestMicrophonePermissionWithRationale()
	}
}
