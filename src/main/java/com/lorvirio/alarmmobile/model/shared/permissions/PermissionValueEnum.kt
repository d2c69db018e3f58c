package com.lorvirio.alarmmobile.model.shared.permissions

/**
 * How far a permission goes, as the web service numbers it.
 */
enum class PermissionValueEnum(val value: Int) {
    NONE(0),
    READ(1),
    READ_WRITE(2);

    companion object {
        private val valueMap = values().associateBy(PermissionValueEnum::value)

        /**
         * Unknown values read as NONE.
         */
        @JvmStatic
        fun fromInt(value: Int): PermissionValueEnum {
            return valueMap[value] ?: NONE
        }
    }
}
