/*
 * Hosts a video render surface with an overlay row for camera name and stream time, and reports
 * the surface lifecycle to one listener. At construction it picks a TextureView-based wrapper when
 * forced or when the platform is below Nougat, and a SurfaceView-based wrapper otherwise, then
 * registers itself as that wrapper's callback. SurfaceHolder and SurfaceTexture callbacks both
 * reduce to the same surfaceCreated and surfaceDestroyed calls on SurfaceListener, so a listener
 * sees one lifecycle whichever wrapper was chosen. The overlay setters rely on the row that init
 * creates.
 */
package com.lorvirio.alarmmobile.android.feature.video.common.view

import android.content.Context
import android.graphics.SurfaceTexture
import android.util.AttributeSet
import android.view.Surface
import android.view.SurfaceHolder
import android.view.TextureView
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import com.lorvirio.alarmmobile.core.util.BaseVersionUtils

class SynchronousSurfaceView : DynamicAspectRatioFrameLayout, SurfaceHolder.Callback, TextureView.SurfaceTextureListener {
    private lateinit var renderWrapper: RenderWrapper
    private lateinit var streamDateTimeLinearLayout: LinearLayout

    private var onScreenDateTime: TextView? = null
    private var cameraNameTextView: TextView? = null

    private var surfaceListener: SurfaceListener? = null

    constructor(context: Context) : super(context) {
        init(context, forceTextureView = false)
    }

    constructor(context: Context, forceTextureView: Boolean) : super(context) {
        init(context, forceTextureView = forceTextureView)
    }

    /**
     * The XML constructor never forces a TextureView, so inflated views use a SurfaceView on
     * Nougat and later.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    private fun init(context: Context, forceTextureView: Boolean = false) {
        createRenderWrapper(forceTextureView)

        // Added first so that the overlay row, added next, is drawn above the video in the
        // FrameLayout's child order.
        addView(renderWrapper.view, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))

        streamDateTimeLinearLayout = LinearLayout(context)
        // Stays hidden until setOnScreenDateTimeVisibility shows it, and removeOnScreenDisplay
        // hides it again.
        streamDateTimeLinearLayout.visibility = View.GONE
        streamDateTimeLinearLayout.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        streamDateTimeLinearLayout.orientation = LinearLayout.HORIZONTAL

        addView(streamDateTimeLinearLayout)
    }

    private fun createRenderWrapper(forceTextureView: Boolean) {
        // For example, forceTextureView false on a Nougat device gives a SurfaceViewWrapper, while
        // forceTextureView true or an older device gives a TextureViewWrapper.
        renderWrapper = if (forceTextureView || !BaseVersionUtils.isVersionAtLeastNougat()) {
            RenderWrapper.TextureViewWrapper()
        } else {
            RenderWrapper.SurfaceViewWrapper()
        }

        renderWrapper.createSurfaceView(context)
        renderWrapper.setCallback(this)
    }

    fun setOnScreenCameraNameTextView(view: TextView) {
        // The horizontal row keeps insertion order, so calling this before
        // setOnScreenDateTimeTextView puts the camera name to the left of the time.
        streamDateTimeLinearLayout.addView(view)
        cameraNameTextView = view
    }

    fun setOnScreenCameraName(cameraName: String): TextView? {
        cameraNameTextView?.text = cameraName
        return cameraNameTextView
    }

    fun setOnScreenDateTimeTextView(view: TextView) {
        onScreenDateTime = view
        // Only the time view is excluded from accessibility services here; this class leaves the
        // camera name view's setting unchanged.
        onScreenDateTime?.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        streamDateTimeLinearLayout.addView(onScreenDateTime)
    }

    fun removeOnScreenDisplay(): LinearLayout {
        // Afterwards the row is empty and gone until views are added and it is shown again.
        streamDateTimeLinearLayout.removeAllViews()
        streamDateTimeLinearLayout.visibility = View.GONE
        return streamDateTimeLinearLayout
    }

    fun updateOnScreenDateTime(streamDateString: String): TextView? {
        onScreenDateTime?.text = streamDateString
        return onScreenDateTime
    }

    fun setOnScreenDateTimeVisibility(visibility: Int): LinearLayout {
        streamDateTimeLinearLayout.visibility = visibility
        return streamDateTimeLinearLayout
    }

    fun setSurfaceListener(surfaceListener: SurfaceListener?) {
        this.surfaceListener = surfaceListener
    }

    fun removeSurfaceListener() {
        surfaceListener = null
    }

    /**
     * Read from the wrapper chosen in createRenderWrapper, so the kind of backing view depends on
     * that branch.
     */
    fun getSurface(): Surface? = renderWrapper.surface

    override fun surfaceCreated(holder: SurfaceHolder) {
        surfaceListener?.surfaceCreated()
    }

    /**
     * Size changes are not forwarded, so listeners learn only of creation and destruction.
     */
    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        surfaceListener?.surfaceDestroyed()
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        surfaceListener?.surfaceCreated()
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}

    /**
     * Returning true lets the TextureView release the SurfaceTexture itself once the listener has
     * been told.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        surfaceListener?.surfaceDestroyed()
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}

    /**
     * The render view (a TextureView or a SurfaceView) under the overlay row.
     */
    val textureView: View
        get() = checkNotNull(renderWrapper.view)

    fun getSurfaceListener() = surfaceListener

    interface SurfaceListener {
        fun surfaceCreated()
        fun surfaceDestroyed()
    }
}
