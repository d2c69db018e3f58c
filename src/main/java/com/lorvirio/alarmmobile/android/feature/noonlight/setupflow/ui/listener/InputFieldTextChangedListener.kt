/*
 * Adapts Android's TextWatcher to one callback: only onTextChanged acts, handing the whole current
 * text as a String to the lambda supplied at construction.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.ui.listener

import android.text.Editable
import android.text.TextWatcher

/**
 * Used to handle text watcher actions
 */
class InputFieldTextChangedListener(private val onTextChangedAction: (String) -> Unit) : TextWatcher {
    override fun afterTextChanged(p0: Editable?) {
        //do nothing
    }

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        //do nothing
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Kotlin turns a null sequence into the text "null".
        onTextChangedAction(s.toString())
    }
}
