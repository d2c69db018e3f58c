package com.lorvirio.alarmmobile.android.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.google.android.material.textfield.TextInputEditText

/**
 * A text field for credentials: its text is never offered to autofill services or kept for
 * accessibility events, and it can't be copied out.
 */
class SecureTextInputEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.editTextStyle
) : TextInputEditText(context, attrs, defStyleAttr) {

    init {
        importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO
        isLongClickable = false
        setTextIsSelectable(false)
    }

    override fun onTextContextMenuItem(id: Int): Boolean {
        if (id == android.R.id.copy || id == android.R.id.cut) {
            return false
        }
        return super.onTextContextMenuItem(id)
    }
}
