/*
 * Converts DiscoverArticleItem to and from JSON with Moshi. fromJson reads the object once,
 * storing each recognised value and clearing one bit of mask0 per property. It then builds the
 * item with the plain constructor when all eight properties were seen, or otherwise with a
 * reflectively found defaults constructor that is cached after first use. toJson writes the same
 * eight names in a fixed order through the shared delegate adapters.
 */
package com.lorvirio.alarmmobile.android.feature.discover.webservices.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DiscoverArticleItemJsonAdapter(moshi: Moshi) : JsonAdapter<DiscoverArticleItem>() {
  /**
   * selectName returns the index of a name in this list, so the cases 0 to 7 in fromJson and mask
   * bits 0 to 7 follow this order; reordering here without reordering them would store values in
   * the wrong slots.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("thumbnailUrl", "altText",
      "articleId", "title", "newDesignation", "contentType", "isNewArticle", "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "thumbnailUrl")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "articleId")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      emptySet(), "newDesignation")

  @Volatile
  private var constructorRef: Constructor<DiscoverArticleItem>? = null

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("DiscoverArticleItem").append(')')
  }

  override fun fromJson(reader: JsonReader): DiscoverArticleItem {
    var result0: String? = null
    var result1: String? = null
    var result2: String? = null
    var result3: String? = null
    // The constructor lookup uses Boolean::class.java, the primitive type, so a null here would
    // make newInstance fail; whether the key was present is tracked by mask0, not by this value.
    var result4: Boolean? = false
    var result5: String? = null
    var result6: Boolean? = false
    var result7: String? = null
    // All bits start set, and each key read clears its own bit, from bit 0 for thumbnailUrl to bit
    // 7 for id, so a bit still set later means the key was absent. A repeated key overwrites the
    // earlier value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          result0 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          result1 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // A JSON null for a non-null property throws instead of being stored; only thumbnailUrl
          // and altText accept null.
          result2 = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("articleId", "articleId", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          result3 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
              reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          result4 = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("newDesignation", "newDesignation", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          result5 = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("contentType", "contentType", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          result6 = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("isNewArticle", "isNewArticle", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          result7 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: a body with only articleId, title, contentType and id clears bits 2, 3, 5 and 7,
    // leaving 0xffffff53, so the reflective branch runs with bits 0, 1, 4 and 6 marking the
    // missing parameters.
    if (mask0 == 0xffffff00.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return DiscoverArticleItem(
          thumbnailUrl = result0,
          altText = result1,
          articleId = result2 as String,
          title = result3 as String,
          newDesignation = result4 as Boolean,
          contentType = result5 as String,
          isNewArticle = result6 as Boolean,
          id = result7 as String
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (using the apparent parameters)
      val localConstructor: Constructor<DiscoverArticleItem> = this.constructorRef ?:
          DiscoverArticleItem::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, Boolean::class.java,
          String::class.java, Boolean::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask tells the synthetic constructor which arguments to replace with defaults; the
      // trailing null fills the marker parameter.
      return localConstructor.newInstance(
          result0,
          result1,
          result2,
          result3,
          result4,
          result5,
          result6,
          result7,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: DiscoverArticleItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property name is written, in the same order as the options list.
    writer.beginObject()
    writer.name("thumbnailUrl")
    nullableStringAdapter.toJson(writer, value_.thumbnailUrl)
    writer.name("altText")
    nullableStringAdapter.toJson(writer, value_.altText)
    writer.name("articleId")
    stringAdapter.toJson(writer, value_.articleId)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("newDesignation")
    booleanAdapter.toJson(writer, value_.newDesignation)
    writer.name("contentType")
    stringAdapter.toJson(writer, value_.contentType)
    writer.name("isNewArticle")
    booleanAdapter.toJson(writer, value_.isNewArticle)
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.endObject()
  }
}
