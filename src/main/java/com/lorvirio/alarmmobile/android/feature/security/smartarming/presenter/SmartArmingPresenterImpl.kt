/*
 * Mediates between the smart arming screen and its client: each toggle shows the loading state and
 * queues a request, and every rules reply, whether from a load or a toggle, redraws both rules and
 * hides the loading state. After a toggle the screen is therefore redrawn from the returned rules.
 * A lost connection only clears the loading and refresh indicators.
 */
package com.lorvirio.alarmmobile.android.feature.security.smartarming.presenter

import android.os.Bundle
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.security.smartarming.businessobjects.RuleTextColors
import com.lorvirio.alarmmobile.android.feature.security.smartarming.client.SmartArmingClient
import com.lorvirio.alarmmobile.android.feature.security.smartarming.client.SmartArmingClientImpl
import com.lorvirio.alarmmobile.android.feature.security.smartarming.view.SmartArmingView
import com.lorvirio.alarmmobile.android.feature.security.smartarming.webservices.response.SmartArmingRulesResponse
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.request.BaseRequest
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor

/**
 * Loads the smart arming rules when the screen opens and shows each one: an existing rule by its
 * switch, schedule and sensors (descriptions in the primary colour while on, secondary while off),
 * a missing one by its create button. A switch sends the rule's new state; the rules come back
 * changed. Rules the user may not change are read only.
 */
class SmartArmingPresenterImpl(
    application: AlarmApplication,
    private val ruleTextColors: RuleTextColors
) : AlarmPresenterImpl<SmartArmingView, SmartArmingClient>(application, MultiSystemAccessManager(), RequestProcessor()),
    SmartArmingPresenter {

    /**
     * The presenter passes itself as the client's listener.
     */
    override fun createClient(): SmartArmingClient =
        SmartArmingClientImpl(mAlarmApplication, mRequestProcessor, this)

    /**
     * Uses the customer selected at the time of the call; loading stays shown until a rules reply
     * or a lost connection.
     */
    override fun onViewLoaded() {
        view?.showLoading()
        client?.getSmartArmingRules(mAlarmApplication.selectedCustomerId)
    }

    override fun <T : BaseResponse> onUpdate(response: T, bundle: Bundle?) {
        super.onUpdate(response, bundle)
        // Both GetSmartArmingRulesResponse and SetSmartArmingRuleEnabledResponse pass this check,
        // so a toggle's reply redraws the screen the same way a load does; other responses stop
        // after the base handling.
        if (response !is SmartArmingRulesResponse) {
            return
        }
        view?.apply {
            hideLoading()
            clearSwipeToRefreshView()
            updatePageDescription(response.description)
            showRule(true, response.wakeUpRule)
            showRule(false, response.goodnightRule)
            // canEdit picks one of the two: with canEdit false the rules are made read only and no
            // click events are set up.
            if (response.canEdit) setupRulesClickEvents() else makeRulesReadOnly()
        }
    }

    /**
     * Stops the spinner and the refresh indicator; the rules keep what was last drawn.
     */
    override fun <T : BaseRequest<*>> onNoConnection(request: T) {
        super.onNoConnection(request)
        view?.hideLoading()
        view?.clearSwipeToRefreshView()
    }

    /**
     * A rule with exists false shows the create button, hides the switch, and hides schedule and
     * sensors even if their texts are set; with exists true and an empty scheduleDescription only
     * the schedule row is hidden.
     */
    private fun SmartArmingView.showRule(isWakeUp: Boolean, rule: SmartArmingRulesResponse.SmartArmingRule) {
        val scheduleVisible = rule.exists && rule.scheduleDescription.isNotEmpty()
        val sensorsVisible = rule.exists && rule.sensorDescription.isNotEmpty()
        if (isWakeUp) {
            enableWakeUpRule(rule.isEnabled)
            showWakeUpCreateRuleButton(!rule.exists)
            showWakeUpRuleToggleButton(rule.exists)
            updateWakeUpRuleScheduledViews(rule.title, rule.scheduleDescription, R.drawable.icn_schedule, scheduleVisible)
            updateWakeupRuleSensorViews(rule.sensorDescription, R.drawable.icn_sensor_closed, sensorsVisible)
        } else {
            enableGoodnightRule(rule.isEnabled)
            showGoodnightCreateRuleButton(!rule.exists)
            showGoodnightRuleToggleButton(rule.exists)
            updateGoodnightRuleScheduledViews(rule.title, rule.scheduleDescription, R.drawable.icn_schedule, scheduleVisible)
            updateGoodnightRuleSensorViews(rule.sensorDescription, R.drawable.icn_sensor_closed, sensorsVisible)
        }
        // The colour follows isEnabled alone, so a missing rule, whose isEnabled the parser
        // defaults to false, gets the secondary colour.
        toggleRuleTextColor(isWakeUp, if (rule.isEnabled) ruleTextColors.primary else ruleTextColors.secondary)
    }

    /**
     * true selects the wake-up rule in the request; the switch's checked value is sent as the new
     * state.
     */
    override fun onWakeUpToggleButtonClicked(isChecked: Boolean) {
        view?.showLoading()
        client?.setRuleEnabled(mAlarmApplication.selectedCustomerId, true, isChecked)
    }

    override fun onWakeUpRuleClicked() {
        view?.launchWakeUpRuleConfigWebView()
    }

    override fun onGoodnightToggleButtonClicked(isChecked: Boolean) {
        view?.showLoading()
        client?.setRuleEnabled(mAlarmApplication.selectedCustomerId, false, isChecked)
    }

    override fun onGoodnightRuleClicked() {
        view?.launchGoodnightRuleConfigWebView()
    }
}
