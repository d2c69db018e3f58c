/*
 * Shows a marker's info window as its title in a padded text view, inside the map's default frame.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker

/**
 * The info window of the care receiver's marker: who stands at the position.
 */
class AmbientInfoWindowAdapter(private val context: Context) : GoogleMap.InfoWindowAdapter {

    /**
     * Returning null makes the map call getInfoContents and wrap that view in its default window.
     */
    override fun getInfoWindow(marker: Marker): View? = null

    override fun getInfoContents(marker: Marker): View = TextView(context).apply {
        text = marker.title
        // 8 dp in pixels: at density 2.0 this gives 16.
        val padding = (8 * context.resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
    }
}
