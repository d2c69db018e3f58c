/*
 * Declares the view contract for the how-to-use screen, which adds navigation to the button
 * fragment.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.howtoflow.ui.view

import com.lorvirio.alarmmobile.android.feature.noonlight.howtoflow.presenter.HowToUsePresenter
import com.lorvirio.alarmmobile.android.presenter.AlarmView

interface HowToUseView : AlarmView<HowToUsePresenter> {
    fun goToNoonlightButtonFragment()
}
