package com.lorvirio.alarmmobile.android.feature.shades.util

import android.content.Context
import android.content.res.ColorStateList
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import com.lorvirio.alarmmobile.android.R

object ShadesUtils {

    /**
     * Colours the level bar (its progress and thumb) with the open colour for an open shade and
     * the closed colour otherwise.
     */
    @JvmStatic
    fun setSeekBarColorOpenClosed(context: Context, seekBar: SeekBar, isOpen: Boolean) {
        val color = ContextCompat.getColor(context, if (isOpen) R.color.shade_open else R.color.shade_closed)
        val tint = ColorStateList.valueOf(color)
        seekBar.progressTintList = tint
        seekBar.thumbTintList = tint
    }
}
