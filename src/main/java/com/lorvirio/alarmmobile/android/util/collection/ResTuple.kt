package com.lorvirio.alarmmobile.android.util.collection

import androidx.annotation.IdRes

/**
 * @property icon drawable icon or RES_ID_UNDEFINED if not set
 * @property iconHd drawable hd icon or RES_ID_UNDEFINED if not set
 * @property color drawable resource color id
 * @property colorHd drawable resource color id for hd
 * @property colorText drawable resource color id
 * @property secondaryColor secondary drawable resource color id
 * @property str display string
 */
open class ResTuple(
    @IdRes val icon: Int, @IdRes val iconHd: Int, @IdRes val color: Int, val str: String,
    @IdRes val colorHd: Int = color,
    @IdRes val colorText: Int = RES_ID_UNDEFINED,
    @IdRes val secondaryColor: Int = RES_ID_UNDEFINED,
    val pollingStr: String? = RES_STRING_UNDEFINED,
    @IdRes val background: Int = RES_ID_UNDEFINED,
    @IdRes val secondaryBackground: Int = RES_ID_UNDEFINED,
) {
    /**
     * RES_ID_UNDEFINED is 0, which Android never assigns to a real resource, so it marks an unset
     * id. colorHd falls back to color and pollingStr to null.
     */
    companion object CONSTANTS {
        /**
         * An id of an Android resource that isn't defined, like R.id.someId
         */
        @IdRes
        @JvmStatic
        val RES_ID_UNDEFINED = 0

        /**
         * An [String] that isn't defined. Shouldn't be used often.
         */
        private val RES_STRING_UNDEFINED: String? = null
    }
}
