package com.lorvirio.alarmmobile.android.videostreamer

/**
 * Names a stream's source, e.g. a camera by its MAC address, with an optional id of the kind its
 * owner needs. Two identifiers are equal when both parts are, so they can key maps of streams.
 */
data class Identifier<T>(val name: String, val id: T)
