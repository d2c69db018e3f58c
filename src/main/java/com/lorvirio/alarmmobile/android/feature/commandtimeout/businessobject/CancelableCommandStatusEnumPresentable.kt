/*
 * Attaches display resources to each cancelable command status. The companion keeps a map from
 * each status to its presentable constant. The extension functions stringRes, colorRes and iconRes
 * look a status up in that map and return the matching resource id. NOT_CANCELABLE carries no
 * resources, so its lookups return null, and callers have to handle the nullable result.
 */
package com.lorvirio.alarmmobile.android.feature.commandtimeout.businessobject

import com.lorvirio.alarmmobile.android.R

enum class CancelableCommandStatusEnumPresentable(
        private val value: CancelableCommandStatusEnum,
        val stringRes: Int?,
        val colorRes: Int?,
        val iconRes: Int?) {
    /**
     * All three resources are null, so a status that cannot be canceled provides no label, color
     * or icon.
     */
    NOT_CANCELABLE(
            value = CancelableCommandStatusEnum.NOT_CANCELABLE,
            stringRes = null,
            colorRes = null,
            iconRes = null
    ),
    CANCELABLE(
            value = CancelableCommandStatusEnum.CANCELABLE,
            stringRes = R.string.command_status_pending,
            colorRes = R.color.adc_accent_orange,
            iconRes = R.drawable.icn_important
    ),
    CANCELED(
            value = CancelableCommandStatusEnum.CANCELED,
            stringRes = R.string.command_status_cancelled,
            colorRes = R.color.adc_accent_blue,
            iconRes = R.drawable.icn_circle_check_o
    ),
    FAILED(
            value = CancelableCommandStatusEnum.FAILED,
            stringRes = R.string.command_status_failed,
            colorRes = R.color.adc_accent_red,
            iconRes = R.drawable.icn_warning
    );

    companion object {
        /**
         * Keyed by the wrapped status; each of the four statuses has exactly one constant here, so
         * no key collides.
         */
        private val map = values().associateBy { it.value }

        /**
         * Each of the four statuses has its own constant, so the NOT_CANCELABLE default is not
         * reached for them.
         */
        private fun toPresentable(cancelableCommandStatusEnum: CancelableCommandStatusEnum): CancelableCommandStatusEnumPresentable =
                map.getOrDefault(cancelableCommandStatusEnum, NOT_CANCELABLE)

        /**
         * Declared inside the companion, so outside code imports these extensions from it; for
         * example, CancelableCommandStatusEnum.FAILED.stringRes() yields
         * R.string.command_status_failed.
         */
        fun CancelableCommandStatusEnum.stringRes(): Int? = toPresentable(this).stringRes

        fun CancelableCommandStatusEnum.colorRes(): Int? = toPresentable(this).colorRes

        fun CancelableCommandStatusEnum.iconRes(): Int? = toPresentable(this).iconRes
    }
}
