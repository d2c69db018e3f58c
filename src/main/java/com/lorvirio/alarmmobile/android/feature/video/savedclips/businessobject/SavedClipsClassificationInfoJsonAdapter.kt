/*
 * Converts SavedClipsClassificationInfo to and from a JSON object with keys ClassificationType,
 * WebViewId and ShowsFeedbackButton. fromJson matches each key by index, fails on JSON nulls, and
 * records in a bit mask whether the optional flag appeared. If it did, the primary constructor
 * runs. Otherwise a reflectively found default-filling constructor runs and is cached for later
 * calls. toJson always writes all three keys.
 */
package com.lorvirio.alarmmobile.android.feature.video.savedclips.businessobject

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class SavedClipsClassificationInfoJsonAdapter(moshi: Moshi) : JsonAdapter<SavedClipsClassificationInfo>() {
  /**
   * selectName returns the position in this list, so the order must match the 0, 1 and 2 cases in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ClassificationType",
      "WebViewId", "ShowsFeedbackButton")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "classificationType")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "showsFeedbackButton")

  @Volatile
  private var constructorRef: Constructor<SavedClipsClassificationInfo>? = null

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("SavedClipsClassificationInfo").append(')')
    }

  override fun fromJson(reader: JsonReader): SavedClipsClassificationInfo {
    var classificationType: Int? = null
    var webViewId: Int? = null
    // The initial false value is never used by itself, because the mask, not this variable,
    // decides whether the default applies.
    var showsFeedbackButton: Boolean? = false
    // All bits start set, meaning every defaultable argument uses its default; bit value 4 stands
    // for the third parameter.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          classificationType = intAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("classificationType", "ClassificationType", reader)
        }
        1 -> {
          webViewId = intAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("webViewId", "WebViewId", reader)
        }
        2 -> {
          showsFeedbackButton = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("showsFeedbackButton", "ShowsFeedbackButton", reader)
          // Clearing bit 4 records that ShowsFeedbackButton came from the JSON.
          mask = mask and (4.inv())
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With all three keys present, mask is -1 with bit 4 cleared, which equals 4.inv(); if the
    // flag key is missing, mask stays -1 and the else branch runs.
    if (mask == 4.inv()) {
      // All constructor arguments are provided
      return SavedClipsClassificationInfo(
        classificationType ?: throw Util.missingProperty("classificationType", "ClassificationType",
            reader),
        webViewId ?: throw Util.missingProperty("webViewId", "WebViewId", reader),
        showsFeedbackButton as Boolean
      )
    } else {
      // Call the synthetic constructor that fills in the defaults
      val localConstructor: Constructor<SavedClipsClassificationInfo> = this.constructorRef ?:
          SavedClipsClassificationInfo::class.java.getDeclaredConstructor(
              Int::class.javaPrimitiveType,
              Int::class.javaPrimitiveType,
              Boolean::class.javaPrimitiveType,
              Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The required ints still throw when absent; mask bit 4 makes the constructor use false for
      // the flag, and the trailing null fills the marker parameter.
      return localConstructor.newInstance(
        classificationType ?: throw Util.missingProperty("classificationType",
            "ClassificationType", reader),
        webViewId ?: throw Util.missingProperty("webViewId", "WebViewId", reader),
        showsFeedbackButton,
        mask,
        null
      )
    }
  }

  /**
   * Null input throws instead of writing JSON null, and a false flag is still written out.
   */
  override fun toJson(writer: JsonWriter, value_: SavedClipsClassificationInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ClassificationType")
    intAdapter.toJson(writer, value_.classificationType)
    writer.name("WebViewId")
    intAdapter.toJson(writer, value_.webViewId)
    writer.name("ShowsFeedbackButton")
    booleanAdapter.toJson(writer, value_.showsFeedbackButton)
    writer.endObject()
  }
}
