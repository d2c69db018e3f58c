/*
 * Keeps the typed digits in one buffer that the key handlers change and showCode renders,
 * reporting each change to the single listener set through setOnValueChangedListener. Keys are
 * built once in init and kept, so enabling and recolouring them reaches every key, delete and
 * disarm included.
 */
package com.lorvirio.alarmmobile.android.feature.paneltablet.ui.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Button
import android.widget.GridLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.lorvirio.alarmmobile.android.R

/**
 * The panel tablet's keypad: the code typed so far (as dots), digits 0 to 9, a delete key and the
 * disarm key. Each digit reports the new code; a digit beyond [MAX_CODE_LENGTH] reports that the
 * code is full instead, and the disarm key submits the code.
 */
class NumericKeypad @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * onValueSubmitted passes no value, so a listener takes the code from the last onValueChanged.
     */
    interface OnValueChangedListener {
        fun onValueChanged(newValue: String)
        fun onValueMaxLengthReached()
        fun onValueSubmitted()
    }

    private var listener: OnValueChangedListener? = null

    private val code = StringBuilder()

    private val codeView = TextView(context).apply {
        gravity = Gravity.CENTER
        textSize = CODE_TEXT_SIZE_SP
        contentDescription = context.getString(R.string.arming_command_keypad_code)
    }

    private val keys = ArrayList<Button>()

    init {
        orientation = VERTICAL
        addView(codeView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        val grid = GridLayout(context).apply { columnCount = 3 }
        // Three columns make four rows; delete sits at index 9, "0" at 10 and disarm at 11, which
        // DELETE_INDEX and SUBMIT_INDEX must match if the order changes.
        val labels = listOf("1", "2", "3", "4", "5", "6", "7", "8", "9",
            context.getString(R.string.arming_command_keypad_delete), "0", context.getString(R.string.arming_command_keypad_disarm))
        labels.forEachIndexed { index, label ->
            val key = Button(context).apply {
                text = label
                setOnClickListener {
                    when (index) {
                        DELETE_INDEX -> deleteDigit()
                        SUBMIT_INDEX -> listener?.onValueSubmitted()
                        else -> addDigit(label)
                    }
                }
            }
            keys.add(key)
            grid.addView(key)
        }
        addView(grid)
        showCode()
    }

    fun setOnValueChangedListener(listener: OnValueChangedListener?) {
        this.listener = listener
    }

    /**
     * Only the keys change; the code display stays as it is.
     */
    fun setKeypadEnabled(enabled: Boolean) {
        keys.forEach { it.isEnabled = enabled }
    }

    /**
     * Reports an empty code even if it was already empty.
     */
    fun clearCode() {
        code.setLength(0)
        showCode()
        listener?.onValueChanged("")
    }

    /**
     * During an alarm the keypad shows on the alarm colour in white.
     */
    fun showActiveAlarmView() {
        codeView.setTextColor(Color.WHITE)
        keys.forEach { it.setTextColor(Color.WHITE) }
    }

    private fun addDigit(digit: String) {
        // Example: with 4 digits typed, a fifth press reports the limit and the code stays
        // unchanged.
        if (code.length >= MAX_CODE_LENGTH) {
            listener?.onValueMaxLengthReached()
            return
        }
        code.append(digit)
        showCode()
        listener?.onValueChanged(code.toString())
    }

    private fun deleteDigit() {
        // Deleting from an empty code changes nothing and reports nothing.
        if (code.isEmpty()) return
        code.setLength(code.length - 1)
        showCode()
        listener?.onValueChanged(code.toString())
    }

    private fun showCode() {
        // Filled dots for digits, hollow for the rest: 2 digits show ●●○○, none show ○○○○.
        codeView.text = "●".repeat(code.length) + "○".repeat(MAX_CODE_LENGTH - code.length)
    }

    private companion object {
        const val MAX_CODE_LENGTH = 4
        const val DELETE_INDEX = 9
        const val SUBMIT_INDEX = 11
        const val CODE_TEXT_SIZE_SP = 28f
    }
}
