/*
 * Wraps a setting group for the child-group row and puts "--" in place of a missing category
 * value.
 */
package com.lorvirio.alarmmobile.android.feature.devicesettings.adapters.presentables

import android.content.Context
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.settinggroup.SettingGroup

class ChildGroupPresentable(private val context: Context, group: SettingGroup): GroupSettingPresentable(group) {

    override fun getViewType() = 11

    /**
     * Null or empty categoryValue gives "--"; for example "" shows "--", while "Monthly" passes
     * through unchanged.
     */
    val categoryValueFormatted: String
        get() {
            return if (categoryValue.isNullOrEmpty()) {
                "--"
            } else {
                categoryValue
            }
        }

    companion object
}
