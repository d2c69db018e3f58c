package com.lorvirio.alarmmobile.android.feature.mobilecredentials.ui

import com.lorvirio.alarmmobile.android.feature.mobilecredentials.ui.fragment.CredentialsErrorType

/**
 * Takes the OK of the credential error screen, with the error it showed.
 */
interface ErrorOkClickListener {
    fun handleOkError(errorType: CredentialsErrorType)
}
