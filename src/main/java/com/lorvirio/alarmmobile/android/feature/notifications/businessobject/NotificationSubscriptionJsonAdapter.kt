/*
 * Reads and writes a NotificationSubscription as a JSON object with capitalised keys. fromJson
 * gathers each known key into a nullable local and skips unknown keys. Only after the whole object
 * is read does it build a NotificationSubscription from its defaults and copy in the keys that
 * were present. toJson writes all seven keys in a fixed order. The value adapters come from the
 * Moshi passed in and are shared: the Int adapter serves the type, the state and the recipient
 * count, and the Boolean adapter serves both flags.
 */
package com.lorvirio.alarmmobile.android.feature.notifications.businessobject

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class NotificationSubscriptionJsonAdapter(moshi: Moshi) : JsonAdapter<NotificationSubscription>() {
  /**
   * The order of these keys fixes the indexes that selectName returns in fromJson: 0 for
   * NotificationId through 6 for NumRecipients, and -1 for any name not listed.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("NotificationId",
      "NotificationType", "Name", "IsSubscribed", "NotificationState", "CanBePaused", "NumRecipients")

  /**
   * Asking for the primitive type gives an adapter for non-null longs. The last argument names the
   * property when Moshi reports an error.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(),
      "notificationId")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "notificationType")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isSubscribed")

  override fun toString(): String = "GeneratedJsonAdapter(NotificationSubscription)"

  override fun fromJson(reader: JsonReader): NotificationSubscription {
    // Each local stays null until its key is read, so a null local means the key was absent.
    var notificationId: Long? = null
    var notificationType: Int? = null
    var name: String? = null
    var isSubscribed: Boolean? = null
    var notificationStateRaw: Int? = null
    var canBePaused: Boolean? = null
    var numRecipients: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for any known key throws a JsonDataException naming both the property and
        // the key. It does not fall back to the default.
        0 -> notificationId = longAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("notificationId", "NotificationId", reader)
        1 -> notificationType = intAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("notificationType", "NotificationType", reader)
        2 -> name = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("name", "Name", reader)
        3 -> isSubscribed = booleanAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("isSubscribed", "IsSubscribed", reader)
        // The state is kept as a raw Int, so a value outside the enum still parses and
        // notificationState then reads as null.
        4 -> notificationStateRaw = intAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("notificationStateRaw", "NotificationState", reader)
        5 -> canBePaused = booleanAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("canBePaused", "CanBePaused", reader)
        6 -> numRecipients = intAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("numRecipients", "NumRecipients", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every property has a default, so a missing key keeps the constructor's value.
    val result = NotificationSubscription()
    // For example, {"NotificationId":7,"Name":"Door"} gives id 7 and name Door, and keeps type 0,
    // not subscribed and state -1. NotificationStateEnum.fromInt maps that state to null.
    notificationId?.let { result.notificationId = it }
    notificationType?.let { result.notificationType = it }
    name?.let { result.name = it }
    isSubscribed?.let { result.isSubscribed = it }
    notificationStateRaw?.let { result.notificationStateRaw = it }
    canBePaused?.let { result.canBePaused = it }
    numRecipients?.let { result.numRecipients = it }
    return result
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value_: NotificationSubscription?) {
    // This adapter cannot write a null value itself, and the message points to nullSafe for
    // nullable use.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property is written, defaults included, in the same order as the options. The state
    // goes out as its raw Int, so an unknown state comes back unchanged on the next read.
    writer.beginObject()
    writer.name("NotificationId")
    longAdapter.toJson(writer, value_.notificationId)
    writer.name("NotificationType")
    intAdapter.toJson(writer, value_.notificationType)
    writer.name("Name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("IsSubscribed")
    booleanAdapter.toJson(writer, value_.isSubscribed)
    writer.name("NotificationState")
    intAdapter.toJson(writer, value_.notificationStateRaw)
    writer.name("CanBePaused")
    booleanAdapter.toJson(writer, value_.canBePaused)
    writer.name("NumRecipients")
    intAdapter.toJson(writer, value_.numRecipients)
    writer.endObject()
  }
}
