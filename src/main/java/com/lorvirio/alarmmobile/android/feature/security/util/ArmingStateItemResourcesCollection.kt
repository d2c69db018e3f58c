/*
 * Builds a keyed table of display resources for each arming state, keyed by ArmingStateEnum values
 * and held in an ItemResourcesCollection: glyph, HD glyph, halo and glyph colors, label and poll
 * label. The colors of the four main states come from overridable getters, so a subclass can
 * recolor them while the tuple building stays here. Tuples are stored only when addArmingResTuple
 * runs, either from the context constructor or from a subclass. Color resource ids are resolved to
 * color ints with ContextCompat when each tuple is put, so stored tuples keep the colors of the
 * context passed in.
 */
package com.lorvirio.alarmmobile.android.feature.security.util

import android.content.Context

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants
import com.lorvirio.alarmmobile.android.util.collection.ItemResourcesCollection
import com.lorvirio.alarmmobile.android.util.collection.ResTuple
import com.lorvirio.alarmmobile.model.feature.security.ArmingStateEnum

/**
 * The size-only constructor puts no tuples, so addArmingResTuple must run before any arming state
 * can be found. size is handed to ItemResourcesCollection unchanged, together with the
 * accessibility string resource.
 */
open class ArmingStateItemResourcesCollection(
    private val size: Int
) : ItemResourcesCollection(size, R.string.accessibility_show_arming_options) {

    /**
     * putUnknownTuple stores a tuple under this same UNKNOWN key whenever the collection is
     * filled.
     */
    override fun getDefaultResTupleKey() = ArmingStateEnum.UNKNOWN.value

    /**
     * size defaults to 5, while addArmingResTuple stores six tuples: five state keys plus the
     * hidden key.
     */
    @JvmOverloads
    constructor(context: Context, isPanelEbsCommunicator: Boolean, size: Int = 5) : this(size) {
        addArmingResTuple(context, isPanelEbsCommunicator)
    }

    /**
     * Of the five puts, only the away tuple depends on isPanelEbsCommunicator. putUnknownTuple
     * also adds the hidden tuple.
     */
    fun addArmingResTuple(context: Context, isPanelEbsCommunicator: Boolean) {
        putArmAwayTuple(context, isPanelEbsCommunicator)
        putArmStayTuple(context)
        putArmNightTuple(context)
        putDisarmTuple(context)
        putUnknownTuple(context)
    }

    /**
     * Each of these four getters feeds both glyphColor and glyphColorHalo for its state. The HD
     * halo overlays are fixed resources, so overriding a getter does not change them.
     */
    @ColorRes
    protected open fun getDisarmedColor(): Int = R.color.system_disarmed
    @ColorRes
    protected open fun getArmNightColor(): Int = R.color.system_armed_night
    @ColorRes
    protected open fun getArmStayColor(): Int = R.color.system_armed_stay
    @ColorRes
    protected open fun getArmAwayColor(): Int = R.color.system_armed_away

    /**
     * This is the poll label shared by the three armed states. Disarm uses its own disarming
     * string, and the unknown and hidden tuples set no poll label.
     */
    @StringRes
    private fun getArmingPollingStringResId(): Int = R.string.arming

    /**
     * If isPanelEbsCommunicator is true, the label is R.string.armed; if false, it is
     * R.string.armed_away. The glyph and colors are the same either way.
     */
    private fun putArmAwayTuple(context: Context, isPanelEbsCommunicator: Boolean) {
        this.putResTuple(
            ArmingStateEnum.ARM_AWAY.value,
            ResTuple(
                glyphChar = GlyphConstants.SYSTEM_ARMED_AWAY,
                glyphCharHd = GlyphConstants.SYSTEM_ARMED_AWAY_HD,
                glyphColorHalo = ContextCompat.getColor(context, getArmAwayColor()),
                glyphColorHaloHd = ContextCompat.getColor(context, R.color.system_armed_away_hd_tint_overlay),
                glyphColor = ContextCompat.getColor(context, getArmAwayColor()),
                label = context.getString(if(isPanelEbsCommunicator) R.string.armed else R.string.armed_away),
                pollLabel = context.getString(getArmingPollingStringResId())
            )
        )
    }

    private fun putArmStayTuple(context: Context) {
        this.putResTuple(
            ArmingStateEnum.ARM_STAY.value,
            ResTuple(
                glyphChar = GlyphConstants.SYSTEM_ARMED_STAY,
                glyphCharHd = GlyphConstants.SYSTEM_ARMED_STAY_HD,
                glyphColorHalo = ContextCompat.getColor(context, getArmStayColor()),
                glyphColorHaloHd = ContextCompat.getColor(context, R.color.system_armed_stay_hd_tint_overlay),
                glyphColor = ContextCompat.getColor(context, getArmStayColor()),
                label = context.getString(R.string.armed_stay),
                pollLabel = context.getString(getArmingPollingStringResId())
            )
        )
    }

    private fun putArmNightTuple(context: Context) {
        this.putResTuple(
            ArmingStateEnum.ARM_NIGHT.value,
            ResTuple(
                glyphChar = GlyphConstants.SYSTEM_ARMED_NIGHT,
                glyphCharHd = GlyphConstants.SYSTEM_ARMED_NIGHT_HD,
                glyphColorHalo = ContextCompat.getColor(context, getArmNightColor()),
                glyphColorHaloHd = ContextCompat.getColor(context, R.color.system_armed_night_hd_tint_overlay),
                glyphColor = ContextCompat.getColor(context, getArmNightColor()),
                label = context.getString(R.string.armed_night),
                pollLabel = context.getString(getArmingPollingStringResId())
            )
        )
    }

    private fun putDisarmTuple(context: Context) {
        this.putResTuple(
            ArmingStateEnum.DISARM.value,
            ResTuple(
                glyphChar = GlyphConstants.SYSTEM_DISARMED,
                glyphCharHd = GlyphConstants.SYSTEM_DISARMED_HD,
                glyphColorHalo = ContextCompat.getColor(context, getDisarmedColor()),
                glyphColorHaloHd = ContextCompat.getColor(context, R.color.system_disarmed_hd_tint_overlay),
                glyphColor = ContextCompat.getColor(context, getDisarmedColor()),
                label = context.getString(R.string.disarmed),
                pollLabel = context.getString(R.string.disarming)
            )
        )
    }

    /**
     * The unknown and hidden tuples use fixed color resources rather than the overridable getters,
     * so a subclass does not recolor them. The hidden tuple uses hidden_icon_color for every
     * color, including the HD halo.
     */
    private fun putUnknownTuple(context: Context) {
        this.putResTuple(
            ArmingStateEnum.UNKNOWN.value,
            ResTuple(
                glyphChar = GlyphConstants.SYSTEM_UNKNOWN,
                glyphCharHd = GlyphConstants.SYSTEM_UNKNOWN_HD,
                glyphColorHalo = ContextCompat.getColor(context, R.color.button_gray),
                glyphColorHaloHd = ContextCompat.getColor(context, R.color.system_unknown_hd_tint_overlay),
                glyphColor = ContextCompat.getColor(context, R.color.button_gray),
                label = context.getString(R.string.unknown)
            )
        )

        // key of the hidden state tuple
        this.putResTuple(
            1000001,
            ResTuple(
                glyphChar = GlyphConstants.SYSTEM_HIDDEN,
                glyphCharHd = GlyphConstants.SYSTEM_HIDDEN_HD,
                glyphColorHalo = ContextCompat.getColor(context, R.color.hidden_icon_color),
                glyphColorHaloHd = ContextCompat.getColor(context, R.color.hidden_icon_color),
                glyphColor = ContextCompat.getColor(context, R.color.hidden_icon_color),
                label = context.getString(R.string.status_hidden)
            )
        )
    }

    companion object
}
