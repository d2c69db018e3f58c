/*
 * Maps integer status codes to cancelable command states through a map built once from each
 * constant's value.
 */
package com.lorvirio.alarmmobile.android.feature.commandtimeout.businessobject

enum class CancelableCommandStatusEnum(val value: Int) {
    NOT_CANCELABLE(0),
    CANCELABLE(1),
    CANCELED(2),
    FAILED(3);

    companion object {
        private val map = values().associateBy { it.value }

        /**
         * For example, fromInt(2) gives CANCELED, and an unknown code such as 7 gives
         * NOT_CANCELABLE.
         */
        @JvmStatic
        fun fromInt(value: Int): CancelableCommandStatusEnum = map.getOrDefault(value, NOT_CANCELABLE)
    }
}
