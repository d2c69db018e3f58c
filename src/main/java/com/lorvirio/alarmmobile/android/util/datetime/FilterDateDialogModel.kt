/*
 * Holds a date-filter dialog's selected date, Long min/max bounds, title resource, optional tag
 * and request code.
 */
package com.lorvirio.alarmmobile.android.util.datetime

import androidx.annotation.StringRes
import java.util.Date

data class FilterDateDialogModel(
    val selectedDate: Date,
    val minDate: Long,
    val maxDate: Long,
    @StringRes val titleId: Int,
    val tag: String?,
    val requestCode: Int
)
