/*
 * Builds the collaborators that activity history presenters need, choosing between activity and
 * video variants from the single isInVideoScreen flag fixed at construction. One instance answers
 * every provide call with the same flag, so the request cache helper, filters cache helper and
 * saved filters source it hands out always belong to the same variant. That keeps a presenter from
 * mixing video requests with activity filters. The strings and the URL builder do not depend on
 * the flag.
 */
package com.lorvirio.alarmmobile.android.feature.activityhistory.dependencyprovider

import android.content.Context

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.activityhistory.businessobject.ActivityHistoryFiltersPreferencesAdapter
import com.lorvirio.alarmmobile.android.feature.activityhistory.businessobject.ActivityHistoryFiltersPreferencesAdapterHolder
import com.lorvirio.alarmmobile.android.feature.activityhistory.businessobject.SavedFiltersProvider
import com.lorvirio.alarmmobile.android.feature.activityhistory.helper.EventHistoryCacheHelper
import com.lorvirio.alarmmobile.android.feature.activityhistory.helper.EventHistoryCacheHelperActivityImpl
import com.lorvirio.alarmmobile.android.feature.activityhistory.helper.EventHistoryCacheHelperVideoImpl
import com.lorvirio.alarmmobile.android.feature.activityhistory.helper.EventHistoryFiltersCacheHelper
import com.lorvirio.alarmmobile.android.feature.activityhistory.helper.EventHistoryFiltersCacheHelperActivityImpl
import com.lorvirio.alarmmobile.android.feature.activityhistory.helper.EventHistoryFiltersCacheHelperVideoImpl
import com.lorvirio.alarmmobile.android.feature.activityhistory.view.ActivityHistoryStrings
import com.lorvirio.alarmmobile.android.webservice.listener.UrlBuilder
import com.lorvirio.alarmmobile.android.webservice.listener.UrlBuilderImpl

/**
 * The flag defaults to false, so callers that pass nothing get the activity variants.
 */
class ActivityHistoryPresenterDependencyProvider(private val isInVideoScreen: Boolean = false) {

    fun provideActivityStrings(context: Context) = ActivityHistoryStrings(
            context.getString(R.string.activity_history_timeline_no_events),
            context.getString(R.string.activity_history_timeline_error)
    )

    fun provideUrlBuilder(): UrlBuilder = UrlBuilderImpl()

    fun provideEventHistoryCacheHelper(): EventHistoryCacheHelper = when(isInVideoScreen) {
        true -> EventHistoryCacheHelperVideoImpl()
        else -> EventHistoryCacheHelperActivityImpl()
    }

    fun provideEventHistoryFiltersCacheHelper(): EventHistoryFiltersCacheHelper = when(isInVideoScreen) {
        true -> EventHistoryFiltersCacheHelperVideoImpl()
        else -> EventHistoryFiltersCacheHelperActivityImpl()
    }

    /**
     * Video screens get an adapter built from the given context, while the activity branch returns
     * the shared holder's adapter and ignores the context.
     */
    fun provideFiltersPreferencesAdapter(context: Context): SavedFiltersProvider = when(isInVideoScreen) {
        true -> ActivityHistoryFiltersPreferencesAdapter.getVideoFiltersInstance(context)
        else -> ActivityHistoryFiltersPreferencesAdapterHolder.adapter
    }
}
