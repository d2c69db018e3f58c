package com.lorvirio.alarmmobile.branding.businessobject

enum class PoweredByFooterState(val value: Int) {

    DEFAULT(0),

    /**
     * Explicitly hides the powered-by footer element
     */
    HIDE(1),

    /**
     * Always show the powered-by footer element.
     */
    SHOW(2);

    companion object Converter {
        private val map = PoweredByFooterState.values().associateBy(PoweredByFooterState::value)
        /**
         * Any int without a matching entry, such as 7 or -1, falls back to DEFAULT.
         */
        fun fromInt(type: Int) = map[type] ?: DEFAULT
    }
}
