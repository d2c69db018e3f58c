/*
 * Declares the calls a history fragment answers: system change, refresh, loading and empty states,
 * filter visibility, overlay, enabling, and filter branding.
 */
package com.lorvirio.alarmmobile.android.feature.activityhistory.view

import android.os.Bundle
import android.view.View

interface EventHistoryFragmentInterface {
    fun onSystemChanged(extras: Bundle?)
    fun doRefresh(isUserRequestedRefresh: Boolean)
    fun clearAndDisplayLoadingSpinner()
    fun displayNoHistory()
    fun hideHistoryFilters(hide: Boolean)
    fun showOverlay(show: Boolean)
    fun toggleEnabled(enabled: Boolean)
    fun getView(): View?
    fun onFiltersChanged()
    fun refreshFilterButtonBranding()
}
