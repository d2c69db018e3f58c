/*
 * Runs the schedules screen for one thermostat: the schedule mode row, the home, away and sleep
 * setpoint rows, the basic-schedule edit rows, the smart-schedule links and the peak protect row.
 * It implements the view interface, so taps are forwarded to the presenter, which then calls back
 * into the set, populate and launch methods to fill rows or open other screens. The thermostat id
 * goes from newInstance into the fragment arguments and then into createPresenter. A change of
 * schedule mode comes back through onDialogFinished under request code 0, which is the code
 * showScheduleSelectionDialog gives its dialog.
 */
package com.lorvirio.alarmmobile.android.feature.thermostat.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.businessobject.WebViewItemEnum
import com.lorvirio.alarmmobile.android.databinding.ThermostatSchedulesFragmentBinding
import com.lorvirio.alarmmobile.android.feature.globalpresence.businessobject.GlobalPresenceExplainerDialogSourceEnum
import com.lorvirio.alarmmobile.android.feature.globalpresence.ui.fragment.GlobalPresenceExplainerDialogFragment
import com.lorvirio.alarmmobile.android.feature.thermostat.businessobject.HeatAndCoolPresetCollection
import com.lorvirio.alarmmobile.android.feature.thermostat.businessobject.SmartSchedulesPresetCollection
import com.lorvirio.alarmmobile.android.feature.thermostat.businessobject.TempSensorRecyclerViewPresentable
import com.lorvirio.alarmmobile.android.feature.thermostat.businessobject.ThermostatSchedulePresentable
import com.lorvirio.alarmmobile.android.feature.thermostat.client.ThermostatClient
import com.lorvirio.alarmmobile.android.feature.thermostat.presenter.ThermostatSchedulesPresenter
import com.lorvirio.alarmmobile.android.feature.thermostat.presenter.ThermostatSchedulesPresenterImpl
import com.lorvirio.alarmmobile.android.feature.thermostat.ui.view.ThermostatSchedulesView
import com.lorvirio.alarmmobile.android.feature.webviews.ui.fragment.EmberWebViewFragment
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.android.fragment.dialog.ThermostatScheduleChoiceItem
import com.lorvirio.alarmmobile.android.util.ADCAnalyticsUtilsActions
import com.lorvirio.alarmmobile.android.util.DialogFactory
import com.lorvirio.alarmmobile.android.util.PresenterCache
import com.lorvirio.alarmmobile.android.util.PresenterMailboxDelegate
import com.lorvirio.alarmmobile.android.util.viewBinding
import java.util.ArrayList

class ThermostatSchedulesFragment : AlarmMvpFragment<ThermostatClient, ThermostatSchedulesView, ThermostatSchedulesPresenter>(R.layout.thermostat_schedules_fragment), ThermostatSchedulesView {
    /**
     * Reads the id stored by newInstance; -1 is used when the argument is absent, and the
     * presenter is built with that value unchanged.
     */
    override fun createPresenter(): ThermostatSchedulesPresenterImpl {
        val id = requireArguments().getInt("EXTRA_SELECT_THERMOSTAT_ID", -1)

        return ThermostatSchedulesPresenterImpl(alarmApplication, id)
    }

