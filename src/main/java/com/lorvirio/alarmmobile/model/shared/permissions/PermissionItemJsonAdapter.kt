/*
 * Converts PermissionItem to and from a JSON object with two integer keys. fromJson reads the keys
 * in any order and skips unknown ones, clearing one mask bit per key it reads. If both keys were
 * read, it calls the primary constructor; otherwise it uses a reflective defaults constructor
 * cached in constructorRef. toJson always writes both keys.
 */
package com.lorvirio.alarmmobile.model.shared.permissions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class PermissionItemJsonAdapter(moshi: Moshi) : JsonAdapter<PermissionItem>() {
  /**
   * Index order matters: selectName returns 0 for PermissionId and 1 for PermissionValue, and the
   * when branches below rely on this.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("PermissionId", "PermissionValue")
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "permissionEnumValue")

  /**
   * Volatile so that a constructor found by one thread is visible to others; if two threads race,
   * each just repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<PermissionItem>? = null

  override fun fromJson(reader: JsonReader): PermissionItem {
    var permissionEnumValue: Int? = 0
    var permissionValueEnumValue: Int? = 0
    var mask0 = -1
    reader.beginObject()

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          permissionEnumValue = intAdapter.fromJson(reader)
          // A key that is present with a JSON null fails here instead of falling back to a
          // default.
          if (permissionEnumValue == null) {
            throw Util.unexpectedNull("permissionEnumValue", "PermissionId", reader)
          }
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          permissionValueEnumValue = intAdapter.fromJson(reader)
          if (permissionValueEnumValue == null) {
            throw Util.unexpectedNull("permissionValueEnumValue", "PermissionValue",
                reader)
          }
          mask0 = mask0 and 2.inv()
        }
      }
    }
    reader.endObject()
    // If both keys were read, -1 with bits 0 and 1 cleared is -4; if only PermissionId was read,
    // the mask is -2, so this branch runs.
    return if (mask0 == -4) {
      PermissionItem(permissionEnumValue!!, permissionValueEnumValue!!)
    } else {
      // Missing fields fall back to the constructor defaults selected by the bit mask
      val constructor = constructorRef ?: PermissionItem::class.java.getDeclaredConstructor(
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER
      ).also { this.constructorRef = it}

      // Kotlin's synthetic defaults constructor uses the declared default for each set mask bit
      // and ignores the placeholder 0 passed for that parameter.
      constructor.newInstance(permissionEnumValue, permissionValueEnumValue, mask0, null)
    }
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: PermissionItem?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("PermissionId")
    intAdapter.toJson(writer, value.permissionEnumValue)
    writer.name("PermissionValue")
    intAdapter.toJson(writer, value.permissionValueEnumValue)
    writer.endObject()
  }

  override fun toString(): String = StringBuilder(36)
      .append("GeneratedJsonAdapter(").append("PermissionItem").append(')')
      .toString()
}
