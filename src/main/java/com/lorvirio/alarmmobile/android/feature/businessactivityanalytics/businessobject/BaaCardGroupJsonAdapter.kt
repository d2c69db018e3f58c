/*
 * Converts a BaaCardGroup to and from a JSON object by handing each field to a child adapter
 * obtained from the Moshi instance. Reading collects each recognised key into a nullable local and
 * skips unknown keys. It builds the group only after the object closes, so all three keys must be
 * present and non-null. Writing emits the same three keys in a fixed order.
 */
package com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.businessobject

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("unused")
class BaaCardGroupJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BaaCardGroup>() {
  /**
   * selectName returns the position of a key in this list, so this order must match the when
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("baaCardData", "id", "isGroup")

  private val listOfBaaRuleCardAdapter: JsonAdapter<List<BaaRuleCard>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, BaaRuleCard::class.java), emptySet(), "cards")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isGroup")

  override fun toString(): String = buildString(34) {
    append("GeneratedJsonAdapter(").append("BaaCardGroup").append(')')
  }

  override fun fromJson(reader: JsonReader): BaaCardGroup {
    var cards: List<BaaRuleCard>? = null
    var id: Int? = null
    var isGroup: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier value, and an explicit JSON null fails here at
        // once rather than at construction.
        0 -> cards = listOfBaaRuleCardAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cards", "baaCardData", reader)
        1 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        2 -> isGroup = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isGroup", "isGroup", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null and fails here, reporting both the Kotlin
    // name and the JSON name.
    return BaaCardGroup(
        cards = cards ?: throw Util.missingProperty("cards", "baaCardData", reader),
        id = id ?: throw Util.missingProperty("id", "id", reader),
        isGroup = isGroup ?: throw Util.missingProperty("isGroup", "isGroup", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: BaaCardGroup?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("baaCardData")
    listOfBaaRuleCardAdapter.toJson(writer, value.cards)
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("isGroup")
    booleanAdapter.toJson(writer, value.isGroup)
    writer.endObject()
  }
}
