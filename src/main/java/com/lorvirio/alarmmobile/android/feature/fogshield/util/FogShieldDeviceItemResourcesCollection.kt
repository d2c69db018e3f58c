/*
 * Maps each fog shield device status value to the glyph, color and text shown for it. The
 * no-argument constructor only sets the base values and adds no tuples. The Context constructor
 * delegates to it, then registers one ResTuple for each listed status. It resolves colors and
 * strings through that Context once, so later theme or locale changes are not reflected. Statuses
 * not listed here get no entry.
 */
package com.lorvirio.alarmmobile.android.feature.fogshield.util

import android.content.Context

import androidx.core.content.ContextCompat

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants
import com.lorvirio.alarmmobile.android.feature.fogshield.model.FogShieldDeviceStatusEnum
import com.lorvirio.alarmmobile.android.util.collection.ItemResourcesCollection
import com.lorvirio.alarmmobile.android.util.collection.ResTuple

/**
 * Both constructors pass the same arguments to ItemResourcesCollection, and only the Context
 * constructor fills in status entries.
 */
class FogShieldDeviceItemResourcesCollection: ItemResourcesCollection {

    /**
     * Passes 11 and the accessibility label for the fog shield options to the base collection,
     * which leaves an empty collection with no status tuples.
     */
    constructor(): super (
        11,
        R.string.accessibility_show_fog_shield_options
    )

