package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject

/**
 * Holds, for one customer, the camera whose installation is being set up and the cameras already
 * installing (polled for progress on the configure page).
 */
class SharedInstallingCamerasHelper {

    /**
     * The camera the flow is setting up now; it joins [getInstallingCameras] through
     * [addCurrentInstallingCamera].
     */
    var currentInstallingCamera: SharedInstallingCamera = SharedInstallingCamera()

    private val installingCameras = mutableListOf<SharedInstallingCamera>()

    fun getInstallingCameras(): List<SharedInstallingCamera> = installingCameras

    fun getInstallingCamera(position: Int): SharedInstallingCamera = installingCameras[position]

    fun size(): Int = installingCameras.size

    /**
     * Adds the current camera to the installing cameras, replacing an entry with the same
     * identifier.
     */
    fun addCurrentInstallingCamera() {
        val camera = currentInstallingCamera
        installingCameras.removeAll { it.identifier == camera.identifier }
        installingCameras.add(camera)
    }

    /**
     * Starts a new current camera; the cleared one stays in the installing cameras if it was added.
     */
    fun clearCurrentInstallingCamera() {
        currentInstallingCamera = SharedInstallingCamera()
    }

    /**
     * Adds the cameras being installed from the website that are not tracked yet.
     */
    fun addInstalledCameras(camerasInstalledFromWeb: List<CameraInstalledFromWeb>) {
        camerasInstalledFromWeb.forEach { cameraFromWeb ->
            if (installingCameras.none { it.identifier == cameraFromWeb.identifier }) {
                installingCameras.add(SharedInstallingCamera(cameraFromWeb))
            }
        }
    }
}
