package com.lorvirio.alarmmobile.android.webservice.response

/**
 * The network a video device is set up on, as the camera installation info gives it. The app keeps
 * it with the response and reads nothing from it.
 */
class VideoDeviceNetwork
