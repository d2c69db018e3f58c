/*
 * Converts between JSON objects and ParticipantStatusResult, reading and writing the three strings
 * participantId, participantStatus and callSid. fromJson matches each name against a precomputed
 * options table and records in a bit mask which fields arrived. If all three arrived it calls the
 * primary constructor. Otherwise it uses a constructor that takes the mask, found by reflection
 * and cached in a volatile field shared across calls. toJson writes the same three names in a
 * fixed order.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.voice.webservices.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * A JSON adapter for [ParticipantStatusResult] with Moshi.
 */
public class ParticipantStatusResultJsonAdapter(moshi: Moshi) : JsonAdapter<ParticipantStatusResult>() {
  /**
   * Index order here is what the when branches in fromJson match on: 0 is participantId, 1 is
   * participantStatus and 2 is callSid.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("participantId", "participantStatus",
      "callSid")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "participantId")

  /**
   * Filled lazily on first use; concurrent first calls may each do the lookup, which only repeats
   * the same work.
   */
  @Volatile
  private var constructorRef: Constructor<ParticipantStatusResult>? = null

  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("ParticipantStatusResult").append(')') }

  public override fun fromJson(reader: JsonReader): ParticipantStatusResult {
    var participantId: String? = null
    var participantStatus: String? = null
    var callSid: String? = null
    // Starts with all bits set; reading a field clears its own bit (1, 2 or 4).
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null is rejected here, while a name that never appears leaves the
          // local null and is passed on as such.
          participantId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("participantId",
              "participantId", reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          participantStatus = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("participantStatus",
              "participantStatus", reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          callSid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("callSid", "callSid",
              reader)
          mask0 = mask0 and 4.inv()
        }
      }
    }
    reader.endObject()
    // -8 is -1 with its low three bits cleared, so every field was present; missing callSid, for
    // example, leaves -4 and takes the else branch.
    if (mask0 == -8) {
      return ParticipantStatusResult(
        participantId = participantId as String,
        participantStatus = participantStatus as String,
        callSid = callSid as String
      )
    } else {
      @Suppress("UNCHECKED_CAST") var localConstructor = constructorRef
      if (localConstructor == null) {
        localConstructor = ParticipantStatusResult::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor
      }
      // The mask and a null marker go last, matching the parameter list looked up above.
      return localConstructor.newInstance(
          participantId,
          participantStatus,
          callSid,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: ParticipantStatusResult?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("participantId")
    stringAdapter.toJson(writer, value_.participantId)
    writer.name("participantStatus")
    stringAdapter.toJson(writer, value_.participantStatus)
    writer.name("callSid")
    stringAdapter.toJson(writer, value_.callSid)
    writer.endObject()
  }
}
