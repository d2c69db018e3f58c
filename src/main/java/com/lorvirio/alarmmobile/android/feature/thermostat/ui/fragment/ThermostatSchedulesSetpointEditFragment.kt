/*
 * Lets the user edit the heat and cool setpoints of a thermostat schedule preset and choose its
 * paired temperature sensors, while a presenter holds the state and the logic. newInstance packs
 * the thermostat id, setpoint type, preset collection and sensor list into the arguments bundle,
 * and createPresenter unpacks them under the same keys for the presenter. onViewCreated styles the
 * two setpoint controllers, sends every chevron press and sensor tap to the presenter, and builds
 * the sensor list. The presenter then drives the screen through the view methods: setpoint text,
 * icon, warning, sensor items and whether each arrow is enabled. Leaving through the back arrow
 * saves the setpoints and paired sensors first, then closes the fragment.
 */
package com.lorvirio.alarmmobile.android.feature.thermostat.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat.getColor
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.ThermostatSchedulesSetpointEditFragmentBinding
import com.lorvirio.alarmmobile.android.feature.thermostat.adapter.TempSensorRecyclerViewAdapter
import com.lorvirio.alarmmobile.android.feature.thermostat.businessobject.SmartSchedulesPresetCollection
import com.lorvirio.alarmmobile.android.feature.thermostat.businessobject.TempSensorRecyclerViewPresentable
import com.lorvirio.alarmmobile.android.feature.thermostat.client.ThermostatSchedulesClient
import com.lorvirio.alarmmobile.android.feature.thermostat.presenter.ThermostatSchedulesSetpointEditPresenter
import com.lorvirio.alarmmobile.android.feature.thermostat.presenter.ThermostatSchedulesSetpointEditPresenterImpl
import com.lorvirio.alarmmobile.android.feature.thermostat.ui.view.ThermostatSchedulesSetpointEditView
import com.lorvirio.alarmmobile.android.feature.video.cameragroups.PaddedLineItemDecoration
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.android.util.setEnabledAndAlpha
import com.lorvirio.alarmmobile.android.util.setTint
import com.lorvirio.alarmmobile.android.util.viewBinding
import com.lorvirio.alarmmobile.commonui.R as CommonUiR
import com.lorvirio.alarmmobile.core.util.StringUtils

