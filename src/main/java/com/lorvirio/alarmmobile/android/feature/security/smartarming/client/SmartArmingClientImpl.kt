/*
 * Queues the two smart arming requests for the presenter passed as listener; both take the
 * customer id on each call, and both replies are SmartArmingRulesResponse subclasses, so either
 * one carries the full rule set.
 */
package com.lorvirio.alarmmobile.android.feature.security.smartarming.client

import com.lorvirio.alarmmobile.android.feature.security.smartarming.webservices.request.GetSmartArmingRulesRequest
import com.lorvirio.alarmmobile.android.feature.security.smartarming.webservices.request.SetSmartArmingRuleEnabledRequest
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.presenter.AlarmClientImpl
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor

/**
 * Sends GetSmartArmingRules and SetSmartArmingRuleEnabled and hands their replies to the presenter.
 */
class SmartArmingClientImpl(alarmApplication: AlarmApplication, requestProcessor: IRequestProcessor, listener: AlarmClient.AlarmClientListener) :
    AlarmClientImpl(alarmApplication, requestProcessor, listener), SmartArmingClient {

    /**
     * Matched by canonical name: only the two smart arming request classes pass, and a null name
     * passes neither.
     */
    override fun isUpdateRelevant(requestName: String?): Boolean =
        requestName == GetSmartArmingRulesRequest::class.java.canonicalName ||
            requestName == SetSmartArmingRuleEnabledRequest::class.java.canonicalName

    override fun getSmartArmingRules(customerId: Int) {
        queueBaseModelRequest(GetSmartArmingRulesRequest(customerId))
    }

    /**
     * isWakeUpRule picks the rule: true for wake-up, false for goodnight.
     */
    override fun setRuleEnabled(customerId: Int, isWakeUpRule: Boolean, isEnabled: Boolean) {
        queueBaseModelRequest(SetSmartArmingRuleEnabledRequest(customerId, isWakeUpRule, isEnabled))
    }
}
