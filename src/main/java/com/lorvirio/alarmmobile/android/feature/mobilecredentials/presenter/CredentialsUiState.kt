package com.lorvirio.alarmmobile.android.feature.mobilecredentials.presenter

import com.lorvirio.alarmmobile.android.feature.mobilecredentials.ui.fragment.ActionRequiredType
import com.lorvirio.alarmmobile.android.feature.mobilecredentials.ui.fragment.CredentialsErrorType

/**
 * What the credential screen shows: a wait, the badge of the credential kept on the phone, an
 * error, or a setting or permission the user must deal with first.
 */
sealed class CredentialsUiState {
    object Loading : CredentialsUiState()

    data class BadgeAvailable(val name: String, val position: String, val initials: String?) : CredentialsUiState()

    data class Error(val errorType: CredentialsErrorType) : CredentialsUiState()

    data class ActionRequired(val actionType: ActionRequiredType) : CredentialsUiState()
}
