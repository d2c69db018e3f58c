/*
 * Masks PIN entry by showing an asterisk for every character while keeping the real text's length.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.alarmflow.util

import android.text.method.PasswordTransformationMethod
import android.view.View

class SafetyButtonPinPasswordTransformationMethod : PasswordTransformationMethod() {

    override fun getTransformation(source: CharSequence, view: View): PasswordCharSequence {
        return PasswordCharSequence(source)
    }

    inner class PasswordCharSequence(private val source: CharSequence) : CharSequence {
        override val length: Int
            get() = source.length

        /**
         * Every index maps to '*' regardless of the source character, so a four-digit PIN displays
         * as four asterisks.
         */
        override fun get(index: Int): Char {
            return '*'
        }

        override fun subSequence(startIndex: Int, endIndex: Int): CharSequence {
            // Delegates to the unmasked source rather than building masked characters.
            return source.subSequence(startIndex, endIndex)
        }
    }
}
