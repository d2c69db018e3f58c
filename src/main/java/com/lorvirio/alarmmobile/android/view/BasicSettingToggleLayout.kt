/*
 * A horizontal row that pairs a title and subtitle with a switch; the constructor can take an
 * initial title and checked state. enable() and disable() change the switch state and the text
 * opacity together, so callers should use them rather than toggling the switch alone.
 */
package com.lorvirio.alarmmobile.android.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout

import androidx.annotation.StringRes

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.ToggleSettingsLayoutBinding

class BasicSettingToggleLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defaultValue: Boolean = false,
    defaultTitle: Int = R.string.empty_string
) : LinearLayout(context, attrs, defStyleAttr) {
    private val binding = ToggleSettingsLayoutBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    init {
        binding.settingsTitle.setText(defaultTitle)

        binding.settingsSwitch.apply {
            // The switch neither saves nor restores its own checked state, so after recreation it
            // starts again from defaultValue until a caller sets it.
            isSaveEnabled = false
            isChecked = defaultValue
        }

        // These params fill the width and wrap the height. A parent that applies its own params
        // when adding the view replaces them.
        layoutParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        orientation = HORIZONTAL
    }

    /**
     Sets title
     @param stringRes resource id for title text
     */
    fun setTitleText(@StringRes stringRes: Int) = binding.settingsTitle.setText(stringRes)

    /**
     Sets subtitle
     @param text subtitle text
     */
    fun setSubtitleText(text: String) {
        binding.settingsSubtitle.text = text
    }

    fun setToggleOnOff(isOn: Boolean) {
        binding.settingsSwitch.isChecked = isOn
    }

    fun setToggleListener(toggleListener: CompoundButton.OnCheckedChangeListener) {
        binding.settingsSwitch.setOnCheckedChangeListener(toggleListener)
    }

    /**
     Enable switch and set alpha for title and subtitle
     */
    fun enable() {
        // Setting isChecked here, as in disable() and setToggleOnOff, fires any listener set
        // through setToggleListener whenever the state actually changes, just as a user tap would.
        binding.settingsSwitch.apply {
            isEnabled = true
            isChecked = true
        }

        binding.settingsTitle.alpha = 1.0f
        binding.settingsSubtitle.alpha = 1.0f
    }

    /**
     Disable switch and set alpha for title and subtitle
     */
    fun disable() {
        binding.settingsSwitch.apply {
            // The switch is unchecked before it is disabled, so it ends switched off and locked
            // against user input.
            isChecked = false
            isEnabled = false
        }
        binding.settingsTitle.alpha = .5f
        binding.settingsSubtitle.alpha = .5f
    }
}
