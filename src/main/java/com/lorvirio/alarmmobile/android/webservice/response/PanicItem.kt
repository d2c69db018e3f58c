package com.lorvirio.alarmmobile.android.webservice.response

import android.os.Parcelable
import com.lorvirio.alarmmobile.android.businessobject.PanicTypeEnum
import kotlinx.parcelize.Parcelize

/**
 * One panic button the panel offers: its type (police, fire, medical, or their silent forms), its
 * label and its panic class.
 */
@Parcelize
class PanicItem(
    private val panicType: Int = 0,
    private val panicDescription: String = "",
    private val panicClassId: Int = 0
) : Parcelable {

    /**
     * Null for a type this app doesn't know.
     */
    val panicTypeEnum: PanicTypeEnum?
        get() = PanicTypeEnum.fromInt(panicType)

    fun getPanicDescription(): String = panicDescription

    fun getPanicClassId(): Int = panicClassId
}
