package com.lorvirio.alarmmobile.android.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup

/**
 * A vertical group of radio buttons, each paired by index with a value; checking one reports its
 * value to the [OnRadioButtonSelectedListener]. Subclasses set the gap between a button and its
 * text and may build richer rows.
 */
abstract class BaseRadioButtonLayout(context: Context?, attrs: AttributeSet?) : RadioGroup(context, attrs) {

    fun interface OnRadioButtonSelectedListener {
        fun onRadioButtonSelected(value: Any)
    }

    /** The gap between a radio button and its text, in pixels. */
    abstract val buttonLeftMargin: Int

    private var onRadioButtonSelectedListener: OnRadioButtonSelectedListener? = null

    private val buttonValues = HashMap<Int, Any>()

    init {
        orientation = VERTICAL
        setOnCheckedChangeListener { _, checkedId ->
            buttonValues[checkedId]?.let { onRadioButtonSelectedListener?.onRadioButtonSelected(it) }
        }
    }

    fun setOnRadioButtonSelectedListener(listener: OnRadioButtonSelectedListener) {
        onRadioButtonSelectedListener = listener
    }

    /**
     * Tells the listener that [value] was picked (for rows that check their buttons themselves).
     */
    protected fun notifyRadioButtonSelected(value: Any) {
        onRadioButtonSelectedListener?.onRadioButtonSelected(value)
    }

    /**
     * One button per text, paired by index with [values]; the one at [selected] starts checked,
     * without reporting it.
     */
    @JvmOverloads
    fun initWithValues(texts: Array<String>, values: Array<out Any>, selected: Int, showDividers: Boolean = true) {
        clear()
        texts.forEachIndexed { index, text -> addRadioButton(text, values[index], index == selected) }
        this.showDividers = if (showDividers) SHOW_DIVIDER_MIDDLE else SHOW_DIVIDER_NONE
    }

    protected fun clear() {
        val listener = onRadioButtonSelectedListener
        onRadioButtonSelectedListener = null
        clearCheck()
        onRadioButtonSelectedListener = listener
        removeAllViews()
        buttonValues.clear()
    }

    /** Adds a button showing [text] for [value]; a [checked] one is checked without being reported. */
    protected fun addRadioButton(text: CharSequence, value: Any, checked: Boolean): RadioButton {
        val button = RadioButton(context)
        button.id = generateViewId()
        button.text = text
        button.setPadding(buttonLeftMargin, button.paddingTop, button.paddingRight, button.paddingBottom)
        buttonValues[button.id] = value
        addView(button, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        if (checked) {
            val listener = onRadioButtonSelectedListener
            onRadioButtonSelectedListener = null
            check(button.id)
            onRadioButtonSelectedListener = listener
        }
        return button
    }
}
