package com.lorvirio.alarmmobile.android.feature.geoservices.util

import android.content.Context
import com.lorvirio.alarmmobile.android.R
import com.google.android.gms.maps.model.LatLng
import java.text.DecimalFormat
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.ln
import kotlin.math.max
import kotlin.math.pow

/**
 * Radius units and map zoom for fences. Radii are stored in meters; a customer on the metric
 * system enters them in kilometers, any other in miles.
 */
object GeoUtils {

    private const val METERS_PER_KILOMETER = 1000.0
    private const val METERS_PER_MILE = 1609.344

    /** Meters per screen point at zoom 0 on the equator, as the map's projection has it. */
    private const val METERS_PER_POINT_AT_ZOOM_0 = 156543.03392

    /** The fence circle fills this many points across at the zoom that [getZoomLevel] gives. */
    private const val FENCE_DIAMETER_POINTS = 160.0

    private const val MAX_ZOOM = 21f

    private val radiusFormat = DecimalFormat("0.##")

    /** A radius in kilometers or miles, as entered, in meters. */
    @JvmStatic
    fun convertToRadiusMeters(isMetric: Boolean, radius: Double): Double =
        radius * if (isMetric) METERS_PER_KILOMETER else METERS_PER_MILE

    /** A radius in meters in kilometers or miles, rounded to two decimals. */
    @JvmStatic
    fun convertToRadiusKmOrMi(radiusMeters: Double, isMetric: Boolean): Double {
        val value = radiusMeters / if (isMetric) METERS_PER_KILOMETER else METERS_PER_MILE
        return Math.round(value * 100) / 100.0
    }

    /** "0.5 mi" or "0.8 km" for a radius in meters. */
    @JvmStatic
    fun convertAndGetRadiusText(radiusMeters: Int, isMetric: Boolean, context: Context?): String =
        getRadiusText(convertToRadiusKmOrMi(radiusMeters.toDouble(), isMetric), isMetric, context)

    /** A radius already in kilometers or miles, with its unit. */
    @JvmStatic
    fun getRadiusText(radius: Double, isMetric: Boolean, context: Context?): String =
        context?.getString(
            if (isMetric) R.string.fence_radius_kilometers else R.string.fence_radius_miles,
            radiusFormat.format(radius)
        ).orEmpty()

    @JvmStatic
    fun isValidRadius(radius: Double, minRadius: Double, maxRadius: Double): Boolean =
        radius in minRadius..maxRadius

    /**
     * The zoom at which a fence of this radius, centered at this latitude, fills about
     * [FENCE_DIAMETER_POINTS] points across.
     */
    @JvmStatic
    fun getZoomLevel(latitude: Double, radiusMeters: Double): Float {
        if (radiusMeters <= 0) return MAX_ZOOM
        val metersPerPoint = 2 * radiusMeters / FENCE_DIAMETER_POINTS
        val zoom = ln(METERS_PER_POINT_AT_ZOOM_0 * cos(latitude * PI / 180) / metersPerPoint) / ln(2.0)
        return zoom.toFloat().coerceIn(0f, MAX_ZOOM)
    }

    /** The zoom for a fence whose radius is in whole meters. */
    @JvmStatic
    fun getZoomLevel(latitude: Double, radiusMeters: Int): Float = getZoomLevel(latitude, radiusMeters.toDouble())

    /** The diameter, in whole points, of a fence of this radius at this latitude and zoom. */
    @JvmStatic
    fun calculateCircleRadius(latitude: Double, radiusMeters: Double, zoomLevel: Float): Int {
        val metersPerPoint = METERS_PER_POINT_AT_ZOOM_0 * cos(latitude * PI / 180) / 2.0.pow(zoomLevel.toDouble())
        return (2 * radiusMeters / metersPerPoint).toInt()
    }

    /**
     * The middle of the fences' centers and the radius, in meters, that takes in every fence
     * around it.
     */
    @JvmStatic
    fun getMiddlePointAndRadius(items: List<Pair<LatLng, Double>>): Pair<LatLng, Double> {
        if (items.isEmpty()) return LatLng(0.0, 0.0) to 0.0
        val middle = LatLng(
            items.map { it.first.latitude }.average(),
            items.map { it.first.longitude }.average()
        )
        val radius = items.maxOf { (center, fenceRadius) -> distanceMeters(middle, center) + fenceRadius }
        return middle to max(radius, 0.0)
    }

    private fun distanceMeters(from: LatLng, to: LatLng): Double {
        val results = FloatArray(1)
        android.location.Location.distanceBetween(from.latitude, from.longitude, to.latitude, to.longitude, results)
        return results[0].toDouble()
    }
}
