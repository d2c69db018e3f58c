/*
 * Shows the arming screen for one device: a partition pager, arming buttons, arming-option
 * checkboxes, a sensor list and alarm state. The presenter is built from the device id stored in
 * the fragment arguments by newInstance. It drives this screen through the AdtArmingView callbacks
 * below, and button presses, checkbox changes and pager moves are sent back to it. The two control
 * adapters are created in onViewCreated, so any presenter call that updates buttons or checkboxes
 * relies on that having run. The global layout listener added in onViewCreated is removed in
 * onDestroyView, and arming-view colour resources are purged there too.
 */
package com.lorvirio.alarmmobile.android.feature.security.fragment

import android.graphics.Typeface
import android.os.Bundle
import android.util.SparseBooleanArray
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.TranslateAnimation

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.adapter.CommandButtonActionHandler
import com.lorvirio.alarmmobile.android.adapter.CommandCheckBoxActionHandler
import com.lorvirio.alarmmobile.android.businessobject.CommandButton
import com.lorvirio.alarmmobile.android.databinding.AdtActiveSensorListItemBinding
import com.lorvirio.alarmmobile.android.databinding.AdtSecurityFragmentLayoutBinding
import com.lorvirio.alarmmobile.android.feature.cancelverifyalarm.CancelableAlarm
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.ActiveSensorStatusPresentable
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.AlarmPresentable
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.AlarmStatusPresentable
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.DevicePresentable
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.PartitionPresentable
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.SensorStatusPresentable
import com.lorvirio.alarmmobile.android.feature.security.adapter.AdtSecurityDetailsArmingButtonsAdapter
import com.lorvirio.alarmmobile.android.feature.security.adapter.ArmingCheckBoxesAdapter
import com.lorvirio.alarmmobile.android.feature.security.businessobject.ArmingOptionEnum
import com.lorvirio.alarmmobile.android.feature.security.client.ArmingClient
import com.lorvirio.alarmmobile.android.feature.security.presenter.AdtArmingPresenter
import com.lorvirio.alarmmobile.android.feature.security.presenter.AdtArmingPresenterImpl
import com.lorvirio.alarmmobile.android.feature.security.util.AdtArmingViewUtils
import com.lorvirio.alarmmobile.android.feature.security.view.AdtArmingView
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.android.listener.CommandControlActionListener
import com.lorvirio.alarmmobile.android.presenter.CommandCheckBoxPresenter
import com.lorvirio.alarmmobile.android.presenter.CommandDevicePresenter
import com.lorvirio.alarmmobile.android.util.PresenterMailboxDelegate
import com.lorvirio.alarmmobile.android.util.viewBinding
import com.lorvirio.alarmmobile.android.view.CommandButtonsView
import com.lorvirio.alarmmobile.android.view.CommandCheckBoxesView
import com.lorvirio.alarmmobile.android.view.PagerAdapter
import com.lorvirio.alarmmobile.android.view.PagingDevicePresentableView
import com.lorvirio.alarmmobile.android.view.PagingStateAdapter
import com.lorvirio.alarmmobile.commonui.R as CommonUiR

/**
 * Acts as the view for the arming presenter. It receives command-button taps as a
 * CommandControlActionListener and pager moves as an OnPagerItemChangedListener.
 */
class AdtSecurityFragment : AlarmMvpFragment<ArmingClient, AdtArmingView, AdtArmingPresenter>(R.layout.adt_security_fragment_layout), AdtArmingView, CommandControlActionListener<CommandButton>, PagerAdapter.OnPagerItemChangedListener<DevicePresentable<*>> {

    /**
     * Binding to the inflated layout, used by every method that touches views.
     */
    private val viewBinding by viewBinding<AdtSecurityFragmentLayoutBinding>(AdtSecurityFragmentLayoutBinding::bind)
    /**
     * Assigned only in initAdapters. updateButtons and enableDisableButtons throw
     * UninitializedPropertyAccessException if they are called before onViewCreated.
     */
    private lateinit var buttonsAdapter: AdtSecurityDetailsArmingButtonsAdapter
    /**
     * Same lifecycle as buttonsAdapter, and the checkbox callbacks need it in the same way.
     */
    private lateinit var checkBoxesAdapter: ArmingCheckBoxesAdapter
    /**
     * Keeps the exact listener instance so onDestroyView can remove the one it added.
     */
    private var activeSensorGlobalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * Null until the first updatePartitionPresentables call. After that it is reused until its
     * pager view is reported stale.
     */
    private var partitionStateAdapter: PagingStateAdapter<PagingDevicePresentableView<*, *>, DevicePresentable<*>>? = null

