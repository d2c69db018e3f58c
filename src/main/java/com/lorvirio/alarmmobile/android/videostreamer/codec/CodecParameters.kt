/*
 * Pairs a decoder's MIME type with whether a software-only codec is wanted.
 */
package com.lorvirio.alarmmobile.android.videostreamer.codec

data class CodecParameters(val mimeType: String, val isSoftwareCodec: Boolean)
