package com.lorvirio.alarmmobile.android.feature.video.doorbell.ui

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.lorvirio.alarmmobile.android.databinding.DoorbellSystemStatusLayoutBinding
import com.lorvirio.alarmmobile.commonui.view.TintableImageView

/**
 * The buttons laid over the video: record now, speaker mute and state of charge, in their holder.
 */
class DoorbellOverlayButtons(
        val allButtonHolderLayout: LinearLayout,
        val buttonHolderLayout: LinearLayout,
        val recordNowButton: ImageButton,
        val twaMuteButton: ImageButton,
        val stateOfChargeButton: TintableImageView
)

/**
 * The end-call button with its label.
 */
class DoorbellEndCallView(val button: ImageButton, val text: TextView)

/**
 * The call screen's buttons of the orientation on screen (the portrait or the landscape layouts),
 * so callers need not know which is showing.
 */
class DoorbellButtonWrapper(
        val overlayButtons: DoorbellOverlayButtons,
        val endCallView: DoorbellEndCallView,
        val talkButton: PushTalkImageButton,
        val talkText: TextView,
        val systemButton: ImageButton,
        val systemText: TextView,
        val micImage: ImageView,
        val systemStatusView: DoorbellSystemStatusLayoutBinding,
        /**
         * The container of the call buttons, shown and hidden with the controls.
         */
        val callButtonsContainer: View
)
