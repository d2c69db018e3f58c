package com.lorvirio.alarmmobile.core.websocket.helpers

import org.json.JSONObject

/**
 * A message received on the live-event socket.
 */
sealed class SocketMessage {

    /**
     * An event of the customer's system: its type, the device it concerns, when it happened
     * (GMT XML date, may be missing) and its extra data as a query string ("Key=Value&...").
     */
    class WebSocketMessage(val msgJson: MessageJson) : SocketMessage() {
        val eventType: Int
            get() = msgJson.eventType
        val deviceId: Int
            get() = msgJson.deviceId
        val unitId: Int
            get() = msgJson.unitId
        val eventValue: Double
            get() = msgJson.eventValue
        val qStringForExtraData: String
            get() = msgJson.qStringForExtraData
        val eventDateUtc: String?
            get() = msgJson.eventDateUtc

        override fun toString(): String = "WebSocketMessage($msgJson)"
    }

    /**
     * The JSON body of an event message.
     */
    data class MessageJson(
        val unitId: Int,
        val deviceId: Int,
        val eventType: Int,
        val eventValue: Double,
        val qStringForExtraData: String,
        val eventDateUtc: String?
    ) {
        companion object {
            /**
             * Reads a message body, e.g.
             * {"UnitId":1,"DeviceId":12,"EventType":1,"EventValue":0,"QstringForExtraData":"","EventDateUtc":"2024-01-02T03:04:05"}.
             * Missing numbers read as -1 (0 for the value) and missing text as empty.
             */
            @JvmStatic
            fun fromJson(json: String): MessageJson {
                val jsonObject = JSONObject(json)
                return MessageJson(
                    unitId = jsonObject.optInt("UnitId", -1),
                    deviceId = jsonObject.optInt("DeviceId", -1),
                    eventType = jsonObject.optInt("EventType", -1),
                    eventValue = jsonObject.optDouble("EventValue", 0.0),
                    qStringForExtraData = jsonObject.optString("QstringForExtraData", ""),
                    eventDateUtc = if (jsonObject.isNull("EventDateUtc")) null else jsonObject.optString("EventDateUtc")
                )
            }
        }
    }
}
