/*
 * Fills one dropdown row of a camera spinner from a config. It first picks the row's icon, then
 * styles the text and icon by whether the row's position matches the spinner's current selection.
 * The selected row gets bold text and the accent color on both text and icon, while every other
 * row gets plain text and fixed theme colors. Each branch overwrites the text, color and tint, so
 * a reused row does not keep the styling from an earlier position.
 */
package com.lorvirio.alarmmobile.android.feature.video.live.view

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.StyleSpan
import android.view.View
import android.widget.Spinner
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.commonui.databinding.SpinnerItemWithDrawableBinding

/**
 * This class renders a video spinner list item.
 */
internal class VideoSpinnerDropdownViewHolder(private val binding: SpinnerItemWithDrawableBinding) {
    fun update(config: VideoSpinnerDropdownViewHolderConfig) {
        if (config.dropdownItemIcon != null) {
            val icon = ContextCompat.getDrawable(binding.spinnerItemText.context, config.dropdownItemIcon)
            binding.spinnerItemIcon.setImageDrawable(icon)
        } else {
            // The fallback icon is loaded with the spinner's context rather than the row view's
            // context.
            val setIconWithDefault = {
                val defaultIcon = ContextCompat.getDrawable(config.spinner.context, R.drawable.icn_video_camera)
                binding.spinnerItemIcon.setImageDrawable(defaultIcon)
            }
            setIconWithDefault()
        }
        binding.spinnerItemIcon.visibility = View.VISIBLE

        // The selected camera should always be set to bold.
        if (config.spinner.selectedItemPosition == config.position) {
            val cameraText = SpannableStringBuilder(config.itemText)
            // The span runs from 0 to the full length, so the whole name is bold.
            cameraText.setSpan(StyleSpan(Typeface.BOLD), 0, cameraText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.spinnerItemText.text = cameraText
            binding.spinnerItemText.setTextColor(config.accentColor)
            binding.spinnerItemIcon.setImageTintColor(config.accentColor)
        } else {
            // Deselect all others by resetting the style.
            binding.spinnerItemText.text = config.itemText
            // Resetting the color here undoes the accent color left by an earlier bind as the
            // selected row.
            binding.spinnerItemText.setTextColor(
                ContextCompat.getColor(binding.spinnerItemText.context,
                    R.color.video_fullscreen_dropdown_text_color)
            )
            binding.spinnerItemIcon.setImageTintColor(
                ContextCompat.getColor(binding.spinnerItemText.context, R.color.spinner_button_tint)
            )
        }
        // This is needed to limit the number of characters that display when the text doesn't fit in the view.
        binding.spinnerItemText.setSingleLine(true)
        // Middle ellipsizing keeps both the start and the end of a long camera name visible.
        binding.spinnerItemText.ellipsize = TextUtils.TruncateAt.MIDDLE
    }

    /**
     * The position is compared with spinner.selectedItemPosition to choose the selected style, and
     * a null dropdownItemIcon falls back to the default camera drawable.
     */
    data class VideoSpinnerDropdownViewHolderConfig(
        val itemText: String?,
        val position: Int,
        val spinner: Spinner,
        @param:ColorInt @field:ColorInt val accentColor: Int,
        @param:DrawableRes @field:DrawableRes val dropdownItemIcon: Int?
    )
}
