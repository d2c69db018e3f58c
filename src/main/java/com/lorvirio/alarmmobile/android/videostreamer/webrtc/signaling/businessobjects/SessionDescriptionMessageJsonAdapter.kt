/*
 * Converts SessionDescriptionMessage to and from JSON. The key to maps to receiverName, sdp to a
 * nested SessionDescriptionJSON, and from to senderName. The nested object is read and written by
 * the SessionDescriptionJSON adapter obtained from Moshi. receiverName and sdp are required, while
 * senderName may be null or absent. A bit mask records whether from appeared, so that a missing
 * from gets the constructor default through a reflective constructor cached in constructorRef.
 */
package com.lorvirio.alarmmobile.android.videostreamer.webrtc.signaling.businessobjects

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * GeneratedJsonAdapter for [SessionDescriptionMessage]
 */
public class SessionDescriptionMessageJsonAdapter(moshi: Moshi) :
    JsonAdapter<SessionDescriptionMessage>() {
  public override fun toString(): kotlin.String = buildString(47) { append("GeneratedJsonAdapter(").append("SessionDescriptionMessage").append(')') }

  /**
   * JSON keys differ from the property names: index 0, to, fills receiverName, and index 2, from,
   * fills senderName.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("to",
      "sdp",
      "from")

  private val stringAdapter: JsonAdapter<kotlin.String> = moshi.adapter(kotlin.String::class.java,
      emptySet(), "receiverName")

  private val sessionDescriptionJSONAdapter: JsonAdapter<SessionDescriptionJSON> =
      moshi.adapter(SessionDescriptionJSON::class.java, emptySet(), "sdp")

  /**
   * Its null result is kept as is, so an explicit from: null sets senderName to null instead of
   * throwing.
   */
  private val nullableStringAdapter: JsonAdapter<kotlin.String?> =
      moshi.adapter(kotlin.String::class.java, emptySet(), "senderName")

  @Volatile
  private var constructorRef: Constructor<SessionDescriptionMessage>? = null

  public override fun fromJson(reader: JsonReader): SessionDescriptionMessage {
    var receiverName: kotlin.String? = null
    var sdp: SessionDescriptionJSON? = null
    var senderName: kotlin.String? = null
    // Bit 2 stands for senderName, the third parameter, and is the only bit this adapter ever
    // clears.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> receiverName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("receiverName", "to", reader)
        1 -> sdp = sessionDescriptionJSONAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sdp", "sdp", reader)
        2 -> {
          // An explicit null still clears the bit, so the constructor receives null rather than
          // its default.
          senderName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffb means from was read, even if it was null, so the primary constructor can take
    // senderName directly.
    if (mask0 == 0xfffffffb.toInt()) {
      // Every defaulted parameter was present, so the primary constructor can be used directly
      @Suppress("UNCHECKED_CAST")
      return SessionDescriptionMessage(
          receiverName = receiverName ?: throw Util.missingProperty("receiverName", "to", reader),
          sdp = sdp ?: throw Util.missingProperty("sdp", "sdp", reader),
          senderName = senderName
      )
    }
    // Reached only when from was missing; mask0 stays -1, so the constructor applies senderName's
    // default. The required-field checks still run while the arguments are evaluated.
    val constructorRef = this.constructorRef ?:
        SessionDescriptionMessage::class.java.getDeclaredConstructor(String::class.java,
        SessionDescriptionJSON::class.java, String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
    return constructorRef.newInstance(
        receiverName ?: throw Util.missingProperty("receiverName", "to", reader),
        sdp ?: throw Util.missingProperty("sdp", "sdp", reader),
        senderName,
        mask0,
        null
    )
  }

  /**
   * Always writes the from key; a null senderName is passed to the nullable adapter instead of the
   * key being left out.
   */
  public override fun toJson(writer: JsonWriter, message: SessionDescriptionMessage?) {
    if (message == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("to")
    stringAdapter.toJson(writer, message.receiverName)
    writer.name("sdp")
    sessionDescriptionJSONAdapter.toJson(writer, message.sdp)
    writer.name("from")
    nullableStringAdapter.toJson(writer, message.senderName)
    writer.endObject()
  }
}
