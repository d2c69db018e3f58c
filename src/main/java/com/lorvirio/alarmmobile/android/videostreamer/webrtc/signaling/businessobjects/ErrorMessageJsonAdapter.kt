/*
 * Reads and writes ErrorMessage as a JSON object with a single string key, "error". fromJson skips
 * any other keys, and toJson writes only that one.
 */
package com.lorvirio.alarmmobile.android.videostreamer.webrtc.signaling.businessobjects

class ErrorMessageJsonAdapter(
    moshi: com.squareup.moshi.Moshi
) : com.squareup.moshi.JsonAdapter<ErrorMessage>() {
  private val options: com.squareup.moshi.JsonReader.Options =
      com.squareup.moshi.JsonReader.Options.of("error")

  private val stringAdapter: com.squareup.moshi.JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "error")

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("ErrorMessage").append(')')
    }

  override fun fromJson(reader: com.squareup.moshi.JsonReader): ErrorMessage {
    var error: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null under "error" throws unexpectedNull, and a repeated "error" key keeps the
        // last value read.
        0 -> error = stringAdapter.fromJson(reader) ?: throw
            com.squareup.moshi.internal.Util.unexpectedNull("error", "error", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The object must contain "error", so both {} and {"code":1} end in missingProperty.
    return ErrorMessage(
        error = error ?: throw com.squareup.moshi.internal.Util.missingProperty("error", "error", reader)
        )
  }

  override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: ErrorMessage?) {
    // A null message throws instead of writing JSON null; wrap the adapter with nullSafe() where
    // null must be written.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("error")
    stringAdapter.toJson(writer, value_.error)
    writer.endObject()
  }
}
