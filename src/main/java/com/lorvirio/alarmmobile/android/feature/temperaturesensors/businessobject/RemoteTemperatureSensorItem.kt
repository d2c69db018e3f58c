/*
 * Holds one remote temperature sensor's state as a mutable value object that the polling layer can
 * handle as an UberPollItem, with deviceId serving as its id and description as its name. Equality
 * and hashing cover all twelve constructor properties, so two items that differ only in humidity
 * or in a single flag are distinct. The object is passed through Android Parcels, and
 * writeToParcel and Creator.createFromParcel must agree on the order and type of every value, with
 * each Boolean carried as an Int.
 */
package com.lorvirio.alarmmobile.android.feature.temperaturesensors.businessobject

import android.os.Parcel
import android.os.Parcelable

import com.lorvirio.alarmmobile.model.feature.uberpolling.UberPollItem

class RemoteTemperatureSensorItem constructor(
        var deviceId: Int = 0,
        var description: String = "",
        var isPaired: Boolean = false,
        var pairedDeviceId: Int = 0,
        var isInMalfunction: Boolean = false,
        var currentTempConverted: Double = 0.0,
        var stepValue: Double = 0.0,
        var isTemperatureOutsideOfThreshold: Boolean = false,
        var updateCommandWasSent: Boolean = false,
        var hasRealValue: Boolean = false,
        var supportsHumidityDisplay: Boolean = false,
        var humidity: Int = 0
) : UberPollItem(), Parcelable {
    override fun getId() = deviceId

    override fun getName() = description

    /**
     * Resolves to getName(), so an item's string form is its description text rather than a dump
     * of its fields.
     */
    override fun toString() = name

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is RemoteTemperatureSensorItem) return false

        if (deviceId != other.deviceId) return false
        if (description != other.description) return false
        if (isPaired != other.isPaired) return false
        if (pairedDeviceId != other.pairedDeviceId) return false
        if (isInMalfunction != other.isInMalfunction) return false
        // Doubles are compared with compareTo rather than ==, which uses total ordering: NaN
        // equals NaN and 0.0 differs from -0.0. This keeps equals consistent with Double.hashCode
        // below.
        if (currentTempConverted.compareTo(other.currentTempConverted) != 0) return false
        if (stepValue.compareTo(other.stepValue) != 0) return false
        if (isTemperatureOutsideOfThreshold != other.isTemperatureOutsideOfThreshold) return false
        if (updateCommandWasSent != other.updateCommandWasSent) return false
        if (hasRealValue != other.hasRealValue) return false
        if (supportsHumidityDisplay != other.supportsHumidityDisplay) return false
        if (humidity != other.humidity) return false

        return true
    }

    /**
     * Each step multiplies the running value by 31 and adds the next property's hash, in the same
     * order that equals checks them. For example, deviceId 2 and a description hashing to 10 give
     * 31*2+10 = 72 after the first two steps. Every property compared in equals is included, so
     * equal items always hash alike.
     */
    override fun hashCode(): Int {
        // Booleans contribute 1 or 0
        var result = deviceId.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + (if (isPaired) 1 else 0)
        result = 31 * result + pairedDeviceId.hashCode()
        result = 31 * result + (if (isInMalfunction) 1 else 0)
        result = 31 * result + currentTempConverted.hashCode()
        result = 31 * result + stepValue.hashCode()
        result = 31 * result + (if (isTemperatureOutsideOfThreshold) 1 else 0)
        result = 31 * result + (if (updateCommandWasSent) 1 else 0)
        result = 31 * result + (if (hasRealValue) 1 else 0)
        result = 31 * result + (if (supportsHumidityDisplay) 1 else 0)
        result = 31 * result + humidity.hashCode()
        return result
    }

    override fun describeContents(): Int = 0

    /**
     * Writes twelve values in constructor order, and createFromParcel reads them back by position.
     * Adding, removing or reordering a property needs the same change in both places, or every
     * later value is read from the wrong slot.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(deviceId)
        out.writeString(description)
        // Booleans travel as 1 or 0, and the reader turns any nonzero Int back into true.
        out.writeInt(if (isPaired) 1 else 0)
        out.writeInt(pairedDeviceId)
        out.writeInt(if (isInMalfunction) 1 else 0)
        out.writeDouble(currentTempConverted)
        out.writeDouble(stepValue)
        out.writeInt(if (isTemperatureOutsideOfThreshold) 1 else 0)
        out.writeInt(if (updateCommandWasSent) 1 else 0)
        out.writeInt(if (hasRealValue) 1 else 0)
        out.writeInt(if (supportsHumidityDisplay) 1 else 0)
        out.writeInt(humidity)
    }

    class Creator : Parcelable.Creator<RemoteTemperatureSensorItem> {
        override fun createFromParcel(source: Parcel): RemoteTemperatureSensorItem {
            return RemoteTemperatureSensorItem(
                    source.readInt(),
                    source.readString()!!,
                    source.readInt() != 0,
                    source.readInt(),
                    source.readInt() != 0,
                    source.readDouble(),
                    source.readDouble(),
                    source.readInt() != 0,
                    source.readInt() != 0,
                    source.readInt() != 0,
                    source.readInt() != 0,
                    source.readInt())
        }

        override fun newArray(size: Int): Array<RemoteTemperatureSensorItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<RemoteTemperatureSensorItem> = Creator()
    }
}
