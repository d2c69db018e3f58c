package com.lorvirio.alarmmobile.android.database

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.lorvirio.alarmmobile.api.SessionInfoAdapter

/**
 * Restores the session data that older phone versions kept in the app's default preferences.
 */
class SessionInfoRestorationManager(
    context: Context,
    listener: SessionRestorationFailureListener,
    sessionInfoAdapter: SessionInfoAdapter
) : BaseSessionInfoRestorationManager(context, listener, sessionInfoAdapter) {

    override fun getLegacyPreferences(): SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
}
