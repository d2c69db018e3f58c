/*
 * Runs a WebRTC signaling exchange over a websocket on behalf of a listener. On open it sends a
 * hello carrying the protocol version, answers the server's HELLO with START_SESSION plus the
 * camera auth token, and on SESSION_STARTED stores the publisher peer id and starts a 10-second
 * wait for the SDP offer. An incoming SDP message cancels that wait, records the local peer id and
 * passes the offer on; ICE candidates are forwarded, while warnings and info are only logged.
 * Errors, parse failures and unrecognised messages are reported as signaling failure. Outgoing
 * answers, candidates and audio commands are addressed with the stored peer ids.
 */
package com.lorvirio.alarmmobile.android.videostreamer.webrtc.signaling

import android.os.Handler
import android.os.Looper

import com.lorvirio.alarmmobile.android.videostreamer.AlarmVideoLogger

import org.webrtc.IceCandidate
import org.webrtc.SessionDescription

class SignalingServerClientImpl(
        private val socketWrapper: SocketWrapper,
        private val messageHandler: MessageHandler,
        private val signalingServerParams: SignalingServerParameters): SignalingServerClient, SignalingServerSocketListener {

    /**
     * Must be set before any socket event or timeout arrives; reading a lateinit var before
     * assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var listener: SignalingServerClientListener

    /**
     * Stays EMPTY until SESSION_STARTED is parsed, and while empty sendSdpAnswer and
     * sendIceCandidate report failure instead of sending.
     */
    private var publisherPeerId = EMPTY
    /**
     * Taken from the receiver name of the SDP offer and sent as the sender in audio commands.
     */
    private var localPeerId = EMPTY

    companion object {

        private const val ADC_CMD = "ADC_CMD"

        private const val PROTOCOL_VERSION = "2.0.1"

        const val EMPTY = ""

        private const val HELLO = "HELLO"
        private const val UNMUTE_AUDIO = "unmute_audio"
        private const val MUTE_AUDIO = "mute_audio"
        private const val START_SESSION = "START_SESSION"
        private const val SESSION_STARTED = "SESSION_STARTED"
        const val SDP = "sdp"
        const val ICE = "ice"
        const val WARNING = "warning"
        const val INFO = "info"
        const val ERROR = "error"
        private const val KEEP_ALIVE_OK = "keepalive-ok"

        private const val SDP_OFFER_TIMEOUT_MS = 10_000L
    }

    /**
     * Posted when the session starts and removed when an SDP message arrives or the connection
     * closes, so it fires only if no offer comes within SDP_OFFER_TIMEOUT_MS.
     */
    private val signalingTimeoutRunnable = Runnable {
        listener.onSignalingFailed()
    }

    /**
     * Bound to the main looper, so the timeout callback runs on the main thread.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())

    init {
        socketWrapper.setSocketListener(this)
    }

    override fun setSignalingServerClientListener(signalingServerClientListener: SignalingServerClientListener) {
        listener = signalingServerClientListener
    }

    override fun startSignalingWebsocketConnection() {
        // The token is appended to the server URL as one extra path segment, joined by a single
        // slash.
        socketWrapper.establishConnection(signalingServerParams.signalingServerUrl + "/" + signalingServerParams.signalingServerToken)
    }

    override fun sendSdpAnswer(answer: SessionDescription) {
        if (publisherPeerId.isEmpty()) {
            listener.onSignalingFailed()
            return
        }

        socketWrapper.send(messageHandler.createSdpAnswerMessage(publisherPeerId, answer))
    }

    override fun sendIceCandidate(iceCandidate: IceCandidate) {
        if (publisherPeerId.isEmpty()) {
            listener.onSignalingFailed()
            return
        }

        socketWrapper.send(messageHandler.createIceCandidateMessage(publisherPeerId, iceCandidate))
    }

    override fun onSocketConnectionOpened() {
        socketWrapper.send(messageHandler.createHelloMessage(PROTOCOL_VERSION))
    }

    override fun onMessage(message: String) {
        AlarmVideoLogger.pd("SignalingServerClientImpl - received message - $message")

        // The first matching branch wins: plain-text prefixes are checked before JSON keys, and a
        // message carrying the SDP key is handled as an offer even if it also carries other keys.
        when {
            message.startsWith(KEEP_ALIVE_OK) -> {
                // Keepalive replies need no action and never count as failure.
                return
            }
            message.startsWith(HELLO) -> {
                socketWrapper.send("$START_SESSION ${signalingServerParams.cameraAuthToken}")
            }
            message.startsWith(SESSION_STARTED) -> {
                processSessionStartedMessage(message)
            }
            messageHandler.containsKey(message, SDP) -> {
                // The timer is cancelled before parsing, so a malformed offer is reported once
                // through processSdpMessage rather than again by the timeout.
                cancelSignalingTimeout()
                processSdpMessage(message)
            }
            messageHandler.containsKey(message, ICE) -> {
                processIceCandidateMessage(message)
            }
            messageHandler.containsKey(message, WARNING) -> {
                processWarningMessage(message)
            }
            messageHandler.containsKey(message, INFO) -> {
                processInfoMessage(message)
            }
            messageHandler.containsKey(message, ERROR) -> {
                processErrorMessage(message)
            }
            else -> {
                listener.onSignalingFailed()
            }
        }
    }

    private fun startSignalingTimeout() = handler.postDelayed(signalingTimeoutRunnable, SDP_OFFER_TIMEOUT_MS)

    private fun cancelSignalingTimeout() = handler.removeCallbacks(signalingTimeoutRunnable)

    private fun processSessionStartedMessage(rawMessage: String) {
        val sessionStartInfo = messageHandler.parseSessionStartedMessage(rawMessage)
        // On a failed parse no peer id is stored and no timer starts, so later sends keep failing.
        if (sessionStartInfo == null) listener.onSignalingFailed()

        sessionStartInfo?.let {
            publisherPeerId = it.publisherPeerId
            listener.onSignalingServerSessionStarted(it)
            startSignalingTimeout()
        }
    }

    private fun processSdpMessage(rawMessage: String) {
        val sdpMessage = messageHandler.parseSdpOffer(rawMessage)
        // After a failed parse the safe calls below skip every remaining step.
        if (sdpMessage == null) listener.onSignalingFailed()

        sdpMessage?.let {
            localPeerId = it.receiverName
        }

        // The profile level id is rewritten on the parsed SDP before it is converted, so the
        // listener receives the rewritten offer.
        sdpMessage?.sdp?.manipulateProfileLevelId("42e01f")

        sdpMessage?.sdp?.webRTCSessionDescription?.let {
            listener.onSDPOfferReceived(it)
        }
    }

    private fun processIceCandidateMessage(rawMessage: String) {
        val iceMessage = messageHandler.parseIceCandidateMessage(rawMessage)
        if (iceMessage == null) listener.onSignalingFailed()

        iceMessage?.ice?.webRTCIceCandidate?.let {
            listener.onRemoteIceCandidateReceived(it)
        }
    }

    private fun processWarningMessage(rawMessage: String) {
        // A warning that cannot be parsed is dropped silently.
        val warningMessage = messageHandler.parseWarningMessage(rawMessage) ?: return

        AlarmVideoLogger.pd("SignalingServerClientImpl: received Warning message: ${warningMessage.warning}")
    }

    private fun processInfoMessage(rawMessage: String) {
        val infoMessage = messageHandler.parseInfoMessage(rawMessage) ?: return

        AlarmVideoLogger.pd("SignalingServerClientImpl: received Info message: ${infoMessage.info}")
    }

    private fun processErrorMessage(rawMessage: String) {
        // Only a parsed error reports failure; an unparsable one is dropped.
        val errorMessage = messageHandler.parseErrorMessage(rawMessage) ?: return

        AlarmVideoLogger.pd("SignalingServerClientImpl: received Error message: ${errorMessage.error}")

        listener.onSignalingFailed()
    }

    override fun sendAudioCommand(mute: Boolean) {
        val command = if (mute) MUTE_AUDIO else UNMUTE_AUDIO
        val audioCommandMessage = messageHandler.createCommandMessage(publisherPeerId, command, localPeerId)
        // The command body goes after the ADC_CMD word and one space.
        socketWrapper.send("$ADC_CMD $audioCommandMessage")
    }

    override fun onSocketConnectionFailed(error: Exception) {
        AlarmVideoLogger.pd("SignalingServerClientImpl - socket connection failed: ${error.message}")

        listener.onSignalingFailed()
    }

    override fun closeConnection() {
        // Removing the timer first stops a pending timeout from reporting failure after the
        // connection is closed.
        cancelSignalingTimeout()
        socketWrapper.closeConnection()
    }
}
