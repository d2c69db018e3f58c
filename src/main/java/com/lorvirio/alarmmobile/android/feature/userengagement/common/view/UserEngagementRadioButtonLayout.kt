package com.lorvirio.alarmmobile.android.feature.userengagement.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.RadioButton
import com.lorvirio.alarmmobile.android.view.BaseRadioButtonLayout

/**
 * A list of the wizards' radio rows (a radio button with its texts): tapping a row checks its
 * button alone and hands its value to the listener.
 */
open class UserEngagementRadioButtonLayout(context: Context, attrs: AttributeSet?) : BaseRadioButtonLayout(context, attrs) {

    override val buttonLeftMargin: Int = 0

    protected var mValues: Array<out Any> = emptyArray()
    protected var mRadioButtons: ArrayList<RadioButton> = ArrayList()

    /** The rows are added to this layout itself. */
    protected val mGroup: ViewGroup
        get() = this

    /**
     * Checks the row at [position] (a row index, which is also each option's id) and tells the
     * listener its value.
     */
    protected fun checkPosition(position: Int) {
        mRadioButtons.forEachIndexed { index, button -> button.isChecked = index == position }
        mValues.getOrNull(position)?.let { notifyRadioButtonSelected(it) }
    }
}
