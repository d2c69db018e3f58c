package com.lorvirio.alarmmobile.graphicblender.image

/**
 * Why an image could not be loaded, blended or saved.
 */
class ImageBlenderError(val message: String, val cause: Throwable? = null)
