/*
 * Shows a time picker in a MaterialDialog and hands the chosen time back through the fragment's
 * own arguments. The factory methods turn a UTC date and an optional TimeConstraint into an hour
 * and minute in the app time zone. They nest these values, along with the title and button labels,
 * under EXTRA_ARGS. getCustomView reads that nested bundle, sets the picker and, for a MIN or MAX
 * constraint, adds a listener that pushes the picker back inside the limit. When the positive
 * button is pressed, the picked local time is converted to UTC and written into the same nested
 * bundle, replacing the starting values.
 */
package com.lorvirio.alarmmobile.android.fragment.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View

import com.afollestad.materialdialogs.MaterialDialog
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.businessobject.TimeConstraint
import com.lorvirio.alarmmobile.android.businessobject.TimeConstraintTypeEnum
import com.lorvirio.alarmmobile.android.databinding.AlarmTimePickerViewBinding
import com.lorvirio.alarmmobile.android.util.AlarmDateUtils
import com.lorvirio.alarmmobile.core.dialog.BaseAlarmDialogFragment
import com.lorvirio.alarmmobile.core.util.BaseDateUtils

import java.util.Calendar
import java.util.Date

/**
 * A dialog that lets the user pick a time.
 */

class TimePickerDialog : AlarmDialogFragmentNew() {

    /**
     * Inflated once on first use and then shared, so getCustomView and positiveButtonClicked work
     * on the same picker view; NONE means no synchronization, so it relies on being read from one
     * thread.
     */
    private val timePickerViewBinding: AlarmTimePickerViewBinding by lazy(LazyThreadSafetyMode.NONE) {
        AlarmTimePickerViewBinding.inflate(layoutInflater)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialogBuilder = MaterialDialog.Builder(requireContext())

        val args = arguments
        // Without arguments the dialog is built with neither the custom view nor the buttons.
        if (args != null) {
            dialogBuilder.customView(getCustomView(args), false)
            initButtons(args, dialogBuilder)
        }
        return dialogBuilder.build()
    }

    override fun getCustomView(args: Bundle): View {
        // getInt yields 0 when the key is absent, so 0 stands for no title and hides the title
        // view.
        val titleResourceId = args.getInt(TITLE_RESOURCE_ID)
        val alarmTimePickerTitle = timePickerViewBinding.alarmTimePickerTitle
        if (titleResourceId == 0) {
            alarmTimePickerTitle.visibility = View.GONE
        } else {
            alarmTimePickerTitle.text = getString(titleResourceId)
        }

        val bundle = args.getBundle(EXTRA_ARGS)
        var pickerHour = 0
        var pickerMinute = 0
        var constraintMinHour = 0
        var constraintMinMinute = 0
        var typeEnum: TimeConstraintTypeEnum  = TimeConstraintTypeEnum.NONE

        // With no nested bundle the picker opens at 00:00 with no constraint.
        if (bundle != null) {
            pickerHour = bundle.getInt(TIME_PICKER_HOUR)
            pickerMinute = bundle.getInt(TIME_PICKER_MINUTE)
            constraintMinHour = bundle.getInt(CONSTRAINT_HOUR)
            constraintMinMinute = bundle.getInt(CONSTRAINT_MINUTE)
            // When CONSTRAINT_MIN_OR_MAX was never stored, as with newInstance given a null
            // constraint, the NONE value serves as the default, so no listener is added.
            typeEnum = TimeConstraintTypeEnum.Converter.fromInt(bundle.getInt(CONSTRAINT_MIN_OR_MAX, typeEnum.value))
        }
        val alarmTimePicker = timePickerViewBinding.alarmTimePicker
        alarmTimePicker.hour = pickerHour
        alarmTimePicker.minute = pickerMinute
        alarmTimePicker.setIs24HourView(BaseDateUtils.is24HourFormat(alarmTimePicker.context))

        when (typeEnum) {
            TimeConstraintTypeEnum.MIN -> setMinimumTimeConstraintListener(constraintMinHour, constraintMinMinute)
            TimeConstraintTypeEnum.MAX -> setMaximumTimeConstraintListener(constraintMinHour, constraintMinMinute)
            else -> {
                // no min or max time
            }
        }

        return timePickerViewBinding.root
    }

