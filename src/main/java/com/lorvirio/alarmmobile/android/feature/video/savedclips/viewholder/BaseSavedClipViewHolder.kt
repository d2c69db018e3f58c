/*
 * Binds the rows of a saved-clips RecyclerView, which are either a date header or a clip. The
 * sealed base only hands each binding's root to RecyclerView.ViewHolder. DateViewHolder writes a
 * heading. SavedClipViewHolder fills in the texts, glyphs and checkbox, then picks a thumbnail
 * path. Nest clips show pre-built bitmap frames in a ViewFlipper, or ask the listener to generate
 * them when the device is online. Other clips download one frame through urlBuilder, which
 * switches between a loading view and a display view. Holders are recycled, so bind resets the
 * flipper and the thumbnail state on every call.
 */
package com.lorvirio.alarmmobile.android.feature.video.savedclips.viewholder

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ViewFlipper

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.VideoSavedClipDateItemBinding
import com.lorvirio.alarmmobile.android.databinding.VideoSavedClipItemMvpBinding
import com.lorvirio.alarmmobile.android.debug.DebugFeatureFlags
import com.lorvirio.alarmmobile.android.feature.video.savedclips.adapter.SavedClipsAdapter.SavedClipListener
import com.lorvirio.alarmmobile.android.feature.video.savedclips.businessobject.BaseSavedClipItem.SavedClipDateItem
import com.lorvirio.alarmmobile.android.feature.video.savedclips.businessobject.BaseSavedClipItem.SavedClipVideoItem
import com.lorvirio.alarmmobile.android.util.AlarmDateUtils
import com.lorvirio.alarmmobile.android.webservice.listener.UrlBuilder
import com.lorvirio.alarmmobile.core.util.network.Connectivity

sealed class BaseSavedClipViewHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {

    class DateViewHolder(
        private val binding: VideoSavedClipDateItemBinding
    ) : BaseSavedClipViewHolder(binding) {

        fun bind(item: SavedClipDateItem) = with(binding) {
            videoSavedClipTimestamp.text = item.formattedDate
            // The date is wrapped in the accessibility heading string, so screen readers announce
            // the row as a heading and not as plain text.
            videoSavedClipTimestamp.contentDescription = videoSavedClipTimestamp.context.getString(
                R.string.accessibility_heading_label,
                item.formattedDate
            )
        }
    }

