/*
 * Bundles an installation info response, an installable model, two strings, a ping flag and an
 * optional connection info into one Parcelable value. createFromParcel must read values in exactly
 * the order writeToParcel writes them: two parcelables, two strings, the flag as an int, then a
 * presence int followed by the optional connection info.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject

import android.os.Parcel
import android.os.Parcelable
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.webservice.response.BaseInstallationInfoResponse

data class PrerequisiteInstallationInfoWrapper(
    val installationInfoResponse: BaseInstallationInfoResponse = BaseInstallationInfoResponse(),
    val installableModel: InstallableModel = CameraModel(),
    val wifiNameFormat: String = "",
    val givenName: String = "",
    var checkCameraPing: Boolean = false,
    var connectionInfoToUse: PotentialConnectionInfo? = null
): Parcelable {

    companion object CREATOR : Parcelable.Creator<PrerequisiteInstallationInfoWrapper> {
        override fun createFromParcel(parcel: Parcel): PrerequisiteInstallationInfoWrapper {
            // The parcelables and strings are asserted non-null with !!, so a parcel holding null
            // for any of them throws here. Any nonzero int becomes true.
            return PrerequisiteInstallationInfoWrapper(
                parcel.readParcelable(PrerequisiteInstallationInfoWrapper::class.java.classLoader)!!,
                parcel.readParcelable(PrerequisiteInstallationInfoWrapper::class.java.classLoader)!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                if(parcel.readInt() == 0) null else PotentialConnectionInfo.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<PrerequisiteInstallationInfoWrapper?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(installationInfoResponse, flags)
        out.writeParcelable(installableModel, flags)
        out.writeString(wifiNameFormat)
        out.writeString(givenName)
        out.writeInt(if(checkCameraPing) 1 else 0)

        // The 0 or 1 written first tells createFromParcel whether the connection info's own fields
        // follow.
        if(connectionInfoToUse == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            connectionInfoToUse?.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
