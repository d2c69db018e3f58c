/*
 * Converts AnalyticsOnboardingData to and from JSON with Moshi, using the same keys as the class's
 * Json annotations. Reading collects each key into a nullable local, then applies only the keys
 * found to a default instance. A missing key therefore keeps its default, while an explicit JSON
 * null is an error.
 */
package com.lorvirio.alarmmobile.android.feature.userengagement.newusersetup.businessobject

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class AnalyticsOnboardingDataJsonAdapter(moshi: Moshi) : JsonAdapter<AnalyticsOnboardingData>() {
  /**
   * The order of these names gives the indexes 0 to 2 that fromJson matches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ShowPrivacyScreen",
      "PrivacyScreenLabel", "PrivacyScreenButtonLabel")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "shouldShowPrivacyScreen")

  /**
   * One String adapter serves both labels.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "privacyScreenLabel")

  override fun toString(): String = "GeneratedJsonAdapter(AnalyticsOnboardingData)"

  /**
   * Example: {"ShowPrivacyScreen":true,"Other":1} gives true with both labels empty; a repeated
   * key keeps its last value.
   */
  override fun fromJson(reader: JsonReader): AnalyticsOnboardingData {
    var shouldShowPrivacyScreen: Boolean? = null
    var privacyScreenLabel: String? = null
    var privacyButtonLabel: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null throws an exception naming the property and its JSON key.
        0 -> shouldShowPrivacyScreen = booleanAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("shouldShowPrivacyScreen", "ShowPrivacyScreen", reader)
        1 -> privacyScreenLabel = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("privacyScreenLabel", "PrivacyScreenLabel", reader)
        2 -> privacyButtonLabel = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("privacyButtonLabel", "PrivacyScreenButtonLabel", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = AnalyticsOnboardingData()
    shouldShowPrivacyScreen?.let { result.shouldShowPrivacyScreen = it }
    privacyScreenLabel?.let { result.privacyScreenLabel = it }
    privacyButtonLabel?.let { result.privacyButtonLabel = it }
    return result
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value_: AnalyticsOnboardingData?) {
    // The adapter itself rejects null; the message points to nullSafe for that case.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All three keys are always written, even when a label is empty.
    writer.beginObject()
    writer.name("ShowPrivacyScreen")
    booleanAdapter.toJson(writer, value_.shouldShowPrivacyScreen)
    writer.name("PrivacyScreenLabel")
    stringAdapter.toJson(writer, value_.privacyScreenLabel)
    writer.name("PrivacyScreenButtonLabel")
    stringAdapter.toJson(writer, value_.privacyButtonLabel)
    writer.endObject()
  }
}
