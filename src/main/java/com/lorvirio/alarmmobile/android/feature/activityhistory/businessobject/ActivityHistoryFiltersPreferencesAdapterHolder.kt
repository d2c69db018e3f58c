/*
 * Holds one filters adapter with the main key set, built lazily from the app instance's context on
 * first access.
 */
package com.lorvirio.alarmmobile.android.feature.activityhistory.businessobject

import com.lorvirio.alarmmobile.api.AppInstanceHolder

object ActivityHistoryFiltersPreferencesAdapterHolder {
    val adapter: SavedFiltersProvider by lazy {
        ActivityHistoryFiltersPreferencesAdapter(AppInstanceHolder().appInstance.context)
    }
}