class ThermostatSchedulesSetpointEditFragment :
    AlarmMvpFragment<ThermostatSchedulesClient, ThermostatSchedulesSetpointEditView, ThermostatSchedulesSetpointEditPresenter>(R.layout.thermostat_schedules_setpoint_edit_fragment),
    ThermostatSchedulesSetpointEditView {
    /**
     * Bound to the layout passed to the superclass constructor; every view method below reaches
     * its widgets through this binding.
     */
    private val viewBinding by viewBinding(ThermostatSchedulesSetpointEditFragmentBinding::bind)

    /**
     * Assigned only in onViewCreated, so calling updateTempSensorRecyclerViewItems before then
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var recyclerViewAdapter: TempSensorRecyclerViewAdapter

    override fun createPresenter(): ThermostatSchedulesSetpointEditPresenter {
        // The keys must match those written in newInstance; requireArguments throws if the
        // fragment has no arguments, and getInt yields 0 for a missing key.
        val currentThermostatId = requireArguments().getInt("CURRENT_THERMOSTAT_ID")
        val selectedSetPointType = requireArguments().getInt("SELECTED_SETPOINT_TYPE")
        // The non-null cast throws if the parcelable is absent, so newInstance is the only
        // supported way to build this fragment.
        val presetCollection =
            requireArguments().getParcelable<SmartSchedulesPresetCollection>("PRESET_COLLECTION") as SmartSchedulesPresetCollection
        val tempSensors =
            requireArguments().getParcelableArrayList<TempSensorRecyclerViewPresentable>("TEMP_SENSOR_COLLECTION") as ArrayList<TempSensorRecyclerViewPresentable>
        // The argument order differs from the bundle order: the preset collection comes before the
        // setpoint type.
        return ThermostatSchedulesSetpointEditPresenterImpl(
            alarmApplication,
            currentThermostatId,
            presetCollection,
            selectedSetPointType,
            tempSensors
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Initial setup of the UI components.
        setSetpointControllerAttributes()

        // Set the setpoint controller listeners.
        viewBinding.thermostatCoolSetpointController.temperatureUpChevron.setOnClickListener {
            // The chevrons only report the press; this fragment never changes the shown value
            // itself, which changes only when setCoolSetpoint or setHeatSetpoint is called.
            presenter.coolSetpointUpButtonPressed()
        }
        viewBinding.thermostatCoolSetpointController.temperatureDownChevron.setOnClickListener {
            presenter.coolSetpointDownButtonPressed()
        }
        viewBinding.thermostatHeatSetpointController.temperatureUpChevron.setOnClickListener {
            presenter.heatSetpointUpButtonPressed()
        }
        viewBinding.thermostatHeatSetpointController.temperatureDownChevron.setOnClickListener {
            presenter.heatSetpointDownButtonPressed() 
        }

        // Set up the recycler view for the temp sensors.
        recyclerViewAdapter = TempSensorRecyclerViewAdapter { tempSensor ->
            presenter?.onTempSensorClick(tempSensor.id)
        }

        // A LinearLayoutManager with default settings lays the sensors out as a single vertical
        // list.
        viewBinding.pairedTempSensorsRecyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = recyclerViewAdapter
        }

        // context is null when the fragment is detached, and in that case the divider decoration
        // is simply not added.
        context?.let {
            val lineDivider = PaddedLineItemDecoration(getColor(it, CommonUiR.color.list_divider))
            viewBinding.pairedTempSensorsRecyclerView.addItemDecoration(lineDivider)
        }
    }

    /**
     * The string is shown as given, so the caller must format the temperature and any unit.
     */
    override fun setCoolSetpoint(coolSetpoint: String) {
        viewBinding.thermostatCoolSetpointController.temperatureSetpoint.text = coolSetpoint
    }

    override fun setHeatSetpoint(heatSetpoint: String) {
        viewBinding.thermostatHeatSetpointController.temperatureSetpoint.text = heatSetpoint
    }

    /**
     * pictogramResId is used as a drawable resource ID and descriptiveTextResource as a string
     * resource ID.
     */
    override fun setIconAndDescriptiveText(pictogramResId: Int, descriptiveTextResource: Int, tintColor: Int) {
        // Only the icon is tinted; the descriptive text keeps its layout colour.
        viewBinding.setSetpointsFlavorText.setText(descriptiveTextResource)
        viewBinding.scheduleTypeIcon.setImageResource(pictogramResId)
        viewBinding.scheduleTypeIcon.setTint(tintColor)
    }

    /**
     * Picks the Fahrenheit or Celsius format string and substitutes the difference into it, so 3.0
     * with isFahrenheit true formats setpoint_too_close_warning_f with 3.0. Whether the warning is
     * shown is controlled separately by toggleSetpointWarning.
     */
    override fun setSetpointWarningMessage(safeTemperatureDifference: Double, isFahrenheit: Boolean) {
        if (isFahrenheit) {
            viewBinding.setpointWarningText.text = getString(
                R.string.setpoint_too_close_warning_f,
                safeTemperatureDifference)
        } else {
            viewBinding.setpointWarningText.text = getString(
                R.string.setpoint_too_close_warning_c,
                safeTemperatureDifference)
        }
    }

    /**
     * Hands the whole list to the adapter; the presenter sends a full list after each change
     * rather than single items.
     */
    override fun updateTempSensorRecyclerViewItems(tempSensorList: ArrayList<TempSensorRecyclerViewPresentable>) {
        recyclerViewAdapter.setItems(tempSensorList)
    }

    /**
     * The resource text is parsed as HTML so that its markup renders, and the view is hidden
     * whenever the resource text is blank.
     */
    override fun setRemoteTempSensorExplanation(@StringRes descriptionRes: Int) {
        viewBinding.tempSensorFlavorText.text = StringUtils.fromHtml(getString(descriptionRes))
        viewBinding.tempSensorFlavorText.isVisible = getString(descriptionRes).isNotBlank()
    }

    /**
     * Toggles the warning container, while setpointWarningText inside it gets its text from
     * setSetpointWarningMessage.
     */
    override fun toggleSetpointWarning(visible: Boolean) {
        viewBinding.setpointWarningMessage.isVisible = visible
    }

    /**
     * Lets the presenter block presses at a limit, because a disabled View does not deliver clicks
     * to the listener set in onViewCreated.
     */
    override fun toggleCoolUpArrowEnabled(enabled: Boolean) {
        if (enabled) {
            viewBinding.thermostatCoolSetpointController.temperatureUpChevron.setEnabledAndAlpha(true)
        } else {
            viewBinding.thermostatCoolSetpointController.temperatureUpChevron.setEnabledAndAlpha(false)
        }
    }

    override fun toggleCoolDownArrowEnabled(enabled: Boolean) {
        if (enabled) {
            viewBinding.thermostatCoolSetpointController.temperatureDownChevron.setEnabledAndAlpha(true)
        } else {
            viewBinding.thermostatCoolSetpointController.temperatureDownChevron.setEnabledAndAlpha(false)
        }
    }

    override fun toggleHeatUpArrowEnabled(enabled: Boolean) {
        if (enabled) {
            viewBinding.thermostatHeatSetpointController.temperatureUpChevron.setEnabledAndAlpha(true)
        } else {
            viewBinding.thermostatHeatSetpointController.temperatureUpChevron.setEnabledAndAlpha(false)
        }
    }

    override fun toggleHeatDownArrowEnabled(enabled: Boolean) {
        if (enabled) {
            viewBinding.thermostatHeatSetpointController.temperatureDownChevron.setEnabledAndAlpha(true)
        } else {
            viewBinding.thermostatHeatSetpointController.temperatureDownChevron.setEnabledAndAlpha(false)
        }
    }

    /**
     * Both controllers come from the same included layout, so this call is what tells them apart
     * by icon, colour resource and label; it runs once, before any listener is attached.
     */
    private fun setSetpointControllerAttributes() {
        // Heat setpoint attributes.
        viewBinding.thermostatHeatSetpointController.setpointTypeIcon.setImageDrawable(getDrawable(R.drawable.icn_heat))
        viewBinding.thermostatHeatSetpointController.setpointTypeIcon.setTint(R.color.thermostat_heat)
        viewBinding.thermostatHeatSetpointController.temperatureUpChevron.setTint(R.color.thermostat_heat)
        viewBinding.thermostatHeatSetpointController.temperatureDownChevron.setTint(R.color.thermostat_heat)
        viewBinding.thermostatHeatSetpointController.whenSetpointTypeActionText.setText(R.string.when_heating)

        // Cool setpoint attributes.
        viewBinding.thermostatCoolSetpointController.setpointTypeIcon.setImageDrawable(getDrawable(R.drawable.icn_cool))
        viewBinding.thermostatCoolSetpointController.setpointTypeIcon.setTint(R.color.thermostat_cool)
        viewBinding.thermostatCoolSetpointController.temperatureUpChevron.setTint(R.color.thermostat_cool)
        viewBinding.thermostatCoolSetpointController.temperatureDownChevron.setTint(R.color.thermostat_cool)
        viewBinding.thermostatCoolSetpointController.whenSetpointTypeActionText.setText(R.string.when_cooling)
    }

    /**
     * The save must happen before finishFragment so the edits are handed to the presenter while it
     * is still live; returning true marks the back press as handled.
     */
    override fun handleBackArrow(): Boolean {
        presenter.saveScheduleSetpointsAndPairedTempSensors()
        finishFragment()
        return true
    }

    /**
     * The title depends on the presenter, so it is valid only once createPresenter has run.
     */
    override fun getTitleResource(): Int {
        return presenter.getFragmentTitle()
    }

    override fun canRefresh(): Boolean = false

    override fun hasTitle(): Boolean = true

    override fun showBackArrow(): Boolean = true

    companion object {
        /**
         * The only place the argument bundle is built; any key or type change here must be
         * mirrored in createPresenter.
         */
        fun newInstance(
            currentThermostatId: Int,
            selectedSetPointType: Int,
            presetCollection: SmartSchedulesPresetCollection,
            tempSensorCollection: ArrayList<TempSensorRecyclerViewPresentable>
        ): ThermostatSchedulesSetpointEditFragment {
            return ThermostatSchedulesSetpointEditFragment().apply {
                arguments = Bundle().apply {
                    putInt("CURRENT_THERMOSTAT_ID", currentThermostatId)
                    putInt("SELECTED_SETPOINT_TYPE", selectedSetPointType)
                    putParcelable("PRESET_COLLECTION", presetCollection)
                    putParcelableArrayList("TEMP_SENSOR_COLLECTION", tempSensorCollection)
                }
            }
        }
    }
}
