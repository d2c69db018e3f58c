/*
 * Converts EventHistoryItem to and from JSON objects with Moshi, using the capitalized wire names
 * in options for the item's properties. fromJson reads names in any order through selectName and
 * hands each value to a typed child adapter. It also records in a bitmask which properties
 * arrived. When all of them arrived it calls the primary constructor directly; otherwise it looks
 * up a reflective constructor that fills in defaults from the mask, once, and caches it in
 * constructorRef. toJson writes all eighteen names in a fixed order, and every child adapter is
 * obtained once from the Moshi instance and reused.
 */
package com.lorvirio.alarmmobile.android.webservice.response

import com.lorvirio.alarmmobile.android.feature.activityhistory.webservices.AssociateDeviceEventInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class EventHistoryItemJsonAdapter(moshi: Moshi) : JsonAdapter<EventHistoryItem>() {
  /**
   * The constructor is looked up lazily, on the first object with a missing property; volatile
   * makes a cached value visible to other threads, and a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<EventHistoryItem>? = null

  /**
   * The order of these names fixes the index selectName returns, and both the when branches in
   * fromJson and the mask bits depend on that index; inserting a name shifts every later branch
   * and bit.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("EventDate", "EventTypeId",
      "EventSource", "EventDescription", "DeviceId", "DeviceType", "DeviceDescription",
      "DeviceRoleValues", "EventComment", "VideoStreamType", "VideoStreamLink", "EventId",
      "CancellableCommandStatus", "ThumbnailUrl", "ThumbnailTimestamp", "OvClassification",
      "CustomIcon", "AssociateDeviceEventInfo")

  /**
   * Shared by all eight string properties, each of which may be null in JSON and in the item.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "eventDate")

  /**
   * Used for the seven Int properties; each call site turns a null result into an error rather
   * than storing it.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "eventTypeId")

  /**
   * The element type is the boxed Integer (javaObjectType) because list elements cannot be
   * primitive.
   */
  private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(), "deviceRoleValues")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "eventId")

  /**
   * The nested object is non-null in the item, so a null result from this adapter is rejected
   * where it is read.
   */
  private val associateDeviceEventInfoAdapter: JsonAdapter<AssociateDeviceEventInfo> =
      moshi.adapter(AssociateDeviceEventInfo::class.java, emptySet(), "associateDeviceEventInfo")

  /**
   * The capacity 38 is the exact length of the result: 21 characters of prefix, 16 of the class
   * name and 1 closing parenthesis.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("EventHistoryItem").append(')') }

  /**
   * Reads one JSON object; values left unset keep the initial values below, and the mask decides
   * whether those are used or replaced by the item's defaults.
   */
  override fun fromJson(reader: JsonReader): EventHistoryItem {
    var eventDate: String? = null
    // The zero initial values for non-null numbers are only fillers; when the name is absent its
    // mask bit stays set and the defaults constructor ignores the filler.
    var eventTypeId: Int? = 0
    var eventSource: String? = null
    var eventDescription: String? = null
    var deviceId: Int? = 0
    var deviceType: Int? = 0
    var deviceDescription: String? = null
    var deviceRoleValues: List<Int>? = null
    var eventComment: String? = null
    var videoStreamTypeValue: Int? = 0
    var videoStreamLink: String? = null
    var eventId: Long? = 0L
    var commandStatusValue: Int? = 0
    var thumbnailUrl: String? = null
    var thumbnailTimestamp: String? = null
    var classificationTypeValue: Int? = 0
    var customIconValue: Int? = 0
    var associateDeviceEventInfo: AssociateDeviceEventInfo? = null
    // A set bit marks a property that was absent and keeps its default value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Returns the index of the name in options, or -1 for a name not listed there.
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null still clears the bit, so the property becomes null instead of
          // taking its default.
          eventDate = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // A JSON null for this non-null property fails with an exception naming both the
          // property and its JSON key.
          eventTypeId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventTypeId",
              "EventTypeId", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          eventSource = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          eventDescription = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          deviceId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceId",
              "DeviceId", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          deviceType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceType",
              "DeviceType", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          deviceDescription = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          // A null list is accepted and still clears bit 7, so it overrides any default list.
          deviceRoleValues = nullableListOfIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          eventComment = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          videoStreamTypeValue = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "videoStreamTypeValue", "VideoStreamType", reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          videoStreamLink = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          eventId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventId", "EventId",
              reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          commandStatusValue = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("commandStatusValue", "CancellableCommandStatus", reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          thumbnailUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          thumbnailTimestamp = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          classificationTypeValue = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("classificationTypeValue", "OvClassification", reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          customIconValue = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("customIconValue",
              "CustomIcon", reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          // The nested object is required to be non-null whenever its key is present; if the key
          // is absent, the default applies through the mask.
          associateDeviceEventInfo = associateDeviceEventInfoAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("associateDeviceEventInfo", "AssociateDeviceEventInfo", reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its whole value, including nested arrays or objects, must be
          // consumed to keep the reader in step.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffc0000 has its low 18 bits clear, which happens only when every one of the 18 names
    // appeared; a repeated name clears the same bit again and its last value wins.
    return if (mask0 == 0xfffc0000.toInt()) {
      // The as casts only narrow the nullable locals, which hold either a parsed value or the zero
      // filler.
      EventHistoryItem(
          eventDate = eventDate,
          eventTypeId = eventTypeId as Int,
          eventSource = eventSource,
          eventDescription = eventDescription,
          deviceId = deviceId as Int,
          deviceType = deviceType as Int,
          deviceDescription = deviceDescription,
          deviceRoleValues = deviceRoleValues,
          eventComment = eventComment,
          videoStreamTypeValue = videoStreamTypeValue as Int,
          videoStreamLink = videoStreamLink,
          eventId = eventId as Long,
          commandStatusValue = commandStatusValue as Int,
          thumbnailUrl = thumbnailUrl,
          thumbnailTimestamp = thumbnailTimestamp,
          classificationTypeValue = classificationTypeValue as Int,
          customIconValue = customIconValue as Int,
          associateDeviceEventInfo = associateDeviceEventInfo as AssociateDeviceEventInfo
      )
    } else {
      // The parameter list matches the Kotlin default-arguments constructor: the 18 properties
      // (primitives via javaPrimitiveType), then the Int mask and a marker. Changing
      // EventHistoryItem's property order or types makes this lookup throw NoSuchMethodException.
      val constructorRecognized: Constructor<EventHistoryItem> = this.constructorRef
          ?: EventHistoryItem::class.java.getDeclaredConstructor(
          String::class.java,
          Int::class.javaPrimitiveType, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          String::class.java, List::class.java, String::class.java, Int::class.javaPrimitiveType,
          String::class.java, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, AssociateDeviceEventInfo::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Set bits in mask0 select defaults; if only ThumbnailUrl was missing, mask0 is 0xfffc2000
      // and only bit 13 is set, so thumbnailUrl takes its default. The trailing null fills the
      // marker parameter.
      constructorRecognized.newInstance(
          eventDate,
          eventTypeId,
          eventSource,
          eventDescription,
          deviceId,
          deviceType,
          deviceDescription,
          deviceRoleValues,
          eventComment,
          videoStreamTypeValue,
          videoStreamLink,
          eventId,
          commandStatusValue,
          thumbnailUrl,
          thumbnailTimestamp,
          classificationTypeValue,
          customIconValue,
          associateDeviceEventInfo,
          mask0,
          null
      )
    }
  }

  /**
   * A null item is rejected; callers that need to write null must use the nullSafe wrapper the
   * message names.
   */
  override fun toJson(writer: JsonWriter, value_: EventHistoryItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Names mirror the options list, so the output can be read back by fromJson with every bit
    // cleared.
    writer.beginObject()
    writer.name("EventDate")
    nullableStringAdapter.toJson(writer, value_.eventDate)
    writer.name("EventTypeId")
    intAdapter.toJson(writer, value_.eventTypeId)
    writer.name("EventSource")
    nullableStringAdapter.toJson(writer, value_.eventSource)
    writer.name("EventDescription")
    nullableStringAdapter.toJson(writer, value_.eventDescription)
    writer.name("DeviceId")
    intAdapter.toJson(writer, value_.deviceId)
    writer.name("DeviceType")
    intAdapter.toJson(writer, value_.deviceType)
    writer.name("DeviceDescription")
    nullableStringAdapter.toJson(writer, value_.deviceDescription)
    writer.name("DeviceRoleValues")
    nullableListOfIntAdapter.toJson(writer, value_.deviceRoleValues)
    writer.name("EventComment")
    nullableStringAdapter.toJson(writer, value_.eventComment)
    writer.name("VideoStreamType")
    intAdapter.toJson(writer, value_.videoStreamTypeValue)
    writer.name("VideoStreamLink")
    nullableStringAdapter.toJson(writer, value_.videoStreamLink)
    writer.name("EventId")
    longAdapter.toJson(writer, value_.eventId)
    writer.name("CancellableCommandStatus")
    intAdapter.toJson(writer, value_.commandStatusValue)
    writer.name("ThumbnailUrl")
    nullableStringAdapter.toJson(writer, value_.thumbnailUrl)
    writer.name("ThumbnailTimestamp")
    nullableStringAdapter.toJson(writer, value_.thumbnailTimestamp)
    writer.name("OvClassification")
    intAdapter.toJson(writer, value_.classificationTypeValue)
    writer.name("CustomIcon")
    intAdapter.toJson(writer, value_.customIconValue)
    writer.name("AssociateDeviceEventInfo")
    associateDeviceEventInfoAdapter.toJson(writer, value_.associateDeviceEventInfo)
    writer.endObject()
  }
}
