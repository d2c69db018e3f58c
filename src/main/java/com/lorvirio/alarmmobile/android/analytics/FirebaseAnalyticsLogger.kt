package com.lorvirio.alarmmobile.android.analytics

import android.content.Context
import com.lorvirio.alarmmobile.android.database.FirebaseAnalyticsPreferencesAdapter

/**
 * Gate of the app's screen analytics: they run only while the user has turned in-app analytics
 * on. [init] must run (at app start) before the gate is read.
 */
object FirebaseAnalyticsLogger {

    private var preferencesAdapter: FirebaseAnalyticsPreferencesAdapter? = null

    @JvmStatic
    fun init(context: Context) {
        preferencesAdapter = FirebaseAnalyticsPreferencesAdapter(context.applicationContext ?: context)
    }

    /**
     * False until [init] has run.
     */
    @JvmStatic
    fun isFirebaseAnalyticsEnabled(): Boolean {
        return preferencesAdapter?.isInAppAnalyticsEnabled ?: false
    }
}
