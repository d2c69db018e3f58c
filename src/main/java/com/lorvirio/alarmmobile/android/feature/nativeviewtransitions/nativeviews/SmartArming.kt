/*
 * Builds the smart arming screen and gives it a title read from string resources through the
 * context passed in at construction.
 */
package com.lorvirio.alarmmobile.android.feature.nativeviewtransitions.nativeviews

import android.content.Context
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.security.smartarming.view.SmartArmingFragment
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment

class SmartArming(private val context: Context): BaseNativeView() {
    override fun getFragmentToPush(): AlarmFragment = SmartArmingFragment.newInstance(context.getString(R.string.smart_arming_title))
}
