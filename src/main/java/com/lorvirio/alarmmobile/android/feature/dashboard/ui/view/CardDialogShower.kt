package com.lorvirio.alarmmobile.android.feature.dashboard.ui.view

import androidx.fragment.app.DialogFragment

/**
 * Shows a dialog on behalf of a dashboard card; [tag] names the card, so the dialog's result goes
 * back to the card that opened it.
 */
interface CardDialogShower {
    fun showFragmentDialog(dialog: DialogFragment, tag: String?)
}
