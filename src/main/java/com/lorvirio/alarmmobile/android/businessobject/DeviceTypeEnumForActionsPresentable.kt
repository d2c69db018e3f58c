/*
 * Adds display resources to the shared model's action device types: a name string, a glyph
 * constant and a glyph colour resource. Each entry wraps one model value. A lookup map built once
 * from these entries serves three extension functions, so callers ask the model value itself for
 * its resources. Model values without an entry fall back to UNKNOWN's resources.
 */
package com.lorvirio.alarmmobile.android.businessobject

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.commonui.R.color

/**
 * value is the lookup key. The other three are Android resource ids or glyph constants that
 * callers read through the companion's extensions rather than directly.
 */
enum class DeviceTypeEnumForActionsPresentable(
        private val value: com.lorvirio.alarmmobile.model.shared.DeviceTypeEnumForActions,
        private val nameResource: Int,
        private val glyphResource: Int,
        private val glyphColorResource: Int)
{
    UNKNOWN(com.lorvirio.alarmmobile.model.shared.DeviceTypeEnumForActions.UNKNOWN, R.string.unknown, GlyphConstants.QUESTION_MARK, color.gray_80),
    SECURITY(com.lorvirio.alarmmobile.model.shared.DeviceTypeEnumForActions.SECURITY, R.string.menu_security, GlyphConstants.MENU_SYSTEM, color.gray_80),
    LOCKS(com.lorvirio.alarmmobile.model.shared.DeviceTypeEnumForActions.LOCKS, R.string.menu_locks, GlyphConstants.MENU_LOCKS, color.gray_80),
    GARAGE_DOOR(com.lorvirio.alarmmobile.model.shared.DeviceTypeEnumForActions.GARAGE_DOOR, R.string.menu_garage, GlyphConstants.MENU_GARAGE, color.gray_80),
    LIGHTS(com.lorvirio.alarmmobile.model.shared.DeviceTypeEnumForActions.LIGHTS, R.string.menu_lights_switches, GlyphConstants.MENU_LIGHTS, color.gray_80),
    THERMOSTATS(com.lorvirio.alarmmobile.model.shared.DeviceTypeEnumForActions.THERMOSTATS, R.string.menu_thermostats, GlyphConstants.MENU_THERMOSTAT, color.gray_80),
    SHADES(com.lorvirio.alarmmobile.model.shared.DeviceTypeEnumForActions.SHADES, R.string.menu_shades, GlyphConstants.SHADES_DOWN, color.gray_80),
    /**
     * KEYPADS, PICOS and AUDIO_CONTROLLER use the same string and glyph as UNKNOWN, so they look
     * the same as UNKNOWN on screen.
     */
    KEYPADS(com.lorvirio.alarmmobile.model.shared.DeviceTypeEnumForActions.KEYPADS, R.string.unknown, GlyphConstants.QUESTION_MARK, color.gray_80),
    PICOS(com.lorvirio.alarmmobile.model.shared.DeviceTypeEnumForActions.PICOS, R.string.unknown, GlyphConstants.QUESTION_MARK, color.gray_80),
    WATER(com.lorvirio.alarmmobile.model.shared.DeviceTypeEnumForActions.WATER, R.string.scenes_water_valves_text, GlyphConstants.WATER_VALVE_OPEN, color.gray_80),
    AUDIO_ZONE(com.lorvirio.alarmmobile.model.shared.DeviceTypeEnumForActions.AUDIO_ZONE, R.string.menu_audio, GlyphConstants.MENU_AUDIO, color.gray_80),
    AUDIO_CONTROLLER(com.lorvirio.alarmmobile.model.shared.DeviceTypeEnumForActions.AUDIO_CONTROLLER, R.string.unknown, GlyphConstants.QUESTION_MARK, color.gray_80),
    ACCESS_CONTROL_DOOR(com.lorvirio.alarmmobile.model.shared.DeviceTypeEnumForActions.ACCESS_CONTROL_DOOR, R.string.menu_access_control, GlyphConstants.READER_CLOSED, color.gray_80),
    /**
     * DOORBELL has its own name but still shows the question-mark glyph.
     */
    DOORBELL(com.lorvirio.alarmmobile.model.shared.DeviceTypeEnumForActions.DOORBELL, R.string.doorbell, GlyphConstants.QUESTION_MARK, color.gray_80),
    GATE(com.lorvirio.alarmmobile.model.shared.DeviceTypeEnumForActions.GATE, R.string.menu_gate, GlyphConstants.GATE_OPEN, color.gray_80);
    companion object {
        /**
         * Built when the class is initialised. Each entry has a distinct model value, so no key is
         * lost. associateBy would keep only the last entry for a repeated key.
         */
        private val valueMap = values().associateBy(DeviceTypeEnumForActionsPresentable::value)
        /**
         * A model value with no entry, such as one added to the model but not listed here, maps to
         * UNKNOWN instead of null.
         */
        private fun toPresentable(value: com.lorvirio.alarmmobile.model.shared.DeviceTypeEnumForActions) = valueMap.getOrDefault(value, DeviceTypeEnumForActionsPresentable.UNKNOWN)
        @JvmStatic
        fun com.lorvirio.alarmmobile.model.shared.DeviceTypeEnumForActions.nameResource() = toPresentable(this).nameResource
        @JvmStatic
        fun com.lorvirio.alarmmobile.model.shared.DeviceTypeEnumForActions.glyphResource() = toPresentable(this).glyphResource
        @JvmStatic
        fun com.lorvirio.alarmmobile.model.shared.DeviceTypeEnumForActions.glyphColorResource() = toPresentable(this).glyphColorResource
    }
}
