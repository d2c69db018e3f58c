/*
 * Moshi adapter that reads and writes ActivityFilterCategory under the keys CategoryType, Name and
 * Subsections, passing each value to an adapter taken from Moshi at construction. fromJson records
 * in a bit mask which defaulted keys appeared. If all of them appeared it calls the plain
 * constructor; otherwise it calls the Kotlin synthetic defaults constructor, found by reflection
 * and cached. toJson writes all three fields.
 */
package com.lorvirio.alarmmobile.android.feature.activityhistory.webservices

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ActivityFilterCategoryJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ActivityFilterCategory>() {
  /**
   * selectName returns the index in this list (0 CategoryType, 1 Name, 2 Subsections), and the
   * when branches in fromJson rely on that order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("CategoryType", "Name",
      "Subsections")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "categoryType")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val listOfActivityFilterSubsectionAdapter:
      JsonAdapter<List<ActivityFilterSubsection>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      ActivityFilterSubsection::class.java), emptySet(), "subsections")

  @Volatile
  private var constructorRef: Constructor<ActivityFilterCategory>? = null

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("ActivityFilterCategory").append(')') }

  override fun fromJson(reader: JsonReader): ActivityFilterCategory {
    var categoryType: Int? = 0
    var name: String? = null
    var subsections: List<ActivityFilterSubsection>? = null
    // Every bit starts set; bit 0 (CategoryType) and bit 2 (Subsections) are cleared when those
    // keys are read, and any bit still set tells the defaults constructor to use the declared
    // default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null throws here and does not fall back to -1.
          categoryType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("categoryType",
              "CategoryType", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "Name",
            reader)
        2 -> {
          subsections = listOfActivityFilterSubsectionAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("subsections", "Subsections", reader)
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
    // 0xfffffffa is -1 with bits 0 and 2 cleared; JSON without Subsections leaves 0xfffffffe,
    // takes the reflective branch and gets an empty list.
    return if (mask0 == 0xfffffffa.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      ActivityFilterCategory(
        categoryType = categoryType!!,
        name = name ?: throw Util.missingProperty("name", "Name", reader),
        subsections = subsections!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<ActivityFilterCategory> = this.constructorRef ?:
          ActivityFilterCategory::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          String::class.java, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Name has no default, so a missing Name throws on either branch.
      localConstructor.newInstance(
          categoryType,
          name ?: throw Util.missingProperty("name", "Name", reader),
          subsections,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ActivityFilterCategory?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Defaults such as -1 or an empty list are written out like any other value.
    writer.beginObject()
    writer.name("CategoryType")
    intAdapter.toJson(writer, value_.categoryType)
    writer.name("Name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("Subsections")
    listOfActivityFilterSubsectionAdapter.toJson(writer, value_.subsections)
    writer.endObject()
  }
}
