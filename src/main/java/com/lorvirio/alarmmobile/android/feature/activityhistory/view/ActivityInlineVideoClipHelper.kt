/*
 * Plays one saved video clip at a time inside a timeline row and stops it when that row scrolls
 * out of view. initialize must run first to supply the recycler view, which is given a
 * LinearLayoutManager, and the fragment manager; destroy drops both references. Playing first
 * stops any current clip, gives the row's clip container a freshly generated view id, and adds a
 * playback fragment there. It also records the binding and adapter position and registers a scroll
 * listener. On each scroll the recorded position is checked against the visible range; when
 * outside, stopping removes the fragment, restores the thumbnail and clears the recorded state.
 */
package com.lorvirio.alarmmobile.android.feature.activityhistory.view

import android.content.Context
import android.view.View

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lorvirio.alarmmobile.android.databinding.TimelineSingleEventContentBinding
import com.lorvirio.alarmmobile.android.feature.video.savedclips.fragment.SavedClipExoPlaybackFragment
import com.lorvirio.alarmmobile.android.webservice.response.EventHistoryItem

import kotlin.collections.arrayListOf
import kotlin.ranges.IntRange

class ActivityInlineVideoClipHelper {

    /**
     * Binding and adapter position of the row currently playing; both are null when nothing plays.
     */
    private var inlineVideoClipViewBinding: TimelineSingleEventContentBinding? = null
    private var inlineVideoClipAdapterItemPosition: Int? = null
    private var timelineRecyclerView: RecyclerView? = null
    private var fragmentManager: FragmentManager? = null
    /**
     * Kept as one instance so the exact listener added in playInlineVideoClip can be removed
     * again.
     */
    private val timelineRecyclerViewScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Does nothing when the layout manager is not a LinearLayoutManager.
            stopPlayingIfNotVisible((recyclerView.layoutManager as? LinearLayoutManager) ?: return)
        }
    }

    fun initialize(timelineRecyclerView: RecyclerView?, fragManager: FragmentManager, context: Context) {
        // Replaces any layout manager already set on the recycler view.
        this.timelineRecyclerView = timelineRecyclerView?.also { it.layoutManager = LinearLayoutManager(context) }
        this.fragmentManager = fragManager
    }

    fun destroy() {
        timelineRecyclerView = null
        fragmentManager = null
    }

    fun playInlineVideoClip(eventHistoryItem: EventHistoryItem, binding: TimelineSingleEventContentBinding?, adapterItemPosition: Int?) {
        // Stops the previous clip using its own recorded binding and position, so only one clip
        // plays at a time.
        stopPlayingInlineVideoClip()
        // A unique id lets the add here, and the later findFragmentById, target this one container
        // rather than the id shared by every row built from the same layout.
        val clipContainerId = View.generateViewId()
        binding?.let {
            inlineVideoClipViewBinding = it
            it.timelineSingleEventClipContainer.id = clipContainerId
        }
        inlineVideoClipAdapterItemPosition = adapterItemPosition
        timelineRecyclerView?.addOnScrollListener(timelineRecyclerViewScrollListener)
        // The clip is identified by the item's correlatedId, passed as a one-element list.
        SavedClipExoPlaybackFragment.newInstance(arrayListOf(eventHistoryItem.correlatedId.toString()), true, "History", true).let { fragment -> fragmentManager?.beginTransaction()?.add(clipContainerId, fragment)?.commit() }
    }

    fun stopPlayingInlineVideoClip() = stopPlayingInlineVideoClip(inlineVideoClipViewBinding, inlineVideoClipAdapterItemPosition)

    /**
     * Can be called for any row. The recorded state is cleared only when the position and binding
     * match the playing row. For example, if position 5 is playing and this is called with 3, the
     * scroll listener and position 5 are kept.
     */
    fun stopPlayingInlineVideoClip(binding: TimelineSingleEventContentBinding?, adapterItemPosition: Int?) {
        binding?.let {
            it.timelineSingleEventThumbnail.timelineEventThumbnail.visibility = View.VISIBLE
            it.timelineSingleEventClipContainer.visibility = View.GONE
            // Finds the playback fragment by the container's current id, which playInlineVideoClip
            // set when the clip started.
            fragmentManager?.let { fm -> fm.findFragmentById(it.timelineSingleEventClipContainer.id)?.let { frag -> fm.beginTransaction().remove(frag).commit() } }
        }
        inlineVideoClipAdapterItemPosition?.let {
            if (it == adapterItemPosition) {
                timelineRecyclerView?.removeOnScrollListener(timelineRecyclerViewScrollListener)
                inlineVideoClipAdapterItemPosition = null
            }
        }
        inlineVideoClipViewBinding?.let {
            if (it == binding) {
                inlineVideoClipViewBinding = null
            }
        }
    }

    // Stops the clip when its item is scrolled out of view or no item position is known
    private fun stopPlayingIfNotVisible(layoutManager: LinearLayoutManager) {
        // Example: with rows 4 to 9 visible and the clip at position 12, the range does not
        // contain 12, so the clip is stopped.
        val visibleRange = IntRange(layoutManager.findFirstVisibleItemPosition(), layoutManager.findLastVisibleItemPosition())
        val position = inlineVideoClipAdapterItemPosition
        if (position == null || !visibleRange.contains(position)) stopPlayingInlineVideoClip()
    }

}
