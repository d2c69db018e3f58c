/*
 * Converts SavedClipFilterOptionGroup to and from JSON with Moshi, using per-property adapters
 * obtained once from the Moshi instance in the constructor. fromJson walks the object's keys,
 * stores each recognized value in a local and records in a bitmask which keys appeared. When all
 * four keys appeared it calls the ordinary constructor; otherwise it calls the Kotlin defaults
 * constructor, looked up by reflection and cached, passing the mask so absent properties take
 * their declared defaults. toJson writes every property back under its JSON key, and the nested
 * list goes through a List<SavedClipFilterOption> adapter from the same Moshi.
 */
package com.lorvirio.alarmmobile.android.feature.video.savedclips.businessobject

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SavedClipFilterOptionGroupJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SavedClipFilterOptionGroup>() {
  /**
   * The order of these names sets the branch numbers in fromJson: 0 GroupId, 1 GroupDescription, 2
   * IsCheckbox, 3 FilterOptions, so reordering them means reordering the branches and mask bits.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("GroupId", "GroupDescription",
      "IsCheckbox", "FilterOptions")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "groupId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "groupDescription")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isCheckbox")

  private val listOfSavedClipFilterOptionAdapter: JsonAdapter<List<SavedClipFilterOption>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SavedClipFilterOption::class.java),
      emptySet(), "savedClipFilterOptions")

  @Volatile
  private var constructorRef: Constructor<SavedClipFilterOptionGroup>? = null

  /**
   * 48 is the exact length of the resulting text, so the builder never has to grow.
   */
  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("SavedClipFilterOptionGroup").append(')')
  }

  override fun fromJson(reader: JsonReader): SavedClipFilterOptionGroup {
    // Missing primitives are still passed to the reflective constructor, which cannot unbox null
    // into int or boolean, so these start at 0 and false; their mask bits make the constructor
    // ignore them.
    var groupId: Int? = 0
    var groupDescription: String? = null
    var isCheckbox: Boolean? = false
    var savedClipFilterOptions: List<SavedClipFilterOption>? = null
    // All bits set means every property is still missing; bits 0 to 3 follow the option indexes,
    // and a bit left set tells the defaults constructor to use the declared default.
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
          groupId = intAdapter.fromJson(reader)
          if (groupId == null) {
            // A JSON null for a non-null property fails here, naming both the Kotlin property and
            // the JSON key, rather than silently taking the default.
            throw Util.unexpectedNull("groupId", "GroupId", reader)
          }
          // Clears bit 0; if the key repeats, the bit is cleared again and the later value wins.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          groupDescription = stringAdapter.fromJson(reader)
          if (groupDescription == null) {
            throw Util.unexpectedNull("groupDescription", "GroupDescription", reader)
          }
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          isCheckbox = booleanAdapter.fromJson(reader)
          if (isCheckbox == null) {
            throw Util.unexpectedNull("isCheckbox", "IsCheckbox", reader)
          }
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          savedClipFilterOptions = listOfSavedClipFilterOptionAdapter.fromJson(reader)
          if (savedClipFilterOptions == null) {
            throw Util.unexpectedNull("savedClipFilterOptions", "FilterOptions", reader)
          }
          mask0 = mask0 and 0xfffffff7.toInt()
        }
      }
    }
    reader.endObject()
    // Example: keys GroupId and FilterOptions alone clear bits 0 and 3, giving 0xfffffff6, so this
    // test fails and the description and checkbox get their declared defaults below; all four keys
    // give 0xfffffff0.
    if (mask0 == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return SavedClipFilterOptionGroup(
          groupId!!,
          groupDescription!!,
          isCheckbox!!,
          savedClipFilterOptions!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val constructor: Constructor<SavedClipFilterOptionGroup> = this.constructorRef ?:
          SavedClipFilterOptionGroup::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          String::class.java, Boolean::class.javaPrimitiveType, List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // Arguments follow the declared parameter order, then the mask, then null for the
      // DefaultConstructorMarker slot.
      return constructor.newInstance(
          groupId,
          groupDescription,
          isCheckbox,
          savedClipFilterOptions,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: SavedClipFilterOptionGroup?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property is written, defaults included, in declaration order, so the output always
    // carries all four keys.
    writer.beginObject()
    writer.name("GroupId")
    intAdapter.toJson(writer, value.groupId)
    writer.name("GroupDescription")
    stringAdapter.toJson(writer, value.groupDescription)
    writer.name("IsCheckbox")
    booleanAdapter.toJson(writer, value.isCheckbox)
    writer.name("FilterOptions")
    listOfSavedClipFilterOptionAdapter.toJson(writer, value.savedClipFilterOptions)
    writer.endObject()
  }
}
