/*
 * Converts DiscoverArticleGroupItem to and from JSON objects with Moshi, passing each property's
 * value to an adapter for its type taken from the shared Moshi instance. Reading fills local
 * variables and records in a bit mask which keys appeared. It then calls either the plain
 * constructor or the Kotlin defaults constructor, so absent keys get their declared defaults.
 * Writing always emits all four keys.
 */
package com.lorvirio.alarmmobile.android.feature.discover.webservices.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class DiscoverArticleGroupItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DiscoverArticleGroupItem>() {
  /**
   * The position of each name here is the index selectName returns, so the order must match the
   * when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("articleList", "sectionName",
      "sectionId", "hasMoreContent")

  private val listOfDiscoverArticleItemAdapter: JsonAdapter<List<DiscoverArticleItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DiscoverArticleItem::class.java),
      emptySet(), "articleList")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "sectionName")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "sectionId")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "hasMoreContent")

  /**
   * Cached after the first reflective lookup so later reads skip it; volatile so other threads see
   * the stored constructor.
   */
  @Volatile
  private var constructorRef: Constructor<DiscoverArticleGroupItem>? = null

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("DiscoverArticleGroupItem").append(')')
  }

  override fun fromJson(reader: JsonReader): DiscoverArticleGroupItem {
    var articleList: List<DiscoverArticleItem>? = null
    var sectionName: String? = null
    // 0 and false are placeholders only; when the key is absent the defaults constructor ignores
    // them.
    var sectionId: Int? = 0
    var hasMoreContent: Boolean? = false
    // Starts with every bit set; bits 0 to 3 stand for articleList, sectionName, sectionId and
    // hasMoreContent, and each is cleared when its key is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          articleList = listOfDiscoverArticleItemAdapter.fromJson(reader)
          // An explicit JSON null is rejected because the property is non-null; only a missing key
          // falls back to the default.
          if (articleList == null) {
              throw Util.unexpectedNull("articleList", "articleList", reader)
          }
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          sectionName = stringAdapter.fromJson(reader)
          if (sectionName == null) {
              throw Util.unexpectedNull("sectionName", "sectionName", reader)
          }
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          sectionId = intAdapter.fromJson(reader)
          if (sectionId == null) {
              throw Util.unexpectedNull("sectionId", "sectionId", reader)
          }
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          hasMoreContent = booleanAdapter.fromJson(reader)
          if (hasMoreContent == null) {
              throw Util.unexpectedNull("hasMoreContent", "hasMoreContent", reader)
          }
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reading all four keys leaves 0xfffffff0. For example, JSON with only sectionName leaves
    // 0xfffffffd, so bits 0, 2 and 3 stay set and the defaults constructor fills articleList,
    // sectionId and hasMoreContent.
    return if (mask0 == 0xfffffff0.toInt()) {
        // All parameters with defaults are set, invoke the constructor directly
        DiscoverArticleGroupItem(
          articleList = articleList!!,
          sectionName = sectionName!!,
          sectionId = sectionId!!,
          hasMoreContent = hasMoreContent!!
        )
    } else {
        // Reflectively invoke the synthetic defaults constructor
        val localConstructor: Constructor<DiscoverArticleGroupItem> = this.constructorRef ?:
            DiscoverArticleGroupItem::class.java.getDeclaredConstructor(List::class.java,
            String::class.java, Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
        }
        // The extra int is the mask, where a set bit tells the constructor to use that parameter's
        // default; the trailing null fills the marker parameter.
        localConstructor.newInstance(
          articleList,
          sectionName,
          sectionId,
          hasMoreContent,
          mask0,
          null
        )
    }
  }

  override fun toJson(writer: JsonWriter, value: DiscoverArticleGroupItem?) {
    if (value == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Default values are written too, so the output always has the same four keys in this order.
    writer.beginObject()
    writer.name("articleList")
    listOfDiscoverArticleItemAdapter.toJson(writer, value.articleList)
    writer.name("sectionName")
    stringAdapter.toJson(writer, value.sectionName)
    writer.name("sectionId")
    intAdapter.toJson(writer, value.sectionId)
    writer.name("hasMoreContent")
    booleanAdapter.toJson(writer, value.hasMoreContent)
    writer.endObject()
  }
}
