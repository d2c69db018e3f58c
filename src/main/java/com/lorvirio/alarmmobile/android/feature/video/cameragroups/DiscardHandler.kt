/*
 * Builds a confirmation dialog for discarding changes. It shows the message resource given to the
 * constructor, has Discard as the positive button and Cancel as the negative button, and is wired
 * to the supplied dialog listener.
 */
package com.lorvirio.alarmmobile.android.feature.video.cameragroups

import androidx.fragment.app.DialogFragment
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.fragment.dialog.AlarmDialogFragmentNew
import com.lorvirio.alarmmobile.core.dialog.DialogListener

class DiscardHandler(private val dialogListener: DialogListener, private val message: Int) {

    fun createDiscardChangesDialog(): DialogFragment =
        AlarmDialogFragmentNew.Builder(dialogListener, 1)
            .message(message)
            .positiveButton(R.string.discard)
            .negativeButton(R.string.cancel)
            .build()

    companion object
}
