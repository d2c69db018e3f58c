package com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.dropdownsetting

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSpinner

/**
 * The spinner of a dropdown setting. Choosing the row that is already selected reports the choice
 * again, so a row that opens a dialog can be chosen twice in a row.
 */
class DropdownSettingSpinner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatSpinner(context, attrs) {

    override fun setSelection(position: Int) {
        val sameSelected = position == selectedItemPosition
        super.setSelection(position)
        if (sameSelected) {
            onItemSelectedListener?.onItemSelected(this, selectedView, position, selectedItemId)
        }
    }
}
