/*
 * Declares what the presenter draws on the smart arming screen: the page description, the loading
 * and swipe-to-refresh indicators, and for each of the wake-up and goodnight rules a paired set of
 * calls for state, create button, switch, schedule, sensors, text colour and editor launch.
 */
package com.lorvirio.alarmmobile.android.feature.security.smartarming.view

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.lorvirio.alarmmobile.android.feature.security.smartarming.presenter.SmartArmingPresenter
import com.lorvirio.alarmmobile.android.presenter.AlarmView

/**
 * The smart arming screen: its description, and for the wake-up and goodnight rules a switch, a
 * create button, the schedule and the sensors the rule watches.
 */
interface SmartArmingView : AlarmView<SmartArmingPresenter> {
    fun enableWakeUpRule(isEnabled: Boolean)
    fun enableGoodnightRule(isEnabled: Boolean)
    fun showWakeUpCreateRuleButton(show: Boolean)
    fun showGoodnightCreateRuleButton(show: Boolean)
    fun showWakeUpRuleToggleButton(show: Boolean)
    fun showGoodnightRuleToggleButton(show: Boolean)
    fun launchWakeUpRuleConfigWebView()
    fun launchGoodnightRuleConfigWebView()
    fun updatePageDescription(text: String)
    /**
     * isVisible hides the row; the presenter passes false when the rule is missing or the text is
     * empty.
     */
    fun updateWakeUpRuleScheduledViews(title: String, scheduledDescription: String, @DrawableRes iconResourceId: Int, isVisible: Boolean)
    fun updateWakeupRuleSensorViews(sensorDescription: String, @DrawableRes iconResourceId: Int, isVisible: Boolean)
    fun updateGoodnightRuleScheduledViews(title: String, scheduledDescription: String, @DrawableRes iconResourceId: Int, isVisible: Boolean)
    fun updateGoodnightRuleSensorViews(sensorDescription: String, @DrawableRes iconResourceId: Int, isVisible: Boolean)
    /**
     * For each reply the presenter calls either this or setupRulesClickEvents, never both.
     */
    fun makeRulesReadOnly()
    fun clearSwipeToRefreshView()
    fun showLoading()
    fun hideLoading()
    fun setupRulesClickEvents()
    fun toggleRuleTextColor(isWakeupRule: Boolean, @ColorInt newColour: Int)
}
