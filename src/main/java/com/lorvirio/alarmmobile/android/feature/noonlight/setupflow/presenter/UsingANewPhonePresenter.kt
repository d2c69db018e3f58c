package com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.presenter

import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.client.NoonlightClient
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.ui.view.UsingANewPhoneView
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

/**
 * This interface is responsible for defining the presenter of the UsingANewPhone flow.
 */
interface UsingANewPhonePresenter : AlarmPresenter<UsingANewPhoneView, NoonlightClient> {

    /**
     * The only action this screen reports is the no-new-number button click.
     */
    fun onNoNewPhoneNumberButtonClicked()

}
