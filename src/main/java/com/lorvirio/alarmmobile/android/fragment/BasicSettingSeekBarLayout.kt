/*
 * Builds a settings row of a title, a tinted icon and a seek bar by inflating one layout into this
 * ConstraintLayout and setting each child from the constructor arguments. enable and disable
 * switch the whole row together, changing the title and icon opacity and whether the seek bar
 * accepts input.
 */
package com.lorvirio.alarmmobile.android.fragment

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.core.util.BaseBrandingUtils

class BasicSettingSeekBarLayout(context: Context, attrs: AttributeSet?, defStyleAttr: Int, textResId: Int, imgResId: Int, imgTintColorResId: Int, progress: Int, maxInput: Int) : ConstraintLayout(context, attrs, defStyleAttr) {

    var title: TextView
    var seekBarImage: ImageView
    var bar: SeekBar

    init {
        val view = View.inflate(context, R.layout.seekbar_settings_layout, this)

        title = view.findViewById(R.id.settings_title)!!
        title.setText(textResId)

        seekBarImage = view.findViewById(R.id.settings_image_view)!!
        seekBarImage.setImageResource(imgResId)
        BaseBrandingUtils.setImageViewTint(seekBarImage, imgTintColorResId)

        bar = view.findViewById(R.id.settings_seekbar)!!
        // The maximum is set before progress because progress is clamped to the current maximum,
        // so maxInput 200 with progress 150 keeps 150 instead of 100.
        bar.max = maxInput
        bar.progress = progress
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    fun enable() {
        title.alpha = 1f
        seekBarImage.imageAlpha = 255
        bar.isEnabled = true
    }

    fun disable() {
        title.alpha = 0.5f
        // 255 * 0.5 gives 127.5, which truncates to 127 and matches the title's half alpha.
        seekBarImage.imageAlpha = (255 * 0.5f).toInt()
        bar.isEnabled = false
    }
}
