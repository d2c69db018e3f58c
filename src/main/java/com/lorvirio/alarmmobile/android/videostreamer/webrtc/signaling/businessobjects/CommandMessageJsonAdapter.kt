/*
 * Converts CommandMessage to and from a JSON object whose keys "to", "adc_cmd" and "from" map to
 * receiverName, command and senderName. fromJson collects the three strings in local variables
 * while walking the object, and builds the message only after endObject. toJson writes the same
 * three keys in that order. One String adapter from the supplied Moshi instance handles every
 * value.
 */
package com.lorvirio.alarmmobile.android.videostreamer.webrtc.signaling.businessobjects

class CommandMessageJsonAdapter(
    moshi: com.squareup.moshi.Moshi
) : com.squareup.moshi.JsonAdapter<CommandMessage>() {
  /**
   * The order here fixes the indices that selectName returns: 0 for "to", 1 for "adc_cmd" and 2
   * for "from", so reordering it means changing the when branches too.
   */
  private val options: com.squareup.moshi.JsonReader.Options =
      com.squareup.moshi.JsonReader.Options.of("to", "adc_cmd", "from")

  private val stringAdapter: com.squareup.moshi.JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "receiverName")

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("CommandMessage").append(')')
    }

  override fun fromJson(reader: com.squareup.moshi.JsonReader): CommandMessage {
    var receiverName: String? = null
    var command: String? = null
    var senderName: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null under any of the three keys fails at once with unexpectedNull. If
        // a key repeats, the later value replaces the earlier one.
        0 -> receiverName = stringAdapter.fromJson(reader) ?: throw
            com.squareup.moshi.internal.Util.unexpectedNull("receiverName", "to", reader)
        1 -> command = stringAdapter.fromJson(reader) ?: throw
            com.squareup.moshi.internal.Util.unexpectedNull("command", "adc_cmd", reader)
        2 -> senderName = stringAdapter.fromJson(reader) ?: throw
            com.squareup.moshi.internal.Util.unexpectedNull("senderName", "from", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All three fields are required, so an absent key throws missingProperty naming both the
    // property and its JSON key; an object with only "to" and "from" fails on command/"adc_cmd".
    return CommandMessage(
        receiverName = receiverName ?: throw com.squareup.moshi.internal.Util.missingProperty("receiverName", "to", reader),
        command = command ?: throw com.squareup.moshi.internal.Util.missingProperty("command", "adc_cmd", reader),
        senderName = senderName ?: throw com.squareup.moshi.internal.Util.missingProperty("senderName", "from", reader)
        )
  }

  override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: CommandMessage?) {
    // Writing null is refused rather than emitting a JSON null, so callers that need null must use
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("to")
    stringAdapter.toJson(writer, value_.receiverName)
    writer.name("adc_cmd")
    stringAdapter.toJson(writer, value_.command)
    writer.name("from")
    stringAdapter.toJson(writer, value_.senderName)
    writer.endObject()
  }
}
