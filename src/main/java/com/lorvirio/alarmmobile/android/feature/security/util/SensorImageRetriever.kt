/*
 * Turns a sensor's numeric type code and state code into a glyph resource ID from GlyphConstants.
 * The public method dispatches on the type code to one private helper per sensor family. Each
 * helper checks only whether state equals 3 and returns an active or idle glyph. Only the contact
 * and motion helpers also read the role list.
 */
package com.lorvirio.alarmmobile.android.feature.security.util

import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants
import com.lorvirio.alarmmobile.android.feature.sensor.DeviceRoleEnum

/**
 * Class for getting sensor icons from their associated states.
 * A state value of 3 selects the open/active glyph.
 */
class SensorImageRetriever {
    // Picks the glyph by numeric device type code.
    fun getSensorGlyphFromDevice(
        sensorType: Int,
        state: Int,
        deviceRoles: List<DeviceRoleEnum>
    ): Int =
        when (sensorType) {
            // For example, type 1 with state 3 and a role list containing PULL_APART_SENSOR gives
            // MAGNAPULL_OPEN, while an empty role list gives SENSOR_OPEN.
            1 -> getContactSensorType(deviceRoles, state)
            2 -> getMotionSensoryType(deviceRoles, state)
            // Code 125 follows the same path as code 2, so both honor the driveway role.
            125 -> getMotionSensoryType(
                deviceRoles,
                state
            )

            // These branches ignore deviceRoles, and any code not matched, such as 0, gets
            // DEFAULT_SENSOR_ICON whatever the state.
            16 -> getWaterSensorType(state)
            30 -> getImageSensorType(state)
            27 -> getOrientationSensorType(state)
            19 -> getGlassBreakSensorType(state)
            65 -> getTroubleSensorType(state)
            74 -> getOilSensorType(state)
            else -> GlyphConstants.DEFAULT_SENSOR_ICON
        }

    private fun getContactSensorType(deviceRoles: List<DeviceRoleEnum>, state: Int): Int {
        // The role may sit anywhere in the list, and extra roles don't change the result.
        return if (deviceRoles.contains(DeviceRoleEnum.PULL_APART_SENSOR)) {
            if (state == 3) {
                GlyphConstants.MAGNAPULL_OPEN
            } else {
                GlyphConstants.MAGNAPULL_CLOSED
            }
        } else {
            if (state == 3) {
                GlyphConstants.SENSOR_OPEN
            } else {
                GlyphConstants.SENSOR_CLOSED
            }
        }
    }

    /**
     * Orientation sensors reuse the contact sensor's open and closed glyphs.
     */
    private fun getOrientationSensorType(state: Int): Int {
        return if (state == 3) {
            GlyphConstants.SENSOR_OPEN
        } else {
            GlyphConstants.SENSOR_CLOSED
        }
    }

    /**
     * Any state other than 3 shows the plain closed glyph.
     */
    private fun getTroubleSensorType(state: Int): Int {
        return if (state == 3) {
            GlyphConstants.WARNING
        } else {
            GlyphConstants.SENSOR_CLOSED
        }
    }

    /**
     * Image sensors share the non-driveway motion glyphs.
     */
    private fun getImageSensorType(state: Int): Int {
        return if (state == 3) {
            GlyphConstants.MOTION_ACTIVE
        } else {
            GlyphConstants.MOTION_IDLE
        }
    }

    private fun getGlassBreakSensorType(state: Int): Int {
        return if (state == 3) {
            GlyphConstants.GLASSBREAK_ACTIVE
        } else {
            GlyphConstants.GLASSBREAK_IDLE
        }
    }

    private fun getWaterSensorType(state: Int): Int {
        return if (state == 3) {
            GlyphConstants.WATER_SENSOR_WET
        } else {
            GlyphConstants.WATER_SENSOR_DRY
        }
    }

    private fun getOilSensorType(state: Int): Int {
        // Only state 3 shows low oil, and every other code, including unknown ones, shows full.
        return if (state == 3) {
            GlyphConstants.OIL_LOW
        } else {
            GlyphConstants.OIL_FULL
        }
    }

    private fun getMotionSensoryType(deviceRoles: List<DeviceRoleEnum>, state: Int): Int {
        // DRIVEWAY_SENSOR anywhere in the roles switches to the driveway glyph pair.
        return if (deviceRoles.contains(DeviceRoleEnum.DRIVEWAY_SENSOR)) {
            if (state == 3) {
                GlyphConstants.DRIVEWAY_ACTIVE
            } else {
                GlyphConstants.DRIVEWAY_IDLE
            }
        } else {
            if (state == 3) {
                GlyphConstants.MOTION_ACTIVE
            } else {
                GlyphConstants.MOTION_IDLE
            }
        }
    }
}