    /**
     * Binds the layout passed to the superclass constructor, so every row used below comes from
     * that layout.
     */
    private val viewBinding by viewBinding(ThermostatSchedulesFragmentBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The lambda captures the savedInstanceState given to this call, so a later tap passes
        // that same bundle, or null on a first creation, to the presenter.
        viewBinding.smartScheduleMainSelectionRow.setOnClickListener {
            presenter.onSmartScheduleMainSelectionClicked(savedInstanceState)
        }
        with(viewBinding)
        {
            // Integer codes go to the presenter unchanged: cooling sends 2 and heating sends 1,
            // while the setpoint rows send home 2, away 1 and sleep 3. The presenter decides what
            // each code means.
            coolingScheduleSettingsRow.setOnClickListener { presenter.onBasicScheduleEditClicked(2) }
            heatingScheduleSettingsRow.setOnClickListener { presenter.onBasicScheduleEditClicked(1) }
            homeSetpointRow.setOnClickListener { presenter.onScheduleSetpointEditClicked(2) }
            awaySetpointRow.setOnClickListener { presenter.onScheduleSetpointEditClicked(1) }
            sleepSetpointRow.setOnClickListener { presenter.onScheduleSetpointEditClicked(3) }
            smartScheduleHowItWorkRow.setOnClickListener {
                launchSmartSchedulesExplainerDialog()
                ADCAnalyticsUtilsActions.feature("Thermostat_Schedules", "Feature Screen", "How_Smart_Schedules_Works")
            }
            smartScheduleActivityRow.setOnClickListener { presenter.onSmartSchedulesActivityClicked() }
            // These five rows are dimmed every time the view is created. The setpoint rows and the
            // mode row are dimmed only when the presenter calls setButtonDimsForWriteAccess.
            setButtonDim(smartScheduleActivityRow)
            setButtonDim(heatingScheduleSettingsRow)
            setButtonDim(coolingScheduleSettingsRow)
            setButtonDim(peakProtectRow)
            setButtonDim(smartScheduleHowItWorkRow)
        }
        // Runs before updateView, so any preset collection waiting under the mailbox key reaches
        // the presenter before the first render.
        updatePresetsIfChanged()
        presenter.updateView()
    }

    private fun updatePresetsIfChanged() {
        // The key must match the one the sender used. A null result means nothing was waiting, and
        // the presenter keeps the collection it already has.
        val collection = PresenterMailboxDelegate<SmartSchedulesPresetCollection>("THERMOSTAT_PRESET_COLLECTION")
            .takeMailboxItem(PresenterCache)
        if (collection != null) {
            presenter.updatePresetCollection(collection)
        }
    }

    /**
     * The step value is passed to the collection's formatters, which build the heat and cool
     * strings that the home row shows.
     */
    override fun setHomeSetpoints(homePresets: HeatAndCoolPresetCollection, setpointStepValue: Double) {

        viewBinding.homeSetpointRow.apply {
            updateHeat(homePresets.getStringifiedHeatPresetValue(setpointStepValue))
            updateCool(homePresets.getStringifiedCoolPresetValue(setpointStepValue))
        }
    }

    override fun setAwaySetpoints(awayPresets: HeatAndCoolPresetCollection, setpointStepValue: Double) {

        viewBinding.awaySetpointRow.apply {
            updateHeat(awayPresets.getStringifiedHeatPresetValue(setpointStepValue))
            updateCool(awayPresets.getStringifiedCoolPresetValue(setpointStepValue))
        }
    }

    override fun setSleepSetpoints(
        sleepPresets: HeatAndCoolPresetCollection,
        setpointStepValue: Double
    ) {
        viewBinding.sleepSetpointRow.apply {
            updateHeat(sleepPresets.getStringifiedHeatPresetValue(setpointStepValue))
            updateCool(sleepPresets.getStringifiedCoolPresetValue(setpointStepValue))
        }
    }

    /**
     * The arguments arrive in home, away, sleep order. Each one is written to the row of the same
     * name, so the order of the three writes does not matter.
     */
    override fun populateThermostatScheduleSubtext(
        homeSubtext: String,
        awaySubtext: String,
        sleepSubtext: String
    ) {

        viewBinding.homeSetpointRow.updateSubtitle(homeSubtext)
        viewBinding.sleepSetpointRow.updateSubtitle(sleepSubtext)
        viewBinding.awaySetpointRow.updateSubtitle(awaySubtext)
    }

    /**
     * Only the outer settings container is hidden. The smart and custom sections keep their
     * previous visibility but stay out of sight inside it, and the mode row shows "off".
     */
    override fun setVisibilityForManualSchedule() {

        with(viewBinding)
        {
            scheduleSettingsView.visibility = View.GONE
            schedulesPageMainSubtext.text = resources.getString(R.string.no_schedule_description)
            smartScheduleMainSelectionRow.updateStatus(resources.getString(R.string.off))

        }
    }

