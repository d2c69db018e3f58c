package com.lorvirio.alarmmobile.android.feature.appearancesettings.view

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.style.RelativeSizeSpan
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.view.BaseRadioButtonLayout

/**
 * The appearance options: each a radio button with its icon, its title and, where it has one, a
 * description under the title.
 */
class AppearanceSettingsRadioButtonLayout(context: Context?, attrs: AttributeSet?) : BaseRadioButtonLayout(context, attrs) {

    class RadioButtonModel(@StringRes val title: Int, @StringRes val description: Int?, @DrawableRes val icon: Int)

    override val buttonLeftMargin: Int
        get() = resources.getDimension(R.dimen.appearance_radio_button_to_text_padding).toInt()

    /** One button per option, paired by index with [values]; the one whose value is [selectedValue] starts checked. */
    fun initWithValues(options: List<RadioButtonModel>, values: Array<Int>, selectedValue: Int) {
        clear()
        options.forEachIndexed { index, option ->
            val text = SpannableStringBuilder(context.getString(option.title))
            option.description?.let {
                val start = text.length
                text.append('\n').append(context.getString(it))
                text.setSpan(RelativeSizeSpan(0.8f), start, text.length, 0)
            }
            val button = addRadioButton(text, values[index], values[index] == selectedValue)
            button.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, option.icon, 0)
        }
    }
}
