/*
 * Shows a sheet with three buttons. The two choices send their result code through sendResult and
 * close the sheet, while cancel only closes it. The target tag and request code travel in the
 * arguments set by newInstance, so they are still there when the fragment is recreated.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.lorvirio.alarmmobile.android.databinding.AmbientAddCareRecipientBottomSheetBinding
import com.lorvirio.alarmmobile.android.fragment.dialog.AlarmBottomSheetDialogFragment
import com.lorvirio.alarmmobile.core.dialog.DialogListener

/**
 * Asks how to add a care recipient: one of the account's existing logins, or a new login. The
 * choice goes back to the screen that showed the sheet as the result code.
 */
class AmbientAddCareRecipientBottomSheet : AlarmBottomSheetDialogFragment() {

    override fun getCustomView(): View {
        val binding = AmbientAddCareRecipientBottomSheetBinding.inflate(LayoutInflater.from(requireContext()))
        binding.existingLoginButton.setOnClickListener { choose(RESULT_EXISTING_LOGIN) }
        binding.createNewButton.setOnClickListener { choose(RESULT_NEW_LOGIN) }
        binding.cancelButton.setOnClickListener { dismiss() }
        return binding.root
    }

    /**
     * Cancel does not come through here, so closing the sheet that way sends no result code.
     */
    private fun choose(result: Int) {
        sendResult(result)
        dismiss()
    }

    /**
     * With no arguments, as with the no-argument constructor, this falls back to REQUEST_CODE
     * (101). If arguments exist but lack the key, Bundle.getInt returns 0.
     */
    override fun getRequestCode(): Int = arguments?.getInt(KEY_REQUEST_CODE) ?: REQUEST_CODE

    /**
     * Gives an empty tag when no arguments were set.
     */
    override fun getTargetFragmentTag(): String = arguments?.getString(KEY_TARGET).orEmpty()

    companion object {
        const val REQUEST_CODE = 101
        const val RESULT_EXISTING_LOGIN = 1
        const val RESULT_NEW_LOGIN = 2

        private const val KEY_TARGET = "TARGET_FRAGMENT"
        private const val KEY_REQUEST_CODE = "REQUEST_CODE"

        fun newInstance(listener: DialogListener, requestCode: Int): AmbientAddCareRecipientBottomSheet =
            AmbientAddCareRecipientBottomSheet().apply {
                arguments = Bundle().apply {
                    putString(KEY_TARGET, listener.getListenerTag())
                    putInt(KEY_REQUEST_CODE, requestCode)
                }
            }
    }
}
