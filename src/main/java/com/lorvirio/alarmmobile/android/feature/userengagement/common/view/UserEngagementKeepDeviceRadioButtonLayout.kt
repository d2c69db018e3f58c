/*
 * Radio-button list whose rows come from the fixed migration remove-device options rather than
 * from data supplied by the caller.
 */
package com.lorvirio.alarmmobile.android.feature.userengagement.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import com.lorvirio.alarmmobile.android.databinding.AppSettingRemoveDeviceSingleRadioItemBinding
import com.lorvirio.alarmmobile.android.feature.userengagement.migration.businessobject.MigrationRemoveDeviceOptions

import java.util.ArrayList

class UserEngagementKeepDeviceRadioButtonLayout(context: Context, attrs: AttributeSet?) :
    UserEngagementRadioButtonLayout(context, attrs) {
    /**
     * Builds one row per option into mGroup and checks the row whose option id equals selectedId;
     * if no id matches, every button starts unchecked. Rows are inflated with attachToRoot false
     * and then added explicitly. mRadioButtons keeps the buttons in the same order as mValues.
     */
    fun initWithValues(selectedId: Int) {
        mValues = MigrationRemoveDeviceOptions.valueToSelect()
        mRadioButtons = ArrayList()
        for (options in MigrationRemoveDeviceOptions.valueToSelect()) {
            val binding = AppSettingRemoveDeviceSingleRadioItemBinding.inflate(
                LayoutInflater.from(context), mGroup, false
            )
            binding.optionRecommended.setText(options.optionUsageId)
            binding.text.setText(options.optionText)
            binding.optionDescription.setText(options.optionDescription)
            // A click reports the option's id, not its row position.
            binding.root.setOnClickListener { checkPosition(options.id) }
            mGroup.addView(binding.root)
            binding.radioButton.isChecked = options.id == selectedId
            mRadioButtons.add(binding.radioButton)
        }
        requestLayout()
    }

}
