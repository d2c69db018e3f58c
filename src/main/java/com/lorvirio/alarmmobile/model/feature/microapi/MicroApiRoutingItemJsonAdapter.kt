/*
 * Converts MicroApiRoutingItem to and from a JSON object with four keys: an integer API number, a
 * host string, an encoded token string and an expiry date. fromJson fills a default-constructed
 * instance, so absent keys keep their defaults and no key is required. The expiry is the only
 * value whose null is accepted; the three others reject an explicit null.
 */
package com.lorvirio.alarmmobile.model.feature.microapi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.util.Date

class MicroApiRoutingItemJsonAdapter(moshi: Moshi) : JsonAdapter<MicroApiRoutingItem>() {
  private val options: JsonReader.Options = JsonReader.Options.of("MicroApiEnum", "BaseApiEndpoint",
      "EncodedJwtToken", "JwtExpirationTimeUtc")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "microApiEnum")

  /**
   * Shared by BaseApiEndpoint and EncodedJwtToken, both plain strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "baseApiEndpoint")

  /**
   * Moshi has no built-in adapter for Date, so the Moshi passed in must have one registered, or
   * this lookup throws when the adapter is created.
   */
  private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
      "jwtExpirationTimeUtc")

  override fun fromJson(reader: JsonReader): MicroApiRoutingItem {
    // Starts from the constructor defaults; each key read replaces its default.
    val result = MicroApiRoutingItem()
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are skipped along with their values instead of failing.
          reader.skipName()
          reader.skipValue()
        }
        0 -> result.microApiEnum = intAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("microApiEnum", "MicroApiEnum", reader)
        1 -> result.baseApiEndpoint = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("baseApiEndpoint", "BaseApiEndpoint", reader)
        2 -> result.encodedJwtToken = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("encodedJwtToken", "EncodedJwtToken", reader)
        // No null check here: whatever the date adapter returns, null included, replaces the
        // default.
        3 -> result.jwtExpirationTimeUtc = nullableDateAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return result
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: MicroApiRoutingItem?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("MicroApiEnum")
    // Written as the raw integer, not a MicroApiEnum entry, so a value with no matching entry
    // round-trips unchanged.
    intAdapter.toJson(writer, value.microApiEnum)
    writer.name("BaseApiEndpoint")
    stringAdapter.toJson(writer, value.baseApiEndpoint)
    writer.name("EncodedJwtToken")
    stringAdapter.toJson(writer, value.encodedJwtToken)
    writer.name("JwtExpirationTimeUtc")
    nullableDateAdapter.toJson(writer, value.jwtExpirationTimeUtc)
    writer.endObject()
  }

  override fun toString(): String = StringBuilder(42)
      .append("GeneratedJsonAdapter(").append("MicroApiRoutingItem").append(')')
      .toString()
}
