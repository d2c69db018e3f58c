/*
 * Declares the screen that NoonlightSubscriptionPresenter uses to list subscription seats, confirm
 * actions, stop refreshing and return to the dashboard.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.profileflow.ui.view

import com.lorvirio.alarmmobile.android.feature.noonlight.profileflow.presenter.NoonlightSubscriptionPresenter
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.model.NoonlightProfileModel
import com.lorvirio.alarmmobile.android.presenter.AlarmView

/**
 * The view for managing Noonlight subscriptions.
 */
interface NoonlightSubscriptionView : AlarmView<NoonlightSubscriptionPresenter> {

    /**
     * NoonlightSubscriptionResponseHandler passes the response counts and only the ACTIVE
     * profiles. It marks each profile as manager when its loginId equals the loginId of the first
     * cached account-status item.
     */
    fun updateSubscriptionInfo(activeUsers: Int, allowedSubscriptions: Int, noonlightProfiles: List<NoonlightProfileModel>)

    fun toggleLoadingBar(isLoading: Boolean)

    fun showConfirmationDialog(requestCode: Int, profileName: String)

    fun stopRefreshing()

    fun goToDashboard()
}