    /**
     * Basic and smart modes swap which inner section is visible. The outer container is shown
     * again in both, because the manual case may have hidden it.
     */
    override fun setVisibilityForBasicSchedule() {
        with(viewBinding)
        {
            scheduleSettingsView.visibility = View.VISIBLE
            smartScheduleSettings.visibility = View.GONE
            customScheduleSettings.visibility = View.VISIBLE
            schedulesPageMainSubtext.text = resources.getString(R.string.basic_schedule_description)
            smartScheduleMainSelectionRow.updateStatus(resources.getString(R.string.basic))
        }
    }

    /**
     * Each call replaces the click listener, so the row opens the peak protect web view for the
     * thermostatId from the latest call. The listener and status are set even when the section is
     * hidden.
     */
    override fun setVisibilityForPeakProtectRow(
        visibility: Boolean,
        thermostatId: Int,
        isEnabled: Boolean
    ) {

        with(viewBinding)
        {
            smartSchedulePeakProtectSection.visibility = if (visibility) View.VISIBLE else View.GONE
            peakProtectRow.setOnClickListener {
                startNewFragment(
                    EmberWebViewFragment.newInstance(
                        WebViewItemEnum.PEAKPROTECT,
                        thermostatId.toString(),
                        R.string.peakprotect,
                        true
                    ),
                    true
                )
            }
            // The status text reflects isEnabled on its own, separate from the section's
            // visibility flag.
            peakProtectRow.updateStatus(getString(if (isEnabled) R.string.enabled else R.string.disabled))
        }
    }

    override fun setVisibilityForSmartSchedule() {
        with(viewBinding)
        {
            smartScheduleSettings.visibility = View.VISIBLE
            scheduleSettingsView.visibility = View.VISIBLE
            customScheduleSettings.visibility = View.GONE
            schedulesPageMainSubtext.text = resources.getString(R.string.smart_schedule_description)
            smartScheduleMainSelectionRow.updateStatus(resources.getString(R.string.smart))
        }
    }

    /**
     * Copies the presentable's fields into the edit fragment's factory in positional order. The
     * order must match the newInstance signature, because several arguments can share a type.
     */
    override fun launchScheduleEditFragment(schedulePresentable: ThermostatSchedulePresentable) {


        startNewFragment(ThermostatEditSchedulesNewFragment.newInstance(schedulePresentable.thermostatName,
            schedulePresentable.thermostatId,
            schedulePresentable.temperatureMode,
            schedulePresentable.temperatureUnits,
            schedulePresentable.setpointStepValue,
            schedulePresentable.supportsCustomScheduleSetpoints),
            true)
    }

    /**
     * The source and tag are written into the dialog's existing arguments bundle. If arguments is
     * null, the safe calls store nothing and the dialog is still shown.
     */
    private fun launchSmartSchedulesExplainerDialog() {
        val dialog = GlobalPresenceExplainerDialogFragment()
        dialog.arguments?.putInt("dialog_source", GlobalPresenceExplainerDialogSourceEnum.SchedulesFragment.source)
        dialog.arguments?.putString("tag", ThermostatSchedulesFragment::class.java.canonicalName)

        showFragmentDialog(dialog)
    }

    /**
     * Closes this fragment and returns true to report that the back press was handled.
     */
    override fun handleBackArrow(): Boolean {
        finishFragment()
        return true
    }

    override fun getTitleResource(): Int {
        return R.string.menu_thermostats
    }

    /**
     * Refresh is turned off for this screen, and title and back arrow are turned on.
     */
    override fun canRefresh(): Boolean {
        return false
    }

    override fun hasTitle(): Boolean {
        return true
    }

    override fun showBackArrow(): Boolean {
        return true
    }

