/*
 * Answers a remote SDP offer and later reads connection stats to learn whether the chosen ICE path
 * is relayed. onSDPOfferReceived applies the offer, and on success sendSdpAnswer creates the
 * answer, applies it and hands it to the ADC listener. saveCandidateTypes fills two fields from an
 * asynchronous stats callback. isUsingTurnConnection only reflects them after the listener hears
 * onPeerConnectionCandidateTypesSaved.
 */
package com.lorvirio.alarmmobile.android.videostreamer.webrtc.peer

import android.content.Context

import com.lorvirio.alarmmobile.android.videostreamer.AlarmVideoLogger

import org.webrtc.EglBase
import org.webrtc.PeerConnection
import org.webrtc.SessionDescription

class ADCPeerConnectionClientImpl : BasePeerConnectionClientImpl(), ADCPeerConnectionClient {

    companion object {
        private const val RTC_TRANSPORT_VIDEO_ID = "Tvideo01"
        private const val SELECTED_CANDIDATE_PAIR_ID = "selectedCandidatePairId"
        private const val LOCAL_CANDIDATE_ID = "localCandidateId"
        private const val REMOTE_CANDIDATE_ID = "remoteCandidateId"
        private const val CANDIDATE_TYPE = "candidateType"
        /**
         * Value of candidateType that WebRTC stats report for relayed (TURN) candidates.
         */
        private const val TURN = "relay"
    }

    /**
     * Set only inside the saveCandidateTypes callback; null before that or when any lookup in the
     * stats chain misses.
     */
    private var localCandidateType: String? = null
    private var remoteCandidateType: String? = null

    override fun setPeerConnectionListener(peerConnectionListener: PeerConnectionListener) {
        // A listener that is not an ADCPeerConnectionListener is ignored, so the previous
        // listener, possibly null, stays in place.
        if (peerConnectionListener !is ADCPeerConnectionListener) return
        super.setPeerConnectionListener(peerConnectionListener)
    }

    override fun createPeerConnection(context: Context, renderer: EglBase, enableAudio: Boolean) {
        super.createPeerConnection(context, renderer, enableAudio)

        val rtcConfig: PeerConnection.RTCConfiguration = createRtcConfig()
        // Replaces the connection built by the base call with one whose observer forwards ICE
        // candidates and the connected state to the ADC listener.
        peerConnection = peerConnectionFactory?.createPeerConnection(rtcConfig, ADCPeerConnectionObserver(listener as? ADCPeerConnectionListener))
        if (peerConnection == null) {
            listener?.streamDidFailToConnect()
            return
        }
        localAudioTrack?.let { peerConnection?.addTrack(it) }
    }

    override fun onSDPOfferReceived(offer: SessionDescription) {
        peerConnection?.setRemoteDescription(object : CustomSDPObserver() {
            override fun onSetSuccess() {
                super.onSetSuccess()
                if (AlarmVideoLogger.isDebug()) {
                    AlarmVideoLogger.pd("Setting remote description: ${offer.description}")
                }
                // An answer can only be created once the remote offer is applied, so it is chained
                // from this success callback.
                sendSdpAnswer()
            }
            override fun onSetFailure(message: String) {
                super.onSetFailure(message)
                AlarmVideoLogger.pd("Failed to set remote description: $message")
            }
        }, offer)
    }

    override fun sendSdpAnswer() {
        peerConnection?.createAnswer(object : CustomSDPObserver() {
            override fun onCreateSuccess(sdp: SessionDescription) {
                super.onCreateSuccess(sdp)
                if (AlarmVideoLogger.isDebug()) {
                    AlarmVideoLogger.pd("answerSdp: ${sdp.description}")
                }
                // The listener gets the answer without waiting for the local description to apply;
                // a failure there reports streamDidFailToConnect through the base observer.
                peerConnection?.setLocalDescription(CustomSDPObserver(), sdp)
                (listener as? ADCPeerConnectionListener)?.onSDPAnswerCreated(sdp)
            }
            override fun onCreateFailure(message: String) {
                if (AlarmVideoLogger.isDebug()) {
                    super.onCreateFailure(message)
                    AlarmVideoLogger.pd("Failed to create SDP answer: $message")
                }
            }
        }, sdpConstraints)
    }

    override fun saveCandidateTypes() {
        // Lookup chain: the Tvideo01 transport gives the selected pair id, the pair gives local
        // and remote candidate ids, and each candidate gives its type. The listener is notified
        // even when both types end up null.
        peerConnection?.getStats { report ->
            val statsMap = report.statsMap
            val selectedCandidatePairId = statsMap[RTC_TRANSPORT_VIDEO_ID]?.members?.get(SELECTED_CANDIDATE_PAIR_ID) as String?
            val selectedCandidatePair = statsMap[selectedCandidatePairId]
            val localCandidateId = selectedCandidatePair?.members?.get(LOCAL_CANDIDATE_ID) as String?
            val remoteCandidateId = selectedCandidatePair?.members?.get(REMOTE_CANDIDATE_ID) as String?
            val localCandidate = statsMap[localCandidateId]
            val remoteCandidate = statsMap[remoteCandidateId]
            localCandidateType = localCandidate?.members?.get(CANDIDATE_TYPE) as String?
            remoteCandidateType = remoteCandidate?.members?.get(CANDIDATE_TYPE) as String?
            (listener as? ADCPeerConnectionListener)?.onPeerConnectionCandidateTypesSaved()
        }
    }

    override fun isUsingTurnConnection(): Boolean {
        // True if either side's candidate is relayed, e.g. local host with remote relay gives
        // true; both null gives false.
        return localCandidateType == TURN || remoteCandidateType == TURN
    }

}
