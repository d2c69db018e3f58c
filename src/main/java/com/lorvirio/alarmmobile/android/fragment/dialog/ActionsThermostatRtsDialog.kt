/*
 * Lets the user choose which remote temperature sensors drive heating and cooling for a thermostat
 * action. newInstance packs a model into the arguments, onCreateDialog reads them back and fills
 * the id sets, then builds one checkbox row per sensor. positiveButtonClicked writes the chosen
 * sets into an "extra_args" bundle inside the arguments. Three sets hold the shared state:
 * heatRtsIds and coolRtsIds are changed by the checkbox listeners, while usedRtsIds hides sensors
 * already taken unless they are selected here. Mode 1 hides every cool column and mode 2 every
 * heat column; any other mode shows both.
 */
package com.lorvirio.alarmmobile.android.fragment.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.afollestad.materialdialogs.MaterialDialog
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.ThermostatActionsRtsDialogBinding
import com.lorvirio.alarmmobile.android.databinding.ThermostatActionsRtsRowBinding
import com.lorvirio.alarmmobile.android.feature.thermostat.businessobject.ThermostatItem
import com.lorvirio.alarmmobile.android.feature.thermostat.webservice.response.GetThermostatsListResponse
import com.lorvirio.alarmmobile.core.dialog.BaseAlarmDialogFragment
import com.lorvirio.alarmmobile.core.util.BaseVersionUtils

class ActionsThermostatRtsDialog : AlarmDialogFragmentNew() {


    private var thermostatItem: ThermostatItem? = null
    private var mode: Int = 0
    private var setpointType: Int = 0
    /**
     * Ids of sensors ticked for heating; the heat checkboxes change it directly.
     */
    private val heatRtsIds = HashSet<Int>()
    private val coolRtsIds = HashSet<Int>()
    /**
     * Sensors already used elsewhere; it is only read from the arguments and is never saved or
     * returned.
     */
    private val usedRtsIds = HashSet<Int>()

