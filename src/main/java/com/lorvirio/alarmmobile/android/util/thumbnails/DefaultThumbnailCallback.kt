package com.lorvirio.alarmmobile.android.util.thumbnails

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.lorvirio.alarmmobile.android.util.ConcreteFuture

/**
 * Hands the downloaded thumbnail to the waiting [DefaultThumbnail]: the bitmap when it loaded,
 * null when it failed.
 */
class DefaultThumbnailCallback(private val future: ConcreteFuture<List<Bitmap>>) : CustomTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        future.setValue(listOf(resource))
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        future.setValue(null)
    }

    override fun onLoadCleared(placeholder: Drawable?) {}
}
