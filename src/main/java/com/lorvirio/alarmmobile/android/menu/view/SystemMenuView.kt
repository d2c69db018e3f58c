/*
 * Contract that both the grouped and the flat menu delegates implement, adding view lifecycle,
 * adapter setup and data updates to system switching, menu creation and web view launching. Both
 * implementations need onCreateView before createMenuView. Each one turns the calls that only suit
 * the other layout into logging stubs.
 */
package com.lorvirio.alarmmobile.android.menu.view

import android.view.View
import com.lorvirio.alarmmobile.android.feature.enterprise.presenter.SystemSelectionMenuViewModel
import com.lorvirio.alarmmobile.model.feature.enterprise.SystemSwitcher
import com.lorvirio.alarmmobile.presentation.controller.WebViewLauncher
import com.lorvirio.alarmmobile.logging.AlarmLogger
import java.util.Locale

interface SystemMenuView : SystemSwitcher, MenuViewCreator, WebViewLauncher {
    fun onCreateView(view: View)

    fun onDestroyView()

    fun initSystemMenuItemsAdapter(systemMenuAdapterDelegate: SystemMenuAdapterDelegate, locale: Locale)

    /**
     * The flat layout refreshes through these two notify calls, while the grouped layout uses
     * updateViewModel and filteredViewModel.
     */
    fun notifyDataSetChangedSystemMenu()

    fun updateSystemMenuItem(position: Int)

    fun updateViewModel(viewModel: SystemSelectionMenuViewModel)
    fun scrollToFirstHighlighted()

    fun showSystemMenuSearchBar()

    fun filteredViewModel(viewModel: SystemSelectionMenuViewModel)

    fun clearSearchText()

    /** Neither menu layout links a new system; the drawer's own entry does. */
    override fun launchLinkASystemWebView() {
        AlarmLogger.r("launchLinkASystemWebView is not supported")
    }
}
