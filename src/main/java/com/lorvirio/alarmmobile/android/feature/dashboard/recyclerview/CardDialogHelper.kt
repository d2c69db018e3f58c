/*
 * Tags a dialog with the dashboard card that opened it, then shows it, so the dialog's result can
 * be matched to that card.
 */
package com.lorvirio.alarmmobile.android.feature.dashboard.recyclerview

import android.os.Bundle

import androidx.fragment.app.DialogFragment

import com.lorvirio.alarmmobile.presentation.controller.DialogShower

class CardDialogHelper {

    /**
     * Not for use with [android.app.DialogFragment] (legacy).
     */
    fun showFragmentDialog(dialogShower: DialogShower, dialog: DialogFragment, targetCard: String?) {
        // With no arguments bundle, nothing is tagged. Existing extra_args entries are kept; only
        // TARGET_DASHBOARD_CARD is added or replaced.
        dialog.arguments?.let { args ->
            val extraArgs = args.getBundle("extra_args") ?: Bundle()
            extraArgs.putString("TARGET_DASHBOARD_CARD", targetCard)
            args.putBundle("extra_args", extraArgs)
        }
        dialogShower.showFragmentDialog(dialog)
    }
}
