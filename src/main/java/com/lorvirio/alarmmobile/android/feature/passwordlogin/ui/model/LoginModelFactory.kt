package com.lorvirio.alarmmobile.android.feature.passwordlogin.ui.model

import com.lorvirio.alarmmobile.android.R

class LoginModelFactory {
    /**
     * Builds the error model from a server return code; only codes 1 and 4 get specific text.
     */
    fun getLoginErrorModel(returnCode: Int): LoginErrorModel {
        var errorMessageId = R.string.login_dialog_error
        // 1 means bad credentials, 4 means locked out; anything else is a generic error
        when (returnCode) {
            1 -> errorMessageId =
                R.string.passcode_login_dialog_bad_credentials
            4 -> errorMessageId = R.string.login_dialog_locked_out
        }
        return LoginErrorModel(errorMessageId)
    }
}
