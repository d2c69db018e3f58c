package com.lorvirio.alarmmobile.android.feature.video.common.view

import android.graphics.Color
import android.util.TypedValue
import android.widget.TextView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Formats and styles the on-screen camera name and date/time text drawn over OpenEye streams.
 */
object OpenEyeStreamViewHelpers {

    private const val DEFAULT_ON_SCREEN_DATE_PATTERN = "MM/dd/yyyy hh:mm:ss a"

    /**
     * The text is this fraction of the video frame's height, so it scales with the frame.
     */
    private const val TEXT_SIZE_TO_FRAME_HEIGHT_RATIO = 0.05f

    @JvmStatic
    @JvmOverloads
    fun getOnScreenDateTime(timeMillis: Long, locale: Locale, pattern: String = DEFAULT_ON_SCREEN_DATE_PATTERN): String =
        SimpleDateFormat(pattern, locale).format(Date(timeMillis))

    /**
     * White text with a dark shadow, sized from the frame height so it stays readable on any
     * video.
     */
    @JvmStatic
    fun styleStreamDateTextView(textView: TextView, frameHeight: Int) {
        textView.setTextColor(Color.WHITE)
        textView.setShadowLayer(2f, 1f, 1f, Color.BLACK)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, frameHeight * TEXT_SIZE_TO_FRAME_HEIGHT_RATIO)
    }
}
