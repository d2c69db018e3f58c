package com.lorvirio.alarmmobile.android.videostreamer

import java.nio.ByteBuffer

/**
 * The H.264 parameter sets (SPS and PPS) a decoder needs before any frame. Frames are dropped while
 * [searchForSpsAndPps] is true, i.e. until both sets were seen; each set is passed to the codec
 * once, and again only when it changes.
 */
open class ParameterSets {

    private var sps: ByteArray? = null
    private var pps: ByteArray? = null

    open fun searchForSpsAndPps(): Boolean = sps == null || pps == null

    /**
     * The SPS to queue as codec config, or null when it is the one already queued.
     */
    open fun onSpsObtained(sps: ByteArray): ByteBuffer? {
        if (this.sps?.contentEquals(sps) == true) {
            return null
        }
        this.sps = sps
        return ByteBuffer.wrap(sps)
    }

    /**
     * The PPS to queue as codec config, or null when it is the one already queued.
     */
    open fun onPpsObtained(pps: ByteArray): ByteBuffer? {
        if (this.pps?.contentEquals(pps) == true) {
            return null
        }
        this.pps = pps
        return ByteBuffer.wrap(pps)
    }

    /**
     * Forgets both sets, so a new codec gets them again.
     */
    open fun nullifyParams() {
        sps = null
        pps = null
    }
}
