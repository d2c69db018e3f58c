/*
 * Holds a time-filter dialog's selected time, title resource, optional tag and request code; the
 * Bundle and TimeConstraint default to null when omitted.
 */
package com.lorvirio.alarmmobile.android.util.datetime

import android.os.Bundle
import androidx.annotation.StringRes
import com.lorvirio.alarmmobile.android.businessobject.TimeConstraint
import java.util.Date

data class FilterTimeDialogModel(
        val selectedTime: Date,
        @StringRes val titleId: Int,
        val tag: String?,
        val requestCode: Int,
        val args: Bundle? = null,
        val constraint : TimeConstraint? = null
)
