package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.webservice.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

/**
 * Represents a single device that may or may not be in the process of installing.
 */
@JsonClass(generateAdapter = true)
data class InstallingDevice(

    /*
        The ID of the device in question.
    */
    @Json(name = "DeviceId")
    val deviceId: Int = -1,

    /*
        Unit ID of the physical camera/device.
    */
    @Json(name = "UnitId")
    val unitId: Int = -1,

    /*
        Whether this installation is complete.
        Can be due to a failure to install.
    */
    @Json(name = "IsInstallFinished")
    val isInstallFinished: Boolean,

    /*
        Whether this installation has succeeded, assuming it is finished.
    */
    @Json(name = "IsInstallSuccess")
    val isInstallSuccess: Boolean,

    /*
       Progress of the install.
     */
    @Json(name = "Progress")
    val progress: Int,

    /*
       The name of this camera/device.
    */
    @Json(name = "DeviceName")
    val deviceName: String = "",

    /*
        A status message pertaining to the device's installation.
    */
    @Json(name = "StatusMessage")
    val statusMessage: String = "",

    /*
        An error message for when the installation has failed.
    */
    @Json(name = "ErrorHandlingMessage")
    val errorMessage: String = "",

    /*
       Whether this device can be restarted in event of a failure to install.
    */
    @Json(name = "CanRestartInstallation")
    val canRestartInstallation: Boolean,

    /*
       Whether this device can be retried in event of a failure to install.
     */
    @Json(name = "CanRetryInstallationProgress")
    val canRetryInstallation: Boolean,

    /*
        The camera's identifier on the local network.
    */
    @Json(name = "Identifier")
    val identifier: String = "",

    /*
        The model name of this camera.
    */
    @Json(name = "ModelName")
    val modelName: String = "",

    /*
        Help information for this device, such as the help page and a message to display in the help dialog.
        May be null.
    */
    @Json(name = "ModalInformation")
    val modalInformation: ModalInformation?,

    /*
        A list of any post-installation steps that must be executed by the user.
        May be null.
    */
    @Json(name = "PostInstallationSteps")
    val postInstallationJsonWrapperSteps: List<PostInstallationStepJsonWrapper>?
) : Parcelable {

    /**
     * An unfinished install is never an error, even while isInstallSuccess is false. For example,
     * finished=true with success=false gives true.
     */
    fun isErrorState(): Boolean {
        return isInstallFinished && isInstallSuccess.not()
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks for it when
         * unparceling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<InstallingDevice> = object : Parcelable.Creator<InstallingDevice> {
            // Strings are read with !! because writeToParcel only ever writes the non-null String
            // fields.
            override fun createFromParcel(parcel: Parcel) = InstallingDevice(
                deviceId = parcel.readInt(),
                unitId = parcel.readInt(),
                isInstallFinished = parcel.readInt() != 0,
                isInstallSuccess = parcel.readInt() != 0,
                progress = parcel.readInt(),
                deviceName = parcel.readString()!!,
                statusMessage = parcel.readString()!!,
                errorMessage = parcel.readString()!!,
                canRestartInstallation = parcel.readInt() != 0,
                canRetryInstallation = parcel.readInt() != 0,
                identifier = parcel.readString()!!,
                modelName = parcel.readString()!!,
                modalInformation = when (parcel.readInt()) {
                    0 -> null
                    else -> parcelableCreator<ModalInformation>().createFromParcel(parcel)
                },
                postInstallationJsonWrapperSteps = when (parcel.readInt()) {
                    0 -> null
                    else -> {
                        // This count is the one written just after the presence flag and tells how
                        // many step records follow.
                        val size = parcel.readInt()
                        ArrayList<PostInstallationStepJsonWrapper>(size).apply {
                            for (i in 0 until size) add(PostInstallationStepJsonWrapper.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
            )

            override fun newArray(size: Int): Array<InstallingDevice?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here must match createFromParcel exactly, since a parcel holds no field names.
     * Reordering or adding a field on one side only misreads every later value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(deviceId)
        dest.writeInt(unitId)
        // Booleans are stored as 1 or 0, and any non-zero value reads back as true.
        dest.writeInt(if (isInstallFinished) 1 else 0)
        dest.writeInt(if (isInstallSuccess) 1 else 0)
        dest.writeInt(progress)
        dest.writeString(deviceName)
        dest.writeString(statusMessage)
        dest.writeString(errorMessage)
        dest.writeInt(if (canRestartInstallation) 1 else 0)
        dest.writeInt(if (canRetryInstallation) 1 else 0)
        dest.writeString(identifier)
        dest.writeString(modelName)
        // A 0 or 1 flag comes before the nested object so null survives the round trip. The object
        // is written inline with no class name, so the reader must call ModalInformation.CREATOR
        // directly.
        when (modalInformation) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                modalInformation.writeToParcel(dest, flags)
            }
        }

        // An empty list writes 1 then size 0, so it reads back as an empty list. Only null writes
        // a single 0.
        when (postInstallationJsonWrapperSteps) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                val size = postInstallationJsonWrapperSteps.size
                dest.writeInt(postInstallationJsonWrapperSteps.size)
                for (i in 0 until size) {
                    postInstallationJsonWrapperSteps[i].writeToParcel(dest, flags)
                }
            }
        }
    }
}
