package com.lorvirio.alarmmobile.android.database

import android.content.Context
import android.content.SharedPreferences
import com.lorvirio.alarmmobile.api.SessionInfoAdapter

/**
 * Restores the session data that older TV versions kept in their own preferences file.
 */
class TvSessionInfoRestorationManager(
    context: Context,
    listener: SessionRestorationFailureListener,
    sessionInfoAdapter: SessionInfoAdapter
) : BaseSessionInfoRestorationManager(context, listener, sessionInfoAdapter) {

    override fun getLegacyPreferences(): SharedPreferences =
        context.getSharedPreferences(TV_PREFERENCES_NAME, Context.MODE_PRIVATE)

    companion object {
        private const val TV_PREFERENCES_NAME = "TV_SESSION_INFO_PREFERENCE_KEY"
    }
}
