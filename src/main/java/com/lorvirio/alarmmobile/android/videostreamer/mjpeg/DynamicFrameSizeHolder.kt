package com.lorvirio.alarmmobile.android.videostreamer.mjpeg

/**
 * The size MJPEG frames are drawn at in a grid cell; 0 x 0 until the cell is known. A weighted cell draws frames at
 * its own, larger size instead.
 */
class DynamicFrameSizeHolder {

    var cellWidth: Int = 0
        private set
    var cellHeight: Int = 0
        private set
    var isWeighted: Boolean = false

    fun setCellSize(width: Int, height: Int) {
        cellWidth = width
        cellHeight = height
    }

    val hasCellSize: Boolean
        get() = cellWidth > 0 && cellHeight > 0
}
