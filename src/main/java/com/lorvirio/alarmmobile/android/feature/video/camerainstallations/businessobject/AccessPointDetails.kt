package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject

/**
 * An access point the camera installation info names for the camera's network. The app keeps the
 * list with the response and reads nothing from it.
 */
class AccessPointDetails