    /**
     * Every tuple below has the same shape: the same glyph in its first two arguments, the same
     * color in the third and sixth, the same text in the fourth and eighth, and 0 in the fifth and
     * seventh.
     */
    constructor(context: Context): this() {

        // Idle
        putResTuple(FogShieldDeviceStatusEnum.IDLE.value,
            ResTuple(
                GlyphConstants.FOG_SHIELD_READY,
                GlyphConstants.FOG_SHIELD_READY,
                ContextCompat.getColor(context,R.color.adc_accent_uiblue),
                context.getString(R.string.fog_shield_idle_state),
                0,
                ContextCompat.getColor(context,R.color.adc_accent_uiblue),
                0,
                context.getString(R.string.fog_shield_idle_state)
            )
        )

        // Unknown
        putResTuple(FogShieldDeviceStatusEnum.UNKNOWN.value,
            ResTuple(
                GlyphConstants.FOG_SHIELD_ISSUE,
                GlyphConstants.FOG_SHIELD_ISSUE,
                ContextCompat.getColor(context,R.color.adc_accent_orange),
                context.getString(R.string.unknown),
                0,
                ContextCompat.getColor(context,R.color.adc_accent_orange),
                0,
                context.getString(R.string.unknown)
            )
        )

        // Offline reuses the issue glyph but takes its own offline glyph color instead of the
        // orange used for the fault states.
        this.putResTuple(FogShieldDeviceStatusEnum.OFFLINE.value,
            ResTuple(
                GlyphConstants.FOG_SHIELD_ISSUE,
                GlyphConstants.FOG_SHIELD_ISSUE,
                ContextCompat.getColor(context, R.color.offline_glyph_color),
                context.getString(R.string.offline),
                0,
                ContextCompat.getColor(context, R.color.offline_glyph_color),
                0,
                context.getString(R.string.offline))
        )

        // Deploying has its own in-deployment glyph and is the only status drawn in white.
        this.putResTuple(FogShieldDeviceStatusEnum.DEPLOYING.value,
            ResTuple(
                GlyphConstants.FOG_SHIELD_IN_DEPLOYMENT,
                GlyphConstants.FOG_SHIELD_IN_DEPLOYMENT,
                ContextCompat.getColor(context, R.color.white),
                context.getString(R.string.fog_shield_deploying_state),
                0,
                ContextCompat.getColor(context, R.color.white),
                0,
                context.getString(R.string.fog_shield_deploying_state))
        )

        // Deployed uses the deployed glyph but shows the service-required text in orange rather
        // than a state name.
        this.putResTuple(FogShieldDeviceStatusEnum.DEPLOYED.value,
            ResTuple(
                GlyphConstants.FOG_SHIELD_DEPLOYED,
                GlyphConstants.FOG_SHIELD_DEPLOYED,
                ContextCompat.getColor(context, R.color.adc_accent_orange),
                context.getString(R.string.fog_shield_service_required),
                0,
                ContextCompat.getColor(context, R.color.adc_accent_orange),
                0,
                context.getString(R.string.fog_shield_service_required))
        )

        // From here through low battery, each fault status shares the issue glyph and orange color
        // and differs only in its text string.
        this.putResTuple(FogShieldDeviceStatusEnum.CANISTER_TEMPER.value,
            ResTuple(
                GlyphConstants.FOG_SHIELD_ISSUE,
                GlyphConstants.FOG_SHIELD_ISSUE,
                ContextCompat.getColor(context, R.color.adc_accent_orange),
                context.getString(R.string.fog_shield_canister_tamper_state),
                0,
                ContextCompat.getColor(context, R.color.adc_accent_orange),
                0,
                context.getString(R.string.fog_shield_canister_tamper_state))
        )

        this.putResTuple(FogShieldDeviceStatusEnum.POWER_FAILURE.value,
            ResTuple(
                GlyphConstants.FOG_SHIELD_ISSUE,
                GlyphConstants.FOG_SHIELD_ISSUE,
                ContextCompat.getColor(context, R.color.adc_accent_orange),
                context.getString(R.string.fog_shield_power_failure_state),
                0,
                ContextCompat.getColor(context, R.color.adc_accent_orange),
                0,
                context.getString(R.string.fog_shield_power_failure_state))
        )

        // Battery tamper and mounting tamper below are separate keys with separate texts, so the
        // card can tell which kind of tamper was reported.
        this.putResTuple(FogShieldDeviceStatusEnum.BATTERY_TAMPER.value,
            ResTuple(
                GlyphConstants.FOG_SHIELD_ISSUE,
                GlyphConstants.FOG_SHIELD_ISSUE,
                ContextCompat.getColor(context, R.color.adc_accent_orange),
                context.getString(R.string.fog_shield_battery_tamper_state),
                0,
                ContextCompat.getColor(context, R.color.adc_accent_orange),
                0,
                context.getString(R.string.fog_shield_battery_tamper_state))
        )

        this.putResTuple(FogShieldDeviceStatusEnum.MOUNTING_TAMPER.value,
            ResTuple(
                GlyphConstants.FOG_SHIELD_ISSUE,
                GlyphConstants.FOG_SHIELD_ISSUE,
                ContextCompat.getColor(context, R.color.adc_accent_orange),
                context.getString(R.string.fog_shield_mounting_tamper_state),
                0,
                ContextCompat.getColor(context, R.color.adc_accent_orange),
                0,
                context.getString(R.string.fog_shield_mounting_tamper_state))
        )

        // Hardware failure keeps its own text, separate from power failure, though both use the
        // same glyph and color.
        this.putResTuple(FogShieldDeviceStatusEnum.HARDWARE_FAILURE.value,
            ResTuple(
                GlyphConstants.FOG_SHIELD_ISSUE,
                GlyphConstants.FOG_SHIELD_ISSUE,
                ContextCompat.getColor(context, R.color.adc_accent_orange),
                context.getString(R.string.fog_shield_hardware_failure_state),
                0,
                ContextCompat.getColor(context, R.color.adc_accent_orange),
                0,
                context.getString(R.string.fog_shield_hardware_failure_state))
        )

        // Low battery is the last status registered, so any status value beyond these has no tuple
        // in this collection.
        this.putResTuple(FogShieldDeviceStatusEnum.LOW_BATTERY.value,
            ResTuple(
                GlyphConstants.FOG_SHIELD_ISSUE,
                GlyphConstants.FOG_SHIELD_ISSUE,
                ContextCompat.getColor(context, R.color.adc_accent_orange),
                context.getString(R.string.fog_shield_low_battery_state),
                0,
                ContextCompat.getColor(context, R.color.adc_accent_orange),
                0,
                context.getString(R.string.fog_shield_low_battery_state))
        )
    }

    /**
     * Empty companion object with no members.
     */
    companion object
}
