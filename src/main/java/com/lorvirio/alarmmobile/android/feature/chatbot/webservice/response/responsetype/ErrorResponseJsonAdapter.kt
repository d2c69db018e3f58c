/*
 * Reads and writes ErrorResponse as a JSON object with the single key rsp. A bit mask records
 * whether rsp was seen. If it was, the plain constructor runs. If not, a constructor that takes
 * the mask is looked up by reflection, cached in a volatile field and called, so the class's own
 * default fills rsp.
 */
package com.lorvirio.alarmmobile.android.feature.chatbot.webservice.response.responsetype

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

/**
 * `JsonAdapter` for [ErrorResponse].
 */
public class ErrorResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ErrorResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("rsp")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "rsp")

  @Volatile
  private var constructorRef: Constructor<ErrorResponse>? = null

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("ErrorResponse").append(')') }

  override fun fromJson(reader: JsonReader): ErrorResponse {
    var rsp: String? = null
    // Bit 0 set means rsp has not been read yet; starting at -1 sets every bit.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            rsp = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rsp", "rsp", reader)
            mask0 = mask0 and (1 shl 0).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: reading rsp clears bit 0 of -1, giving -2, which equals (1 shl 0).inv(), so the
    // direct constructor is used.
    return if (mask0 == ((1 shl 0).inv())) {
      ErrorResponse(
          rsp = rsp!!
      )
    } else {
      // Concurrent calls may each look up the constructor, but both get an equivalent result, so
      // the volatile write needs no lock.
      val localConstructor = constructorRef ?:
          ErrorResponse::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      localConstructor.newInstance(
          rsp,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ErrorResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("rsp")
    stringAdapter.toJson(writer, value_.rsp)
    writer.endObject()
  }
}
