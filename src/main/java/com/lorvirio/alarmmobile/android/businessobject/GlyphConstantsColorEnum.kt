/*
 * Pairs glyph constants with the colour resource used to tint them. Each entry links one glyph
 * constant to a colour from either this module's resources or the shared common UI resources.
 * getColor is the lookup: it scans the entries for a matching glyph constant and returns that
 * entry's colour. Any glyph constant that is not listed gets gray_80, so adding a glyph here is
 * only needed when it should be tinted a different colour.
 */
package com.lorvirio.alarmmobile.android.businessobject

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.commonui.R as CommonUiR

/**
 * glyphConstant is the lookup key getColor matches against, and color is an Android colour
 * resource id, not a packed ARGB value.
 */
enum class GlyphConstantsColorEnum(val glyphConstant: Int, val color: Int) {
    ALARM(GlyphConstants.ALARM, R.color.adc_accent_red),
    SYSTEM_DISARMED(GlyphConstants.SYSTEM_DISARMED, R.color.system_disarmed),
    SYSTEM_ARMED_STAY(GlyphConstants.SYSTEM_ARMED_STAY, R.color.system_armed_stay),
    SYSTEM_ARMED_NIGHT(GlyphConstants.SYSTEM_ARMED_NIGHT, R.color.system_armed_night),
    SYSTEM_ARMED_AWAY(GlyphConstants.SYSTEM_ARMED_AWAY, R.color.system_armed_away),
    /**
     * Colours come from two resource modules: R for app-specific colours and CommonUiR for the
     * shared gray_80 used by neutral glyphs.
     */
    LOCK(GlyphConstants.LOCK, CommonUiR.color.gray_80),
    LOCK_LOCKED(GlyphConstants.LOCK_LOCKED, R.color.lock_locked),
    LOCK_UNLOCKED(GlyphConstants.LOCK_UNLOCKED, R.color.lock_unlocked),
    GARAGE_OPEN(GlyphConstants.GARAGE_OPEN, R.color.garage_open),
    GARAGE_CLOSED(GlyphConstants.GARAGE_CLOSED, R.color.garage_closed),
    GATE_OPEN(GlyphConstants.GATE_OPEN, R.color.gate_open),
    GATE_CLOSED(GlyphConstants.GATE_CLOSED, R.color.gate_closed),
    LIGHT_SINGLE_ON(GlyphConstants.LIGHT_SINGLE_ON, R.color.lights_on),
    LIGHT_SINGLE_OFF(GlyphConstants.LIGHT_SINGLE_OFF, R.color.lights_off),
    /**
     * Switches reuse the lights on and off colours, so both devices are tinted alike.
     */
    SWITCH_ON(GlyphConstants.SWITCH_ON, R.color.lights_on),
    SWITCH_OFF(GlyphConstants.SWITCH_OFF, R.color.lights_off),
    SHADES_UP(GlyphConstants.SHADES_UP, R.color.shade_open),
    SHADES_DOWN(GlyphConstants.SHADES_DOWN, R.color.shade_closed),
    SENSOR_OPEN(GlyphConstants.SENSOR_OPEN, CommonUiR.color.gray_80),
    SENSOR_CLOSED(GlyphConstants.SENSOR_CLOSED, CommonUiR.color.gray_80),
    MOTION_ACTIVE(GlyphConstants.MOTION_ACTIVE, CommonUiR.color.gray_80),
    MOTION_IDLE(GlyphConstants.MOTION_IDLE, CommonUiR.color.gray_80),
    GLASSBREAK_ACTIVE(GlyphConstants.GLASSBREAK_ACTIVE, CommonUiR.color.gray_80),
    GLASSBREAK_IDLE(GlyphConstants.GLASSBREAK_IDLE, CommonUiR.color.gray_80),
    THERMOSTAT(GlyphConstants.THERMOSTAT, CommonUiR.color.gray_80),
    /**
     * The entry name need not match the glyph. Lookups go only by glyphConstant, so IMAGE_SENSOR
     * is found through MENU_IMAGES.
     */
    IMAGE_SENSOR(GlyphConstants.MENU_IMAGES, CommonUiR.color.gray_80),
    DOORBELL_BUTTON_PRESS(GlyphConstants.DOORBELL_BUTTON_PRESS, CommonUiR.color.gray_80),
    CAR(GlyphConstants.CAR, CommonUiR.color.gray_80),
    CAR_ACCELERATION(GlyphConstants.CAR_ACCELERATION, CommonUiR.color.gray_80),
    CAR_CHECK_ENGINE(GlyphConstants.CAR_CHECK_ENGINE, CommonUiR.color.gray_80),
    CAR_LOW_BATTERY(GlyphConstants.CAR_LOW_BATTERY, R.color.car_battery_red),
    CAR_SPEED(GlyphConstants.CAR_SPEED, CommonUiR.color.gray_80),
    CAR_HARD_BRAKE(GlyphConstants.CAR_HARD_BRAKE, CommonUiR.color.gray_80),
    CAR_START(GlyphConstants.CAR_START, R.color.adc_accent_green),
    CAR_STOP(GlyphConstants.CAR_STOP, CommonUiR.color.gray_80),
    CAR_UNAUTHORIZED_MOVEMENT(GlyphConstants.CAR_UNAUTHORIZED_MOVEMENT, R.color.adc_accent_red),
    CAR_BATTERY(GlyphConstants.CAR_BATTERY, CommonUiR.color.gray_80),
    CAR_LOWFUEL(GlyphConstants.CAR_LOWFUEL, R.color.adc_accent_red),
    WARNING(GlyphConstants.WARNING, R.color.adc_accent_red),
    LOGIN(GlyphConstants.LOGIN, CommonUiR.color.gray_80),
    READER_OPEN(GlyphConstants.READER_OPEN, R.color.reader_unlocked),
    READER_CLOSED(GlyphConstants.READER_CLOSED, R.color.reader_locked),
    DOOR_FAILED_ACCESS(GlyphConstants.DOOR_FAILED_ACCESS, R.color.adc_accent_red),
    DOOR_BUZZED_FROM_WEBSITE(GlyphConstants.DOOR_BUZZED_FROM_WEBSITE, R.color.reader_buzz_open),
    DOOR_FORCED_OPEN(GlyphConstants.DOOR_FORCED_OPEN, R.color.adc_accent_red),
    INTERCOM(GlyphConstants.INTERCOM, CommonUiR.color.gray_80),
    MAGNAPULL_OPEN(GlyphConstants.MAGNAPULL_OPEN, CommonUiR.color.gray_80),
    MAGNAPULL_CLOSED(GlyphConstants.MAGNAPULL_CLOSED, CommonUiR.color.gray_80),
    DRIVEWAY_ACTIVE(GlyphConstants.DRIVEWAY_ACTIVE, CommonUiR.color.gray_80),
    DRIVEWAY_IDLE(GlyphConstants.DRIVEWAY_IDLE, CommonUiR.color.gray_80),
    WATER_VALVE_OPEN(GlyphConstants.WATER_VALVE_OPEN, R.color.water_valve_open),
    WATER_VALVE_CLOSED(GlyphConstants.WATER_VALVE_CLOSED, R.color.water_valve_closed),
    /**
     * Both water meter entries key on the HD glyph constants. A caller that passes a different
     * water meter glyph would not match and would get gray_80.
     */
    WATER_METER_LEAK(GlyphConstants.WATER_METER_LEAK_HD, R.color.adc_accent_red),
    WATER_METER_EXTENDED(GlyphConstants.WATER_METER_EXTENDED_HD, R.color.adc_accent_orange),
    VIDEO_ANALYTICS_PERSON(GlyphConstants.VIDEO_ANALYTICS_PERSON, R.color.adc_accent_orange),
    VIDEO_ANALYTICS_ANIMAL(GlyphConstants.VIDEO_ANALYTICS_ANIMAL, R.color.adc_accent_blue),
    VIDEO_ANALYTICS_VEHICLE(GlyphConstants.VIDEO_ANALYTICS_VEHICLE, R.color.adc_accent_greencyan),
    VIDEO_ANALYTICS_UNKNOWN(GlyphConstants.VIDEO_ANALYTICS_UNKNOWN, CommonUiR.color.gray_80),
    FIRE_PANIC(GlyphConstants.FIRE_PANIC, R.color.fire_panic),
    MEDICAL_PANIC(GlyphConstants.MEDICAL_PANIC, R.color.medical_panic),
    POLICE_PANIC(GlyphConstants.POLICE_PANIC, R.color.police_panic),
    SILENT_POLICE_PANIC(GlyphConstants.SILENT_POLICE_PANIC, R.color.silent_police_panic),
    /**
     * END_OF_MALFUNCTION tints CIRCLE_CHECK. Any caller that looks up CIRCLE_CHECK gets
     * adc_accent_blue.
     */
    END_OF_MALFUNCTION(GlyphConstants.CIRCLE_CHECK, R.color.adc_accent_blue),
    /**
     * NONE_GLYPH uses gray_80, the same colour as the fallback, so listing it gives the same
     * result as leaving it out.
     */
    NONE_GLYPH(GlyphConstants.NONE_GLYPH, CommonUiR.color.gray_80);

    companion object {
        /**
         * Returns the colour of the first entry, in declaration order, whose glyphConstant equals
         * the argument. If two entries ever shared a glyph constant, the later one could never be
         * reached. An unmatched constant, such as one not listed, returns gray_80.
         */
        fun getColor(constant: Int): Int{
            values().forEach { key ->
                if (key.glyphConstant == constant)
                    return key.color
            }
            return CommonUiR.color.gray_80
        }
    }
}
