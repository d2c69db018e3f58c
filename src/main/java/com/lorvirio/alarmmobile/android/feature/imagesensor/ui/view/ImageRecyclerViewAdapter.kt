package com.lorvirio.alarmmobile.android.feature.imagesensor.ui.view

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.util.ImageUrl
import com.lorvirio.alarmmobile.api.AlarmApplication

/**
 * The pictures of one image sensor upload, one page per frame: each page is [layout] with its image
 * (image_sensor_content_page_image) showing the frame of event [eventId] of the selected customer, the full picture
 * when [isFullScreen], else its thumbnail.
 */
class ImageRecyclerViewAdapter(
    @LayoutRes private val layout: Int,
    private val scaleType: ImageView.ScaleType,
    private val isFullScreen: Boolean,
    private val eventId: Long,
    private val alarmApplication: AlarmApplication,
    private val frameList: IntArray
) : RecyclerView.Adapter<ImageRecyclerViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageRecyclerViewHolder =
        ImageRecyclerViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false))

    override fun onBindViewHolder(holder: ImageRecyclerViewHolder, position: Int) {
        val imageView = holder.itemView.findViewById<ImageView>(R.id.image_sensor_content_page_image) ?: return
        imageView.scaleType = scaleType
        ImageUrl.getImageSensorEventUrl(alarmApplication, alarmApplication.selectedCustomerId, eventId, frameList[position], !isFullScreen)
            .downloadDrawableWith(imageView.context)
            .into(imageView)
    }

    override fun getItemCount(): Int = frameList.size
}
