/*
 * Converts between JSON objects keyed "Name" and "FilterOptions" and ActivityFilterSubsection
 * values using Moshi. Reading walks the object once, hands each known key to a nested adapter and
 * skips unknown keys. It records in a bit mask which keys appeared, and the mask decides between
 * calling the constructor directly and calling Kotlin's default-argument constructor by
 * reflection. Writing always emits both keys in the same fixed order.
 */
package com.lorvirio.alarmmobile.android.feature.activityhistory.webservices

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JSON adapter for [ActivityFilterSubsection].
 */
class ActivityFilterSubsectionJsonAdapter(moshi: Moshi) : JsonAdapter<ActivityFilterSubsection>() {
  /**
   * Index order matters: selectName returns 0 for "Name" and 1 for "FilterOptions", which match
   * the when branches and the mask bits cleared in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("Name", "FilterOptions")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

  private val listOfActivityFilterOptionAdapter: JsonAdapter<List<ActivityFilterOption>> =
    moshi.adapter(Types.newParameterizedType(List::class.java, ActivityFilterOption::class.java),
        emptySet(), "filterOptions")

  @Volatile
  private var constructorRef: Constructor<ActivityFilterSubsection>? = null

  override fun toString(): String = "GeneratedJsonAdapter(${"ActivityFilterSubsection"})"

  override fun fromJson(reader: JsonReader): ActivityFilterSubsection {
    var name: String? = null
    var filterOptions: List<ActivityFilterOption>? = null
    // All 32 bits start set, and each key found clears its own bit (Name is bit 0, FilterOptions
    // is bit 1), so a bit still set marks a parameter left to its default. A repeated key
    // overwrites the earlier value and clears the same bit again.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          name = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("name", "Name", reader)
          // name was present, so we don't need the default initializer
          mask = mask and 0xFFFFFFFE.toInt()
        }
        1 -> {
          filterOptions = listOfActivityFilterOptionAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("filterOptions", "FilterOptions", reader)
          // filterOptions was present, so we don't need the default initializer
          mask = mask and 0xFFFFFFFD.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xFFFFFFFC means both low bits were cleared, so both values were read and the non-null
    // assertions hold. Example: JSON with only "Name" leaves the mask at 0xFFFFFFFE, so the
    // reflective branch runs.
    if (mask == 0xFFFFFFFC.toInt()) {
      return ActivityFilterSubsection(
        name = name!!,
        filterOptions = filterOptions!!
      )
    } else {
      val localConstructor = this.constructorRef
      val constructor = localConstructor ?:
          ActivityFilterSubsection::class.java.getDeclaredConstructor(
              String::class.java, List::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return constructor.newInstance(
          name, filterOptions, mask, null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ActivityFilterSubsection?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("FilterOptions")
    listOfActivityFilterOptionAdapter.toJson(writer, value_.filterOptions)
    writer.endObject()
  }
}
