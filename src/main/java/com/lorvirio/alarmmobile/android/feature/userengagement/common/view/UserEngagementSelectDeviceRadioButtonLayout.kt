/*
 * Radio-button list of push/geo devices whose labels and values are supplied by the caller.
 */
package com.lorvirio.alarmmobile.android.feature.userengagement.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import com.lorvirio.alarmmobile.android.databinding.BasicSingleRadioItemWithSubtextBinding
import com.lorvirio.alarmmobile.android.feature.userengagement.migration.businessobject.PushGeoDevice

import java.util.ArrayList

class UserEngagementSelectDeviceRadioButtonLayout(context: Context, attrs: AttributeSet?) : UserEngagementRadioButtonLayout(context, attrs) {
        /**
         * mValues is set to values while the rows are built from texts, so both lists should have
         * the same order. The Int in each pair goes to setText as a string resource id. With three
         * texts and selectedIndex 1, only the second row starts checked; a negative or too-large
         * index leaves all rows unchecked.
         */
        fun initWithValues(texts: List<Pair<String, Int>>, values: Array<PushGeoDevice>, selectedIndex: Int) {
            mValues = values
            mRadioButtons = ArrayList()
            for ((i, pair) in texts.withIndex()) {
                val binding = BasicSingleRadioItemWithSubtextBinding.inflate(LayoutInflater.from(context), mGroup, false)
                binding.text.setText(pair.first)
                binding.subText.setText(pair.second)
                // A click reports the row index i.
                binding.root.setOnClickListener {checkPosition(i)}
                mGroup.addView(binding.root)
                binding.radioButton.isChecked = i==selectedIndex
                mRadioButtons.add(binding.radioButton)
            }
            requestLayout()
        }
}
