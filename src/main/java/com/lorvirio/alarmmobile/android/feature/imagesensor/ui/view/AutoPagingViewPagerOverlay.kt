/*
 * Shows images in a horizontal RecyclerView and can page through them on its own, advancing one
 * page per second on a main-looper handler and wrapping from the last item back to the first.
 * initViewPager must run after construction: it installs the layout manager and adapter and
 * records the item count, which drives both the wrap-around and whether auto paging applies.
 * Swipes report their landing page through onTargetSnapPosition and timed steps come from the
 * runnable; both update currentPage and notify the AutoPagingListener. playPauseStatus moves
 * between INITIAL, PLAYING and PAUSED, and horizontal swiping is turned off while PLAYING.
 */
package com.lorvirio.alarmmobile.android.feature.imagesensor.ui.view

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.AutoPagingViewPagerOverlayBinding
import com.lorvirio.alarmmobile.android.feature.video.view.LinePagerDecoration
import com.lorvirio.alarmmobile.android.feature.video.view.VideoFeedPagingSelector
import com.lorvirio.alarmmobile.commonui.util.removeTalkBackActionDescription
import com.lorvirio.alarmmobile.commonui.util.ViewUtils
import com.lorvirio.alarmmobile.commonui.view.TintableImageView

class AutoPagingViewPagerOverlay constructor(
    context: Context,
    attrs: AttributeSet?
) :
    FrameLayout(context, attrs), ImagesListenablePageSnapHelper.TargetSnapPositionListener {

    /**
     * startAutoPager can begin playing only from INITIAL, stopAutoPager returns here from any
     * state but PAUSED, and PAUSED is left only through playPauseOnClick.
     */
    enum class Status {
        INITIAL,
        PLAYING,
        PAUSED
    }

    interface AutoPagingListener {

        fun onFrameChanged(position: Int)

        fun onPlayPauseClick()
    }

    private lateinit var viewPager: RecyclerView
    private lateinit var playPauseImageView: TintableImageView
    private lateinit var playPauseFrameLayout: FrameLayout
    private var autoPagingListener: AutoPagingListener? = null
    private var prefetchedLayoutManager: PrefetchedLinearLayoutManager? = null
    /**
     * Copied from the adapter's itemCount in initViewPager and not refreshed anywhere else in this
     * class.
     */
    private var numberOfItems = 0
    /**
     * Bound to the main looper so the runnable's scrolling runs on the UI thread.
     */
    private val handler: Handler = Handler(context.mainLooper)

    // Advances to the next page and schedules itself again while auto paging is running
    private val runnable: Runnable = object : Runnable {
        override fun run() {
            infiniteLoopForward()
            // The interval between pages is 1000 ms, while start and resume post the first run
            // after just 1 ms, so the first step comes almost at once.
            handler.postDelayed(this, 1000L)
        }
    }
    var playPauseStatus =
        Status.INITIAL
        private set
    /**
     * Zero-based index of the shown page; the accessibility text adds one to it.
     */
    var currentPage = 0

    init {
        init(context)
    }

    fun disablePlayPause() {
        playPauseImageView.visibility = View.GONE
        playPauseFrameLayout.visibility = View.GONE
    }

    fun enablePlayPause() {
        // The glyph stays INVISIBLE here and only appears when playPauseOnClick shows it.
        playPauseImageView.visibility = View.INVISIBLE
        playPauseFrameLayout.visibility = View.VISIBLE
    }

    private fun init(context: Context) {
        autoPagingListener = null
        val binding = AutoPagingViewPagerOverlayBinding.inflate(LayoutInflater.from(context), this, true)
        viewPager = binding.imagePager
        playPauseImageView = binding.imageViewerPlayPauseGlyph.also { it.visibility = View.INVISIBLE }
        playPauseFrameLayout = binding.playPause
        // This overlay is passed as the snap helper's listener, so each page a swipe settles on
        // comes back through onTargetSnapPosition.
        ImagesListenablePageSnapHelper(this).also {
            it.attachToRecyclerView(viewPager)
        }
    }

    /**
     * For example, a target of 2 with 5 items sets the spoken text with the values 3 and 5.
     */
    override fun onTargetSnapPosition(targetPosition: Int) {
        currentPage = targetPosition
        autoPagingListener?.onFrameChanged(currentPage)
        viewPager.contentDescription = resources.getString(
            R.string.accessibility_swipe_to_switch_image,
            currentPage + 1,
            numberOfItems
        )
    }

    /**
     * With 5 items, page 4 wraps to 0 and any other page moves up by one; scrollToPosition jumps
     * without animation.
     */
    internal fun infiniteLoopForward() {
        currentPage = if (currentPage == numberOfItems - 1) {
            0
        } else {
            currentPage + 1
        }
        viewPager.scrollToPosition(currentPage)
        autoPagingListener?.onFrameChanged(currentPage)
    }

    /**
     * A running timer is paused first so it cannot move away from the requested frame; that pause
     * also calls the listener's onPlayPauseClick.
     */
    fun setCurrentFrame(frameNumber: Int) {
        if (playPauseStatus == Status.PLAYING) {
            playPauseOnClick()
        }
        currentPage = frameNumber
        viewPager.scrollToPosition(currentPage)
    }

    /**
     * With two or fewer items, or from INITIAL, the status is unchanged, yet the listener is still
     * notified.
     */
    fun playPauseOnClick() {
        if (shouldAutoPage()) {
            if (playPauseStatus == Status.PLAYING) {
                playPauseStatus = Status.PAUSED
                playPauseImageView.setImageResource(R.drawable.icn_pause)
                handler.removeCallbacks(runnable)
                enableSwiping(true)
            } else if (playPauseStatus == Status.PAUSED) {
                playPauseStatus = Status.PLAYING
                playPauseImageView.setImageResource(R.drawable.icn_play)
                handler.postDelayed(runnable, 1L)
                enableSwiping(false)
            }
            ViewUtils.show(playPauseImageView, 900, 0)
        }
        autoPagingListener?.onPlayPauseClick()
    }

    fun setAutoPagingListener(autoPagingListener: AutoPagingListener?) {
        this.autoPagingListener = autoPagingListener
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        autoPagingListener = null
    }

    /**
     * Before initViewPager creates the layout manager, this has no effect.
     */
    private fun enableSwiping(isEnabled: Boolean) {
        prefetchedLayoutManager?.canScrollHorizontally = isEnabled
    }

    fun initViewPager(adapter: RecyclerView.Adapter<ImageRecyclerViewHolder>, isOnVideoDetails: Boolean, autoStartLocalPaging: Boolean) {
        prefetchedLayoutManager = PrefetchedLinearLayoutManager(viewPager.context, LinearLayoutManager.HORIZONTAL, false)
        viewPager.layoutManager = prefetchedLayoutManager
        viewPager.adapter = adapter
        numberOfItems = adapter.itemCount
        // With no items, the pager is hidden.
        viewPager.visibility = if (numberOfItems > 0) View.VISIBLE else View.GONE
        if (isOnVideoDetails) {
            val selector = VideoFeedPagingSelector(viewPager.context)
            viewPager.addItemDecoration(
                LinePagerDecoration(selector.activeColor, selector.inactiveColor)
            )
        }
        viewPager.contentDescription = viewPager.resources.getString(
            R.string.accessibility_swipe_to_switch_image,
            currentPage + 1,
            numberOfItems
        )
        viewPager.removeTalkBackActionDescription()
        playPauseFrameLayout.setOnClickListener { playPauseOnClick() }

        if (autoStartLocalPaging) {
            startAutoPager()
        }
    }

    /**
     * Clears every pending callback and message on the handler, but only while PLAYING.
     */
    private fun clearTimer() {
        if (playPauseStatus == Status.PLAYING) {
            handler.removeCallbacksAndMessages(null)
        }
    }

    /**
     * Three items page automatically; two do not.
     */
    private fun shouldAutoPage(): Boolean {
        return numberOfItems > 2
    }

    /**
     * Starts playing only from INITIAL with more than two items and locks swiping.
     */
    fun startAutoPager() {
        clearTimer()
        if (shouldAutoPage() && playPauseStatus == Status.INITIAL) {
            playPauseStatus = Status.PLAYING
            handler.postDelayed(runnable, 1L)
            enableSwiping(false)
        }
    }

    /**
     * Does nothing while PAUSED, so a user's pause outlasts this call; otherwise it cancels the
     * timer, reopens swiping and resets to INITIAL so startAutoPager can begin again.
     */
    fun stopAutoPager() {
        if (shouldAutoPage() && playPauseStatus != Status.PAUSED) {
            playPauseStatus = Status.INITIAL
            handler.removeCallbacksAndMessages(null)
            enableSwiping(true)
        }
    }

    companion object

    /**
     * Lays out one extra screen width of content beyond the visible area, so neighbouring pages
     * are built before they scroll in. Horizontal scrolling can also be switched off.
     */
    private class PrefetchedLinearLayoutManager constructor(context: Context, orientation: Int, reverseLayout: Boolean) : LinearLayoutManager(context, orientation, reverseLayout) {

        /**
         * Starts true, so horizontal scrolling is allowed until enableSwiping(false) is called.
         */
        var canScrollHorizontally: Boolean = true
        private val extraLayoutSpace: Int = context.resources.displayMetrics.widthPixels

        override fun getExtraLayoutSpace(state: RecyclerView.State): Int {
            return extraLayoutSpace
        }

        override fun canScrollHorizontally(): Boolean {
            // Both the base orientation check and the flag must allow it.
            return super.canScrollHorizontally() && canScrollHorizontally
        }
    }
}
