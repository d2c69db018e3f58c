/*
 * Builds a cancelable multi-choice dialog whose title, items, current checks, button labels,
 * listener tag, request code and extra Bundle all travel in the fragment arguments, so they
 * survive fragment recreation.
 */
package com.lorvirio.alarmmobile.android.feature.devicesettings.documentstorage.dialog

import android.os.Bundle

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.fragment.dialog.AlarmDialogFragmentNew
import com.lorvirio.alarmmobile.android.fragment.dialog.GenericDialogInfo
import com.lorvirio.alarmmobile.core.dialog.BaseAlarmDialogFragment

class DropdownSettingDialog : AlarmDialogFragmentNew() {
    companion object {
        fun newInstance(
            dialogInfo: GenericDialogInfo,
            dropdownItems: List<CharSequence>,
            currentSelections: BooleanArray,
            title: String,
            extraArgs: Bundle
        ): DropdownSettingDialog {
            val dropdownSettingDialog = DropdownSettingDialog()
            val arguments = Bundle()
            // The keys are plain string literals, so renaming one here would no longer match any
            // reader expecting the old name.
            arguments.putCharSequence("title_string", title)
            arguments.putCharSequenceArray(
                "multi_choice_items",
                dropdownItems.toTypedArray()
            )
            // Stored as given, with no check that its length matches dropdownItems.
            arguments.putBooleanArray(
                "selected_multi_choice_items",
                currentSelections
            )
            arguments.putInt(BaseAlarmDialogFragment.POSITIVE_BUTTON_RESOURCE_ID, R.string.okay)
            arguments.putInt(BaseAlarmDialogFragment.NEGATIVE_BUTTON_RESOURCE_ID, R.string.close)
            // Only the listener's tag string is stored, not the listener object.
            arguments.putString("tag", dialogInfo.listener.getListenerTag())
            arguments.putInt("request_code", dialogInfo.requestCode)
            arguments.putBoolean("cancelable", true)
            arguments.putParcelable("extra_args", extraArgs)
            dropdownSettingDialog.arguments = arguments
            return dropdownSettingDialog
        }
    }
}
