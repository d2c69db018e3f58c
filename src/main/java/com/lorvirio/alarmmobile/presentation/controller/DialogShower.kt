/*
 * Contract for any component able to display a given dialog fragment.
 */
package com.lorvirio.alarmmobile.presentation.controller

import androidx.fragment.app.DialogFragment

interface DialogShower {
    fun showFragmentDialog(dialog: DialogFragment)
}
