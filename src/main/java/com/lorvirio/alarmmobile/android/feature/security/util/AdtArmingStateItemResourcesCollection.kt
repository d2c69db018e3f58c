/*
 * Supplies arming-state resources in which the disarmed, night, stay and away colors all resolve
 * to white, while the parent class still builds the tuples. The two-argument constructor fills the
 * collection and adds one extra alarm entry. The size-only constructor leaves the collection
 * empty.
 */
package com.lorvirio.alarmmobile.android.feature.security.util

import android.content.Context

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants
import com.lorvirio.alarmmobile.android.util.collection.ResTuple

class AdtArmingStateItemResourcesCollection @JvmOverloads constructor(
    private val size: Int = 6
) : ArmingStateItemResourcesCollection(size) {

    @ColorRes
    private val ADT_ARMING_COLOR = R.color.white

    override fun getDisarmedColor(): Int = ADT_ARMING_COLOR

    override fun getArmNightColor(): Int = ADT_ARMING_COLOR

    override fun getArmStayColor(): Int = ADT_ARMING_COLOR

    override fun getArmAwayColor(): Int = ADT_ARMING_COLOR

    constructor(context: Context, isPanelEbsCommunicator: Boolean) : this() {
        // This body runs after the property initializers, so ADT_ARMING_COLOR is already set when
        // the overridden color getters are called here and inside the alarm tuple below.
        addArmingResTuple(context, isPanelEbsCommunicator)

        // key of the alarm state tuple
        putResTuple(7237, ResTuple(
            glyphChar = GlyphConstants.SYSTEM_ALARM,
            glyphCharHd = GlyphConstants.SYSTEM_ALARM_HD,
            glyphColorHalo = ContextCompat.getColor(context, getDisarmedColor()),
            label = context.getString(R.string.alarm),
            glyphColor = ContextCompat.getColor(context, getDisarmedColor())
        ))
    }
}
