package com.lorvirio.alarmmobile.android.feature.video.live.view.livecamerafragmentview

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.fragment.LiveCameraFragment

/**
 * What differs between the hosts of [LiveCameraFragmentView]: the hosting fragment's class name (used in its logs), the
 * analytics event source, how the camera pages are laid out (the LinearLayoutManager orientation and reverse flag) and
 * the layout each camera page is inflated from.
 */
data class LiveCameraFragmentConfig(
    val fragmentClassName: String = LiveCameraFragment::class.java.canonicalName ?: "",
    val eventSource: String = "Dashboard",
    val orientation: Int = RecyclerView.HORIZONTAL,
    val reverseLayout: Boolean = false,
    @LayoutRes val existingLayoutId: Int = R.layout.video_camera_item,
)
