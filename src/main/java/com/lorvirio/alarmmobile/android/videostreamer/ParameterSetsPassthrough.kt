package com.lorvirio.alarmmobile.android.videostreamer

import java.nio.ByteBuffer

/**
 * Parameter sets of streams that send SPS and PPS in band with their frames (SIP): nothing is
 * waited for and every set is passed on as it arrives.
 */
class ParameterSetsPassthrough : ParameterSets() {

    override fun searchForSpsAndPps(): Boolean = false

    override fun onSpsObtained(sps: ByteArray): ByteBuffer = ByteBuffer.wrap(sps)

    override fun onPpsObtained(pps: ByteArray): ByteBuffer = ByteBuffer.wrap(pps)

    override fun nullifyParams() {
    }
}
