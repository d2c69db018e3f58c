/*
 * List rows for the saved-clips screen, as a sealed pair of date headers and video rows. A video
 * row wraps its SavedClip model next to display fields, and adds mutable selection and thumbnail
 * state. Its methods work out the duration text and whether the placeholder and loading indicator
 * show. copyItem builds a separate instance from the current state.
 */
package com.lorvirio.alarmmobile.android.feature.video.savedclips.businessobject

import android.graphics.Bitmap
import java.util.Locale
import java.util.concurrent.TimeUnit

sealed class BaseSavedClipItem(open val id: String)  {
    data class SavedClipDateItem(
            override val id: String,
            val formattedDate: String
    ) : BaseSavedClipItem(id)

    data class SavedClipVideoItem(
            val modelItem: SavedClip,
            override val id: String,
            val cameraName: String,
            val description: String,
            val time: Long,
            val protected: Boolean,
            val donated: Boolean,
            val thumbnailUrl: String,
            val shouldShowImage: Boolean,
            private val clipDuration: Int,
            val isNestSavedClip: Boolean = false,
            var selected: Boolean = false,
            var bitmapThumbnails: List<Bitmap> = emptyList(),
            var hasPlaceholder: Boolean = false
    ) : BaseSavedClipItem(id) {

        /**
         * clipDuration is in milliseconds, and seconds is what remains after whole minutes. For
         * example, 125000 gives 2 minutes and 125 - 120 = 5 seconds, so "2:05". Minutes are not
         * capped at 59, so 3725000 gives "62:05".
         */
        fun getFormattedClipDuration(): String {
            val minutes = TimeUnit.MILLISECONDS.toMinutes(clipDuration.toLong())
            val seconds = TimeUnit.MILLISECONDS.toSeconds(clipDuration.toLong()) -
                    TimeUnit.MINUTES.toSeconds(minutes)
            return String.format(Locale.US, "%01d:%02d", minutes, seconds)
        }

        /**
         * True only for a Nest clip flagged with a placeholder that has no decoded thumbnails yet.
         */
        fun shouldShowPlaceholder(): Boolean {
            return hasPlaceholder && isNestSavedClip && bitmapThumbnails.isEmpty()
        }

        /**
         * Loading stops once a placeholder is used, no image is wanted, or at least one thumbnail
         * bitmap is present.
         */
        fun shouldHideLoading(): Boolean {
            return hasPlaceholder || !shouldShowImage || bitmapThumbnails.isNotEmpty()
        }

        /**
         * bitmapThumbnails is rebuilt with map, so the copy gets its own list holding the same
         * Bitmap objects, while modelItem is shared.
         */
        fun copyItem(): SavedClipVideoItem {
            return SavedClipVideoItem(
                modelItem = modelItem,
                id = id,
                cameraName = cameraName ,
                description = description,
                time = time,
                protected = protected,
                donated = donated,
                thumbnailUrl = thumbnailUrl,
                shouldShowImage = shouldShowImage,
                clipDuration = clipDuration,
                isNestSavedClip = isNestSavedClip,
                selected = selected,
                bitmapThumbnails = bitmapThumbnails.map { it },
                hasPlaceholder = hasPlaceholder
            )
        }
    }
}
