/*
 * Shows a switch, a status line and a hidden entry field for the app passcode kept in
 * SessionInfoPreferencesAdapter. The switch starts on when a passcode is stored; turning it on
 * only reveals the entry, and the code is saved, with failed attempts reset, once Save gets
 * exactly four digits. Turning it off clears the passcode and its attempt count at once.
 */
package com.lorvirio.alarmmobile.android.fragment

import android.os.Bundle
import android.view.View
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.database.SessionInfoPreferencesAdapter
import com.lorvirio.alarmmobile.android.databinding.PasscodeSettingsFragmentBinding
import com.lorvirio.alarmmobile.android.util.viewBinding

/**
 * Turns the app passcode on or off. Turning it on asks for a code of [PASSCODE_LENGTH] digits,
 * which the session keeps until the passcode is turned off or the user logs out.
 */
class PasscodeSettingsFragment : AlarmFragment(R.layout.passcode_settings_fragment) {

    private val binding by viewBinding(PasscodeSettingsFragmentBinding::bind)

    private val sessionInfo: SessionInfoPreferencesAdapter by lazy { SessionInfoPreferencesAdapter(requireContext()) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null or empty stored passcode counts as none.
        val hasPasscode = !sessionInfo.passcode.isNullOrEmpty()
        // Set before the listener is attached, so this initial state doesn't clear the passcode.
        binding.passcodeSwitch.isChecked = hasPasscode
        showEntry(false)
        showStatus(hasPasscode)
        binding.passcodeSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                showEntry(true)
            } else {
                sessionInfo.clearPasscode()
                sessionInfo.clearPasscodeAttempts()
                showEntry(false)
                showStatus(false)
            }
        }
        binding.passcodeSaveButton.setOnClickListener {
            val code = binding.passcodeEdit.text?.toString().orEmpty()
            // Both length and digits are checked, so "123" and "12a4" both get the length error.
            if (code.length != PASSCODE_LENGTH || !code.all { it.isDigit() }) {
                binding.passcodeEdit.error = getString(R.string.passcode_wrong_length, PASSCODE_LENGTH)
            } else {
                sessionInfo.setPasscode(code)
                // A new code starts with no failed attempts counted against it.
                sessionInfo.clearPasscodeAttempts()
                binding.passcodeEdit.text?.clear()
                showEntry(false)
                showStatus(true)
            }
        }
    }

    private fun showEntry(show: Boolean) {
        val visibility = if (show) View.VISIBLE else View.GONE
        binding.passcodeEdit.visibility = visibility
        binding.passcodeSaveButton.visibility = visibility
    }

    private fun showStatus(hasPasscode: Boolean) {
        binding.passcodeStatus.setText(if (hasPasscode) R.string.passcode_is_on else R.string.passcode_is_off)
    }

    override fun getTitleResource(): Int = R.string.menu_passcode

    override fun hasTitle(): Boolean = true

    override fun showBackArrow(): Boolean = true

    override fun isSecure(): Boolean = true

    companion object {
        const val PASSCODE_LENGTH = 4
    }
}
