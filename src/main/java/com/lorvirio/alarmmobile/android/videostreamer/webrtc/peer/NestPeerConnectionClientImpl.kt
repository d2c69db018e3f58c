package com.lorvirio.alarmmobile.android.videostreamer.webrtc.peer

import android.content.Context
import com.lorvirio.alarmmobile.android.videostreamer.AlarmVideoLogger
import org.webrtc.DataChannel
import org.webrtc.EglBase
import org.webrtc.PeerConnection
import org.webrtc.SessionDescription

/**
 * Implementation of [BasePeerConnectionClientImpl] and [NestPeerConnectionClient] that is customised for use with Nest. Only one, initial, Offer SDP is
 * created, and no further SDPs are created in reply to a received Answer SDP.
 */
internal class NestPeerConnectionClientImpl : BasePeerConnectionClientImpl(), NestPeerConnectionClient {

    /**
     * super must run first because it creates peerConnection.
     */
    override fun createPeerConnection(context: Context, renderer: EglBase, enableAudio: Boolean) {
        super.createPeerConnection(context, renderer, enableAudio)
        // The data channel is created before the offer so the offer includes it.
        dataChannel = peerConnection?.createDataChannel(DATA_CHANNEL_LABEL, DataChannel.Init())
        // A failed channel is reported, but the offer is still attempted below.
        if (dataChannel == null) {
            listener?.streamDidFailToConnect()
        }
        createSdpOffer()
    }

    override fun createSdpOffer() {
        peerConnection?.createOffer(object : CustomSDPObserver() {
            override fun onCreateSuccess(sdp: SessionDescription) {
                super.onCreateSuccess(sdp)
                if (AlarmVideoLogger.isDebug()) {
                    AlarmVideoLogger.pd("offerSdp: ${sdp.description}")
                }
                // The listener is notified right away, without waiting for setLocalDescription to
                // succeed.
                peerConnection?.setLocalDescription(CustomSDPObserver(), sdp)
                listener?.onSDPOfferCreated(sdp)
            }
        }, sdpConstraints)
    }

    /**
     * The Answer SDP is set as the Remote Description.
     */
    override fun onSDPAnswerReceived(answer: SessionDescription) {
        // The answer is logged only after it has been applied, and only in debug builds.
        peerConnection?.setRemoteDescription(object : CustomSDPObserver() {
            override fun onSetSuccess() {
                super.onSetSuccess()
                if (AlarmVideoLogger.isDebug()) {
                    AlarmVideoLogger.pd("Setting remote answer: ${answer.description}")
                }
            }
        }, answer)
    }

    companion object {
        /**
         * Label for DataChannel.
         */
        private const val DATA_CHANNEL_LABEL = "dataSendChannel"
    }
}
