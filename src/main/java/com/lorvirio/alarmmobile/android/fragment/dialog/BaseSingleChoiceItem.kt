/*
 * Holds a main text, a sub text, an optional icon and an optional icon colour as a parcelable
 * SingleChoiceItem whose value is the item itself. A missing icon is stored as null in memory and
 * as -1 in a parcel, so a null icon survives a round trip. The colour goes through writeValue and
 * readValue, which keeps its null as well. equals and hashCode both cover all four fields.
 */
package com.lorvirio.alarmmobile.android.fragment.dialog

import android.os.Parcel
import android.os.Parcelable

import com.lorvirio.alarmmobile.android.util.SingleChoiceItem

open class BaseSingleChoiceItem() : SingleChoiceItem, Parcelable {

    private var mainText: String? = null
    private var subText: String? = null
    private var displayIcon: Int? = null
    private var displayIconColor: Int? = null


    constructor(mainText: String? = null, subText: String? = null, displayIcon: Int? = null, displayIconColor: Int? = null) : this() {
        this.mainText = mainText
        this.subText = subText
        // An icon of -1 becomes null, so BaseSingleChoiceItem(displayIcon = -1).getIcon() returns
        // null.
        this.displayIcon = displayIcon.takeIf { it != -1 }
        this.displayIconColor = displayIconColor
    }

    fun setMainText(mainText: String?) {
        this.mainText = mainText
    }

    /**
     * Unlike the constructor, the setter stores -1 as given; only after a parcel round trip does
     * it read back as null.
     */
    fun setDisplayIcon(displayIcon: Int?) {
        this.displayIcon = displayIcon
    }

    /**
     * A null parcel leaves every field null. The read order must match writeToParcel: main text,
     * sub text, the icon, then the icon colour.
     */
    constructor(parcel: Parcel?) : this() {
        parcel?.let { par ->
            mainText = par.readString()
            subText = par.readString()
            val intText = par.readInt()
            displayIcon = if (intText == -1) null else intText
            displayIconColor = par.readValue(Int::class.java.classLoader) as Int?
        }
    }

    override fun getText(): String? {
        return mainText
    }

    override fun getSubtext(): String? {
        return subText
    }

    override fun getIcon(): Int? {
        return displayIcon
    }

    override fun getIconColor(): Int? {
        return displayIconColor
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mainText)
        parcel.writeString(subText)
        parcel.writeInt(displayIcon ?: -1)
        parcel.writeValue(displayIconColor)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Comparing runtime classes means a subclass never equals a base item, even when all four
        // fields match.
        if (this.javaClass != other?.javaClass) {
            return false
        }
        if (other !is BaseSingleChoiceItem) {
            return false
        }
        if (mainText != other.mainText) {
            return false
        }
        if (subText != other.subText) {
            return false
        }
        if (displayIcon != other.displayIcon) {
            return false
        }
        if (displayIconColor != other.displayIconColor) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Kotlin's hashCode on a nullable value gives 0 for null, so null texts hash without
        // error.
        var result = mainText.hashCode()
        result = 31 * result + subText.hashCode()
        result =  31 * result + (displayIcon?.hashCode() ?: 0)
        result =  31 * result + (displayIconColor?.hashCode() ?: 0)
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that Android looks up when
     * unparcelling this class.
     */
    companion object CREATOR : Parcelable.Creator<BaseSingleChoiceItem> {
        override fun createFromParcel(parcel: Parcel): BaseSingleChoiceItem {
            return BaseSingleChoiceItem(parcel)
        }

        override fun newArray(size: Int): Array<BaseSingleChoiceItem?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The item serves as its own selected value.
     */
    override fun getValue(): BaseSingleChoiceItem {
        return this
    }
}
