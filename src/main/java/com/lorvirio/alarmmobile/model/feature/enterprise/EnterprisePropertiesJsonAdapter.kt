/*
 * Converts EnterpriseProperties to and from a JSON object with six keys, using one Moshi adapter
 * per value type. Reading collects each known key into a nullable local, builds the object from
 * the three values that must be present, then copies the two flags and the selected group id onto
 * it only when they were read, so absent ones keep the constructor defaults. Writing emits all six
 * keys in a fixed order. The JSON key SelectedSystemGroupMenuItems feeds the property
 * systemGroupMenuItems.
 */
package com.lorvirio.alarmmobile.model.feature.enterprise

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException

class EnterprisePropertiesJsonAdapter(moshi: Moshi) : JsonAdapter<EnterpriseProperties>() {
  /**
   * The position of each name here is the index selectName returns, so the when branches in
   * fromJson depend on this order; reordering or inserting a key shifts every branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("SupportsEnterpriseGroups",
      "SupportsMLEG", "SystemGroups", "StandaloneUnitCustomerIds", "SelectedSystemGroupId",
      "SelectedSystemGroupMenuItems")

  /**
   * Each type gets one adapter shared by every property of that type, such as booleanAdapter for
   * both flags; the last argument only labels the lookup.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "supportsEnterpriseGroups")

  private val listOfSystemGroupAdapter: JsonAdapter<List<SystemGroup>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SystemGroup::class.java), emptySet(),
      "systemGroups")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "standaloneUnitCustomerIds")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "selectedSystemGroupId")

  private val listOfSystemGroupMenuItemAdapter: JsonAdapter<List<SystemGroupMenuItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SystemGroupMenuItem::class.java),
      emptySet(), "systemGroupMenuItems")

  override fun fromJson(reader: JsonReader): EnterpriseProperties {
    var supportsEnterpriseGroups: Boolean? = null
    var supportsMLEG: Boolean? = null
    var systemGroups: List<SystemGroup>? = null
    var standaloneUnitCustomerIds: String? = null
    var selectedSystemGroupId: Int? = null
    var systemGroupMenuItems: List<SystemGroupMenuItem>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for a name not in options without consuming it, so the name and then
      // its value are skipped. A key seen twice is read twice and the later value wins.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null is rejected with a JsonDataException naming both the property and
        // the JSON key, rather than being treated as absent.
        0 -> supportsEnterpriseGroups = booleanAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("supportsEnterpriseGroups", "SupportsEnterpriseGroups", reader)
        1 -> supportsMLEG = booleanAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("supportsMLEG", "SupportsMLEG", reader)
        2 -> systemGroups = listOfSystemGroupAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("systemGroups", "SystemGroups", reader)
        3 -> standaloneUnitCustomerIds = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("standaloneUnitCustomerIds", "StandaloneUnitCustomerIds", reader)
        4 -> selectedSystemGroupId = intAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("selectedSystemGroupId", "SelectedSystemGroupId", reader)
        5 -> systemGroupMenuItems = listOfSystemGroupMenuItemAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("systemGroupMenuItems", "SelectedSystemGroupMenuItems", reader)
      }
    }
    reader.endObject()
    // The lists and the id string have no default and must be present.
    val result = EnterpriseProperties(
        systemGroups = systemGroups
            ?: throw Util.missingProperty("systemGroups", "SystemGroups", reader),
        standaloneUnitCustomerIds = standaloneUnitCustomerIds
            ?: throw Util.missingProperty("standaloneUnitCustomerIds", "StandaloneUnitCustomerIds", reader),
        systemGroupMenuItems = systemGroupMenuItems
            ?: throw Util.missingProperty("systemGroupMenuItems", "SelectedSystemGroupMenuItems", reader)
    )
    // Copied only when read; for example an object holding just the three required keys leaves
    // both flags and the selected group id at their constructor defaults.
    supportsEnterpriseGroups?.let { result.supportsEnterpriseGroups = it }
    supportsMLEG?.let { result.supportsMLEG = it }
    selectedSystemGroupId?.let { result.selectedSystemGroupId = it }
    return result
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: EnterpriseProperties?) {
    // Callers that may hold a null value must use the nullSafe() wrapper, which writes the null
    // itself; this adapter fails at once on null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("SupportsEnterpriseGroups")
    booleanAdapter.toJson(writer, value.supportsEnterpriseGroups)
    writer.name("SupportsMLEG")
    booleanAdapter.toJson(writer, value.supportsMLEG)
    writer.name("SystemGroups")
    listOfSystemGroupAdapter.toJson(writer, value.systemGroups)
    writer.name("StandaloneUnitCustomerIds")
    stringAdapter.toJson(writer, value.standaloneUnitCustomerIds)
    writer.name("SelectedSystemGroupId")
    intAdapter.toJson(writer, value.selectedSystemGroupId)
    writer.name("SelectedSystemGroupMenuItems")
    listOfSystemGroupMenuItemAdapter.toJson(writer, value.systemGroupMenuItems)
    writer.endObject()
  }

  /**
   * Fixed label naming the type; 42 is its exact length: 21 characters for the prefix, 20 for the
   * type name and 1 for the closing parenthesis.
   */
  override fun toString(): String = StringBuilder(42)
      .append("GeneratedJsonAdapter(").append("EnterpriseProperties").append(')')
      .toString()
}
