package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.helper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import androidx.core.graphics.ColorUtils
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.model.LocationMarkerUiModel
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

/**
 * The care receiver's marker on a map: a pin with their initial at a precise position, or a shaded
 * circle of the position's accuracy when it is approximate. One marker at a time.
 */
class AmbientLocationMarkerController {

    private var marker: Marker? = null
    private var accuracyCircle: Circle? = null
    private val extraMarkers = ArrayList<Marker>()

    /**
     * Shows the marker of [model] on [googleMap]; with [moveCamera] the map centres on it. With
     * [showInfoWindow] a precise marker opens its info window (who and when).
     */
    fun showLocation(context: Context, googleMap: GoogleMap, model: LocationMarkerUiModel, moveCamera: Boolean, showInfoWindow: Boolean = true) {
        clearMarkers()
        val event = model.locationEvent ?: return
        val position = LatLng(event.lat, event.long)
        if (model.showApproximateLocation) {
            accuracyCircle = googleMap.addCircle(
                CircleOptions().center(position).radius(event.locationAccuracy)
                    .fillColor(ColorUtils.setAlphaComponent(APPROXIMATE_COLOR, APPROXIMATE_FILL_ALPHA))
                    .strokeColor(APPROXIMATE_COLOR).strokeWidth(2f)
            )
        } else {
            marker = googleMap.addMarker(
                MarkerOptions().position(position).title(model.nickName)
                    .icon(BitmapDescriptorFactory.fromBitmap(initialBitmap(context, model.nickNameInitialModel.initial)))
            )
            if (showInfoWindow) marker?.showInfoWindow()
        }
        if (moveCamera) {
            googleMap.moveCamera(CameraUpdateFactory.newLatLng(position))
        }
    }

    /** Adds a marker drawn from [bitmap] at [position], kept until the markers are cleared. */
    fun addMarkerToMap(googleMap: GoogleMap, bitmap: Bitmap, position: LatLng) {
        googleMap.addMarker(MarkerOptions().position(position).icon(BitmapDescriptorFactory.fromBitmap(bitmap)))?.let { extraMarkers.add(it) }
    }

    fun showPreciseLocationInfoWindow() {
        marker?.showInfoWindow()
    }

    fun hideMarkers() {
        marker?.isVisible = false
        accuracyCircle?.isVisible = false
    }

    fun clearMarkers() {
        marker?.remove()
        marker = null
        accuracyCircle?.remove()
        accuracyCircle = null
        extraMarkers.forEach { it.remove() }
        extraMarkers.clear()
    }

    private fun initialBitmap(context: Context, initial: String): Bitmap {
        val size = (40 * context.resources.displayMetrics.density).toInt()
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = APPROXIMATE_COLOR }
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint)
        paint.color = Color.WHITE
        paint.textSize = size / 2f
        paint.textAlign = Paint.Align.CENTER
        canvas.drawText(initial, size / 2f, size / 2f - (paint.descent() + paint.ascent()) / 2, paint)
        return bitmap
    }

    private companion object {
        const val APPROXIMATE_COLOR = 0xFF1565C0.toInt()
        const val APPROXIMATE_FILL_ALPHA = 64
    }
}
