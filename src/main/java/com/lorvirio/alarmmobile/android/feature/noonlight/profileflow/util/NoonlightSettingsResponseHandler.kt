package com.lorvirio.alarmmobile.android.feature.noonlight.profileflow.util

import com.lorvirio.alarmmobile.android.feature.noonlight.core.webservices.response.GetNoonlightProfileResponse
import com.lorvirio.alarmmobile.android.feature.noonlight.profileflow.ui.view.NoonlightSettingsUpdateView
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.model.NoonlightProfileModel
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * A class that carries out presentation logic for updating Noonlight profile settings.
 *
 * @property profileModel The Noonlight profile to update the settings for.
 */
class NoonlightSettingsResponseHandler(private var profileModel: NoonlightProfileModel = NoonlightProfileModel()) {

    /**
     * Handles updating the view with cached Noonlight profile response data.
     *
     * @param application the running application that consists of the cached responses.
     * @param view the view to update.
     */
    fun handleCachedResponse(application: AlarmApplication, view: NoonlightSettingsUpdateView) {
        // Does nothing when no profile response is cached, so the view keeps its current values.
        application.getCachedResponse(GetNoonlightProfileResponse::class.java)?.let { response ->
            handleProfileResponse(response, view)
        }
    }

    /**
     * Handles updating the view with fresh Noonlight profile response data.
     *
     * @param response the Noonlight profile response to update the view with.
     * @param view the view to update.
     */
    fun <T : BaseResponse?> handleServerResponse(response: T, view: NoonlightSettingsUpdateView) {

        // Any other response type is ignored, so callers can pass every server response here.
        if (response is GetNoonlightProfileResponse) {

            handleProfileResponse(response, view)
        }
    }

    /**
     * Updates the view with the Noonlight profile response.
     *
     * @param response The response containing the Noonlight profile information.
     * @param view The view to update.
     */
    private fun handleProfileResponse(response: GetNoonlightProfileResponse, view: NoonlightSettingsUpdateView) {

        // Only the first profile is used. With no profile, neither the model nor the view changes.
        response.firstProfileOrNull?.run {

            // The same model is overwritten in place and reused for every update, so fields not
            // copied here keep their values.
            profileModel.apply {
                firstName = this@run.firstName
                lastName = this@run.lastName
                phoneNumber = this@run.phoneNumber
                pin = this@run.pin
            }

            view.updateProfileSettings(profileModel)
        }
    }
}
