/*
 * Declares the subscription list presenter: a disable click names a profile and opens a
 * confirmation dialog, and the dialog's request and result codes are passed back afterwards.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.profileflow.presenter

import com.lorvirio.alarmmobile.android.feature.noonlight.profileflow.ui.view.NoonlightSubscriptionView
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.client.NoonlightClient
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.model.NoonlightProfileModel
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

interface NoonlightSubscriptionPresenter : AlarmPresenter<NoonlightSubscriptionView, NoonlightClient> {
    fun onItemDisableClicked(profile: NoonlightProfileModel)
    /**
     * Meant to be called after onItemDisableClicked has stored a profile; otherwise the result has
     * nothing to act on.
     */
    fun handleConfirmationDialogResult(requestCode: Int, resultCode: Int)
}
