/*
 * Shows the wake-up and goodnight smart arming rules as a passive MVP view: it inflates a binding
 * with one row per rule, then asks the presenter to load once the view exists. The presenter
 * pushes state back through the SmartArmingView callbacks, which write into the binding through
 * safe calls, so they do nothing once onDestroyView has cleared it. Taps reach the presenter only
 * after it calls setupRulesClickEvents, and editing a rule opens a web view fragment.
 */
package com.lorvirio.alarmmobile.android.feature.security.smartarming.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat.getColor
import androidx.core.view.isVisible
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.businessobject.WebViewItemEnum
import com.lorvirio.alarmmobile.android.databinding.SmartArmingFragmentBinding
import com.lorvirio.alarmmobile.android.databinding.SmartArmingRowBinding
import com.lorvirio.alarmmobile.android.feature.security.smartarming.businessobjects.RuleTextColors
import com.lorvirio.alarmmobile.android.feature.security.smartarming.client.SmartArmingClient
import com.lorvirio.alarmmobile.android.feature.security.smartarming.presenter.SmartArmingPresenter
import com.lorvirio.alarmmobile.android.feature.security.smartarming.presenter.SmartArmingPresenterImpl
import com.lorvirio.alarmmobile.android.feature.webviews.ui.fragment.EmberWebViewFragment
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.commonui.R as CommonR
import com.lorvirio.alarmmobile.core.util.BaseBrandingUtils

/**
 * Displays rules for smart arming.
 */
class SmartArmingFragment : AlarmMvpFragment<SmartArmingClient, SmartArmingView, SmartArmingPresenter>(), SmartArmingView {

    /**
     * Non-null only between onCreateView and onDestroyView; clearing it stops the fragment holding
     * on to a destroyed view hierarchy.
     */
    private var smartArmingFragmentBinding: SmartArmingFragmentBinding? = null

    /**
     * Both colours are resolved once and handed to the presenter as a RuleTextColors pair, before
     * any view callback runs.
     */
    override fun createPresenter(): SmartArmingPresenter =
        SmartArmingPresenterImpl(
            alarmApplication,
            RuleTextColors(
                getColor(CommonR.color.text_primary),
                getColor(R.color.text_secondary)
            )
        )

    companion object {
        @JvmStatic
        fun newInstance(pageTitle: String): SmartArmingFragment {
            // The title is stored under the same "PAGE_TITLE" key that getTitleString reads, so
            // the two strings must stay in step.
            val smartArmingFragment = SmartArmingFragment()
            var bundle = Bundle()
            bundle.putString("PAGE_TITLE", pageTitle)
            smartArmingFragment.arguments = bundle
            return smartArmingFragment
        }
    }

    override fun canRefresh(): Boolean = true
    override fun getTitleString(): String {
        // A fragment built without newInstance has no arguments and falls back to the resource
        // title.
        return arguments?.getString("PAGE_TITLE")
            ?: getString(R.string.smart_arming_title)
    }

    /**
     * Swipe-to-refresh is offered because canRefresh returns true, and it acts on the layout held
     * by the binding.
     */
    override fun getRefreshableView(): SwipeRefreshLayout = smartArmingFragmentBinding?.swipeToRefreshLayout as SwipeRefreshLayout
    override fun hasTitle(): Boolean = true
    override fun showBackArrow(): Boolean = true
    override fun showHistory(): Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The base result is ignored and the binding root is returned instead.
        super.onCreateView(inflater, container, savedInstanceState)

        smartArmingFragmentBinding = SmartArmingFragmentBinding.inflate(inflater, container, false)

