/*
 * Converts SavedClipFilterOption to and from JSON with Moshi in the same way as the group adapter:
 * fromJson collects the three known keys into locals and a bitmask and skips any other key. With
 * all three present it calls the plain constructor; otherwise it uses the cached reflective
 * defaults constructor, so missing keys take their declared defaults. toJson always writes all
 * three keys.
 */
package com.lorvirio.alarmmobile.android.feature.video.savedclips.businessobject

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SavedClipFilterOptionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SavedClipFilterOption>() {
  /**
   * Indexes 0, 1 and 2 must match the branches in fromJson and the mask bits those branches clear.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("FilterOptionId",
      "FilterDescription", "FilterIsDefault")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "filterOptionId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "filterDescription")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isDefaultFilter")

  /**
   * Caches the defaults constructor after its first use; volatile so other threads see it, and a
   * racing duplicate lookup only yields the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<SavedClipFilterOption>? = null

  /**
   * 43 is the exact length of the built text.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("SavedClipFilterOption").append(')')
  }

  override fun fromJson(reader: JsonReader): SavedClipFilterOption {
    // 0 and false stand in for missing primitives because reflection cannot pass null into int or
    // boolean parameters; their mask bits keep these values from being used.
    var filterOptionId: Int? = 0
    var filterDescription: String? = null
    var isDefaultFilter: Boolean? = false
    // Starts with every bit set; bits 0 to 2 are cleared as FilterOptionId, FilterDescription and
    // FilterIsDefault are read.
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
          filterOptionId = intAdapter.fromJson(reader)
          if (filterOptionId == null) {
            // A JSON null throws here, naming the property and the key, instead of falling back to
            // the default.
            throw Util.unexpectedNull("filterOptionId", "FilterOptionId", reader)
          }
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          filterDescription = stringAdapter.fromJson(reader)
          if (filterDescription == null) {
            throw Util.unexpectedNull("filterDescription", "FilterDescription", reader)
          }
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          isDefaultFilter = booleanAdapter.fromJson(reader)
          if (isDefaultFilter == null) {
            throw Util.unexpectedNull("isDefaultFilter", "FilterIsDefault", reader)
          }
          mask0 = mask0 and 0xfffffffb.toInt()
        }
      }
    }
    reader.endObject()
    // Example: with only FilterDescription present, bit 1 is cleared, leaving 0xfffffffd, so the
    // defaults constructor supplies id 0 and false for the flag; all three keys give 0xfffffff8.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return SavedClipFilterOption(
          filterOptionId!!,
          filterDescription!!,
          isDefaultFilter!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val constructor: Constructor<SavedClipFilterOption> = this.constructorRef ?:
          SavedClipFilterOption::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // The trailing mask marks which arguments to replace with defaults; the final null fills the
      // DefaultConstructorMarker parameter.
      return constructor.newInstance(
          filterOptionId,
          filterDescription,
          isDefaultFilter,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: SavedClipFilterOption?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All three keys are emitted even when they hold default values.
    writer.beginObject()
    writer.name("FilterOptionId")
    intAdapter.toJson(writer, value.filterOptionId)
    writer.name("FilterDescription")
    stringAdapter.toJson(writer, value.filterDescription)
    writer.name("FilterIsDefault")
    booleanAdapter.toJson(writer, value.isDefaultFilter)
    writer.endObject()
  }
}
