/*
 * Lazily builds one shared TvPreferencesHelper from the app context on first access.
 */
package com.lorvirio.alarmmobile.android.tv.util

import com.lorvirio.alarmmobile.api.AppInstanceHolder

object TvPreferencesHelperHolder {
    val tvPreferencesHelper: TvPreferencesHelper by lazy {
        TvPreferencesHelper(AppInstanceHolder().getAppInstance().context)
    }
}
