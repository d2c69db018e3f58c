/*
 * Maps a panic type to the localized text shown while a panic alarm is being sent and after it is
 * sent, each in a whole-system and a partition variant. All four methods use the same grouping.
 * FIRE and SILENT_FIRE share the fire text. MEDICAL and SILENT_MEDICAL share the auxiliary text.
 * POLICE has its own text. Any other value falls through to the silent text. So SILENT_FIRE yields
 * the fire string, not the silent one. Strings are resolved through the held context each time a
 * method is called, so they follow the context's current locale. When adding a panic type, update
 * every one of the four mappings or it will get the silent text.
 */
package com.lorvirio.alarmmobile.android.util

import android.content.Context
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.businessobject.PanicTypeEnum

class PanicAlarmCountDownHelper(private val context: Context) {

    fun getSendingPanicString(panicTypeEnum: PanicTypeEnum): String {
        val stringResourceId = when(panicTypeEnum) {
            PanicTypeEnum.FIRE, PanicTypeEnum.SILENT_FIRE -> R.string.panic_button_sending_fire_panic_for_system
            PanicTypeEnum.MEDICAL, PanicTypeEnum.SILENT_MEDICAL -> R.string.panic_button_sending_auxiliary_panic_for_system
            PanicTypeEnum.POLICE -> R.string.panic_button_sending_police_panic_for_system
            else -> R.string.panic_button_sending_silent_panic_for_system
        }
        return context.getString(stringResourceId)
    }

    /**
     * Same grouping as above, but picks the partition variant of each sending string.
     */
    fun getSendingPanicPartitionString(panicTypeEnum: PanicTypeEnum): String {
        val stringResourceId = when(panicTypeEnum) {
            PanicTypeEnum.FIRE, PanicTypeEnum.SILENT_FIRE -> R.string.panic_button_sending_fire_panic_for_system_partition
            PanicTypeEnum.MEDICAL, PanicTypeEnum.SILENT_MEDICAL -> R.string.panic_button_sending_auxiliary_panic_for_system_partition
            PanicTypeEnum.POLICE -> R.string.panic_button_sending_police_panic_for_system_partition
            else -> R.string.panic_button_sending_silent_panic_for_system_partition
        }
        return context.getString(stringResourceId)
    }

    /**
     * Same grouping, returning the text shown once the panic has been sent.
     */
    fun getSentPanicString(panicTypeEnum: PanicTypeEnum): String {
        val stringResourceId = when(panicTypeEnum) {
            PanicTypeEnum.FIRE, PanicTypeEnum.SILENT_FIRE -> R.string.panic_button_fire_panic_sent_for_system
            PanicTypeEnum.MEDICAL, PanicTypeEnum.SILENT_MEDICAL -> R.string.panic_button_auxiliary_panic_sent_for_system
            PanicTypeEnum.POLICE -> R.string.panic_button_police_panic_sent_for_system
            else -> R.string.panic_button_silent_panic_sent_for_system
        }
        return context.getString(stringResourceId)
    }

    fun getSentPanicPartitionString(panicTypeEnum: PanicTypeEnum): String {
        val stringResourceId = when(panicTypeEnum) {
            PanicTypeEnum.FIRE, PanicTypeEnum.SILENT_FIRE -> R.string.panic_button_fire_panic_sent_for_system_partition
            PanicTypeEnum.MEDICAL, PanicTypeEnum.SILENT_MEDICAL -> R.string.panic_button_auxiliary_panic_sent_for_system_partition
            PanicTypeEnum.POLICE -> R.string.panic_button_police_panic_sent_for_system_partition
            else -> R.string.panic_button_silent_panic_sent_for_system_partition
        }
        return context.getString(stringResourceId)
    }

}
