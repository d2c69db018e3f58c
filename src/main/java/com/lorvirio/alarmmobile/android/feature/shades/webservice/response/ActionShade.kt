package com.lorvirio.alarmmobile.android.feature.shades.webservice.response

import android.os.Parcel
import android.os.Parcelable
import com.lorvirio.alarmmobile.android.webservice.response.SimpleAction
import java.util.Locale

/**
 * A shade's action in a scene: open or close it (the desired status) and, for a shade that
 * supports levels, how far to open it.
 */
class ActionShade : SimpleAction {

    var shadeLevel: Int = 0

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel) {
        shadeLevel = parcel.readInt()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeInt(shadeLevel)
    }

    /**
     * The shade's element of a saved scene, e.g. <ashdi devid="4" docs="3" sl="50" />.
     */
    override fun serialize(): String = String.format(
        Locale.US,
        "<ashdi devid=\"%1\$d\" docs=\"%2\$d\" sl=\"%3\$d\" />",
        deviceId, desiredOpenCloseStatus, shadeLevel
    )

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActionShade> = object : Parcelable.Creator<ActionShade> {
            override fun createFromParcel(source: Parcel): ActionShade = ActionShade(source)
            override fun newArray(size: Int): Array<ActionShade?> = arrayOfNulls(size)
        }
    }
}
