package com.lorvirio.alarmmobile.android.videostreamer.webrtc.signaling

import com.lorvirio.alarmmobile.android.videostreamer.AlarmVideoLogger
import com.lorvirio.alarmmobile.android.videostreamer.webrtc.signaling.businessobjects.CommandMessage
import com.lorvirio.alarmmobile.android.videostreamer.webrtc.signaling.businessobjects.ErrorMessage
import com.lorvirio.alarmmobile.android.videostreamer.webrtc.signaling.businessobjects.IceCandidateJSON
import com.lorvirio.alarmmobile.android.videostreamer.webrtc.signaling.businessobjects.IceCandidateMessage
import com.lorvirio.alarmmobile.android.videostreamer.webrtc.signaling.businessobjects.InfoMessage
import com.lorvirio.alarmmobile.android.videostreamer.webrtc.signaling.businessobjects.SessionDescriptionJSON
import com.lorvirio.alarmmobile.android.videostreamer.webrtc.signaling.businessobjects.SessionDescriptionMessage
import com.lorvirio.alarmmobile.android.videostreamer.webrtc.signaling.businessobjects.SessionStartInfo
import com.lorvirio.alarmmobile.android.videostreamer.webrtc.signaling.businessobjects.WarningMessage
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.json.JSONException
import org.json.JSONObject
import org.webrtc.IceCandidate
import org.webrtc.SessionDescription

/**
 * Parses and creates signaling messages.
 */
class MessageHandler {

    /**
     * The adapters are built once and reused for every message.
     */
    private val moshi = Moshi.Builder().build()
    private val sessionStartJsonAdapter: JsonAdapter<SessionStartInfo> = moshi.adapter(SessionStartInfo::class.java, emptySet())
    private val sdpJsonAdapter: JsonAdapter<SessionDescriptionMessage> = moshi.adapter(SessionDescriptionMessage::class.java, emptySet())
    private val iceCandidateMessageJsonAdapter: JsonAdapter<IceCandidateMessage> = moshi.adapter(IceCandidateMessage::class.java, emptySet())
    private val commandMessageJsonAdapter: JsonAdapter<CommandMessage> = moshi.adapter(CommandMessage::class.java, emptySet())
    private val warningMessageJsonAdapter: JsonAdapter<WarningMessage> = moshi.adapter(WarningMessage::class.java, emptySet())
    private val infoMessageJsonAdapter: JsonAdapter<InfoMessage> = moshi.adapter(InfoMessage::class.java, emptySet())
    private val errorMessageJsonAdapter: JsonAdapter<ErrorMessage> = moshi.adapter(ErrorMessage::class.java, emptySet())

    /**
     * Parses the message received at the start of the session by splitting it by its spaces and converting the JSON value into a [SessionStartInfo] object.
     */
    fun parseSessionStartedMessage(message: String): SessionStartInfo? {
        return try {
            // The JSON part must not contain spaces. split breaks at every space, and [1] keeps
            // only the second token. For example, "X {"a":1}" gives {"a":1}, but "X {"a": 1}"
            // gives {"a":.
            val jsonValueString = message.split(DELIMITER)[1]
            sessionStartJsonAdapter.fromJson(jsonValueString)
        } catch (ex: IndexOutOfBoundsException) {
            AlarmVideoLogger.pd("MessageHandler - Failed to parse session started message: ${ex.message}")
            null
        } catch (ex: JsonDataException) {
            AlarmVideoLogger.pd("MessageHandler - Failed to parse session started message: ${ex.message}")
            null
        }
    }

    /**
     * Parses the offer sent from the publisher and returns a [SessionDescriptionMessage] object.
     */
    fun parseSdpOffer(offerString: String): SessionDescriptionMessage? {
        // Like the other parsers, this returns null for a wrong shape, and malformed text still
        // throws.
        return try {
            sdpJsonAdapter.fromJson(offerString)
        } catch (ex: JsonDataException) {
            AlarmVideoLogger.pd("MessageHandler - Failed to parse SDP offer message: ${ex.message}")
            null
        }
    }

