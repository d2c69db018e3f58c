/*
 * Builds the dialog body in code as vertical rows, one for each choice, from the flags that
 * newInstance stores. Tapping a mode row or an edit row writes the choice into the extra-args
 * bundle held in the dialog's own arguments and then sends the positive result. Tapping the peak
 * protect row sends result 4 and writes nothing. Without write permission, the mode rows are
 * dimmed and cannot be tapped, and the edit rows are left out. The title and the Cancel button are
 * passed to the base dialog as arguments.
 */
package com.lorvirio.alarmmobile.android.feature.thermostat.ui.fragment.dialog

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.thermostat.businessobject.ThermostatItem
import com.lorvirio.alarmmobile.android.fragment.dialog.AlarmDialogFragmentNew
import com.lorvirio.alarmmobile.core.dialog.BaseAlarmDialogFragment

/**
 * The schedule choices of a thermostat: its programming mode (smart, basic or none), editing its
 * heat or cool schedule, and its peak protect page. A chosen mode goes back with the positive
 * result under "SELECTED_SCHEDULE_MODE" of the extra args, an edit under "SELECTED_EDIT_MODE"
 * (1 heat, 2 cool); peak protect answers with result 4.
 */
class ThermostatSchedulesDialog : AlarmDialogFragmentNew() {

    /**
     * Builds the custom view each time it is called. Rows are added in a fixed order: smart,
     * basic, off, edit heat, edit cool, peak protect.
     */
    override fun getCustomView(savedInstanceState: Bundle?): View {
        val args = requireArguments()
        // When the argument is missing, the default of -1 matches none of 2, 1 or 0, so no row is
        // marked as selected.
        val programmingMode = args.getInt(EXTRA_PROGRAMMING_MODE, -1)
        // A missing flag reads as false, so the dialog only allows changes when write permission
        // is passed explicitly.
        val canChange = args.getBoolean(EXTRA_HAS_WRITE_PERMISSION)

        val layout = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }

