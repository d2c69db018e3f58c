/*
 * Converts QuickFilterItem objects to and from JSON with Moshi, mapping eight keys onto the item's
 * eight constructor parameters. fromJson reads the object's keys once. It stores each recognized
 * value in a local and clears that key's bit in a mask. It then builds the item with the plain
 * constructor when every key was seen, or otherwise with a cached reflective constructor that
 * fills in the class's defaults. toJson writes every property back under the same keys, including
 * "deviceDds" for the deviceIds property, so both directions use one naming.
 */
package com.lorvirio.alarmmobile.android.feature.activityhistory.webservices

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class QuickFilterItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<QuickFilterItem>() {
  /**
   * The position of each key here is the index that selectName returns, and it must match both the
   * when branch and the mask bit with that number in fromJson. Reordering this list alone would
   * store values in the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("quickFilterId",
      "description", "deviceTypes", "eventTypes", "deviceDds", "daysBack", "contactIds",
      "userTypes")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "quickFilterId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "description")

  /**
   * Holds the reflective constructor after its first lookup so later parses skip
   * getDeclaredConstructor. If two threads look it up at once, each gets an equivalent Constructor
   * and either one may end up stored.
   */
  @Volatile
  private var constructorRef: Constructor<QuickFilterItem>? = null

  override fun toString(): String = "GeneratedJsonAdapter(QuickFilterItem)"

  override fun fromJson(reader: JsonReader): QuickFilterItem {
    // These two start at 0, not null, because a missing key still passes them to the reflective
    // constructor's primitive int parameters. The constructor ignores them because their mask bits
    // stay set.
    var quickFilterId: Int? = 0
    var description: String? = null
    var deviceTypes: String? = null
    var eventTypes: String? = null
    var deviceIds: String? = null
    var daysBack: Int? = 0
    var contactIds: String? = null
    var userTypes: String? = null

    // All bits start set, and each recognized key clears its own bit, so after the loop any low
    // bit still set marks a key that never appeared. A duplicate key overwrites the earlier value
    // and clears the same bit again.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }

        0 -> {
          // A JSON null for any recognized key throws a JsonDataException naming the property, the
          // key and the reader's path. Only a key that is absent altogether falls back to a
          // default.
          val _value = intAdapter.fromJson(reader)
          if (_value == null) {
            throw Util.unexpectedNull("quickFilterId", "quickFilterId", reader)
          } else {
            quickFilterId = _value
          }
          mask = mask and (1.inv())
        }

        1 -> {
          val _value = stringAdapter.fromJson(reader)
          if (_value == null) {
            throw Util.unexpectedNull("description", "description", reader)
          } else {
            description = _value
          }
          mask = mask and (1 shl 1).inv()
        }

        2 -> {
          val _value = stringAdapter.fromJson(reader)
          if (_value == null) {
            throw Util.unexpectedNull("deviceTypes", "deviceTypes", reader)
          } else {
            deviceTypes = _value
          }
          mask = mask and (1 shl 2).inv()
        }

        3 -> {
          val _value = stringAdapter.fromJson(reader)
          if (_value == null) {
            throw Util.unexpectedNull("eventTypes", "eventTypes", reader)
          } else {
            eventTypes = _value
          }
          mask = mask and (1 shl 3).inv()
        }

        4 -> {
          val _value = stringAdapter.fromJson(reader)
          if (_value == null) {
            throw Util.unexpectedNull("deviceIds", "deviceDds", reader)
          } else {
            deviceIds = _value
          }
          mask = mask and (1 shl 4).inv()
        }

        5 -> {
          val _value = intAdapter.fromJson(reader)
          if (_value == null) {
            throw Util.unexpectedNull("daysBack", "daysBack", reader)
          } else {
            daysBack = _value
          }
          mask = mask and (1 shl 5).inv()
        }

        6 -> {
          val _value = stringAdapter.fromJson(reader)
          if (_value == null) {
            throw Util.unexpectedNull("contactIds", "contactIds", reader)
          } else {
            contactIds = _value
          }
          mask = mask and (1 shl 6).inv()
        }

        7 -> {
          val _value = stringAdapter.fromJson(reader)
          if (_value == null) {
            throw Util.unexpectedNull("userTypes", "userTypes", reader)
          } else {
            userTypes = _value
          }
          mask = mask and (1 shl 7).inv()
        }
      }
    }
    reader.endObject()
    // 0xffffff00 has all eight low bits cleared, so every key was read and every local is
    // non-null. For example, if only daysBack is missing, bit 5 stays set, the mask is 0xffffff20,
    // and the else branch runs.
    if (mask == 0xffffff00.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return QuickFilterItem(
          quickFilterId = quickFilterId!!,
          description = description!!,
          deviceTypes = deviceTypes!!,
          eventTypes = eventTypes!!,
          deviceIds = deviceIds!!,
          daysBack = daysBack!!,
          contactIds = contactIds!!,
          userTypes = userTypes!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<QuickFilterItem> = this.constructorRef ?:
          QuickFilterItem::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // The mask tells the constructor which parameters to replace with QuickFilterItem's
      // defaults. The trailing null fills the marker parameter, which only makes this
      // constructor's signature distinct.
      return localConstructor.newInstance(quickFilterId, description, deviceTypes, eventTypes,
          deviceIds, daysBack, contactIds, userTypes, mask, null)
    }
  }

  /**
   * Writes the eight keys in the same order as the options list, each through the adapter that
   * reads it. A null item is rejected here, and the nullSafe() wrapper is the way to write null.
   */
  override fun toJson(writer: JsonWriter, value_: QuickFilterItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("quickFilterId")
    intAdapter.toJson(writer, value_.quickFilterId)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("deviceTypes")
    stringAdapter.toJson(writer, value_.deviceTypes)
    writer.name("eventTypes")
    stringAdapter.toJson(writer, value_.eventTypes)
    writer.name("deviceDds")
    stringAdapter.toJson(writer, value_.deviceIds)
    writer.name("daysBack")
    intAdapter.toJson(writer, value_.daysBack)
    writer.name("contactIds")
    stringAdapter.toJson(writer, value_.contactIds)
    writer.name("userTypes")
    stringAdapter.toJson(writer, value_.userTypes)
    writer.endObject()
  }
}