    /**
     * selectedCustomerId and urlBuilder are used only to build the frame URL for non-Nest clips.
     * The listener is called only when a Nest clip has no frames yet.
     */
    class SavedClipViewHolder(
        val binding: VideoSavedClipItemMvpBinding,
        private val selectedCustomerId: Int,
        private val listener: SavedClipListener,
        private val urlBuilder: UrlBuilder,
    ) : BaseSavedClipViewHolder(binding) {

        fun bind(item: SavedClipVideoItem) = with(binding) {
            videoSavedClipCameraName.text = item.cameraName
            videoSavedClipDescription.text = item.description
            videoSavedClipTimestamp.text = AlarmDateUtils.getHistoryTimeFormatted(videoSavedClipTimestamp.context, item.time)
            protectedGlyph.isVisible = item.protected
            donatedGlyph.isVisible = item.donated
            placeholder.isVisible = item.shouldShowPlaceholder()

            videoSavedClipCheckbox.isChecked = item.selected

            // The loading layout is only ever hidden here. The thumbnail paths below make it
            // visible again when a download or frame generation is in progress.
            if (item.shouldHideLoading()) {
                videoSavedClipLoadingLayout.isGone = true
            }

            // Frames from the item this recycled holder showed before are dropped here. Without
            // this, addBitmaps would append the new frames after the old ones.
            videoSavedClipThumbnailAnimated.removeAllViews()

            if (item.shouldShowImage) {
                displayThumbnail(item)
            } else {
                disableThumbnail()
            }
        }

        /**
         * Clearing the drawable stops a recycled holder from still showing a previous clip's
         * thumbnail when this item has no image.
         */
        private fun disableThumbnail() = with(binding) {
            videoSavedClipThumbnail.setImageDrawable(null)
            videoSavedClipPlayGlyph.isGone = true
        }

        private fun displayThumbnail(item: SavedClipVideoItem) {
            if (item.isNestSavedClip) {
                displayNestThumbnail(item)
            } else {
                displayAlarmThumbnail(item.thumbnailUrl, item.getFormattedClipDuration())
            }
        }

        /**
         * There are three outcomes. With frames, the flipper is shown with the play glyph. With no
         * frames and a connection, loading is shown and frames are requested. Offline, only the
         * placeholder is shown.
         */
        private fun displayNestThumbnail(item: SavedClipVideoItem) = with(binding) {
            videoSavedClipThumbnail.setImageDrawable(null)

            if (item.bitmapThumbnails.isNotEmpty()) {
                addBitmaps(item.bitmapThumbnails)
                videoSavedClipThumbnailAnimated.isVisible = true
                updateNestThumbnailLoadingState(
                    showPlaceholder = false,
                    showPlayGlyph = true,
                    showLoading = false
                )
            } else {
                val context = binding.videoSavedClipThumbnailAnimated.context

                if (Connectivity.isConnected(context)) {
                    updateNestThumbnailLoadingState(
                        showPlaceholder = false,
                        showPlayGlyph = true,
                        showLoading = true
                    )

                    // post defers the request until after layout, so the wrapper's width has been
                    // measured. Before layout it can still be 0.
                    videoSavedClipThumbnailAnimated.post {
                        listener.generateThumbnailUrlForNestSavedClip(item, videoSavedClipThumbnailWrapper.width)
                    }
                } else {
                    updateNestThumbnailLoadingState(
                        showPlaceholder = true,
                        showPlayGlyph = false,
                        showLoading = false
                    )
                }
            }
            // The inner branch ends in post, which returns a Boolean, so this explicit Unit keeps
            // the function's result type Unit.
            Unit
        }

        private fun updateNestThumbnailLoadingState(showPlaceholder: Boolean, showPlayGlyph: Boolean, showLoading: Boolean) = with(binding) {
            videoSavedClipLoadingLayout.isVisible = showLoading
            placeholder.isVisible = showPlaceholder
            videoSavedClipPlayGlyph.isVisible = showPlayGlyph
        }

        /**
         * One ImageView is inflated per bitmap, with attachToRoot false, and then added, so the
         * list order is the flip order. For example, 3 bitmaps give 3 flipper children.
         */
        private fun addBitmaps(ovFrames: List<Bitmap>) {
            for (bitmap in ovFrames) {
                val viewFlipper: ViewFlipper = binding.videoSavedClipThumbnailAnimated
                val iv = LayoutInflater.from(viewFlipper.context)
                    .inflate(R.layout.viewflipper_image_saved_clip, viewFlipper, false) as ImageView
                iv.setImageBitmap(bitmap)
                viewFlipper.addView(iv)
            }
        }

        /**
         * When the stories flag is on, the duration label gets the clip duration and is the view
         * revealed after loading; otherwise the play glyph is. The loading layout shows while the
         * frame downloads, then the result cross-fades into the thumbnail.
         */
        private fun displayAlarmThumbnail(thumbnailUrl: String, clipDuration: String) = with(binding) {
            videoSavedClipThumbnail.isVisible = true
            val view: View = if (DebugFeatureFlags.storiesFeatureEnabled) {
                binding.durationLabelText.text = clipDuration
                videoSavedClipDurationLabel
            } else {
                videoSavedClipPlayGlyph
            }

            urlBuilder.getVideoClipFrameUrl(selectedCustomerId, thumbnailUrl, true)
                .downloadDrawableWith(videoSavedClipThumbnail.context)
                .loadingViews(videoSavedClipLoadingLayout)
                .displayingViews(view)
                .crossFade()
                .into(videoSavedClipThumbnail)
        }
    }
}
