/*
 * Displays one image full screen, taken from a Uri stored in the fragment arguments, and routes
 * touches on the layout root to gesture handlers. `newInstance` puts the Uri into a Bundle under
 * `IMAGE_URI`, and `onViewCreated` reads it back and loads it into the image view with Glide.
 * `onViewCreated` also builds a double-tap listener plus pinch and general gesture detectors over
 * the same image and root views. `onTouch` then feeds every event to all three, and the close
 * button ends the fragment.
 */
package com.lorvirio.alarmmobile.android.feature.devicesettings.documentstorage.view

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.FullScreenImageFragmentLayoutBinding
import com.lorvirio.alarmmobile.android.feature.video.common.listener.VideoDoubleTapListener
import com.lorvirio.alarmmobile.android.feature.video.common.listener.VideoGestureListener
import com.lorvirio.alarmmobile.android.feature.video.common.listener.VideoScaleListener
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment
import com.lorvirio.alarmmobile.android.util.viewBinding
import com.bumptech.glide.Glide

class FullScreenImageFragment :
    AlarmFragment(R.layout.full_screen_image_fragment_layout),
    View.OnTouchListener {

    // --------------------------------
    //  Variables
    // --------------------------------

    private val binding by viewBinding(FullScreenImageFragmentLayoutBinding::bind)
    /**
     * These three are assigned only in `onViewCreated`; `onTouch` reads them, which works because
     * touch events arrive on the main thread after `onViewCreated` has finished.
     */
    private lateinit var gestureDetector: GestureDetector
    private lateinit var scaleGestureDetector: ScaleGestureDetector
    private lateinit var videoDoubleTapListener: VideoDoubleTapListener

    // --------------------------------
    //  Life Cycle
    // --------------------------------

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The root view, not the image, receives the touches, and the fragment itself handles them
        // in `onTouch`.
        binding.root.setOnTouchListener(this)
        binding.closeButton.root.setOnClickListener {
            finishFragment()
        }

        // The cast throws if the fragment was built without `newInstance`, because the argument is
        // then missing and `null as Uri` fails.
        val imageUri = arguments?.get(IMAGE_URI) as Uri
        // The image is loaded only while the fragment has a context; Glide ties the request to
        // that context.
        context?.let {
            Glide.with(it)
                .load(imageUri)
                .into(binding.fullScreenImage)
        }

        // One instance is shared by both listeners below and is also called directly in `onTouch`,
        // so all handlers see the same double-tap state.
        videoDoubleTapListener = VideoDoubleTapListener(binding.fullScreenImage)

        gestureDetector = GestureDetector(
            requireContext(),
            VideoGestureListener(
                binding.fullScreenImage,
                binding.root,
                videoDoubleTapListener
            )
        )

        scaleGestureDetector = ScaleGestureDetector(
            requireContext(),
            VideoScaleListener(
                binding.fullScreenImage,
                binding.root,
                videoDoubleTapListener
            )
        )
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        // Each event reaches the double-tap listener first, then the pinch detector, then the
        // general detector, regardless of what any of them returns.
        videoDoubleTapListener.onTouchEvent(event)
        scaleGestureDetector.onTouchEvent(event)
        gestureDetector.onTouchEvent(event)
        // Returning true consumes the `ACTION_DOWN` event, which Android requires before it
        // delivers the rest of the gesture's events to this listener.
        return true
    }

    override fun allowsSlidingMenu(): Boolean = false

    override fun isFullscreen(): Boolean = true

    override fun showBottomNavigationView(): Boolean = false

    companion object {
        /**
         * The same key is used to write the Uri in `newInstance` and to read it in
         * `onViewCreated`.
         */
        private const val IMAGE_URI = "IMAGE_URI"
        fun newInstance(imageUri: Uri): FullScreenImageFragment {
            return FullScreenImageFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(IMAGE_URI, imageUri)
                }
            }
        }
    }
}
