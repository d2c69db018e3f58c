/*
 * Converts between JSON objects and WifiDeviceItem, using one shared Moshi adapter per value type.
 * Reading walks the object's keys through the options table, keeps each value in a local and
 * clears that key's bit in a mask. After the loop, the mask picks either the plain constructor or
 * a constructor found by reflection that fills absent keys with their declared defaults. That
 * reflected constructor is cached in constructorRef after its first lookup. Writing emits all
 * fifteen keys under the same JSON names that reading accepts.
 */
package com.lorvirio.alarmmobile.android.feature.wifi.webservice.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WifiDeviceItemJsonAdapter(moshi: Moshi) : JsonAdapter<WifiDeviceItem>() {
    /**
     * selectName returns a key's index in this list, so this order must match the when branches in
     * fromJson and the bit each branch clears (index n clears bit 1 shl n); a key not in the list
     * gives -1.
     */
    private val options = JsonReader.Options.of(
        "DeviceId",
        "Description",
        "Category",
        "ProfileID",
        "NodeName",
        "ConnectionFrequency",
        "Network",
        "SignalStrength",
        "Hostname",
        "MacAddress",
        "Manufacturer",
        "IpAddress",
        "LeaseTimeRemaining",
        "IsPaused",
        "IsOnline"
    )
    /**
     * This one String adapter reads and writes all eight String fields, not only deviceId.
     */
    private val stringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(), "deviceId"
    )
    /**
     * Shared by all five Int fields; although it is built for the primitive int type, its fromJson
     * returns Int?, hence the null checks below.
     */
    private val intAdapter = moshi.adapter<Int>(
        Int::class.javaPrimitiveType, emptySet(),
        "category"
    )
    /**
     * Shared by isPaused and isOnline.
     */
    private val booleanAdapter = moshi.adapter<Boolean>(
        Boolean::class.javaPrimitiveType, emptySet(),
        "isPaused"
    )
    @Volatile
    private var constructorRef: Constructor<WifiDeviceItem>? =
        null

    /**
     * Fixed label naming the target type.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(WifiDeviceItem)"
    }

    /**
     * A key absent from the JSON leaves its bit set in mask, and that parameter later takes the
     * constructor's default, but a key present with a JSON null throws through
     * Util.unexpectedNull, naming both the Kotlin and JSON names, so missing and null are handled
     * differently. A repeated key overwrites the earlier value and clears the same bit again.
     */
    override fun fromJson(reader: JsonReader): WifiDeviceItem {
        var category = 0
        var connectionFrequency = 0
        var network = 0
        var netmask = 0
        var leaseTimeRemaining = 0
        var isPaused = false
        var isOnline = false
        reader.beginObject()
        // -1 has every bit set; each branch clears the bit for its own index, so after the loop
        // any set bit among the low fifteen marks a key that never appeared.
        var mask = -1
        var deviceId: String? = null
        var description: String? = null
        var profileID: String? = null
        var nodeName: String? = null
        var hostName: String? = null
        var macAddress: String? = null
        var manufacturer: String? = null
        var iPAddress: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values, including nested objects or arrays, are
                    // skipped instead of rejected.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    deviceId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "deviceId",
                            "DeviceId", reader
                        )
                    mask = mask and 1.inv()
                }
                1 -> {
                    description = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "description",
                            "Description", reader
                        )
                    mask = mask and 2.inv()
                }
                2 -> {
                    category = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "category", "Category",
                            reader
                        )
                    mask = mask and 4.inv()
                }
                3 -> {
                    profileID = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "profileID",
                            "ProfileID", reader
                        )
                    mask = mask and 8.inv()
                }
                4 -> {
                    nodeName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "nodeName", "NodeName",
                            reader
                        )
                    mask = mask and 16.inv()
                }
                5 -> {
                    connectionFrequency = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "connectionFrequency", "ConnectionFrequency",
                            reader
                        )
                    mask = mask and 32.inv()
                }
                6 -> {
                    network = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "network", "Network", reader
                        )
                    mask = mask and 64.inv()
                }
                7 -> {
                    // The JSON key SignalStrength (index 7, bit 128) fills netmask, and toJson
                    // writes netmask back under that same key.
                    netmask = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "netmask",
                            "SignalStrength", reader
                        )
                    mask = mask and 128.inv()
                }
                8 -> {
                    hostName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "hostName", "Hostname",
                            reader
                        )
                    mask = mask and 256.inv()
                }
                9 -> {
                    macAddress = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "macAddress",
                            "MacAddress", reader
                        )
                    mask = mask and 512.inv()
                }
                10 -> {
                    manufacturer = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "manufacturer",
                            "Manufacturer", reader
                        )
                    mask = mask and 1024.inv()
                }
                11 -> {
                    iPAddress = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "iPAddress", "IpAddress",
                            reader
                        )
                    mask = mask and 2048.inv()
                }
                12 -> {
                    leaseTimeRemaining = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "leaseTimeRemaining",
                            "LeaseTimeRemaining", reader
                        )
                    mask = mask and 4096.inv()
                }
                13 -> {
                    isPaused = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "isPaused", "IsPaused",
                            reader
                        )
                    mask = mask and 8192.inv()
                }
                14 -> {
                    isOnline = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "isOnline", "IsOnline",
                            reader
                        )
                    mask = mask and 16384.inv()
                }
            }
        }
        reader.endObject()
        // -32768 is -1 with bits 0 to 14 cleared, so it means all fifteen keys were seen and every
        // String local holds a non-null value for the casts below. Example: if only IsOnline is
        // missing, bit 14 (16384) stays set, mask becomes -32768 + 16384 = -16384, and the
        // reflective branch runs instead.
        if (mask == -32768) {
            // All parameters with defaults are set, invoke the constructor directly
            return WifiDeviceItem(
                deviceId as String, description as String, category, profileID as String,
                nodeName as String, connectionFrequency, network,
                netmask, hostName as String, macAddress as String,
                manufacturer as String, iPAddress as String, leaseTimeRemaining,
                isPaused, isOnline
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            var localConstructor: Constructor<WifiDeviceItem>? = this.constructorRef
            if (localConstructor == null) {
                // The parameter list is the fifteen field types in constructor order, then an Int
                // for the mask, then the marker type, which matches Kotlin's synthetic constructor
                // for default arguments.
                localConstructor = WifiDeviceItem::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
                    String::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            }
            // mask is passed unchanged; in Kotlin's defaults constructor, a set bit tells it to
            // use the declared default for that parameter. The trailing null fills the marker
            // slot.
            return localConstructor.newInstance(
                deviceId, description, category, profileID, nodeName, connectionFrequency, network, netmask,
                hostName, macAddress, manufacturer, iPAddress, leaseTimeRemaining, isPaused, isOnline, mask,
                null
            )
        }
    }

    /**
     * Only non-null items can be written; a null value_ throws, and callers that need nulls must
     * wrap the adapter with nullSafe(), as the message says.
     */
    override fun toJson(writer: JsonWriter, value_: WifiDeviceItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key is always written, in the same order as options, so the output carries all
        // fifteen fields whatever their values.
        writer.name("DeviceId")
        stringAdapter.toJson(writer, value_.deviceId)
        writer.name("Description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("Category")
        intAdapter.toJson(writer, value_.category)
        writer.name("ProfileID")
        stringAdapter.toJson(writer, value_.profileID)
        writer.name("NodeName")
        stringAdapter.toJson(writer, value_.nodeName)
        writer.name("ConnectionFrequency")
        intAdapter.toJson(writer, value_.connectionFrequency)
        writer.name("Network")
        intAdapter.toJson(writer, value_.network)
        writer.name("SignalStrength")
        intAdapter.toJson(writer, value_.netmask)
        writer.name("Hostname")
        stringAdapter.toJson(writer, value_.hostName)
        writer.name("MacAddress")
        stringAdapter.toJson(writer, value_.macAddress)
        writer.name("Manufacturer")
        stringAdapter.toJson(writer, value_.manufacturer)
        writer.name("IpAddress")
        stringAdapter.toJson(writer, value_.iPAddress)
        writer.name("LeaseTimeRemaining")
        intAdapter.toJson(writer, value_.leaseTimeRemaining)
        writer.name("IsPaused")
        booleanAdapter.toJson(writer, value_.isPaused)
        writer.name("IsOnline")
        booleanAdapter.toJson(writer, value_.isOnline)
        writer.endObject()
    }
}