    /**
     * Wraps the presenter in handlers so that checkbox and button interactions built by the
     * adapters reach it.
     */
    private fun initAdapters() {
        val checkBoxHandler = CommandCheckBoxActionHandler<AdtArmingPresenter>(presenter as CommandCheckBoxPresenter)
        val buttonHandler = CommandButtonActionHandler(presenter as CommandDevicePresenter<*, *>?)

        // Each adapter owns a freshly built control view, which onViewCreated then places into its
        // container layout.
        buttonsAdapter = AdtSecurityDetailsArmingButtonsAdapter(context, CommandButtonsView(context), buttonHandler)
        checkBoxesAdapter = ArmingCheckBoxesAdapter(context, CommandCheckBoxesView(context),  checkBoxHandler)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initAdapters()

        // With a root height of 1800 px and a pager height of 600 px, the panel gets a minimum
        // height of 1200 px.
        activeSensorGlobalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Let the controls/sensors panel fill the space below the partition pager
                // Set only when it changes: setting it asks for another layout pass.
                val minimumHeight = view.height - viewBinding.partitionPagingDeviceView.height
                if (viewBinding.securityFragmentControlsSensorsLayout.minimumHeight != minimumHeight) {
                    viewBinding.securityFragmentControlsSensorsLayout.minimumHeight = minimumHeight
                }
            }
        }
        // The adapters must already exist here, so initAdapters has to run before these addView
        // calls.
        viewBinding.securityFragmentArmingOptionsLayout.addView(checkBoxesAdapter.view)
        viewBinding.securityFragmentButtonsLayout.addView(buttonsAdapter.view)
        viewBinding.securityFragmentControlsSensorsLayout.viewTreeObserver.addOnGlobalLayoutListener(activeSensorGlobalLayoutListener)
    }

    override fun onDestroyView() {
        AdtArmingViewUtils.purgeColorResources()
        // Removes the same instance that onViewCreated registered on this layout's observer.
        viewBinding.securityFragmentControlsSensorsLayout.viewTreeObserver.removeOnGlobalLayoutListener(activeSensorGlobalLayoutListener)
        // Clearing the field drops the listener, which captures the destroyed root view.
        activeSensorGlobalLayoutListener = null
        super.onDestroyView()
    }

    override fun getTitleResource(): Int {
        return R.string.menu_security
    }

    override fun hasTitle(): Boolean {
        return false
    }

    override fun showBackArrow():Boolean {
        return true
    }

    override fun handleBackArrow(): Boolean {
        // Hands the event to the presenter and always reports it as handled.
        return notifyPresenterBackArrowOrButtonPressed()
    }

    override fun handleBackButton(): Boolean {
        // Shares the back-arrow path, so the hardware back button and the toolbar arrow behave the
        // same.
        return notifyPresenterBackArrowOrButtonPressed()
    }

    override fun hasActionBarShadow(): Boolean {
        return false
    }

    override fun createPresenter(): AdtArmingPresenter {
        // Reads the key that newInstance writes. If there are no arguments or the key is absent,
        // the device id is 0.
        val deviceId = arguments?.getInt("EXTRA_DEVICE_ID") ?: 0
        return AdtArmingPresenterImpl(alarmApplication, deviceId)
    }

    override fun canRefresh(): Boolean {
        return true
    }

    override fun getRefreshableView(): SwipeRefreshLayout {
        return viewBinding.swipeRefreshView
    }

    override fun updateButtons(buttonId: Int, isEnabled: Boolean, visible: Boolean) {
        // Uses the adapter's shorter overload, which has no selected options or partition.
        buttonsAdapter.enableDisableButtons(buttonId, isEnabled, visible)
    }

    override fun showHideCheckBoxes(viewStates: SparseBooleanArray) {
        // The sparse array maps control keys to visibility, and interpreting them is left to the
        // checkbox adapter.
        checkBoxesAdapter.showHideControls(viewStates)
    }

    override fun enableDisableCheckboxes(enableStates: SparseBooleanArray) {
        checkBoxesAdapter.enableDisableControls(enableStates, false)
    }

    override fun enableDisableButtons(buttonId: Int, isEnabled: Boolean, selectedOptions: Set<ArmingOptionEnum>, partition: PartitionPresentable, visible: Boolean) {
        buttonsAdapter.enableDisableButtons(buttonId, isEnabled, selectedOptions, partition, visible)
    }

    override fun updateForceBypassText(status: String?) {
        // The status string can be null and is passed through unchanged as the BYPASS option's
        // text.
        checkBoxesAdapter.setSpecificArmingOptionText(ArmingOptionEnum.BYPASS, status)
    }

    override fun checkUnCheckCheckBoxes(checkedStates: SparseBooleanArray) {
        checkBoxesAdapter.setBoxesChecked(checkedStates)
    }

    /**
     * Builds a new adapter the first time, or when the stored one reports a stale view for the
     * current pager. Otherwise it updates items in place and keeps idOfItemToFocusOn.
     */
    override fun updatePartitionPresentables(presentables: ArrayList<DevicePresentable<*>>, idOfItemToFocusOn: Int) {
        val adapter = partitionStateAdapter
        if (adapter == null || adapter.hasStaleView(viewBinding.partitionPagingDeviceView)) {
            partitionStateAdapter = PagingStateAdapter(viewBinding.partitionPagingDeviceView, presentables, idOfItemToFocusOn, this)
        } else {
            adapter.updateItems(presentables, idOfItemToFocusOn)
        }
    }

    override fun clearAlarms(hasArmedState: Boolean) {
        // Background handling is done by the shared utility with the armed flag. The alarm widget
        // is then emptied.
        AdtArmingViewUtils.clearAlarms(viewBinding.swipeRefreshView, hasArmedState)
        viewBinding.adtAlarmView.clearAlarms()
    }

    override fun showAlarms(alarmPresentables: ArrayList<AlarmPresentable>, alarmStatusPresentable: AlarmStatusPresentable, hasArmedState: Boolean, cancelableAlarm: CancelableAlarm?) {
        // Updates the background for the alarmed state, then gives the status and alarm list to
        // the alarm widget.
        AdtArmingViewUtils.setAlarmedBackground(viewBinding.swipeRefreshView, hasArmedState)
        viewBinding.adtAlarmView.setAlarms(alarmStatusPresentable, alarmPresentables)
    }

    override fun getViewMetricLocation(): String {
        return "Feature Screen"
    }

    override fun refreshBranding() {
        brandingProvider?.brandWindow()
    }

    override fun showArmingOptions(show: Boolean) {
        // GONE takes the options container out of layout entirely rather than only hiding it.
        viewBinding.securityFragmentArmingOptionsLayout.setVisibility(if (show) View.VISIBLE else View.GONE)
    }

    override fun showForceBypassOptionalText(show: Boolean) {
        viewBinding.optionalText.visibility = if (show) View.VISIBLE else View.GONE
        // The description text is reset on every call, whether it is being shown or hidden.
        viewBinding.optionalText.text = viewBinding.optionalText.context?.getString(R.string.force_bypass_description)
    }

    override fun showActiveSensorsText(activeSensorPresentable: ActiveSensorStatusPresentable) {
        with(viewBinding.securityActiveSensorsText) {
            text = activeSensorPresentable.status
            visibility = View.VISIBLE
        }
    }

    override fun hideActiveSensorsText() {
        viewBinding.securityActiveSensorsText.visibility = View.GONE
    }

    override fun hideActiveSensorsList() {
        // Empties the rows as well as hiding the list, so a later show starts from an empty
        // container.
        viewBinding.securityFragmentActiveSensorsList.run {
            removeAllViews()
            visibility = View.GONE
        }
    }

    /**
     * Rebuilds the whole list on each call by removing old rows and inflating one row per
     * presentable, in list order.
     */
    override fun showAllSensorsList(presentables: ArrayList<SensorStatusPresentable>) {
        viewBinding.securityFragmentActiveSensorsList.removeAllViews()
        for (i in presentables.indices) {
            val activeSensorPresentable: SensorStatusPresentable = presentables[i]
            val binding = AdtActiveSensorListItemBinding.inflate(layoutInflater)
            binding.adtActiveSensorText.run {
                text = activeSensorPresentable.getPrimaryText()
                alpha = activeSensorPresentable.alpha
            }
            binding.adtActiveSensorStatusText.run {
                text = activeSensorPresentable.getPrimaryDeviceStatusText()
                alpha = activeSensorPresentable.alpha
            }

            // Rows whose deviceStatus equals 3 get enabled, bold status text. All other rows get
            // normal, disabled text.
            if (activeSensorPresentable.deviceStatus == 3) {
                binding.adtActiveSensorStatusText.run {
                    isEnabled = true
                    setTypeface(typeface, Typeface.BOLD)
                }
            } else {
                binding.adtActiveSensorStatusText.run {
                    setTypeface(typeface, Typeface.NORMAL)
                    isEnabled = false
                }
            }
            binding.adtActiveSensorGlyph.run {
                setImageResource(activeSensorPresentable.getGlyphResId())
                alpha = activeSensorPresentable.alpha
            }
            // Every row except the last shows a divider. With 3 sensors, indices 0 and 1 show one
            // and index 2 hides it.
            binding.adtActiveSensorDivider.visibility = if (i < presentables.size - 1) View.VISIBLE else View.GONE
            viewBinding.securityFragmentActiveSensorsList.addView(binding.getRoot())
        }
        // Shown even when the list is empty, in which case the container has no rows.
        viewBinding.securityFragmentActiveSensorsList.visibility = View.VISIBLE
    }

    override fun dismissDialog() {
        // no-op
    }

    override fun onCommandControlInteraction(commandButton: CommandButton) {
        // Sends only the tapped button's control type to the presenter.
        presenter.onCommandButtonPress(commandButton.controlType)
    }

    override fun returnToDashboard(deviceDelegate: PresenterMailboxDelegate<Int>) {
        // Results are stored before the animation starts, so they are already set when
        // finishFragment runs.
        setFragmentResults(initMailboxDelegateBundle(deviceDelegate))

        val slideDownAnimation = AnimationUtils.loadAnimation(activity, CommonUiR.anim.slide_down)
        slideDownAnimation.setAnimationListener(object: Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                // no-op
            }
            override fun onAnimationEnd(animation: Animation) {
                // The fragment closes only after the slide-down finishes on the controls panel.
                finishFragment()
            }
            override fun onAnimationRepeat(animation: Animation?) {
                // no-op
            }
        })
        viewBinding.securityFragmentControlsSensorsLayout.startAnimation(slideDownAnimation)
    }

    override fun setIsRefreshing(isRefreshing: Boolean) {
        viewBinding.swipeRefreshView.isRefreshing = isRefreshing
    }

    override fun notifyItemChanged(presentableIndex: Int) {
        // Sends the pager's new position to the presenter as the selected partition index.
        presenter.onPartitionSelected(presentableIndex)
    }

    override fun notifyItemSelected(SelectedPresentable: DevicePresentable<*>?) {
        //no-op
    }

    override fun updateDevicePresentable(updatedPagingDeviceView: DevicePresentable<*>) {
        //no-op
    }

    override fun slideUpControlsSensorsLayoutFromBottom() {
        // The offsets are Y deltas from the panel's layout position. With a root height of 1800 px
        // and a pager height of 600 px, the panel starts 1800 px down and moves to 600 px down.
        val translateFromBottomAnimation = TranslateAnimation(0f,
                0f,
                view!!.height.toFloat(),
                viewBinding.partitionPagingDeviceView.height.toFloat())
        // The animation lasts 300 ms.
        translateFromBottomAnimation.duration = 300
        viewBinding.securityFragmentControlsSensorsLayout.startAnimation(translateFromBottomAnimation)
    }

    private fun notifyPresenterBackArrowOrButtonPressed(): Boolean {
        // Always reports the event as consumed once the presenter has been told.
        presenter.backButtonOrArrowPressed()
        return true
    }

    companion object {
        @JvmStatic
        fun newInstance(deviceId: Int): AdtSecurityFragment {
            val fragment = AdtSecurityFragment()
            val args = Bundle()
            args.putInt("EXTRA_DEVICE_ID", deviceId)
            fragment.arguments = args
            return fragment
        }
    }
}
