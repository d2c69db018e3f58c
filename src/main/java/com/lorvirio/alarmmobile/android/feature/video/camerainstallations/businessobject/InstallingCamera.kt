/*
 * Holds one camera's installation state as mutable fields with defaults, so the app can build it
 * empty and change single fields. The copy constructor lets SharedInstallingCamera take the
 * server's state without sharing the instance. writeToParcel and CREATOR move it between Android
 * components field by field. cameraListItem is the one field left out of the parcel, so a camera
 * read back from a parcel has a fresh CameraListItem. @JvmOverloads gives Java callers a
 * constructor for each shorter run of arguments.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject

import android.os.Parcel
import android.os.Parcelable
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.postinstallationsteps.PostInstallationStep
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.webservice.response.ModalInformation
import com.lorvirio.alarmmobile.android.webservice.response.CameraListItem

/**
 * The installation state of one camera as the server reports it (installation progress), or as the
 * app sets it when an installation fails locally.
 */
class InstallingCamera @JvmOverloads constructor(
    var isInstallFinished: Boolean = false,
    var isInstallSuccess: Boolean = false,
    var progress: Int = 0,
    var deviceName: String = "",
    var identifier: String = "",
    var modelName: String = "",
    var statusMessage: String = "",
    var errorMessage: String = "",
    var canRetryInstallation: Boolean = false,
    var canRestartInstallation: Boolean = false,
    var modalInformation: ModalInformation? = null,
    var postInstallationSteps: List<PostInstallationStep> = listOf(),
    var deviceId: Int = -1,
    var unitId: Int = -1
) : Parcelable {

    /**
     * The camera as the camera list will show it once installed (its MAC address, whether it is a
     * doorbell). It is not carried through a parcel.
     */
    var cameraListItem: CameraListItem = CameraListItem()

    /**
     * Copy constructor: the step list is copied, the steps themselves are shared.
     */
    constructor(other: InstallingCamera) : this(
        other.isInstallFinished,
        other.isInstallSuccess,
        other.progress,
        other.deviceName,
        other.identifier,
        other.modelName,
        other.statusMessage,
        other.errorMessage,
        other.canRetryInstallation,
        other.canRestartInstallation,
        other.modalInformation,
        ArrayList(other.postInstallationSteps),
        other.deviceId,
        other.unitId
    ) {
        // The list item is shared with the source rather than copied, so a change made through one
        // camera shows in the other.
        cameraListItem = other.cameraListItem
    }

    override fun describeContents() = 0

    /**
     * The order must mirror CREATOR.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // Booleans go into the parcel as ints, 1 for true, and reading treats any non-zero value
        // as true.
        writeInt(if (isInstallFinished) 1 else 0)
        writeInt(if (isInstallSuccess) 1 else 0)
        writeInt(progress)
        writeString(deviceName)
        writeString(identifier)
        writeString(modelName)
        writeString(statusMessage)
        writeString(errorMessage)
        writeInt(if (canRetryInstallation) 1 else 0)
        writeInt(if (canRestartInstallation) 1 else 0)
        writeParcelable(modalInformation, flags)
        // The steps go in as a Serializable ArrayList. On reading, the value is cast back, and an
        // empty list is used when it is null or the cast fails.
        writeSerializable(ArrayList(postInstallationSteps))
        writeInt(deviceId)
        writeInt(unitId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InstallingCamera> = object : Parcelable.Creator<InstallingCamera> {
            // Kotlin evaluates the arguments left to right, so each read takes the next value in
            // writeToParcel's order. A null string comes back as an empty one.
            @Suppress("UNCHECKED_CAST", "DEPRECATION")
            override fun createFromParcel(source: Parcel) = InstallingCamera(
                source.readInt() != 0,
                source.readInt() != 0,
                source.readInt(),
                source.readString() ?: "",
                source.readString() ?: "",
                source.readString() ?: "",
                source.readString() ?: "",
                source.readString() ?: "",
                source.readInt() != 0,
                source.readInt() != 0,
                source.readParcelable(ModalInformation::class.java.classLoader),
                (source.readSerializable() as? List<PostInstallationStep>) ?: listOf(),
                source.readInt(),
                source.readInt()
            )

            override fun newArray(size: Int): Array<InstallingCamera?> = arrayOfNulls(size)
        }
    }
}
