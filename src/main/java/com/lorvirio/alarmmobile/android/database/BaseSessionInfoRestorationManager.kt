package com.lorvirio.alarmmobile.android.database

import android.content.Context
import android.content.SharedPreferences
import com.lorvirio.alarmmobile.android.BuildConfig
import com.lorvirio.alarmmobile.api.SessionInfoAdapter

/**
 * Moves the session data an older version of the app kept in its own preferences file into the
 * session info preferences, then records the current version so it runs only once. The listener
 * hears of the attempt and of its outcome.
 */
abstract class BaseSessionInfoRestorationManager(
    protected val context: Context,
    private val listener: SessionRestorationFailureListener,
    protected val sessionInfoAdapter: SessionInfoAdapter
) {

    /**
     * The preferences file the older version kept its session data in.
     */
    protected abstract fun getLegacyPreferences(): SharedPreferences

    fun attemptToRestoreSessionInfoPreferences() {
        listener.onSessionRestorationAttempt()
        try {
            restore(getLegacyPreferences())
            sessionInfoAdapter.setVersionCode(BuildConfig.VERSION_CODE)
            listener.onSessionRestorationSuccess()
        } catch (e: Exception) {
            listener.onSessionRestorationFailure(e)
        }
    }

    /**
     * Copies each value the older version stored, under the same key names, that the session info
     * does not hold yet.
     */
    protected open fun restore(legacyPreferences: SharedPreferences) {
        if (sessionInfoAdapter.getCustomerId() == -1 && legacyPreferences.contains(CUSTOMER_ID_KEY)) {
            sessionInfoAdapter.setCustomerId(legacyPreferences.getInt(CUSTOMER_ID_KEY, -1))
        }
        restoreString(legacyPreferences, SEAMLESS_LOGIN_TOKEN_KEY, sessionInfoAdapter.getSeamlessLoginToken()) {
            sessionInfoAdapter.setSeamlessLoginToken(it)
        }
        restoreString(legacyPreferences, CULTURE_STRING_KEY, sessionInfoAdapter.getCultureString()) {
            sessionInfoAdapter.setCultureString(it)
        }
        restoreString(legacyPreferences, INSTALLATION_UID_KEY, sessionInfoAdapter.getInstallationUid()) {
            sessionInfoAdapter.setInstallationUid(it)
        }
        restoreString(legacyPreferences, TFA_UID_KEY, sessionInfoAdapter.getTfaUid()) {
            sessionInfoAdapter.setTfaUid(it)
        }
    }

    private fun restoreString(legacyPreferences: SharedPreferences, key: String, current: String?, store: (String) -> Unit) {
        val legacyValue = legacyPreferences.getString(key, null)
        if (current.isNullOrEmpty() && !legacyValue.isNullOrEmpty()) {
            store(legacyValue)
        }
    }

    companion object {
        const val CUSTOMER_ID_KEY = "CUSTOMER_ID_KEY"
        const val SEAMLESS_LOGIN_TOKEN_KEY = "SEAMLESS_LOGIN_TOKEN_KEY"
        const val CULTURE_STRING_KEY = "CULTURE_STRING_KEY"
        const val INSTALLATION_UID_KEY = "INSTALLATION_UID_KEY"
        const val TFA_UID_KEY = "TFA_UID_KEY"
    }
}
