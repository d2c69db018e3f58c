package com.lorvirio.alarmmobile.android.feature.video.doorbell

import com.lorvirio.alarmmobile.android.videostreamer.SIPStreamDelegate
import optional.ButterflyMXCallDelegate

/**
 * The collaborators a [DoorbellStreamManager] reports to and builds streams with: the screen, the
 * stream source factory, the SIP call events of an intercom call and the intercom call delegate
 * (null for a doorbell).
 */
data class DoorbellStreamDelegates(
        val delegate: DoorbellStreamManagerDelegate,
        val streamSourceFactory: StreamSourceFactory,
        val sipStreamDelegate: SIPStreamDelegate?,
        val butterflyMXCallDelegate: ButterflyMXCallDelegate?
)
