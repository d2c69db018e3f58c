/*
 * Adds a talk button to the camera card only the first time it is asked to show, placing it under
 * the general video overlay in the adapter's root layout. Until then the binding is null, so every
 * view getter returns null and a hide request does nothing. Showing and hiding slide the container
 * through one helper and fade the mic icon, guarded by the helper's expanded state so that
 * repeated calls are ignored. Presses are reported to onPushToTalk as true on touch down and as
 * false on release or cancel.
 */
package com.lorvirio.alarmmobile.android.feature.video.live.view.livecamerafragmentview

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants
import com.lorvirio.alarmmobile.android.databinding.VideoCardTwaButtonBinding
import com.lorvirio.alarmmobile.android.feature.video.businessobject.TwoWayAudioType
import com.lorvirio.alarmmobile.android.util.SlideUpDownAnimationHelper

class LazyCardTalkButton(
    adapter: LiveCameraFragmentBindingAdapter,
    private val delegate: LiveCameraFragmentViewDelegate,
    private val onPushToTalk: (Boolean, View) -> Unit
) {

    private var videoCardTwaButtonBinding: VideoCardTwaButtonBinding? = null
    private val container: ConstraintLayout = adapter.root
    private val topNeighborId = R.id.general_video_overlay

    // Animation
    private val talkButtonContainer: ConstraintLayout?
        get() = videoCardTwaButtonBinding?.externalTwaButtonWrapper

    private val talkButtonIcon: ImageView?
        get() = videoCardTwaButtonBinding?.videoCardTwaButtonIcon

    private val talkButtonText: TextView?
        get() = videoCardTwaButtonBinding?.videoCardTwaButtonText

    /**
     * The helper is created on first access, which happens only after the null check in
     * showTalkButton, so it receives the inflated container rather than null.
     */
    private val talkButtonSlideAnimationHelper by lazy {
        SlideUpDownAnimationHelper(talkButtonContainer, delegate.lifecycleOwner)
    }

    /**
     * Each fade animation is loaded once from the container's context and then reused, with its
     * duration set to 400 ms.
     */
    private val pttFadeInAnimation by lazy {
        AnimationUtils.loadAnimation(container.context, R.anim.fade_in).apply { duration = 400L }
    }
    private val pttFadeOutAnimation by lazy {
        AnimationUtils.loadAnimation(container.context, R.anim.fade_out).apply { duration = 400L }
    }

    fun showTalkButton(show: Boolean, type: TwoWayAudioType?) {
        if (show && videoCardTwaButtonBinding == null) {
            inflatePushToTalkView()
            setTouchListener()
        }
        // Both directions call performAnimation with the same height, so isExpanded decides the
        // case: show while collapsed slides in and fades in the icon, hide while expanded slides
        // out and fades it out, and the other two combinations change nothing.
        if (talkButtonContainer != null && talkButtonIcon != null) {
            if (show && !talkButtonSlideAnimationHelper.isExpanded) {
                setTalkButtonResources(type)
                talkButtonSlideAnimationHelper.performAnimation(CONTAINER_HEIGHT)
                talkButtonIcon?.startAnimation(pttFadeInAnimation)
            } else if (!show && talkButtonSlideAnimationHelper.isExpanded) {
                talkButtonSlideAnimationHelper.performAnimation(CONTAINER_HEIGHT)
                talkButtonIcon?.startAnimation(pttFadeOutAnimation)
            }
        }
    }

    private fun inflatePushToTalkView() {
        container.context.let {
            // The view is inflated without attaching so its root can be added with explicit
            // constraints: full width between the parent edges, with its top pinned below the
            // overlay.
            val binding = VideoCardTwaButtonBinding.inflate(LayoutInflater.from(it), container, false)
            val videoCardTwaButton = binding.root
            val layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            layoutParams.topToBottom = topNeighborId
            container.addView(videoCardTwaButton, layoutParams)

            val constraintSet = ConstraintSet()
            // The ConstraintSet repeats the top connection on the cloned layout; the binding is
            // stored only after the view is in the container.
            constraintSet.clone(container)
            constraintSet.connect(binding.root.id, ConstraintSet.TOP, topNeighborId, ConstraintSet.BOTTOM)
            constraintSet.applyTo(container)
            videoCardTwaButtonBinding = binding
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setTouchListener() {
        talkButtonContainer?.let { talkButtonContainer ->
            talkButtonContainer.setOnTouchListener { v, event ->
                when (event.action and MotionEvent.ACTION_MASK) {
                    MotionEvent.ACTION_DOWN -> {
                        onPushToTalk(true, talkButtonContainer)
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        onPushToTalk(false, talkButtonContainer)
                        v.performClick()
                    }
                }
                true
            }
        }
    }

    /**
     * The icon is always the mic glyph; a null type, or one not listed, keeps whatever text and
     * content description the views already have.
     */
    private fun setTalkButtonResources(type: TwoWayAudioType?) {
        talkButtonIcon?.setImageResource(GlyphConstants.MIC)
        when (type) {
            TwoWayAudioType.PUSH_TO_TALK -> {
                talkButtonText?.setText(R.string.hold_to_talk)
                talkButtonContainer?.contentDescription = container.context.resources.getString(R.string.hold_to_talk)
            }
            TwoWayAudioType.FULL_DUPLEX -> {
                talkButtonText?.setText(R.string.tap_to_talk)
                talkButtonContainer?.contentDescription = container.context.resources.getString(R.string.tap_to_talk)
            }
            else -> {}
        }
    }

    fun onPause() {
        // No method in this class makes the container visible again.
        talkButtonContainer?.visibility = View.GONE
    }

    companion object {
        private const val CONTAINER_HEIGHT = 6f
    }
}
