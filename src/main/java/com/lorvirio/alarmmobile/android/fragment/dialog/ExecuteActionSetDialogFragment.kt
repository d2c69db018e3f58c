package com.lorvirio.alarmmobile.android.fragment.dialog

import android.os.Bundle
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.webservice.response.ActionSet
import com.lorvirio.alarmmobile.core.dialog.DialogListener

/**
 * Asks to confirm running a scene. A confirmation answers the positive result with the scene's id
 * ("SCENE_ID") and type ("ACTION_SET_TYPE") in its "extra_args", which the scenes card's delegate
 * runs.
 */
class ExecuteActionSetDialogFragment : AlarmDialogFragmentNew() {

    companion object {
        @JvmStatic
        fun newInstance(listener: DialogListener, requestCode: Int, actionSet: ActionSet): AlarmDialogFragmentNew {
            val extraArgs = Bundle()
            extraArgs.putLong("SCENE_ID", actionSet.actionSetId)
            extraArgs.putInt("ACTION_SET_TYPE", actionSet.actionSetType)
            return object : AlarmDialogFragmentNew.Builder(listener, requestCode) {
                override fun createDialogFragment(): AlarmDialogFragmentNew = ExecuteActionSetDialogFragment()
            }
                .title(actionSet.actionSetName)
                .message(R.string.execute_action_set_message)
                .positiveButton(R.string.execute_action_set_run)
                .negativeButton(R.string.cancel)
                .extraArgs(extraArgs)
                .build()
        }
    }
}
