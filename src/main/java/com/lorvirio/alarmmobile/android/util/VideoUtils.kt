package com.lorvirio.alarmmobile.android.util

import android.graphics.Rect
import android.view.View
import com.lorvirio.alarmmobile.core.util.BaseDateUtils
import com.lorvirio.alarmmobile.core.util.BaseLogger
import java.util.ArrayList
import kotlin.collections.arrayListOf
import kotlin.math.abs

object VideoUtils {

    /**
     * True only while the current UTC time is before the parsed expiration; a null expiration is
     * invalid.
     */
    fun isTokenValid(sessionExpiration: String?): Boolean {
        // Parse the token into a Date object
        if (sessionExpiration == null) return false
        val sessionTokenExpiration = BaseDateUtils.parseGmtXmlDate(sessionExpiration)
        val currentTime = BaseDateUtils.getCurrentTimeUtc()
        BaseLogger.d("sessionTokenExpiration in millis: ${sessionTokenExpiration.time}")
        BaseLogger.d("currentTime in millis: ${currentTime.time}")
        val isValid = BaseDateUtils.isDateABeforeDateB(currentTime, sessionTokenExpiration)
        BaseLogger.d("isTokenValid: $isValid")
        return isValid
    }

    fun computeCenterCoordinates(
        container: View,
        frame: View,
        zoomLevel: Float
    ): DoubleArray {
        // Compute the coordinate of the center but take into account that the image may be drawn outside the
        // image container.
        //
        // creating frameRect object and storing the view dimensions
        val frameRect = Rect()
        val visibleRect = Rect(container.left, container.top, container.right, container.bottom)

        val frame1 = frame
        // Hit rect is in the parent's coordinates, so left and top go negative when a zoomed frame
        // extends past the container.
        frame1.getHitRect(frameRect)

        // frameRect left and top are being used as the start point of the video at X-axis and Y-axis
        val scaledAreaValuesList = arrayListOf(frameRect.left, frameRect.top)

        // bounds of the visible container
        val visibleAreaValuesList = arrayListOf(visibleRect.left, visibleRect.top, visibleRect.right, visibleRect.bottom)

        return computeCenterCoordinatesCalculation(scaledAreaValuesList, visibleAreaValuesList, zoomLevel)
    }

    /**
     * The first list must hold [left, top] and the second [left, top, right, bottom]; the indices
     * below depend on that order.
     */
    fun computeCenterCoordinatesCalculation(
        scaledAreaValuesList: ArrayList<Int>,
        visibleAreaValuesList: ArrayList<Int>,
        zoomLevel: Float
    ): DoubleArray {
        val normalizedXDistance: Double
        val normalizedYDistance: Double

        val scaledRectLeft = scaledAreaValuesList[0]
        val scaledRectTop = scaledAreaValuesList[1]

        val visibleRectLeft = visibleAreaValuesList[0]
        val visibleRectTop = visibleAreaValuesList[1]
        val visibleRectRight = visibleAreaValuesList[2]
        val visibleRectBottom = visibleAreaValuesList[3]

        // center is vid center = image center on screen.
        val centerX = ((visibleRectLeft + visibleRectRight) / 2).toDouble()
        val centerY = ((visibleRectTop + visibleRectBottom) / 2).toDouble()

        // Taking into calculation when the video start at negative coordinate
        val videoCenterLeft = centerX + abs(scaledRectLeft)
        // abs adds the offset even when it is positive.
        val videoCenterTop = centerY + abs(scaledRectTop)

        // Example: container 0..1000, frame left -500, zoom 2 gives (500 + 500) / 2 / 1000 = 0.5.
        // A zero zoom or zero right/bottom yields Infinity or NaN, not an exception.
        normalizedXDistance = videoCenterLeft / zoomLevel / visibleRectRight
        normalizedYDistance = videoCenterTop / zoomLevel / visibleRectBottom

        return doubleArrayOf(normalizedXDistance, normalizedYDistance)
    }
}
