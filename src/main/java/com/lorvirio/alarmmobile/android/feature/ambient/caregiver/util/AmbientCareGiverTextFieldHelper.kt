/*
 * Shows a validation error on a branded text field, one public method per error message. Each
 * method delegates to showTextFieldError, which focuses the field, sets its error text and scrolls
 * the given ScrollView.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.util

import android.widget.ScrollView
import androidx.annotation.StringRes
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.view.BrandedEditText

object AmbientCareGiverTextFieldHelper {

    fun showEmptyTextFieldError(textField: BrandedEditText, scrollView: ScrollView) {
        showTextFieldError(textField, R.string.ambient_empty_field_error, scrollView)
    }

    fun showInvalidEmailError(textField: BrandedEditText, scrollView: ScrollView) {
        showTextFieldError(textField, R.string.ambient_invalid_email_format, scrollView)
    }

    fun showLessThanMinimumLengthError(textField: BrandedEditText, scrollView: ScrollView) {
        showTextFieldError(textField, R.string.ambient_username_is_less_than_the_minimum_length, scrollView)
    }

    fun showUnsupportedCharactersError(textField: BrandedEditText, scrollView: ScrollView) {
        showTextFieldError(textField, R.string.ambient_username_supported_special_characters, scrollView)
    }

    private fun showTextFieldError(textField: BrandedEditText, @StringRes errorMessageResId: Int, scrollView: ScrollView) {
        // Focus is requested before setting the error so the field is active when its error
        // appears.
        textField.requestFocus()
        textField.error = textField.context.getString(errorMessageResId)
        // bottom is the field's lower edge in its parent's coordinates, and scrollY is set to that
        // value.
        scrollView.scrollY = textField.bottom
    }
}
