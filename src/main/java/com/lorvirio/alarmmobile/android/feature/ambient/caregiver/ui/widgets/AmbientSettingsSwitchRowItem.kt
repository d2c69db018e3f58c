package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.lorvirio.alarmmobile.android.R

/**
 * A sharing choice of the care receiver's settings: its name ([R.styleable.AmbientSettingsRowItem_primary_text])
 * and a switch. Tapping the row turns the switch over and tells the listener; setting [isChecked]
 * from code tells no one.
 */
class AmbientSettingsSwitchRowItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val mainText = TextView(context)
    private val switch = SwitchCompat(context)
    private var listener: ((Boolean) -> Unit)? = null

    var isChecked: Boolean
        get() = switch.isChecked
        set(value) {
            switch.isChecked = value
        }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        isClickable = true
        isFocusable = true
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding / 2, padding, padding / 2)
        mainText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        // The row takes the taps, so the switch itself stays out of touch and focus.
        switch.isClickable = false
        switch.isFocusable = false
        addView(mainText, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(switch, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        context.obtainStyledAttributes(attrs, R.styleable.AmbientSettingsRowItem).apply {
            mainText.text = getString(R.styleable.AmbientSettingsRowItem_primary_text)
            recycle()
        }
        setOnClickListener {
            switch.isChecked = !switch.isChecked
            listener?.invoke(switch.isChecked)
        }
    }

    fun setOnCheckedChangeListener(listener: ((Boolean) -> Unit)?) {
        this.listener = listener
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        switch.isEnabled = enabled
    }
}
