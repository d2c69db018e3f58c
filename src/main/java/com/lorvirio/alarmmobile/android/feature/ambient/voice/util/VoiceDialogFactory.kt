/*
 * Builds the voice feature's dialogs on AlarmDialogFragmentNew.Builder. Each builder gets the
 * caller's DialogListener and its own integer (31, 32 or 34), so every dialog carries a distinct
 * code alongside the shared listener. Message text is resolved from the given Context when the
 * dialog is built. Every dialog is non-cancelable, so it closes only through one of its two
 * buttons.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.voice.util

import android.content.Context
import android.os.Bundle
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.fragment.dialog.AlarmDialogFragmentNew
import com.lorvirio.alarmmobile.core.dialog.DialogListener

object VoiceDialogFactory {

    /**
     * The app name is resolved first and inserted into the permission message; the buttons are
     * labelled open settings and close.
     */
    fun buildEnableMicrophoneDialog(
        dialogListener: DialogListener,
        context: Context
    ): AlarmDialogFragmentNew =
        AlarmDialogFragmentNew.Builder(dialogListener, 31)
            .message(
                context.getString(
                    R.string.request_manual_microphone_permission,
                    context.getString(R.string.app_name)
                )
            )
            .positiveButton(R.string.open_settings)
            .negativeButton(R.string.close)
            .cancelable(false)
            .build()

    /**
     * Only participantName reaches the visible message; participantId travels separately in the
     * extra arguments bundle.
     */
    fun buildRemoveCallParticipantDialog(
        dialogListener: DialogListener,
        context: Context,
        participantId: String,
        participantName: String
    ): AlarmDialogFragmentNew =
        AlarmDialogFragmentNew.Builder(dialogListener, 32)
            .message(
                context.getString(
                    R.string.ambient_voice_remove_call_participant_dialog_message,
                    participantName
                )
            )
            .negativeButton(R.string.ambient_cancel)
            .positiveButton(R.string.ambient_remove)
            .title(R.string.ambient_remove)
            .cancelable(false)
            .extraArgs(Bundle().apply {
                // Keeping the id apart from the displayed name keeps two participants with the
                // same name distinct.
                putString("CALL_PARTICIPANT_ID", participantId)
            })
            .build()

    /**
     * Same shape as the microphone dialog, with a different message and a cancel label on the
     * negative button.
     */
    fun buildEnableFullScreenIntentDialog(
        dialogListener: DialogListener,
        context: Context
    ): AlarmDialogFragmentNew =
        AlarmDialogFragmentNew.Builder(dialogListener, 34)
            .message(
                context.getString(
                    R.string.voice_full_screen_notification_issue_description,
                    context.getString(R.string.app_name)
                )
            )
            .negativeButton(R.string.cancel)
            .positiveButton(R.string.open_settings)
            .cancelable(false)
            .build()

}
