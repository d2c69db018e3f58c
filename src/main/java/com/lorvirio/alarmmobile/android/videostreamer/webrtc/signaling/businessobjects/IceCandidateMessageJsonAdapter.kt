/*
 * Converts IceCandidateMessage to and from a JSON object whose keys "to", "ice" and "from" map to
 * receiverName, the nested IceCandidateJSON and senderName. The nested candidate goes through the
 * adapter Moshi supplies for IceCandidateJSON, so that adapter's rules on required and default
 * fields apply inside "ice". receiverName and ice are required, while senderName may be null or
 * absent. mask0 records whether "from" appeared, so the constructor default applies only when it
 * is absent. The reflective defaults constructor is cached in constructorRef after first use.
 */
package com.lorvirio.alarmmobile.android.videostreamer.webrtc.signaling.businessobjects

import java.lang.reflect.Constructor

class IceCandidateMessageJsonAdapter(
    moshi: com.squareup.moshi.Moshi
) : com.squareup.moshi.JsonAdapter<IceCandidateMessage>() {
  private val options: com.squareup.moshi.JsonReader.Options =
      com.squareup.moshi.JsonReader.Options.of("to", "ice", "from")

  private val stringAdapter: com.squareup.moshi.JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "receiverName")

  private val iceCandidateJSONAdapter: com.squareup.moshi.JsonAdapter<IceCandidateJSON> =
      moshi.adapter(IceCandidateJSON::class.java, emptySet(), "ice")

  /**
   * A separate nullable adapter lets "from": null be accepted as a value, instead of raising
   * unexpectedNull as a null under "to" does.
   */
  private val nullableStringAdapter: com.squareup.moshi.JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "senderName")

  @Volatile
  private var constructorRef: Constructor<IceCandidateMessage>? = null

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("IceCandidateMessage").append(')')
    }

  override fun fromJson(reader: com.squareup.moshi.JsonReader): IceCandidateMessage {
    var receiverName: String? = null
    var ice: IceCandidateJSON? = null
    var senderName: String? = null
    // Bit 2 of mask0 stands for senderName, which is the third constructor parameter and the only
    // one with a default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> receiverName = stringAdapter.fromJson(reader) ?: throw
            com.squareup.moshi.internal.Util.unexpectedNull("receiverName", "to", reader)
        1 -> ice = iceCandidateJSONAdapter.fromJson(reader) ?: throw
            com.squareup.moshi.internal.Util.unexpectedNull("ice", "ice", reader)
        2 -> {
          // Even an explicit null clears the bit, so "from": null gives a null senderName rather
          // than the default, and mask0 becomes 0xfffffffb (-5).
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
    // With "from" present, senderName goes straight to the constructor, null or not. Without it,
    // mask0 is still -1 and the reflective path below runs.
    if (mask0 == 0xfffffffb.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return IceCandidateMessage(
          receiverName = receiverName ?: throw
              com.squareup.moshi.internal.Util.missingProperty("receiverName", "to", reader),
          ice = ice ?: throw com.squareup.moshi.internal.Util.missingProperty("ice", "ice", reader),
          senderName = senderName
          )
    }
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<IceCandidateMessage> = this.constructorRef ?:
        IceCandidateMessage::class.java.getDeclaredConstructor(String::class.java,
        IceCandidateJSON::class.java, String::class.java, Int::class.javaPrimitiveType,
        com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef =
        it }
    // senderName is null here, and because bit 2 is set in mask0 the constructor substitutes its
    // default. The required fields still throw missingProperty when absent.
    return localConstructor.newInstance(
        receiverName ?: throw
            com.squareup.moshi.internal.Util.missingProperty("receiverName", "to", reader),
        ice ?: throw com.squareup.moshi.internal.Util.missingProperty("ice", "ice", reader),
        senderName,
        mask0,
        null
    )
  }

  override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: IceCandidateMessage?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the order "to", "ice", "from". A null senderName goes through the
    // nullable adapter, so writing it does not throw.
    writer.beginObject()
    writer.name("to")
    stringAdapter.toJson(writer, value_.receiverName)
    writer.name("ice")
    iceCandidateJSONAdapter.toJson(writer, value_.ice)
    writer.name("from")
    nullableStringAdapter.toJson(writer, value_.senderName)
    writer.endObject()
  }
}
