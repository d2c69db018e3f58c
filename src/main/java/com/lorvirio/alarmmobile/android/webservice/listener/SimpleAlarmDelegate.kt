/*
 * Supplies an open, do-nothing implementation of AlarmDelegate: every callback declared here, from
 * two-factor and account-setup prompts to version, session, permission, server and outage notices,
 * has an empty body. A listener can subclass it and override only the notifications it reacts to,
 * and every other callback it receives is dropped.
 */
package com.lorvirio.alarmmobile.android.webservice.listener

import com.lorvirio.alarmmobile.core.businessobject.HttpException
import com.lorvirio.alarmmobile.core.webservice.request.BaseRequest
import com.lorvirio.alarmmobile.model.shared.seamlesslogin.webservice.response.SeamlessLoginData
import com.lorvirio.alarmmobile.model.shared.webservice.response.SendTwoFactorCodeResponse
import com.lorvirio.alarmmobile.model.shared.webservice.response.SubmitTwoFactorChallengeCodeResponse

open class SimpleAlarmDelegate : AlarmDelegate {
    override fun notifyChallengeCodeRequired(defaultCustomerId: Int, messageText: String?, canSendNewCode: Boolean) {}

    override fun notifyAccountSetupRequired(response: SeamlessLoginData) {}

    override fun notifyTwoFactorResponseStatus(response: SubmitTwoFactorChallengeCodeResponse?, messageText: String?, customerId: Int, canSingleValidationRetry: Boolean) {}

    override fun notifyTwoFactorCodeResponseStatus(response: SendTwoFactorCodeResponse?, seamlessLogin: Boolean) {}

    override fun notifyVersionTooOld(url: String?) {}

    /**
     * Generic over the request type, so an overriding subclass gets the failed request with its
     * own type, along with the possibly null HttpException; here both are ignored.
     */
    override fun <T : BaseRequest<*>?> notifyUnexpectedError(request: T, error: HttpException?) {}

    override fun doRequestFinished() {}

    override fun notifyServerError() {}

    override fun notifyTfaError(message: String?) {}

    override fun notifySessionExpired() {}

    override fun notifyInsufficientPermissions() {}

    override fun notifyOutageReported(outageMessage: String) {}
}