    companion object {

        @JvmStatic
        fun newInstance(model: ActionsThermostatRtsModel): ActionsThermostatRtsDialog {
            // Every value the dialog needs travels in the arguments bundle, so the dialog can be
            // recreated from it alone.
            return ActionsThermostatRtsDialog().apply {
                arguments = Bundle().apply {
                    putParcelable("THERMOSTAT_ITEM", model.item)
                    putInt("MODE", model.mode)
                    putInt(BaseAlarmDialogFragment.POSITIVE_BUTTON_RESOURCE_ID, R.string.select)
                    putInt(BaseAlarmDialogFragment.NEGATIVE_BUTTON_RESOURCE_ID, R.string.cancel)
                    putInt("SETPOINT_TYPE", model.thermostatSetpointType)
                    putString("tag", model.listener.listenerTag)
                    putInt("request_code", model.requestCode)
                    putInt("title_resource_id", R.string.scenes_rts_dialog_title)
                    putIntegerArrayList("HEAT_RTS_IDS", model.heatRtsIds)
                    putIntegerArrayList("COOL_RTS_IDS", model.coolRtsIds)
                    putIntegerArrayList("USED_RTS", model.alreadySelectedRts)
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = MaterialDialog.Builder(requireActivity())
        // The sets only ever grow through addAll, so clearing them first stops ids from an earlier
        // onCreateDialog on this instance from mixing with the restored ones.
        heatRtsIds.clear()
        coolRtsIds.clear()
        usedRtsIds.clear()
        // When arguments are null, the dialog is built with no custom view, buttons or title.
        arguments?.let { args ->
            thermostatItem =
                if (BaseVersionUtils.isVersionAtLeast13()) {
                    // On Android 13 and later the typed getParcelable overload is used; older
                    // versions use the deprecated form with a safe cast, which yields null for a
                    // wrong type.
                    args.getParcelable("THERMOSTAT_ITEM", ThermostatItem::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    args.getParcelable("THERMOSTAT_ITEM") as? ThermostatItem
                }
            mode = args.getInt("MODE")
            setpointType = args.getInt("SETPOINT_TYPE")
            // Must run before getCustomView, because addRow reads the sets both to filter rows and
            // to pre-check boxes.
            initRtsIds(args, savedInstanceState)
            builder.customView(getCustomView(), true)
            initButtons(args, builder)
            setTitle(args, builder)
        }
        return builder.build()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Only heat and cool choices are saved; usedRtsIds is re-read from the arguments on each
        // creation. The copies into ArrayLists are needed because the Bundle stores lists, not
        // sets.
        outState.putIntegerArrayList("HEAT_RTS_IDS", ArrayList(heatRtsIds))
        outState.putIntegerArrayList("COOL_RTS_IDS", ArrayList(coolRtsIds))
        super.onSaveInstanceState(outState)
    }

    private fun getCustomView(): View {
        val binding = ThermostatActionsRtsDialogBinding.inflate(LayoutInflater.from(activity))
        // mode 1 shows only heat, mode 2 shows only cool
        when (mode) {
            1 -> {
                binding.coolLayout.visibility = View.GONE
            }
            2 -> {
                binding.heatLayout.visibility = View.GONE
            }
        }
        addRows(binding)
        // Any setpoint type other than 0 shows the warning text.
        if (setpointType != 0) {
            binding.scenesRtsWarning.visibility = View.VISIBLE
        }
        return binding.root
    }

    private fun initRtsIds(args: Bundle, savedInstanceState: Bundle?) {
        // Saved state takes priority over the arguments, so ticks made before a recreation survive
        // it.
        if (savedInstanceState != null) {
            val heatIds = savedInstanceState.getIntegerArrayList("HEAT_RTS_IDS")
            val coolIds = savedInstanceState.getIntegerArrayList("COOL_RTS_IDS")
            addHeatAndCoolIds(heatIds, coolIds)
        } else {
            val heatIds = args.getIntegerArrayList("HEAT_RTS_IDS")
            val coolIds = args.getIntegerArrayList("COOL_RTS_IDS")

            addHeatAndCoolIds(heatIds, coolIds)

            // The default applies only when both lists are absent; an empty list counts as passed,
            // so nothing is selected. For example, heat null and cool empty leaves both sets
            // empty.
            if (heatIds == null && coolIds == null) {
                // no ids were passed in, so default to the current thermostat id
                thermostatItem?.let {
                    heatRtsIds.add(it.id)
                    coolRtsIds.add(it.id)
                }
            }
        }
        val usedRtsIds = args.getIntegerArrayList("USED_RTS")
        usedRtsIds?.let {
            this.usedRtsIds.addAll(usedRtsIds)
        }
    }

    private fun addHeatAndCoolIds(heatIds: ArrayList<Int>?, coolIds: ArrayList<Int>?) {
        heatIds?.let { heatRtsIds.addAll(it) }
        coolIds?.let { coolRtsIds.addAll(it) }
    }

    /**
     * The thermostat's own row comes first, under its own id; then comes one row per eligible
     * sensor id found in the cached thermostat list. Ids missing from that map are skipped, and
     * without a cached response only the thermostat row appears.
     */
    private fun addRows(binding: ThermostatActionsRtsDialogBinding) {
        thermostatItem?.let { addRow(binding.rtsRowLayout, it.thermostatName, it.id) }
        val thermostatsListResponse = alarmApplication.getCachedResponse(GetThermostatsListResponse::class.java)
        if (thermostatsListResponse != null) {
            thermostatItem?.let { thermostatItem ->
                thermostatItem.eligibleRemoteTemperatureSensorIdsList?.forEach { rtsId ->
                    val rts = thermostatsListResponse.remoteTemperatureSensorsMap.get(rtsId)
                    if (rts != null) {
                        addRow(binding.rtsRowLayout, rts.description, rts.deviceId)
                    }
                }
            }
        }
    }

    private fun addRow(layout: ViewGroup, name: String?, rtsId: Int) {
        val layoutInflater = LayoutInflater.from(activity)
        val isAlreadyUsed = usedRtsIds.contains(rtsId)
        // A row shows when its sensor is not used elsewhere, or when this dialog already selects
        // it. For example, id 7 in usedRtsIds and heatRtsIds shows with heat ticked, while id 7
        // only in usedRtsIds is hidden.
        if (!isAlreadyUsed || heatRtsIds.contains(rtsId) || coolRtsIds.contains(rtsId)) {
            val rowBinding = ThermostatActionsRtsRowBinding.inflate(layoutInflater).apply {
                rtsName.setText(name)
                // Every row inflates the same view ids, so the checkboxes' own state saving is
                // turned off; the sets stay the only source of the ticked state.
                heatCheckbox.isSaveEnabled = false
                coolCheckbox.isSaveEnabled = false
            }
            // Boxes are ticked before the listeners are attached, so this initial state does not
            // call addOrRemoveIds.
            if (heatRtsIds.contains(rtsId)) {
                rowBinding.heatCheckbox.isChecked = true
            }
            if (coolRtsIds.contains(rtsId)) {
                rowBinding.coolCheckbox.isChecked = true
            }
            rowBinding.heatCheckbox.setOnCheckedChangeListener { _, isChecked: Boolean ->
                this.addOrRemoveIds(heatRtsIds, isChecked, rtsId)
            }
            rowBinding.coolCheckbox.setOnCheckedChangeListener { _, isChecked: Boolean ->
                this.addOrRemoveIds(coolRtsIds, isChecked, rtsId)
            }
            when (mode) {
                1 -> {
                    rowBinding.coolLayout.visibility = View.GONE
                }
                2 -> {
                    rowBinding.heatLayout.visibility = View.GONE
                }
            }
            layout.addView(rowBinding.root)
        }
    }

    /**
     * Returns whether the set changed, though the listeners ignore the result.
     */
    private fun addOrRemoveIds(ids: MutableSet<Int>, isChecked: Boolean, rtsId: Int): Boolean {
        return if (isChecked) {
            ids.add(rtsId)
        } else {
            ids.remove(rtsId)
        }
    }

    override fun positiveButtonClicked() {
        val args = arguments
        // Reuses an existing extra_args bundle when present, so any other extras already in it are
        // kept.
        val extraArgs = args?.getBundle("extra_args") ?: Bundle()
        extraArgs.putInt("CURRENT_MODE", mode)
        // The thermostat id is written only when an item was read; the mode and both id lists are
        // always written.
        thermostatItem?.let {
            extraArgs.putInt("EXTRA_THERMOSTAT_ID", it.id)
        }
        extraArgs.putIntegerArrayList("HEAT_RTS_IDS", ArrayList(heatRtsIds))
        extraArgs.putIntegerArrayList("COOL_RTS_IDS", ArrayList(coolRtsIds))
        // When arguments are null, nothing is stored.
        arguments?.putBundle("extra_args", extraArgs)
    }
}
