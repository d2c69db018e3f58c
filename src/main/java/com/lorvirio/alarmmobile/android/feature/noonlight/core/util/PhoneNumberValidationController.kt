/*
 * Checks phone number and one-time code input as it changes and reports back through optional
 * action callbacks. A null callback turns each check into a no-op.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.core.util

class PhoneNumberValidationController {

    fun onPhoneNumberInputFieldChanged(
        enterPhoneNumberActions: EnterPhoneNumberActions?,
        phoneNumber: String
    ) {
        // Empty or one-character input, such as after deleting, brings the prefix back.
        if (phoneNumber.length < 2) {
            enterPhoneNumberActions?.setPhoneNumberInputFieldPrefix()
        }
    }

    fun onOtpFieldChanged(
        enterAuthCodeActions: EnterVerificationCodeActions?,
        passCode: String
    ) {
        // Verify is enabled only at exactly six characters, so 5 or 7 characters disable it.
        enterAuthCodeActions?.toggleVerifyButton(passCode.isNotEmpty() && passCode.length == 6)
    }
}
