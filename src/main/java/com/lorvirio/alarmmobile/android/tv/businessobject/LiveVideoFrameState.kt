/*
 * States the live TV video frame can show, each with a private integer code from 0 to 4.
 */
package com.lorvirio.alarmmobile.android.tv.businessobject

enum class LiveVideoFrameState(private val state: Int) {
    CONNECTING(0),
    CONNECTED(1),
    CANT_CONNECT(2),
    STREAM_ENDED(3),
    CANT_RETRIEVE_STREAM_QUALITY(4);
}
