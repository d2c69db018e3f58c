package com.lorvirio.alarmmobile.android.feature.audio.webservice.response

import android.os.Parcel
import android.os.Parcelable
import com.lorvirio.alarmmobile.android.webservice.response.SimpleAction
import java.util.Locale

/**
 * An audio zone's action in a scene: turn it on (3) playing a source at a volume, off (2) or mute
 * it (30). uniqueId names the source or favorite to play, uniqueSourceId its source.
 */
class ActionAudioZone : SimpleAction {

    var uniqueId: String = ""

    var uniqueSourceId: String = ""

    var zoneVolume: Int = 0

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel) {
        uniqueId = parcel.readString().orEmpty()
        uniqueSourceId = parcel.readString().orEmpty()
        zoneVolume = parcel.readInt()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(uniqueId)
        dest.writeString(uniqueSourceId)
        dest.writeInt(zoneVolume)
    }

    /**
     * The zone's element of a saved scene, e.g. <aazdi devid="4" docs="3" uid="..." usid="..." zv="30" />.
     */
    override fun serialize(): String = String.format(
        Locale.US,
        "<aazdi devid=\"%1\$d\" docs=\"%2\$d\" uid=\"%3\$s\" usid=\"%4\$s\" zv=\"%5\$d\" />",
        deviceId, desiredOpenCloseStatus, uniqueId, uniqueSourceId, zoneVolume
    )

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActionAudioZone> = object : Parcelable.Creator<ActionAudioZone> {
            override fun createFromParcel(source: Parcel): ActionAudioZone = ActionAudioZone(source)
            override fun newArray(size: Int): Array<ActionAudioZone?> = arrayOfNulls(size)
        }
    }
}