    /**
     * Clamps upward: an hour below the minimum is reset to the minimum hour, and at the minimum
     * hour a smaller minute is reset to the minimum minute. With a limit of 09:30, choosing 08:45
     * sets the hour to 9, choosing 09:15 sets the minute to 30, and 10:05 is left alone.
     */
    private fun setMinimumTimeConstraintListener(minimumHour: Int, minimumMinute: Int) {
        val alarmTimePicker = timePickerViewBinding.alarmTimePicker
        alarmTimePicker.setOnTimeChangedListener { picker, hourOfDay, minute ->
            // hour constraint
            if (hourOfDay < minimumHour) {
                picker.hour = minimumHour
            } else if (hourOfDay == minimumHour) {
                if (minute < minimumMinute) {
                    picker.minute = minimumMinute
                }
            }
        }
    }

    /**
     * Mirror of the minimum listener: with a limit of 17:20, choosing 18:00 sets the hour to 17
     * and choosing 17:40 sets the minute to 20.
     */
    private fun setMaximumTimeConstraintListener(maximumHour: Int, maximumMinute: Int) {
        val alarmTimePicker = timePickerViewBinding.alarmTimePicker
        alarmTimePicker.setOnTimeChangedListener { picker, hourOfDay, minute ->
            // hour constraint
            if (hourOfDay > maximumHour) {
                picker.hour = maximumHour
            } else if (hourOfDay == maximumHour) {
                if (minute > maximumMinute) {
                    picker.minute = maximumMinute
                }
            }
        }
    }

    override fun positiveButtonClicked() {
        super.positiveButtonClicked()

        val args = arguments
        if (args != null) {
            val alarmTimePicker = timePickerViewBinding.alarmTimePicker
            val hour = alarmTimePicker.hour
            val minute = alarmTimePicker.minute

            var bundle = args.getBundle(EXTRA_ARGS)
            // Creates the nested bundle if it is missing, so the result is always stored under
            // EXTRA_ARGS.
            if (bundle == null) {
                bundle = Bundle()
            }
            // The picker shows time in the app time zone while callers get UTC; this undoes the
            // conversion done in the factory methods.
            val calendar = AlarmDateUtils.convertTimeToTimeZone(
                AlarmDateUtils.getTimeZone(),
                AlarmDateUtils.TIME_ZONE_UTC,
                hour,
                minute
            )

            // store the selected time converted to UTC
            bundle.putInt(TIME_PICKER_HOUR, calendar.get(Calendar.HOUR_OF_DAY))
            bundle.putInt(TIME_PICKER_MINUTE, calendar.get(Calendar.MINUTE))
            // put it on the bundle
            args.putBundle(EXTRA_ARGS, bundle)
        }
    }

