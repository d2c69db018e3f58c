/*
 * Wires the sump pump help into the shared AlarmDialogFragmentNew builder. newInstance sets the
 * help title, the help message and a close button, and passes on the listener and request code.
 * The private Builder supplies a SumpPumpHelpDialogFragment as the fragment to build.
 */
package com.lorvirio.alarmmobile.android.fragment.dialog

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.core.dialog.DialogListener

/**
 * Explains what a sump pump's statuses mean (from the water screen's sensors card).
 */
class SumpPumpHelpDialogFragment : AlarmDialogFragmentNew() {

    private class Builder(listener: DialogListener, requestCode: Int) : AlarmDialogFragmentNew.Builder(listener, requestCode) {
        override fun createDialogFragment(): AlarmDialogFragmentNew = SumpPumpHelpDialogFragment()
    }

    companion object {
        fun newInstance(listener: DialogListener, requestCode: Int): AlarmDialogFragmentNew =
            Builder(listener, requestCode)
                .title(R.string.water_sump_pump_help_title)
                .message(R.string.water_sump_pump_help_message)
                .positiveButton(R.string.close)
                .build()
    }
}
