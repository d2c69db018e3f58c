/*
 * A MaterialDialog date picker. newInstance splits the start date into year, zero-based month and
 * day and stores them, along with the min and max bounds, in a nested "extra_args" bundle.
 * onCreateDialog builds the picker from that bundle through getCustomView. positiveButtonClicked
 * later writes the picker's current date back into the same bundle, using the picker kept in a
 * field between those two calls.
 */
package com.lorvirio.alarmmobile.android.fragment.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.DatePicker

import com.afollestad.materialdialogs.MaterialDialog
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.core.dialog.BaseAlarmDialogFragment

import java.util.Calendar
import java.util.Date

/**
 * A dialog that lets the user pick a date between a minimum and a maximum. The chosen year,
 * zero-based month and day go back in "extra_args" under DATE_PICKER_YEAR, DATE_PICKER_MONTH and
 * DATE_PICKER_DAY.
 */
class DatePickerDialog : AlarmDialogFragmentNew() {

    /**
     * Set by getCustomView; it stays null when the dialog has no arguments, and then a positive
     * click writes nothing.
     */
    private var datePicker: DatePicker? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialogBuilder = MaterialDialog.Builder(requireContext())

        val args = arguments
        // Without arguments the dialog gets no custom view and no buttons.
        if (args != null) {
            // getCustomView has to run here, before any button can be pressed, because it is what
            // sets datePicker.
            dialogBuilder.customView(getCustomView(args), false)
            initButtons(args, dialogBuilder)
            setTitle(args, dialogBuilder)
        }
        return dialogBuilder.build()
    }

    override fun getCustomView(args: Bundle): View {
        val picker = DatePicker(requireContext())
        val bundle = args.getBundle(EXTRA_ARGS)
        if (bundle != null) {
            // A missing bound key reads as 0, which is the epoch start.
            picker.minDate = bundle.getLong(DATE_PICKER_MIN_DATE)
            picker.maxDate = bundle.getLong(DATE_PICKER_MAX_DATE)
            // The month is zero-based like Calendar.MONTH, so the fourth month is passed as 3.
            picker.updateDate(
                bundle.getInt(DATE_PICKER_YEAR),
                bundle.getInt(DATE_PICKER_MONTH),
                bundle.getInt(DATE_PICKER_DAY)
            )
        }
        datePicker = picker
        return picker
    }

    override fun positiveButtonClicked() {
        super.positiveButtonClicked()

        val args = arguments
        val picker = datePicker
        if (args != null && picker != null) {
            // When the nested bundle is missing, a new one is made and put back under extra_args.
            val bundle = args.getBundle(EXTRA_ARGS) ?: Bundle()
            // These writes replace the start date in the same nested bundle, so after the
            // positive click the keys hold the chosen date.
            bundle.putInt(DATE_PICKER_YEAR, picker.year)
            bundle.putInt(DATE_PICKER_MONTH, picker.month)
            bundle.putInt(DATE_PICKER_DAY, picker.dayOfMonth)
            // Putting the bundle back only matters when it was newly made; an existing nested
            // bundle has already been changed in place.
            args.putBundle(EXTRA_ARGS, bundle)
        }
    }

    companion object {

        private const val TAG = "tag"
        private const val REQUEST_CODE = "request_code"
        private const val TITLE_RESOURCE_ID = "title_resource_id"
        private const val EXTRA_ARGS = "extra_args"
        /**
         * The DATE_PICKER_* keys live inside the nested extra_args bundle, not in the top-level
         * arguments.
         */
        private const val DATE_PICKER_YEAR = "DATE_PICKER_YEAR"
        private const val DATE_PICKER_MONTH = "DATE_PICKER_MONTH"
        private const val DATE_PICKER_DAY = "DATE_PICKER_DAY"
        private const val DATE_PICKER_MIN_DATE = "DATE_PICKER_MIN_DATE"
        private const val DATE_PICKER_MAX_DATE = "DATE_PICKER_MAX_DATE"

        /**
         * A date picker starting at [currentDate], limited to [minDate]..[maxDate] (epoch
         * milliseconds). A [titleResourceId] of 0 means no title.
         */
        @JvmStatic
        @JvmOverloads
        fun newInstance(
            tag: String?,
            requestCode: Int,
            minDate: Long,
            maxDate: Long,
            currentDate: Date,
            titleResourceId: Int = 0
        ): DatePickerDialog {
            // Calendar.getInstance uses the device's default time zone, so the split fields give
            // the local date of currentDate.
            val calendar = Calendar.getInstance()
            calendar.time = currentDate

            val datePickerBundle = Bundle()
            datePickerBundle.putInt(DATE_PICKER_YEAR, calendar.get(Calendar.YEAR))
            datePickerBundle.putInt(DATE_PICKER_MONTH, calendar.get(Calendar.MONTH))
            datePickerBundle.putInt(DATE_PICKER_DAY, calendar.get(Calendar.DAY_OF_MONTH))
            datePickerBundle.putLong(DATE_PICKER_MIN_DATE, minDate)
            datePickerBundle.putLong(DATE_PICKER_MAX_DATE, maxDate)

            val dialogArgs = Bundle()
            dialogArgs.putString(TAG, tag)
            dialogArgs.putInt(REQUEST_CODE, requestCode)
            dialogArgs.putInt(BaseAlarmDialogFragment.POSITIVE_BUTTON_RESOURCE_ID, R.string.generic_dialog_dismiss)
            dialogArgs.putInt(BaseAlarmDialogFragment.NEGATIVE_BUTTON_RESOURCE_ID, R.string.cancel)
            dialogArgs.putInt(TITLE_RESOURCE_ID, titleResourceId)
            dialogArgs.putBundle(EXTRA_ARGS, datePickerBundle)

            val datePickerDialog = DatePickerDialog()
            datePickerDialog.arguments = dialogArgs
            return datePickerDialog
        }
    }
}
