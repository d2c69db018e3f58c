package com.lorvirio.alarmmobile.android.fragment.dialog

import com.lorvirio.alarmmobile.core.dialog.DialogListener

/**
 * Who receives a generic dialog's result and under which request code.
 */
data class GenericDialogInfo(
    val listener: DialogListener,
    val requestCode: Int
)