    /**
     * The superclass and the presenter see every result, including result code 3. After them, code
     * 3 returns before the intent data is read.
     */
    override fun onDialogFinished(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onDialogFinished(requestCode, resultCode, data)

        presenter.dialogFinished(requestCode, resultCode)


        if (resultCode == 3) return

        when (requestCode) {
            // Request code 0 matches the schedule-type dialog. If the dialog returns an item whose
            // programmingMode is, for example, 2, then changeThermostatScheduleMode(2) is called.
            // The progress indicator is hidden whether or not an item came back.
            0 -> {
                // These keys must match the ones the choice dialog writes. A missing bundle or
                // item gives null, and then no mode change is requested.
                val selectedItemBundle = data?.getBundleExtra("extra_args")
                val item =
                    selectedItemBundle?.getParcelable<ThermostatScheduleChoiceItem>("selected_single_choice_item")
                if (item != null) {
                    val scheduleType = item.programmingMode
                    presenter.changeThermostatScheduleMode(scheduleType)
                }
                showProgressIndicator(false)
            }
        }
    }

    override fun launchScheduleSetpointEditFragment(
        scheduleType: Int,
        presetCollection: SmartSchedulesPresetCollection,
        thermostatId: Int,
        tempSensorCollection: ArrayList<TempSensorRecyclerViewPresentable>
    ) {


        // The preset and sensor collections are passed in their current state to the setpoint edit
        // fragment, along with the thermostat and schedule type.
        startNewFragment(ThermostatSchedulesSetpointEditFragment.newInstance(thermostatId,
            scheduleType,
            presetCollection,
            tempSensorCollection),
            true)
    }

    override fun startGlobalPresenceExplainerWebview() {
        // Uses the newInstance overload with no id string, since the presence settings page is not
        // tied to one thermostat.
        startNewFragment(EmberWebViewFragment.newInstance(WebViewItemEnum.PRESENCE_STATE_SETTINGS,
            R.string.status_settings,
            true),
            true)
    }

    override fun launchSmartSchedulesActivityPage(thermostatId: Int) {
        // The thermostat id is passed as a string, the form the web view factory takes for the
        // audit history page.
        startNewFragment(
            EmberWebViewFragment.newInstance(
                WebViewItemEnum.SMART_SCHEDULES_AUDIT_HISTORY,
                thermostatId.toString(),
                R.string.smart_schedules,
                true
            ),
            true
        )
        // The analytics event is logged right after navigation is requested, so it is recorded on
        // every tap that reaches this method.
        ADCAnalyticsUtilsActions.feature(
            "Thermostat_Schedules",
            "Feature Screen",
            "Smart_Schedules_Activity_History"
        )
    }

    /**
     * Called by the presenter. It dims the four rows that change schedule data, unlike the rows
     * dimmed when the view is created.
     */
    override fun setButtonDimsForWriteAccess() {
        viewBinding.run {
            setButtonDim(homeSetpointRow)
            setButtonDim(awaySetpointRow)
            setButtonDim(sleepSetpointRow)
            setButtonDim(smartScheduleMainSelectionRow)
        }
    }

    override fun showScheduleSelectionDialog(bundle: Bundle?) {

        // Request code 0 ties this dialog's result to the matching branch in onDialogFinished. The
        // bundle is passed through to the dialog factory unchanged.
        val dialog = DialogFactory.buildThermostatsScheduleTypeSelectionDialog(this, presenter.scheduleSelectionItems, 0, bundle)
        showFragmentDialog(dialog)
    }

    companion object {
        /**
         * Stores the id under the same key that createPresenter reads. Fragments created without
         * this factory fall back to -1 there.
         */
        fun newInstance(thermostatId: Int): ThermostatSchedulesFragment {
            val newFragment = ThermostatSchedulesFragment()

            val bundle = Bundle()
            bundle.putInt("EXTRA_SELECT_THERMOSTAT_ID", thermostatId)

            newFragment.arguments = bundle

            return newFragment
        }
    }
}
