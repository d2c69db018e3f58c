/*
 * Converts IceCandidateJSON to and from a JSON object with keys "sdpMid", "sdpMLineIndex" and
 * "candidate". fromJson reads the three values into locals and uses mask0 to track whether sdpMid
 * appeared. sdpMLineIndex and candidate are required, while sdpMid may be left out so that the
 * constructor's default applies. When sdpMid is present the ordinary constructor is called;
 * otherwise a reflective constructor that takes the mask is looked up, cached in constructorRef
 * and reused. toJson always writes all three keys.
 */
package com.lorvirio.alarmmobile.android.videostreamer.webrtc.signaling.businessobjects

import java.lang.reflect.Constructor

class IceCandidateJSONJsonAdapter(
    moshi: com.squareup.moshi.Moshi
) : com.squareup.moshi.JsonAdapter<IceCandidateJSON>() {
  private val options: com.squareup.moshi.JsonReader.Options =
      com.squareup.moshi.JsonReader.Options.of("sdpMid", "sdpMLineIndex", "candidate")

  private val stringAdapter: com.squareup.moshi.JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "sdpMid")

  private val intAdapter: com.squareup.moshi.JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "sdpMLineIndex")

  @Volatile
  private var constructorRef: Constructor<IceCandidateJSON>? = null

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("IceCandidateJSON").append(')')
    }

  override fun fromJson(reader: com.squareup.moshi.JsonReader): IceCandidateJSON {
    var sdpMid: String? = null
    var sdpMLineIndex: Int? = null
    var candidate: String? = null
    // mask0 starts with every bit set. Bit 0 stands for sdpMid, the one parameter with a default,
    // and it is cleared only after that key is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          sdpMid = stringAdapter.fromJson(reader) ?: throw
              com.squareup.moshi.internal.Util.unexpectedNull("sdpMid", "sdpMid", reader)
          // Clears bit 0, so -1 becomes 0xfffffffe (-2), the value that selects the direct
          // constructor below.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> sdpMLineIndex = intAdapter.fromJson(reader) ?: throw
            com.squareup.moshi.internal.Util.unexpectedNull("sdpMLineIndex", "sdpMLineIndex", reader)
        2 -> candidate = stringAdapter.fromJson(reader) ?: throw
            com.squareup.moshi.internal.Util.unexpectedNull("candidate", "candidate", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Take {"sdpMLineIndex":0,"candidate":"c"}: mask0 stays -1, so the reflective path runs.
    // Adding "sdpMid" makes mask0 -2 and takes this branch. Here the cast of sdpMid cannot fail,
    // because the bit is cleared only after a non-null read.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return IceCandidateJSON(
          sdpMid = sdpMid as String,
          sdpMLineIndex = sdpMLineIndex ?: throw
              com.squareup.moshi.internal.Util.missingProperty("sdpMLineIndex", "sdpMLineIndex", reader),
          candidate = candidate ?: throw
              com.squareup.moshi.internal.Util.missingProperty("candidate", "candidate", reader)
          )
    }
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<IceCandidateJSON> = this.constructorRef ?:
        IceCandidateJSON::class.java.getDeclaredConstructor(String::class.java,
        Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // sdpMid arrives here as null and is replaced by its default, and the trailing null fills the
    // marker parameter. A missing sdpMLineIndex or candidate still throws missingProperty.
    return localConstructor.newInstance(
        sdpMid,
        sdpMLineIndex ?: throw com.squareup.moshi.internal.Util.missingProperty("sdpMLineIndex", "sdpMLineIndex", reader),
        candidate ?: throw com.squareup.moshi.internal.Util.missingProperty("candidate", "candidate", reader),
        mask0,
        null
    )
  }

  override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: IceCandidateJSON?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sdpMid")
    stringAdapter.toJson(writer, value_.sdpMid)
    writer.name("sdpMLineIndex")
    intAdapter.toJson(writer, value_.sdpMLineIndex)
    writer.name("candidate")
    stringAdapter.toJson(writer, value_.candidate)
    writer.endObject()
  }
}
