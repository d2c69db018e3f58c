/*
 * Declares what an installation presenter can ask of its screen: adding the close glyph, going
 * back on close, and hiding or showing toolbar items.
 */
package com.lorvirio.alarmmobile.android.feature.common.deviceinstallation.ui

import android.view.Menu
import com.lorvirio.alarmmobile.android.feature.common.deviceinstallation.presenter.BaseInstallationPresenterV2
import com.lorvirio.alarmmobile.android.presenter.AlarmView

interface BaseInstallationViewV2 : AlarmView<BaseInstallationPresenterV2> {

    fun addCloseMenuGlyph(menu: Menu?)
    /**
     * A null target pops only the top screen.
     */
    fun onCloseButtonClicked(goBackToFragment: String?)
    fun hideToolbarItems()
    fun showToolbarItems()
}
