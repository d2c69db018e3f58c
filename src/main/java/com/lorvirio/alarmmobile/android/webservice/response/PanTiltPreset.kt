/*
 * Represents a pan-tilt preset as a parcelable single-choice item that adds one boolean flag to
 * the base item's data. The constructor reads, and writeToParcel writes, that flag as one byte
 * after the base class's fields, so the two must stay in the same order.
 */
package com.lorvirio.alarmmobile.android.webservice.response

import android.os.Parcel
import android.os.Parcelable

import com.lorvirio.alarmmobile.android.fragment.dialog.BaseSingleChoiceItem

class PanTiltPreset: BaseSingleChoiceItem {

    var isEnhancedPreset: Boolean = true

    /**
     * With no parcel the flag keeps its default of true; otherwise any nonzero byte reads as true.
     */
    constructor(parcel: Parcel? = null): super(parcel) {
        parcel?.let {
            this.isEnhancedPreset = it.readByte().toInt() != 0
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeByte(if (this.isEnhancedPreset) 1 else 0)
    }

    /**
     * Shows the base item's text, or an empty string when it is null.
     */
    override fun toString(): String = getText().orEmpty()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact-class check means a subclass instance never equals a PanTiltPreset.
        if (javaClass != other?.javaClass) return false

        if (!super.equals(other)) return false

        if (other !is PanTiltPreset) return false

        if (isEnhancedPreset != other.isEnhancedPreset) return false

        return true
    }

    override fun getIconColor(): Int? = null

    /**
     * The item's value is the preset itself.
     */
    override fun getValue(): PanTiltPreset = this

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + isEnhancedPreset.hashCode()
        return result
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PanTiltPreset> = object : Parcelable.Creator<PanTiltPreset> {
            override fun createFromParcel(source: Parcel): PanTiltPreset {
                return PanTiltPreset(source)
            }

            override fun newArray(size: Int): Array<PanTiltPreset?> {
                return arrayOfNulls(size)
            }
        }
    }
}
