/*
 * Converts IceServerJSON to and from a JSON object with the keys urls, username and credential.
 * fromJson reads the keys in any order and skips unknown ones. It records in a bit mask which
 * defaulted fields appeared. When both appeared it calls the primary constructor; otherwise it
 * calls, by reflection, the constructor that takes a mask and fills in the Kotlin default values,
 * and caches that constructor in constructorRef. toJson always writes all three keys.
 */
package com.lorvirio.alarmmobile.android.videostreamer.webrtc.signaling.businessobjects

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * GeneratedJsonAdapter for [IceServerJSON]
 */
public class IceServerJSONJsonAdapter(moshi: Moshi) : JsonAdapter<IceServerJSON>() {
  public override fun toString(): kotlin.String = buildString(35) { append("GeneratedJsonAdapter(").append("IceServerJSON").append(')') }

  /**
   * Each name's position here is the selectName result matched in fromJson, so reordering names
   * requires updating the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("urls",
      "username",
      "credential")

  private val listOfStringAdapter: JsonAdapter<List<kotlin.String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, kotlin.String::class.java),
      emptySet(), "urls")

  private val stringAdapter: JsonAdapter<kotlin.String> = moshi.adapter(kotlin.String::class.java,
      emptySet(), "username")

  @Volatile
  private var constructorRef: Constructor<IceServerJSON>? = null

  public override fun fromJson(reader: JsonReader): IceServerJSON {
    var urls: List<kotlin.String>? = null
    var username: kotlin.String? = null
    var credential: kotlin.String? = null
    // Starts with all bits set; a set bit tells the defaults constructor to use its own default
    // for that parameter, so reading a field clears its bit.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> urls = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("urls",
            "urls", reader)
        1 -> {
          username = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("username",
              "username", reader)
          // Clears bit 1 for username, the second parameter: -1 and 0xfffffffd leaves every bit
          // but that one set.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          credential = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("credential",
              "credential", reader)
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
    // 0xfffffff9 is -1 with bits 1 and 2 cleared, meaning both username and credential were read;
    // urls has no default and never touches the mask.
    if (mask0 == 0xfffffff9.toInt()) {
      // Every defaulted parameter was present, so the primary constructor can be used directly
      @Suppress("UNCHECKED_CAST")
      return IceServerJSON(
          urls = urls ?: throw Util.missingProperty("urls", "urls", reader),
          username = username as kotlin.String,
          credential = credential as kotlin.String
      )
    }
    // Reached when username or credential was absent. For example, JSON with only urls leaves
    // mask0 at -1, so both fields get empty strings.
    val constructorRef = this.constructorRef ?:
        IceServerJSON::class.java.getDeclaredConstructor(List::class.java, String::class.java,
        String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
    return constructorRef.newInstance(
        urls ?: throw Util.missingProperty("urls", "urls", reader),
        username,
        credential,
        mask0,
        null
    )
  }

  /**
   * A null value throws; callers that must write null wrap this adapter with nullSafe, as the
   * message says.
   */
  public override fun toJson(writer: JsonWriter, value_: IceServerJSON?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("urls")
    listOfStringAdapter.toJson(writer, value_.urls)
    writer.name("username")
    stringAdapter.toJson(writer, value_.username)
    writer.name("credential")
    stringAdapter.toJson(writer, value_.credential)
    writer.endObject()
  }
}
