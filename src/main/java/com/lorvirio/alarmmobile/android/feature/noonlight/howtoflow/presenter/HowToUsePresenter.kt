/*
 * Contract for the how-to-use flow's presenter, paired with HowToUseView and AlarmNoClient, that
 * adds only one thing: handling the toolbar cancel tap.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.howtoflow.presenter

import com.lorvirio.alarmmobile.android.feature.noonlight.howtoflow.ui.view.HowToUseView
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

interface HowToUsePresenter : AlarmPresenter<HowToUseView, AlarmNoClient> {

    fun onToolbarCancelClicked()
}
