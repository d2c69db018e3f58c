/*
 * Converts CustomerPermissionItem to and from a JSON object with eleven keys, using one Moshi
 * adapter per value type. fromJson reads each known key into a nullable local, builds the item
 * from the six values without a constructor default, then copies the other five onto it only when
 * they were read. toJson writes all eleven keys in the order of options. Nested permissions,
 * custom data entries and the micro-API endpoint object are handed to their own adapters.
 */
package com.lorvirio.alarmmobile.model.shared.permissions

import com.lorvirio.alarmmobile.model.feature.microapi.MicroApiAvailableEndpointObject
import com.lorvirio.alarmmobile.model.feature.optional.apptentive.CustomData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException

class CustomerPermissionItemJsonAdapter(moshi: Moshi) : JsonAdapter<CustomerPermissionItem>() {
  /**
   * Each name's position is the index selectName returns and the when branch in fromJson handles;
   * the keys UnitTimeZone, PermissionItems, ApiAvailabilityEndpoint and
   * SelectedCustomerApiAvailableEndpoints map to differently named properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("CustomerId", "UnitDescription",
      "UnitTimeZone", "PermissionItems", "CustomerToken", "DistanceUnit", "PermissionsLoaded",
      "IsCommercial", "CustomData", "ApiAvailabilityEndpoint", "SelectedCustomerApiAvailableEndpoints")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "customerId")

  /**
   * Used for both UnitDescription and UnitTimeZone; an explicit null for either throws.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "unitDescription")

  /**
   * The only adapter here whose null result is accepted, used just for CustomerToken.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "customerToken")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "permissionsLoaded")

  /**
   * Each PermissionItem is read by the adapter Moshi supplies for that type; an empty array gives
   * an empty list, while a JSON null for the list throws.
   */
  private val listOfPermissionItemAdapter: JsonAdapter<List<PermissionItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PermissionItem::class.java),
      emptySet(), "permissions")

  private val listOfCustomDataAdapter: JsonAdapter<List<CustomData>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CustomData::class.java), emptySet(),
      "customData")

  /**
   * Moshi finds the MicroApiAvailableEndpointObject adapter for this type, so a key missing inside
   * that object falls back to that class's defaults.
   */
  private val microApiAvailableEndpointObjectAdapter: JsonAdapter<MicroApiAvailableEndpointObject> =
      moshi.adapter(MicroApiAvailableEndpointObject::class.java, emptySet(), "availableEndpoints")

  override fun fromJson(reader: JsonReader): CustomerPermissionItem {
    // Each local stays null until its key is read, which is how fromJson tells an absent key from
    // a present one for the five properties with defaults.
    var customerId: Int? = null
    var unitDescription: String? = null
    var zoneInfoTimeZone: String? = null
    var permissions: List<PermissionItem>? = null
    var customerToken: String? = null
    var distanceUnit: Int? = null
    var permissionsLoaded: Boolean? = null
    var isCommercial: Boolean? = null
    var customData: List<CustomData>? = null
    var apiAvailabilityRaw: Int? = null
    var availableEndpoints: MicroApiAvailableEndpointObject? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A name outside options comes back as -1 still unconsumed, hence skipName before skipValue;
      // a key repeated in the object overwrites the earlier value.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are skipped along with their values instead of failing.
          reader.skipName()
          reader.skipValue()
        }
        0 -> customerId = intAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("customerId", "CustomerId", reader)
        1 -> unitDescription = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("unitDescription", "UnitDescription", reader)
        2 -> zoneInfoTimeZone = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("zoneInfoTimeZone", "UnitTimeZone", reader)
        3 -> permissions = listOfPermissionItemAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("permissions", "PermissionItems", reader)
        // Stored as read, null included, without throwing.
        4 -> customerToken = nullableStringAdapter.fromJson(reader)
        5 -> distanceUnit = intAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("distanceUnit", "DistanceUnit", reader)
        6 -> permissionsLoaded = booleanAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("permissionsLoaded", "PermissionsLoaded", reader)
        7 -> isCommercial = booleanAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("isCommercial", "IsCommercial", reader)
        8 -> customData = listOfCustomDataAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("customData", "CustomData", reader)
        // Kept as a raw integer; no range check is done here, so any integer is accepted.
        9 -> apiAvailabilityRaw = intAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("apiAvailabilityRaw", "ApiAvailabilityEndpoint", reader)
        10 -> availableEndpoints = microApiAvailableEndpointObjectAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("availableEndpoints", "SelectedCustomerApiAvailableEndpoints", reader)
      }
    }
    // The required checks below run in constructor argument order, so an object lacking both
    // UnitDescription and UnitTimeZone reports unitDescription as the missing property.
    reader.endObject()
    // Properties without a constructor default must be present; the others keep their defaults.
    val result = CustomerPermissionItem(
        unitDescription = unitDescription
            ?: throw Util.missingProperty("unitDescription", "UnitDescription", reader),
        zoneInfoTimeZone = zoneInfoTimeZone
            ?: throw Util.missingProperty("zoneInfoTimeZone", "UnitTimeZone", reader),
        permissions = permissions
            ?: throw Util.missingProperty("permissions", "PermissionItems", reader),
        isCommercial = isCommercial
            ?: throw Util.missingProperty("isCommercial", "IsCommercial", reader),
        customData = customData ?: throw Util.missingProperty("customData", "CustomData", reader),
        apiAvailabilityRaw = apiAvailabilityRaw
            ?: throw Util.missingProperty("apiAvailabilityRaw", "ApiAvailabilityEndpoint", reader)
    )
    customerId?.let { result.customerId = it }
    // A null CustomerToken was stored in the local but is skipped here, so an explicit null leaves
    // the constructor default in place exactly as an absent key does.
    customerToken?.let { result.customerToken = it }
    distanceUnit?.let { result.distanceUnit = it }
    permissionsLoaded?.let { result.permissionsLoaded = it }
    availableEndpoints?.let { result.availableEndpoints = it }
    return result
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: CustomerPermissionItem?) {
    // Null items must go through the nullSafe() wrapper; this adapter fails at once.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("CustomerId")
    intAdapter.toJson(writer, value.customerId)
    writer.name("UnitDescription")
    stringAdapter.toJson(writer, value.unitDescription)
    writer.name("UnitTimeZone")
    stringAdapter.toJson(writer, value.zoneInfoTimeZone)
    writer.name("PermissionItems")
    listOfPermissionItemAdapter.toJson(writer, value.permissions)
    writer.name("CustomerToken")
    nullableStringAdapter.toJson(writer, value.customerToken)
    writer.name("DistanceUnit")
    intAdapter.toJson(writer, value.distanceUnit)
    writer.name("PermissionsLoaded")
    booleanAdapter.toJson(writer, value.permissionsLoaded)
    writer.name("IsCommercial")
    booleanAdapter.toJson(writer, value.isCommercial)
    writer.name("CustomData")
    listOfCustomDataAdapter.toJson(writer, value.customData)
    writer.name("ApiAvailabilityEndpoint")
    intAdapter.toJson(writer, value.apiAvailabilityRaw)
    writer.name("SelectedCustomerApiAvailableEndpoints")
    microApiAvailableEndpointObjectAdapter.toJson(writer, value.availableEndpoints)
    writer.endObject()
  }

  override fun toString(): String = StringBuilder(45)
      .append("GeneratedJsonAdapter(").append("CustomerPermissionItem").append(')')
      .toString()
}
