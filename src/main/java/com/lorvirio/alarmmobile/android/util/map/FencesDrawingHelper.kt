/*
 * Draws a list of geofences onto a Google map. For each fence it adds a tinted circle of its
 * inside radius, a marker at its center and, if enabled, a name label below it. drawFences walks
 * the list in order and reads the mutable FenceDrawingAttributes on each call, so attribute
 * changes must happen before the call to take effect. Fence colors come from a shared palette
 * cycled by list position, and getBitmapTextMarker builds each label bitmap as needed. With a null
 * map, every add call does nothing, but the options and bitmaps are still built.
 */
package com.lorvirio.alarmmobile.android.util.map

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface

import androidx.core.content.ContextCompat

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.places.ui.PlacesAdapter
import com.lorvirio.alarmmobile.android.util.DrawableUtils
import com.lorvirio.alarmmobile.geoservices.response.GeoFenceItem
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions

/**
 * The fill alpha defaults to an integer resource. Because attributes is a var, a caller can
 * replace the whole option set before drawing.
 */
class FencesDrawingHelper(
    private val context: Context,
    private val map: GoogleMap?,
    var attributes: FenceDrawingAttributes = FenceDrawingAttributes(context.resources.getInteger(R.integer.ambient_fence_color_transparency))
) {

    fun drawFences(items: List<GeoFenceItem>, isCommercial: Boolean) {
        items.forEachIndexed { index, fence ->
            val position = LatLng(fence.centerLatitude, fence.centerLongitude)

            // Colors cycle through the palette by position. With five palette entries, index 5
            // wraps back to entry 0, so a fence's color follows its place in items rather than the
            // fence itself.
            val fenceColor = context.getColor(PlacesAdapter.FENCE_COLOR_IDS[index % PlacesAdapter.FENCE_COLOR_IDS.size])

            // The stroke uses the full palette color, while the fill keeps only its RGB and takes
            // alphaForFillIcon as alpha, so the interior is a translucent version of the outline.
            val circleOptions = CircleOptions()
                .center(position)
                .radius(fence.insideRadiusMeters.toDouble())
                .strokeColor(fenceColor)
                .strokeWidth(context.resources.getDimension(R.dimen.ambient_location_fence_stroke_width))
                .fillColor(
                    Color.argb(
                        attributes.alphaForFillIcon,
                        Color.red(fenceColor),
                        Color.green(fenceColor),
                        Color.blue(fenceColor)
                    )
                )

            map?.addCircle(circleOptions)

            val markerOptions =
                MarkerOptions()
                    .position(position)
                    .visible(true)
                    .title(fence.fenceName)
            // Fences matching isHomeCheck get a glyph drawn at fenceIconSize. isCommercial picks
            // which glyph; every other fence gets the standard location pin.
            if (attributes.isHomeCheck(fence)) {
                val defaultIcon = if (isCommercial) R.drawable.icn_scenes_commercial_open else R.drawable.icn_thermostat_home
                markerOptions.icon(
                    DrawableUtils.fromResourceToBitmapWithSize(
                        context,
                        fenceColor,
                        defaultIcon,
                        attributes.fenceIconSize,
                        attributes.fenceIconSize
                    )
                )
            } else {
                markerOptions.icon(
                    DrawableUtils.fromResourceToBitmap(
                        context,
                        fenceColor,
                        context.getColor(R.color.white),
                        R.drawable.icn_location,
                        R.drawable.icn_location_outline
                    )
                )
            }
            val fenceMarker = map?.addMarker(markerOptions)
            // Storing the GeoFenceItem as the marker's tag lets code that later receives this
            // Marker, such as a click listener, get back the fence it stands for. The label marker
            // gets no tag.
            fenceMarker?.tag = fence

            if (attributes.showLabels) {
                // Anchor (0.5, 0) puts the top-center of the label bitmap on the fence center, so
                // the label hangs below the point. The pin above it keeps the default
                // bottom-center anchor.
                val fenceNameTextMarkerOptions =
                    MarkerOptions()
                        .position(position)
                        .visible(true)
                        .icon(getBitmapTextMarker(context, fence.fenceName, fenceColor))
                        .anchor(0.5f, 0f)

                map?.addMarker(fenceNameTextMarkerOptions)
            }
        }
    }

    /**
     * Renders text in white on a rounded rectangle filled with color and returns it as a marker
     * icon. The bitmap is sized to the text: width is the measured text plus horizontal padding on
     * both sides, and height is the text size plus twice the bottom padding, each truncated to
     * whole pixels.
     */
    private fun getBitmapTextMarker(context: Context, text: String, color: Int): BitmapDescriptor {
        val width: Int
        val height: Int

        val textSize = context.resources.getDimension(com.lorvirio.alarmmobile.commonui.R.dimen.text_size_small)
        val horizontalPadding = context.resources.getDimension(R.dimen.ambient_fence_label_horizontal_padding)
        val verticalPadding = context.resources.getDimension(R.dimen.ambient_fence_label_bottom_padding) * 2
        val cornerRadius = context.resources.getDimension(R.dimen.ambient_fence_label_corner_radius)

        val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.textSize = textSize
            this.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
            this.color = ContextCompat.getColor(context, android.R.color.white)
        }
        val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.color = color
        }

        // For example, text measuring 60 px with 8 px side padding gives a 76 px wide bitmap. A 12
        // px text size with 4 px bottom padding gives a height of 12 + 8 = 20 px.
        width = (2 * horizontalPadding + textPaint.measureText(text)).toInt()
        height = (textSize + verticalPadding).toInt()

        val tempDrawable =
            Bitmap.createBitmap(
                width,
                height,
                Bitmap.Config.ARGB_8888
            )
        val tempCanvas = Canvas(tempDrawable)
        tempCanvas.drawRoundRect(
            RectF(
                0f,
                0f,
                tempCanvas.width.toFloat(),
                tempCanvas.height.toFloat()
            ), cornerRadius, cornerRadius, backgroundPaint
        )
        // The baseline sits at height minus verticalPadding, which equals textSize before
        // truncation (20 − 8 = 12 in the example above), so descenders fall into the padding band
        // at the bottom.
        tempCanvas.drawText(
            text,
            horizontalPadding,
            tempCanvas.height.toFloat() - verticalPadding,
            textPaint
        )

        return BitmapDescriptorFactory.fromBitmap(tempDrawable)
    }

    companion object

    /**
     * Mutable drawing options that drawFences reads on every call. By default no fence counts as a
     * home fence and no labels are drawn, so each fence gets the standard pin and no text marker.
     */
    class FenceDrawingAttributes(
        val alphaForFillIcon: Int
    ) {
        var isHomeCheck: (GeoFenceItem) -> Boolean = { false }
        /**
         * Holds a dimension resource id, which drawFences passes unchanged as both width and
         * height to fromResourceToBitmapWithSize.
         */
        var fenceIconSize = com.lorvirio.alarmmobile.commonui.R.dimen.glyph_size_medium
        var showLabels = false
    }
}
