/*
 * Converts NewUserSetupData to and from JSON with Moshi, keyed by the names in the class's Json
 * annotations. The constructor builds one delegate adapter per value type, and all properties of
 * that type share it. The nested onboarding object goes through Moshi's adapter for
 * AnalyticsOnboardingData. Unlike that class's adapter, reading here assigns straight into a
 * default instance, which works because every property is a var with a default.
 */
package com.lorvirio.alarmmobile.android.feature.userengagement.newusersetup.businessobject

import com.lorvirio.alarmmobile.android.feature.notifications.businessobject.NotificationSubscription
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException

class NewUserSetupDataJsonAdapter(moshi: Moshi) : JsonAdapter<NewUserSetupData>() {
  /**
   * Eleven names whose positions, 0 to 10, must match the branches in fromJson; inserting one in
   * the middle without renumbering sends values to the wrong property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("IsCommercial",
      "IsPrimaryLogin", "ShouldShowAddDevice", "MinRadius", "MaxRadius", "DefaultRadius",
      "GeoFenceLatitude", "GeoFenceLongitude", "StreetAddress", "NotificationSubscriptions",
      "AnalyticsOnboardingData")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isCommercial")

  /**
   * Shared by all five Double properties: the three radii and both coordinates.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "minRadius")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "streetAddress")

  /**
   * Built from a parameterized type so that Moshi knows the element type,
   * NotificationSubscription, at runtime.
   */
  private val listOfNotificationSubscriptionAdapter: JsonAdapter<List<NotificationSubscription>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      NotificationSubscription::class.java), emptySet(), "notificationSubscriptions")

  /**
   * Typed as nullable, so fromJson can store a JSON null directly.
   */
  private val nullableAnalyticsOnboardingDataAdapter: JsonAdapter<AnalyticsOnboardingData?> =
      moshi.adapter(AnalyticsOnboardingData::class.java, emptySet(), "analyticsOnboardingData")

  override fun toString(): String = "GeneratedJsonAdapter(NewUserSetupData)"

  /**
   * Example: {"MinRadius":50,"Extra":1} gives minRadius 50.0, skips Extra and leaves every other
   * property at its default; a repeated key keeps its last value.
   */
  override fun fromJson(reader: JsonReader): NewUserSetupData {
    // Starts from the defaults; each key present replaces its value, and a key that is null
    // where the property is not nullable is an error.
    val result = NewUserSetupData()
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> result.isCommercial = booleanAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("isCommercial", "IsCommercial", reader)
        1 -> result.isPrimaryLogin = booleanAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("isPrimaryLogin", "IsPrimaryLogin", reader)
        2 -> result.shouldShowAddDevice = booleanAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("shouldShowAddDevice", "ShouldShowAddDevice", reader)
        3 -> result.minRadius = doubleAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("minRadius", "MinRadius", reader)
        4 -> result.maxRadius = doubleAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("maxRadius", "MaxRadius", reader)
        5 -> result.defaultRadius = doubleAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("defaultRadius", "DefaultRadius", reader)
        6 -> result.geoFenceLatitude = doubleAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("geoFenceLatitude", "GeoFenceLatitude", reader)
        7 -> result.geoFenceLongitude = doubleAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("geoFenceLongitude", "GeoFenceLongitude", reader)
        8 -> result.streetAddress = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("streetAddress", "StreetAddress", reader)
        9 -> result.notificationSubscriptions = listOfNotificationSubscriptionAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("notificationSubscriptions", "NotificationSubscriptions", reader)
        // This is the only branch without a null check, so a JSON null clears the onboarding data
        // instead of throwing.
        10 -> result.analyticsOnboardingData = nullableAnalyticsOnboardingDataAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName runs before skipValue, so both the unknown key and its whole value, however
          // nested, are consumed.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return result
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value_: NewUserSetupData?) {
    // The adapter itself rejects a null NewUserSetupData; callers who want null output need
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All eleven keys are always written, in the same order as the options.
    writer.beginObject()
    writer.name("IsCommercial")
    booleanAdapter.toJson(writer, value_.isCommercial)
    writer.name("IsPrimaryLogin")
    booleanAdapter.toJson(writer, value_.isPrimaryLogin)
    writer.name("ShouldShowAddDevice")
    booleanAdapter.toJson(writer, value_.shouldShowAddDevice)
    writer.name("MinRadius")
    doubleAdapter.toJson(writer, value_.minRadius)
    writer.name("MaxRadius")
    doubleAdapter.toJson(writer, value_.maxRadius)
    writer.name("DefaultRadius")
    doubleAdapter.toJson(writer, value_.defaultRadius)
    writer.name("GeoFenceLatitude")
    doubleAdapter.toJson(writer, value_.geoFenceLatitude)
    writer.name("GeoFenceLongitude")
    doubleAdapter.toJson(writer, value_.geoFenceLongitude)
    writer.name("StreetAddress")
    stringAdapter.toJson(writer, value_.streetAddress)
    writer.name("NotificationSubscriptions")
    listOfNotificationSubscriptionAdapter.toJson(writer, value_.notificationSubscriptions)
    writer.name("AnalyticsOnboardingData")
    // Passes the onboarding data even when it is null.
    nullableAnalyticsOnboardingDataAdapter.toJson(writer, value_.analyticsOnboardingData)
    writer.endObject()
  }
}
