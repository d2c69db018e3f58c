/*
 * Gives a MarkerOptions the user's position and, when the location drawable loads, that drawable
 * as the marker's icon, returning the same options for further chaining.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.core.extensions

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.lorvirio.alarmmobile.android.R

/**
 * Places the marker at the user's location, drawn with the location icon.
 */
fun MarkerOptions.createLocationMarker(position: LatLng, context: Context): MarkerOptions {
    // The drawable lookup may give null, and then the marker keeps its default icon.
    val markerIcon = ContextCompat.getDrawable(context, R.drawable.icn_location)
    return position(position).apply {
        // toBitmap draws the drawable at its intrinsic size.
        markerIcon?.let { icon(BitmapDescriptorFactory.fromBitmap(it.toBitmap())) }
    }
}
