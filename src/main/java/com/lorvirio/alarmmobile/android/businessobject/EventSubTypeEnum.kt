/*
 * Maps integer event subtype codes to named constants. fromInt turns a code into its entry and
 * falls back to NO_SUBTYPE.
 */
package com.lorvirio.alarmmobile.android.businessobject

enum class EventSubTypeEnum(val value: Int, suffixMask: Int = -1) {
    NO_SUBTYPE(0),

    /*************************** BATTERY *********************************/
    CRITICAL_LOW_BATTERY(401),


    /*************************** ENVIRONMENT ***********************/
    TEMPERATURE_ALERT_OVER_THRESHOLD(2100),
    TEMPERATURE_ALERT_UNDER_THRESHOLD(2101),

    /*************************** PROPERTY EVENTS ***********************/
    PROPERTY_STATUS_UNKNOWN(39000),
    PROPERTY_STATUS_AWAY(39001),
    PROPERTY_STATUS_HOME(39002),
    PROPERTY_STATUS_SLEEP(39003),

    /**** APK update ****/
    APK_UPDATE_COMPLETE(44102, 441),
    APK_UPDATE_ERROR(44199, 441);

    /**
     * The remainder of value divided by suffixMask. For example, 44102 % 441 = 2 and 44199 % 441 =
     * 99. Entries that keep the default mask of -1 get -1.
     */
    private val subTypeSuffix: Int = if (suffixMask != -1 ) (value % suffixMask) else -1

    companion object {
        @JvmStatic
        fun fromInt(value: Int): EventSubTypeEnum
        {
            // Linear scan over all entries. A code that is not listed, such as 402, returns
            // NO_SUBTYPE rather than failing.
            for (este in EventSubTypeEnum.values()) {
                if (este.value == value)
                    return este
            }
            return NO_SUBTYPE
        }
    }
}
