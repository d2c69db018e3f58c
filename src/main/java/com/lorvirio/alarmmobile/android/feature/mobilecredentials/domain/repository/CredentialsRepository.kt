package com.lorvirio.alarmmobile.android.feature.mobilecredentials.domain.repository

import com.lorvirio.alarmmobile.android.feature.mobilecredentials.domain.model.CredentialHolder

/**
 * Whose credential the phone keeps, as its badge shows it; null when none was downloaded.
 */
interface CredentialsRepository {
    var credentialHolder: CredentialHolder?
}