    /**
     * Parses an ICE candidate from the publisher and returns an [IceCandidateMessage] object.
     */
    fun parseIceCandidateMessage(iceCandidateString: String): IceCandidateMessage? {
        return try {
            iceCandidateMessageJsonAdapter.fromJson(iceCandidateString)
        } catch (ex: JsonDataException) {
            AlarmVideoLogger.pd("MessageHandler - Failed to parse ICE candidate Message: ${ex.message}")
            null
        }
    }

    /**
     * Parses a warning message from the publisher and returns a [WarningMessage] object.
     */
    fun parseWarningMessage(warningMessageString: String): WarningMessage? {
        return try {
            warningMessageJsonAdapter.fromJson(warningMessageString)
        } catch (ex: JsonDataException) {
            AlarmVideoLogger.pd("MessageHandler - Failed to parse Warning Message: ${ex.message}")
            null
        }
    }

    /**
     * Parses an info message from the publisher and returns an [InfoMessage] object.
     */
    fun parseInfoMessage(infoMessageString: String): InfoMessage? {
        return try {
            infoMessageJsonAdapter.fromJson(infoMessageString)
        } catch (ex: JsonDataException) {
            AlarmVideoLogger.pd("MessageHandler - Failed to parse Info Message: ${ex.message}")
            null
        }
    }

    /**
     * Parses an error message from the publisher and returns an [ErrorMessage] object.
     */
    fun parseErrorMessage(errorMessageString: String): ErrorMessage? {
        return try {
            errorMessageJsonAdapter.fromJson(errorMessageString)
        } catch (ex: JsonDataException) {
            AlarmVideoLogger.pd("MessageHandler - Failed to parse Error Message: ${ex.message}")
            null
        }
    }

    /**
     * Creates a hello Message by adding the contents of [version] to the "HELLO " prefix.
     */
    fun createHelloMessage(version: String) = "HELLO $version"

    /**
     * Creates an Answer SDP JSON message addressed to the publisher peer Id.
     */
    fun createSdpAnswerMessage(publisherPeerId: String, answer: SessionDescription): String {
        // canonicalForm gives the lowercase wire name, for example "answer" for an answer.
        val sessionDescriptionJSON = SessionDescriptionJSON(answer.type.canonicalForm(), answer.description)
        val message = SessionDescriptionMessage(publisherPeerId, sessionDescriptionJSON)
        return sdpJsonAdapter.toJson(message).toString()
    }

    /**
     * Creates an ICE Candidate JSON message addressed to the publisher peer Id.
     */
    fun createIceCandidateMessage(publisherPeerId: String, iceCandidate: IceCandidate): String {
        // The fields follow IceCandidate's order: mid, m-line index, then the candidate line.
        val iceCandidateJSON = IceCandidateJSON(iceCandidate.sdpMid, iceCandidate.sdpMLineIndex, iceCandidate.sdp)
        val message = IceCandidateMessage(publisherPeerId, iceCandidateJSON)
        return iceCandidateMessageJsonAdapter.toJson(message).toString()
    }

    /**
     * Creates a Command message as JSON.
     */
    fun createCommandMessage(publisherPeerId: String, command: String, localPeerId: String): String {
        // The arguments are positional. The publisher is the addressee, and localPeerId identifies
        // this peer as the sender.
        val commandMessage = CommandMessage(publisherPeerId, command, localPeerId)
        return commandMessageJsonAdapter.toJson(commandMessage).toString()
    }

    /**
     * Checks that a [JSONObject] created from [message] contains [key].
     */
    fun containsKey(message: String, key: String) = try {
        JSONObject(message).has(key)
    } catch (ex: JSONException) {
        false
    }

    companion object {
        /**
         * Delimiter to split the session started message by.
         */
        private const val DELIMITER = " "
    }
}
