/*
 * Binds a date setting row. It shows the name and the stored ISO date, formatted as a numeric date
 * with year, and marks expired values. When clicking is permitted, it asks the presenter to open a
 * date picker seeded with the current value. hideContents hides the three views that
 * updateContents makes visible again.
 */
package com.lorvirio.alarmmobile.android.feature.devicesettings.adapters.viewholders

import android.text.format.DateUtils
import android.view.View
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.DatePickerSettingLayoutBinding
import com.lorvirio.alarmmobile.android.feature.devicesettings.adapters.presentables.DatePickerSettingPresentable
import com.lorvirio.alarmmobile.android.feature.devicesettings.presenter.SettingsFrameworkPresenter
import com.lorvirio.alarmmobile.android.util.AlarmDateUtils

class DatePickerSettingViewHolder(presenter: SettingsFrameworkPresenter,
                                  private val binding: DatePickerSettingLayoutBinding):
    BaseItemViewHolder<DatePickerSettingPresentable>(presenter, binding.root) {

    /**
     * Set at bind time and read by the click listener, so the picker opens with the value and id
     * of the setting this row last showed.
     */
    private var currentlySelectedDate: String = ""
    private var settingId: String = "-1"

    override fun updateContents(setting: DatePickerSettingPresentable) {
        settingId = setting.uniqueMobileSettingId
        currentlySelectedDate = setting.currentValue

        // Without permission the listener is cleared, so a recycled row can't open a picker for
        // its previous setting.
        if (setting.hasPermissionToClick()) {
            binding.root.setOnClickListener {
                mPresenter.showDatePicker(currentlySelectedDate, settingId)
            }
        } else {
            binding.root.setOnClickListener(null)
        }

        binding.datePickerSettingName.visibility = View.VISIBLE
        binding.datePickerSettingName.text = setting.name

        binding.datePickerSelectedDate.visibility = View.VISIBLE

        // An empty value shows blank text when the row is clickable, leaving room to pick a date,
        // and "--" when it is read-only.
        if (setting.currentValue.isNullOrEmpty()) {
            if (setting.hasPermissionToClick()) {
                binding.datePickerSelectedDate.text = ""
            } else {
                binding.datePickerSelectedDate.text = "--"
            }
        } else {
            // The ISO string is parsed to a date, and that date's time in milliseconds is
            // formatted with numeric date and year flags.
            val date = AlarmDateUtils.getDateFromIsoString(setting.currentValue)
            binding.datePickerSelectedDate.text = AlarmDateUtils.getDateFormatted(binding.datePickerSelectedDate.context,
                date.time, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_NUMERIC_DATE)
        }

        // The color is set in both branches so a recycled row doesn't keep the expired color.
        if (setting.shouldShowExpiredWarning()) {
            binding.datePickerSelectedDate.setTextColor(binding.datePickerSelectedDate.context.getColor(R.color.expired_item_color))
        } else {
            binding.datePickerSelectedDate.setTextColor(binding.datePickerSelectedDate.context.getColor(R.color.settings_value_text_color))
        }
        binding.datePickerExpiredItemIcon.visibility = if (setting.shouldShowExpiredWarning()) View.VISIBLE else View.GONE
    }

    override fun hideContents() {
        binding.datePickerSettingName.visibility = View.GONE
        binding.datePickerSelectedDate.visibility = View.GONE
        binding.datePickerExpiredItemIcon.visibility = View.GONE
    }
}