        // Programming modes: 2 smart (with the smart schedules permission), 1 basic, 0 none.
        if (args.getBoolean(EXTRA_HAS_SMART_SCHEDULES)) {
            // Example: a programming mode of 2 marks this row as selected, and tapping it sends
            // SELECTED_SCHEDULE_MODE = 2.
            addRow(layout, R.string.smart, R.string.smart_schedule_description, programmingMode == 2, canChange) {
                sendChoice("SELECTED_SCHEDULE_MODE", 2)
            }
        }
        // The basic and off rows are shown even without the smart schedules flag.
        addRow(layout, R.string.basic, R.string.basic_schedule_description, programmingMode == 1, canChange) {
            sendChoice("SELECTED_SCHEDULE_MODE", 1)
        }
        addRow(layout, R.string.off, R.string.no_schedule_description, programmingMode == 0, canChange) {
            sendChoice("SELECTED_SCHEDULE_MODE", 0)
        }
        // The edit rows appear only with write permission, and when they appear they are always
        // enabled.
        if (canChange) {
            // A subtitle of 0 means addRow adds no subtitle line.
            addRow(layout, R.string.thermostat_edit_heat_schedule, 0, false, true) {
                sendChoice("SELECTED_EDIT_MODE", 1)
            }
            addRow(layout, R.string.thermostat_edit_cool_schedule, 0, false, true) {
                sendChoice("SELECTED_EDIT_MODE", 2)
            }
        }
        // The peak protect row does not depend on write permission.
        if (args.getBoolean(EXTRA_SHOW_PEAK_PROTECT)) {
            addRow(layout, R.string.peakprotect, 0, false, true) {
                // This sends result 4 without touching the extra args, so the receiver can tell it
                // apart from a mode choice or an edit choice.
                sendResultAndDismiss(RESULT_PEAK_PROTECT)
            }
        }
        return layout
    }

    private fun addRow(layout: LinearLayout, titleRes: Int, subtitleRes: Int, selected: Boolean, enabled: Boolean, onClick: () -> Unit) {
        // Converts 16 dp to pixels for the sides and uses half of it for the top and bottom: at
        // density 2, that is 32 px and 16 px.
        val padding = (16 * resources.displayMetrics.density).toInt()
        val row = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding / 2, padding, padding / 2)
            isEnabled = enabled
            // A disabled row is both disabled and drawn at half opacity, so it looks unavailable.
            alpha = if (enabled) 1f else 0.5f
        }
        row.addView(TextView(requireContext()).apply {
            // A selected row's title is wrapped by the thermostat_schedule_selected format string,
            // with the plain title as its argument.
            text = if (selected) getString(R.string.thermostat_schedule_selected, getString(titleRes)) else getString(titleRes)
        })
        if (subtitleRes != 0) {
            row.addView(TextView(requireContext()).apply { setText(subtitleRes) })
        }
        // Disabled rows get no click listener at all, so tapping them does nothing.
        if (enabled) {
            row.setOnClickListener { onClick() }
        }
        layout.addView(row)
    }

    private fun sendChoice(key: String, value: Int) {
        val args = requireArguments()
        // Reuses the caller's extra-args bundle when there is one, so its values, such as the
        // thermostat id, go back next to the choice. If there is none, a new bundle is made.
        val extraArgs = args.getBundle(BaseAlarmDialogFragment.EXTRA_ARGS) ?: Bundle()
        // Example: tapping the cool schedule row puts SELECTED_EDIT_MODE = 2 here.
        extraArgs.putInt(key, value)
        // Storing the bundle again keeps a newly made bundle in the arguments before the result is
        // sent.
        args.putBundle(BaseAlarmDialogFragment.EXTRA_ARGS, extraArgs)
        // The result code is positive for both mode and edit choices; the receiver tells them
        // apart by the key.
        sendResultAndDismiss(BaseAlarmDialogFragment.RESULT_POSITIVE)
    }

    companion object {
        private const val EXTRA_PROGRAMMING_MODE = "EXTRA_PROGRAMMING_MODE"
        private const val EXTRA_HAS_SMART_SCHEDULES = "EXTRA_HAS_SMART_SCHEDULES"
        private const val EXTRA_HAS_WRITE_PERMISSION = "EXTRA_HAS_WRITE_PERMISSION"
        private const val EXTRA_SHOW_PEAK_PROTECT = "EXTRA_SHOW_PEAK_PROTECT"
        /**
         * This custom result code marks the peak protect choice.
         */
        private const val RESULT_PEAK_PROTECT = 4

        /**
         * [extraArgs] come back with the result (the thermostat's "EXTRA_THERMOSTAT_ID").
         */
        @JvmStatic
        fun newInstance(
            listenerTag: String,
            requestCode: Int,
            thermostatItem: ThermostatItem,
            hasSmartSchedules: Boolean,
            hasWritePermission: Boolean,
            showPeakProtect: Boolean,
            extraArgs: Bundle
        ): ThermostatSchedulesDialog {
            // Nothing but the bundle below describes the dialog, so every value it shows has to be
            // stored here.
            return ThermostatSchedulesDialog().apply {
                arguments = Bundle().apply {
                    // Only the thermostat's current programming mode is shown, so only it is kept.
                    putInt(EXTRA_PROGRAMMING_MODE, thermostatItem.programmingMode)
                    putBoolean(EXTRA_HAS_SMART_SCHEDULES, hasSmartSchedules)
                    putBoolean(EXTRA_HAS_WRITE_PERMISSION, hasWritePermission)
                    putBoolean(EXTRA_SHOW_PEAK_PROTECT, showPeakProtect)
                    putBoolean(BaseAlarmDialogFragment.CUSTOM_VIEW, true)
                    // The base dialog gets its title and negative button from these resource ids;
                    // the rows themselves work as the positive choices.
                    putInt(BaseAlarmDialogFragment.TITLE_RESOURCE_ID, R.string.schedule)
                    putInt(BaseAlarmDialogFragment.NEGATIVE_BUTTON_RESOURCE_ID, R.string.cancel)
                    putString(BaseAlarmDialogFragment.LISTENER_TAG, listenerTag)
                    putInt(BaseAlarmDialogFragment.REQUEST_CODE, requestCode)
                    // sendChoice later adds the chosen key to the extra args stored under this
                    // key.
                    putBundle(BaseAlarmDialogFragment.EXTRA_ARGS, extraArgs)
                }
            }
        }
    }
}
