/*
 * Shows a one-button dialog telling the user that ambient data sharing is turned off. Both
 * overloads build the same dialog from the same title, message and close-button strings. One shows
 * it on a MainActivity and the other on an AlarmFragment, so a caller uses whichever host it
 * holds.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.ui.dashboard

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment
import com.lorvirio.alarmmobile.android.fragment.dialog.AlarmDialogFragmentNew
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager

class AmbientDataShareDialogHelper(
    private val multiSystemAccessManager: IMultiSystemAccessManager = MultiSystemAccessManager()
) {
    fun showDialog(mainActivity: MainActivity) {
        val dialog = AlarmDialogFragmentNew.Builder(mainActivity, DIALOG_ID)
            .title(R.string.ambient_data_share_turned_off_title)
            .message(R.string.ambient_data_share_turned_off_message)
            .positiveButton(R.string.close)
            .build()

        mainActivity.showFragmentDialog(dialog)
    }

    fun showDialog(fragment: AlarmFragment) {
        val dialog = AlarmDialogFragmentNew.Builder(fragment, DIALOG_ID)
            .title(R.string.ambient_data_share_turned_off_title)
            .message(R.string.ambient_data_share_turned_off_message)
            .positiveButton(R.string.close)
            .build()

        fragment.showFragmentDialog(dialog)
    }

    companion object {
        /**
         * Both overloads use this id, so the dialog has the same id whichever host shows it.
         */
        private const val DIALOG_ID: Int = 18
    }
}
