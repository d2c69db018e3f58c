/*
 * Maps each device category to the lowercase string held in functionName, and holds the key
 * constant named functionName.
 */
package com.lorvirio.alarmmobile.android.feature.chatbot.businessobject

enum class AiFunctionName(val functionName: String) {
    LIGHTS("lights"),
    LOCKS("locks"),
    THERMOSTAT("thermostat"),
    TEMPERATURE_SENSOR("temperature_sensor"),
    GARAGE_DOOR("garagedoor"),
    CAMERA("camera"),
    SENSORS("sensors"),
    PANELS("panels"),
    SCENES("scenes");

    companion object {
        const val FUNCTION_NAME_KEY = "functionName"
    }
}
