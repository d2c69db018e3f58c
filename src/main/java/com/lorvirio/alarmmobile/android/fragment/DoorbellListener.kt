package com.lorvirio.alarmmobile.android.fragment

interface DoorbellListener {

    /**
     * Decides whether the battery trouble button is set up when a page is bound.
     */
    fun hasStateOfChargePermission(): Boolean

    /**
     * Request permission to stream from the doorbell has been given by the user.
     *
     * @return True if the user has permission to stream the doorbell
     */
    fun hasStreamingPermission(): Boolean

    /**
     * Request permission to stream recorded video from the doorbell device has been given by the user
     *
     * @return True if the user has permission to stream recorded video from the doorbell
     */
    fun hasRecordedVideoPermissions(): Boolean

    fun startDoorbellStreamActivity()

    /**
     * Receives the device id of the page whose recorded-video button was tapped.
     */
    fun startRecordedVideoActivity(deviceId: Int)

    /**
     * Invoked when the battery trouble button is tapped.
     */
    fun showTroubleItemActionSheet()
}
