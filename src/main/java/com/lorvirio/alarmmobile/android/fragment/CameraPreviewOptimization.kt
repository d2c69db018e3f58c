package com.lorvirio.alarmmobile.android.fragment

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.lorvirio.alarmmobile.android.R

/**
 * The default (darkened) camera preview shown before a camera's own frame arrives. A dashboard card
 * creates one before its pages bind, so the drawable is decoded once and every page shares its
 * state instead of decoding its own.
 */
class CameraPreviewOptimization(context: Context) {

    private val defaultPreview: Drawable.ConstantState? =
        ContextCompat.getDrawable(context, R.drawable.video_card_default_camera_preview_darken)?.constantState

    /**
     * Hands [onPreviewReady] a drawable of the default preview for [context]'s resources; nothing
     * is handed over when the drawable could not be loaded.
     */
    fun optimizedRun(context: Context, onPreviewReady: (Drawable) -> Unit) {
        val drawable = defaultPreview?.newDrawable(context.resources)
            ?: ContextCompat.getDrawable(context, R.drawable.video_card_default_camera_preview_darken)
            ?: return
        onPreviewReady(drawable)
    }
}
