/*
 * Presents the activity history host screen. It draws the filter toolbar button and opens the
 * filters screen, and on a system or filter change it drops the cached event history and asks the
 * view to refresh. The filter glyph comes from the saved filters source and shows the active glyph
 * whenever non-default filters are saved. The presenter issues no web requests, so its client is
 * an AlarmNoClientImpl.
 */
package com.lorvirio.alarmmobile.android.feature.activityhistory.presenter

import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants
import com.lorvirio.alarmmobile.android.feature.activityhistory.businessobject.SavedFiltersProvider
import com.lorvirio.alarmmobile.android.feature.activityhistory.isDefaultFilterSelected
import com.lorvirio.alarmmobile.android.feature.activityhistory.view.ActivityHistoryView
import com.lorvirio.alarmmobile.android.feature.activityhistory.webservices.GetEventHistoryV2ActivityResponse
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClientImpl
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager

class ActivityHistoryPresenterImpl(application: AlarmApplication,
                                   private val filtersProvider: SavedFiltersProvider,
                                   msaManager: IMultiSystemAccessManager = MultiSystemAccessManager(),
                                   requestProcessor: IRequestProcessor = RequestProcessor()) :
        AlarmPresenterImpl<ActivityHistoryView, AlarmNoClient>(application, msaManager, requestProcessor),
        ActivityHistoryPresenter {

    override fun initOptionsMenuCalled(shouldUpdateToolbar: Boolean) = updateToolbar(shouldUpdateToolbar)

    /**
     * The expression evaluates to Unit when no view is attached, so the call then does nothing.
     */
    override fun filterButtonClicked() = view?.launchSelectFiltersFragment() ?: Unit

    /**
     * A system change keeps the cache repository id when refreshing, while a filter change does
     * not.
     */
    override fun onSystemChangedCalled(shouldUpdateToolbar: Boolean) = clearCacheAndRefresh(shouldUpdateToolbar, true)

    override fun onFiltersChangedCalled(shouldUpdateToolbar: Boolean) = clearCacheAndRefresh(shouldUpdateToolbar)

    private fun clearCacheAndRefresh(shouldUpdateToolbar: Boolean, keepCacheRepoId: Boolean = false) {
        // The cached response is cleared even when no view is attached; only the toolbar update
        // and the refresh are skipped then.
        mAlarmApplication.clearCachedResponse(GetEventHistoryV2ActivityResponse::class.java)
        view?.let {
            updateToolbar(shouldUpdateToolbar)
            it.refresh(true, keepCacheRepoId)
        }
    }

    /**
     * The view is refreshed without clearing events only when the user asked for it; any other
     * call does nothing.
     */
    override fun doRefreshCalled(isUserRequestedRefresh: Boolean) {
        if (isUserRequestedRefresh) {
            view?.refresh(false, false)
        }
    }

    override fun createClient() = AlarmNoClientImpl(mAlarmApplication, mRequestProcessor, this)

    //region Private methods
    private fun updateToolbar(shouldUpdateToolbar: Boolean) {
        // For example, default filters give the plain filter glyph, while any non-default
        // selection gives the active one.
        val filterIcon = when (isDefaultFilterSelected(filtersProvider)) {
            true -> GlyphConstants.FILTER
            else -> GlyphConstants.FILTER_ACTIVE
        }

        when (shouldUpdateToolbar) {
            true -> view?.showFiltersToolbarButton(filterIcon)
            else -> view?.showStandaloneToolbar(filterIcon)
        }
    }
    //endregion
}
