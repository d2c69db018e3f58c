/*
 * A BrandedSpinner that tints its background with the branding toolbar text colour and notifies
 * its listener even when the same position is set again.
 */
package com.lorvirio.alarmmobile.android.view

import android.content.Context
import android.util.AttributeSet
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import com.lorvirio.alarmmobile.android.AlarmMobile

class SameSelectionBrandedSpinner : BrandedSpinner {

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, android.R.attr.spinnerStyle)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // The cast assumes the application context is AlarmMobile and throws otherwise.
        background.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                (context.applicationContext as AlarmMobile)
                .brandingManager.getToolbarTextColor(context),
                BlendModeCompat.SRC_ATOP
        )
    }

    override fun setSelection(position: Int) {
        // Checked before super changes the selection, because the platform spinner fires no
        // onItemSelected for an unchanged position; onNothingSelected stands in for that call.
        val sameSelected = position == selectedItemPosition
        super.setSelection(position)
        //Trigger item reselection which is not done by default
        if (sameSelected) onItemSelectedListener?.onNothingSelected(this)
    }
}
