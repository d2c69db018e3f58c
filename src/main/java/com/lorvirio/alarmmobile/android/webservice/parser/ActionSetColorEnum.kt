/*
 * Maps the integer color codes 0 to 6 to named action-set colors.
 */
package com.lorvirio.alarmmobile.android.webservice.parser

enum class ActionSetColorEnum(val color: Int) {
    DEFAULT(0),
    RED(1),
    ORANGE(2),
    YELLOW(3),
    GREEN(4),
    BLUE(5),
    PURPLE(6);

    companion object {
        private val colorMap = values().associateBy { it.color }

        @JvmStatic
        fun fromColorEnum(color : Int) : ActionSetColorEnum {
            // Codes missing from the map fall back to DEFAULT, so fromColorEnum(9) returns DEFAULT
            // rather than null.
            return colorMap[color] ?: DEFAULT
        }
    }
}