        return smartArmingFragmentBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Loading starts here rather than in onCreateView so the presenter's first callbacks find
        // a non-null binding.
        presenter.onViewLoaded()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        smartArmingFragmentBinding = null
    }

    override fun enableWakeUpRule(isEnabled: Boolean) {
        // Setting isChecked in code does not fire the click listener from setupRulesClickEvents,
        // so this never loops back to the presenter.
        smartArmingFragmentBinding?.wakeUpRule?.switchButton?.isChecked = isEnabled
    }

    override fun enableGoodnightRule(isEnabled: Boolean) {
        smartArmingFragmentBinding?.goodnightRule?.switchButton?.isChecked = isEnabled
    }

    override fun showWakeUpCreateRuleButton(show: Boolean) {
        // The title and the create button are always shown or hidden together.
        smartArmingFragmentBinding?.wakeUpRule?.let {
            it.ruleTitle.isVisible = show
            it.createButton.isVisible = show
        }
    }

    override fun showGoodnightCreateRuleButton(show: Boolean) {
        smartArmingFragmentBinding?.goodnightRule?.let {
            it.ruleTitle.isVisible = show
            it.createButton.isVisible = show
        }
    }

    override fun showWakeUpRuleToggleButton(show: Boolean) {
        smartArmingFragmentBinding?.wakeUpRule?.switchButton?.isVisible = show
    }

    override fun showGoodnightRuleToggleButton(show: Boolean) {
        smartArmingFragmentBinding?.goodnightRule?.switchButton?.isVisible = show
    }

    override fun launchWakeUpRuleConfigWebView() {
        val fragment = EmberWebViewFragment.newInstance(
            WebViewItemEnum.SMART_ARMING_DISARM_EDIT,
            R.string.smart_arming_title,
            true,
            true,
            false
        )

        // The goodnight path below opens the same kind of fragment with SMART_ARMING_ARM_EDIT
        // instead of the disarm item used here.
        startNewFragment(fragment, true)
    }

    override fun launchGoodnightRuleConfigWebView() {
        val fragment = EmberWebViewFragment.newInstance(
            WebViewItemEnum.SMART_ARMING_ARM_EDIT,
            R.string.smart_arming_title,
            true,
            true,
            false
        )

        startNewFragment(fragment, true)
    }

    override fun updatePageDescription(text: String) {
        smartArmingFragmentBinding?.smartArmingDescription?.text = text
    }

    override fun updateWakeUpRuleScheduledViews(title: String, scheduledDescription: String, iconResourceId: Int, isVisible: Boolean) {
        smartArmingFragmentBinding?.wakeUpRule?.let {
            it.scheduledViewsGroup.isVisible = isVisible
            // The title goes on both the row label and the switch text.
            it.ruleTitle.text = title
            it.switchButton.text = title
            // we set the content description of the enclosing view because the switch is an independent clickable view
            it.ruleLayout.contentDescription =
                "$title $scheduledDescription " + if (it.switchButton.isChecked) getString(R.string.enabled) else getString(R.string.disabled)
            // The description reads the switch state at call time, for example "Wake up Weekdays
            // Enabled"; if enableWakeUpRule runs afterwards, the spoken text keeps the old state
            // until this method is called again.
            it.ruleDescription.text = scheduledDescription
            it.ruleIcon.setImageDrawable(getDrawable(iconResourceId))
            // Wake-up icons are tinted with the disarmed shortcut colour, while goodnight icons
            // use the armed-stay colour.
            BaseBrandingUtils.setImageViewTint(
                it.ruleIcon,
                getColor(requireContext(), R.color.shortcut_system_disarmed)
            )
        }
    }

    /**
     * The sensor group is shown or hidden on its own, separately from the scheduled group.
     */
    override fun updateWakeupRuleSensorViews(sensorDescription: String, iconResourceId: Int, isVisible: Boolean) {
        smartArmingFragmentBinding?.wakeUpRule?.let {
            it.sensorBasedViewsGroup.isVisible = isVisible
            it.ruleSensorDescription.text = sensorDescription
            it.ruleSensorIcon.setImageDrawable(getDrawable(iconResourceId))
        }
    }

    override fun updateGoodnightRuleScheduledViews(title: String, scheduledDescription: String, iconResourceId: Int, isVisible: Boolean) {
        smartArmingFragmentBinding?.goodnightRule?.let {
            it.scheduledViewsGroup.isVisible = isVisible
            it.ruleTitle.text = title
            it.switchButton.text = title
            // we set the content description of the enclosing view because the switch is an independent clickable view
            it.ruleLayout.contentDescription =
                "$title $scheduledDescription " + if (it.switchButton.isChecked) getString(R.string.enabled) else getString(R.string.disabled)
            it.ruleDescription.text = scheduledDescription
            it.ruleIcon.setImageDrawable(getDrawable(iconResourceId))
            // Tinting happens after the drawable is set, so it applies to the new icon.
            BaseBrandingUtils.setImageViewTint(
                it.ruleIcon,
                getColor(requireContext(), R.color.shortcut_system_armed_stay)
            )
        }
    }

    override fun updateGoodnightRuleSensorViews(sensorDescription: String, iconResourceId: Int, isVisible: Boolean) {
        smartArmingFragmentBinding?.goodnightRule?.let {
            it.sensorBasedViewsGroup.isVisible = isVisible
            it.ruleSensorDescription.text = sensorDescription
            it.ruleSensorIcon.setImageDrawable(getDrawable(iconResourceId))
            it.sensorBasedViewsGroup.isVisible = isVisible
        }
    }

    /**
     * Calling setupRulesClickEvents later undoes this, because it re-enables the switches and
     * setOnClickListener makes the views clickable again.
     */
    override fun makeRulesReadOnly() {
        smartArmingFragmentBinding?.wakeUpRule?.let {
            it.switchButton.isEnabled = false
            it.ruleLayout.isClickable = false
            it.createButton.isClickable = false
        }

        smartArmingFragmentBinding?.goodnightRule?.let {
            it.switchButton.isEnabled = false
            it.ruleLayout.isClickable = false
            it.createButton.isClickable = false
        }
    }

    override fun clearSwipeToRefreshView() {
        // This delegates to the base fragment to stop the swipe-to-refresh spinner.
        clearRefreshing()
    }

    override fun showLoading() {
        // The true flag is passed through to the base fragment's progress indicator.
        showProgressIndicator(true)
    }

    override fun hideLoading() {
        hideProgressIndicator()
    }

    override fun setupRulesClickEvents() {
        smartArmingFragmentBinding?.wakeUpRule?.let {
            // A compound button toggles itself before its click listener runs, so the presenter
            // receives the new checked state.
            it.switchButton.setOnClickListener { _ ->
                presenter.onWakeUpToggleButtonClicked(
                    it.switchButton.isChecked
                )
            }
            // The switches are enabled only once their listeners exist, so a tap cannot be lost
            // before wiring.
            it.switchButton.isEnabled = true

            // Tapping the row and tapping the create button lead to the same presenter action.
            it.ruleLayout.setOnClickListener {
                presenter.onWakeUpRuleClicked()
            }
            it.createButton.setOnClickListener {
                presenter.onWakeUpRuleClicked()
            }
        }

        smartArmingFragmentBinding?.goodnightRule?.let {
            it.switchButton.setOnClickListener { _ ->
                presenter.onGoodnightToggleButtonClicked(
                    it.switchButton.isChecked
                )
            }
            it.switchButton.isEnabled = true

            it.ruleLayout.setOnClickListener {
                presenter.onGoodnightRuleClicked()
            }
            it.createButton.setOnClickListener {
                presenter.onGoodnightRuleClicked()
            }
        }
    }

    override fun toggleRuleTextColor(isWakeupRule: Boolean, newColour: Int) {
        // The flag picks the row, so true means wake-up and false means goodnight; with no binding
        // both writes are skipped.
        val smartArmingRowBinding: SmartArmingRowBinding? =
            if (isWakeupRule) {
                smartArmingFragmentBinding?.wakeUpRule
            } else {
                smartArmingFragmentBinding?.goodnightRule
            }

        smartArmingRowBinding?.ruleDescription?.setTextColor(newColour)
        // Scheduled and sensor descriptions always receive the same colour.
        smartArmingRowBinding?.ruleSensorDescription?.setTextColor(newColour)
    }
}
