package com.lorvirio.alarmmobile.android.feature.noonlight.profileflow.util

import com.lorvirio.alarmmobile.android.feature.noonlight.dashboard.webservices.AccountStatus
import com.lorvirio.alarmmobile.android.feature.noonlight.dashboard.webservices.NoonlightAccountStatusListResponse
import com.lorvirio.alarmmobile.android.feature.noonlight.profileflow.ui.view.NoonlightSubscriptionView
import com.lorvirio.alarmmobile.android.feature.noonlight.profileflow.webservices.response.GetNoonlightSubscriptionsResponse
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.model.NoonlightProfileModel
import com.lorvirio.alarmmobile.api.AlarmApplication

/**
 * A class that carries out presentation logic for updating Noonlight profile subscription data.
 */
class NoonlightSubscriptionResponseHandler {

    /**
     * Updates the view with the subscription response data.
     *
     * @param application the application containing cached responses.
     * @param response the Noonlight subscription response to update the view with.
     * @param view the view to update.
     */
    fun handleSubscriptionResponse(application: AlarmApplication, response: GetNoonlightSubscriptionsResponse,
                                   view: NoonlightSubscriptionView) {

        // The first profile in this cached response is the manager.
        val managerUserId = application.getCachedResponse(NoonlightAccountStatusListResponse::class.java)?.items?.firstOrNull()?.loginId

        val activeUsers = response.activeUsers
        val allowedSubscriptions = response.allowedSubscriptions

        // Only profiles whose status matches ACTIVE reach the view, in their original order. For
        // example, three profiles with one inactive give two models.
        val noonlightProfiles = response.noonlightProfiles
                .filter { it.status == AccountStatus.ACTIVE.statusCode }
                .map { noonlightProfileResponse ->
                    val noonlightProfileModel = NoonlightProfileModel(noonlightProfileResponse)
                    // A null manager id flags no one, even a profile whose loginId is also null.
                    noonlightProfileModel.isManager = managerUserId != null && noonlightProfileResponse.loginId == managerUserId

                    noonlightProfileModel
                }

        // activeUsers is not recounted from the filtered list, so it can differ from the list
        // size.
        view.updateSubscriptionInfo(activeUsers, allowedSubscriptions, noonlightProfiles)
    }
}
