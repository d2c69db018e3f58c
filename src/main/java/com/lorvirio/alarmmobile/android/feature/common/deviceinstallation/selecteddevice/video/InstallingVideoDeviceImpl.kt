/*
 * Exposes the camera being installed for one customer as a CurrentlySelectedDevice. It stores only
 * the customer id and sends every read and write to that customer's shared installing-camera
 * helper. The parcel carries just that id, so a restored instance reaches the same shared camera.
 * The getters and setters act on whatever camera the helper holds at call time, and
 * resetInstallingDevice clears that camera.
 */
package com.lorvirio.alarmmobile.android.feature.common.deviceinstallation.selecteddevice.video

import android.os.Parcel
import android.os.Parcelable
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.InstallationModeEnum
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.SharedInstallingCamera
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui.SelectCameraModelFragment
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.util.CameraInstallationFlowManager.getSharedInstallingCamerasHelper

class InstallingVideoDeviceImpl(
    private val customerId: Int
) : InstallingVideoDevice {

    /**
     * The helper is looked up on every access, nothing is cached, so a camera the helper replaces
     * is seen at once.
     */
    private val currentInstallingCamera: SharedInstallingCamera
        get() = getSharedInstallingCamerasHelper(customerId).currentInstallingCamera

    override val titleResource: Int
        get() = R.string.camera_installations_add_devices_title
    override val menuTitleResource: Int
        get() = R.string.menu_video
    override val modelName: String
        get() = currentInstallingCamera.modelName
    override val modelImageUrl: String
        get() = currentInstallingCamera.imageUrl
    /**
     * The exit target is named by class name and does not depend on the camera.
     */
    override val exitDestinationFragment: String?
        get() = SelectCameraModelFragment::class.java.canonicalName

    override fun setIdentifier(identifier: String) {
        currentInstallingCamera.identifier = identifier
    }

    override fun updateInstallationModeEnum(installationModeEnum: InstallationModeEnum) {
        currentInstallingCamera.installationModeEnum = installationModeEnum
    }

    override fun setDeviceName(deviceName: String) {
        currentInstallingCamera.deviceName = deviceName
    }

    override fun setWasFallenBackToApInstallation(wasFallenBack: Boolean) {
        currentInstallingCamera.setWasFallenBackToApInstallation(wasFallenBack)
    }

    override fun resetInstallingDevice() {
        // After this call the getters read whatever the helper supplies in place of the cleared
        // camera.
        getSharedInstallingCamerasHelper(customerId).clearCurrentInstallingCamera()
    }

    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Only the customer id is written; the camera's state stays in the shared helper.
        out.writeInt(customerId)
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }

    class Creator : Parcelable.Creator<InstallingVideoDeviceImpl> {
        override fun createFromParcel(parcel: Parcel): InstallingVideoDeviceImpl {
            // Reads back the one int written by writeToParcel.
            return InstallingVideoDeviceImpl(parcel.readInt())
        }

        override fun newArray(size: Int): Array<InstallingVideoDeviceImpl?> {
            return arrayOfNulls(size)
        }
    }
}
