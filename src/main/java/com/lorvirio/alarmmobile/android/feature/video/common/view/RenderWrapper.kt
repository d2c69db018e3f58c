package com.lorvirio.alarmmobile.android.feature.video.common.view

import android.content.Context
import android.graphics.SurfaceTexture
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.TextureView
import android.view.View

/**
 * The view a video is rendered into, a SurfaceView or a TextureView, with the Surface a player draws
 * on. The Surface is null until the view's surface exists.
 */
sealed class RenderWrapper {

    abstract val view: View?
    abstract val surface: Surface?

    abstract fun createSurfaceView(context: Context)

    abstract fun <T> setCallback(callback: T) where T : SurfaceHolder.Callback, T : TextureView.SurfaceTextureListener

    class SurfaceViewWrapper : RenderWrapper() {
        private var surfaceView: SurfaceView? = null

        override val view: View?
            get() = surfaceView

        override val surface: Surface?
            get() = surfaceView?.holder?.surface?.takeIf { it.isValid }

        override fun createSurfaceView(context: Context) {
            surfaceView = SurfaceView(context)
        }

        override fun <T> setCallback(callback: T) where T : SurfaceHolder.Callback, T : TextureView.SurfaceTextureListener {
            surfaceView?.holder?.addCallback(callback)
        }
    }

    class TextureViewWrapper : RenderWrapper() {
        private var textureView: TextureView? = null
        private var textureSurface: Surface? = null
        private var surfaceOwner: SurfaceTexture? = null

        override val view: View?
            get() = textureView

        /**
         * One Surface per SurfaceTexture: a new texture (after the old one was destroyed) gets a new
         * Surface.
         */
        override val surface: Surface?
            get() {
                val texture = textureView?.surfaceTexture ?: return null
                val current = textureSurface
                if (current != null && current.isValid && surfaceOwner === texture) {
                    return current
                }
                current?.release()
                surfaceOwner = texture
                return Surface(texture).also { textureSurface = it }
            }

        override fun createSurfaceView(context: Context) {
            textureView = TextureView(context)
        }

        override fun <T> setCallback(callback: T) where T : SurfaceHolder.Callback, T : TextureView.SurfaceTextureListener {
            textureView?.surfaceTextureListener = callback
        }
    }
}
