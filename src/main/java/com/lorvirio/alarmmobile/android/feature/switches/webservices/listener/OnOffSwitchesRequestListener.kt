/*
 * Handles the response to an on/off switch command. An error message is passed to the base
 * listener's handling, and any validated switch ids are then handed to the polling manager with
 * the requested status.
 */
package com.lorvirio.alarmmobile.android.feature.switches.webservices.listener

import com.lorvirio.alarmmobile.android.feature.switches.webservices.response.OnOffSwitchesResponse
import com.lorvirio.alarmmobile.android.webservice.listener.BaseModelRequestListener
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest

class OnOffSwitchesRequestListener(
    request: BaseTokenRequest<OnOffSwitchesResponse>,
    application: AlarmApplication?,
    private val desiredStatus: Int
): BaseModelRequestListener<OnOffSwitchesResponse>(request, application) {

    override fun notifyTokenValid(response: OnOffSwitchesResponse) {
        // In the event of a logout.
        if (response.errorMessage.isNullOrEmpty().not()) {
            super.notifyTokenValid(response)
        }

        // A null id list skips polling; a non-null one is copied into a new ArrayList before it is
        // passed on.
        response.validatedSwitchIds?.let {
            // The Uber polling manager waits until switches update their status.
            mApplication.uberPollingManager.startPollingSwitches(ArrayList(it), desiredStatus, customerId)
        }
    }

    /**
     * Overridden with an empty body, so no finishing work runs for this request.
     */
    override fun doRequestFinished() {
        // No-op.
    }

}