    companion object {

        /**
         * Argument keys shared by the factories, getCustomView and positiveButtonClicked; the
         * picker keys carry the starting time in and the UTC result out.
         */
        private const val TAG = "tag"
        private const val REQUEST_CODE = "request_code"
        private const val TITLE_RESOURCE_ID = "title_resource_id"
        private const val EXTRA_ARGS = "extra_args"
        private const val TIME_PICKER_HOUR = "TIME_PICKER_HOUR"
        private const val TIME_PICKER_MINUTE = "TIME_PICKER_MINUTE"
        private const val CONSTRAINT_HOUR = "CONSTRAINT_HOUR"
        private const val CONSTRAINT_MINUTE = "CONSTRAINT_MINUTE"
        private const val CONSTRAINT_MIN_OR_MAX = "CONSTRAINT_MIN_OR_MAX"

        fun newInstance(
            tag: String?,
            requestCode: Int,
            titleResourceId: Int,
            currentDateUtc: Date,
            constraint: TimeConstraint?
        ): TimePickerDialog {
            val calendar = Calendar.getInstance()
            calendar.time = currentDateUtc
            // Setting the zone after the instant keeps the moment and makes HOUR_OF_DAY and MINUTE
            // read in the app time zone, e.g. 14:00 UTC reads as 09:00 in a zone five hours
            // behind.
            calendar.timeZone = AlarmDateUtils.getTimeZone()

            // create a bundle to be put inside dialog arguments
            val timePickerBundle = Bundle()
            timePickerBundle.putInt(TIME_PICKER_HOUR, calendar.get(Calendar.HOUR_OF_DAY))
            timePickerBundle.putInt(TIME_PICKER_MINUTE, calendar.get(Calendar.MINUTE))
            if (constraint != null) {
                // reset to the constraint date
                calendar.time = constraint.dateUtc

                // The constraint time goes through the same zone, so the limit and the starting
                // time are on the same local clock.
                timePickerBundle.putInt(CONSTRAINT_MIN_OR_MAX, constraint.type.value)
                timePickerBundle.putInt(CONSTRAINT_HOUR, calendar.get(Calendar.HOUR_OF_DAY))
                timePickerBundle.putInt(CONSTRAINT_MINUTE, calendar.get(Calendar.MINUTE))
            }

            val dialogArgs = Bundle()
            dialogArgs.putString(TAG, tag)
            dialogArgs.putInt(REQUEST_CODE, requestCode)
            dialogArgs.putInt(BaseAlarmDialogFragment.POSITIVE_BUTTON_RESOURCE_ID, R.string.generic_dialog_dismiss)
            dialogArgs.putInt(BaseAlarmDialogFragment.NEGATIVE_BUTTON_RESOURCE_ID, R.string.cancel)
            dialogArgs.putInt(TITLE_RESOURCE_ID, titleResourceId)

            dialogArgs.putBundle(EXTRA_ARGS, timePickerBundle)

            val timePickerDialog = TimePickerDialog()
            timePickerDialog.arguments = dialogArgs
            return timePickerDialog
        }

        /*
         * Creates a TimePickerDialog with settings that revolve around a provided date and constraint.
         */
        fun newInstanceWithBundle(
            tag: String?,
            requestCode: Int,
            titleResourceId: Int,
            currentDateUtc: Date,
            existingBundle: Bundle?,
            constraint: TimeConstraint?
        ): TimePickerDialog {
            val calendar = Calendar.getInstance()
            calendar.time = currentDateUtc
            calendar.timeZone = AlarmDateUtils.getTimeZone()

            // Unlike newInstance, the values are written into the caller's existingBundle itself
            // when one is given, and that bundle, with any keys it already holds, becomes the
            // nested EXTRA_ARGS bundle.
            val dialogArgs = existingBundle ?: Bundle()
            dialogArgs.putInt(TIME_PICKER_HOUR, calendar.get(Calendar.HOUR_OF_DAY))
            dialogArgs.putInt(TIME_PICKER_MINUTE, calendar.get(Calendar.MINUTE))
            if (constraint != null) {
                // reset to the constraint date
                calendar.time = constraint.dateUtc

                dialogArgs.putInt(CONSTRAINT_MIN_OR_MAX, constraint.type.value)
                dialogArgs.putInt(CONSTRAINT_HOUR, calendar.get(Calendar.HOUR_OF_DAY))
                dialogArgs.putInt(CONSTRAINT_MINUTE, calendar.get(Calendar.MINUTE))
            }

            // The outer bundle holds the same keys as in newInstance, so getCustomView and
            // positiveButtonClicked read both forms alike.
            val viewArgs = Bundle()
            viewArgs.putString(TAG, tag)
            viewArgs.putInt(REQUEST_CODE, requestCode)
            viewArgs.putInt(BaseAlarmDialogFragment.POSITIVE_BUTTON_RESOURCE_ID, R.string.generic_dialog_dismiss)
            viewArgs.putInt(BaseAlarmDialogFragment.NEGATIVE_BUTTON_RESOURCE_ID, R.string.cancel)
            viewArgs.putInt(TITLE_RESOURCE_ID, titleResourceId)

            viewArgs.putBundle(EXTRA_ARGS, dialogArgs)

            val timePickerDialog = TimePickerDialog()
            timePickerDialog.arguments = viewArgs
            return timePickerDialog
        }
    }
}
