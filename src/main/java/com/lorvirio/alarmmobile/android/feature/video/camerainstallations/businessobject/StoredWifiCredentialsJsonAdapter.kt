/*
 * Reads and writes StoredWifiCredentials as JSON objects through Moshi, using one delegate adapter
 * per property type. fromJson fills local variables from the recognised keys, skips unknown keys,
 * and rejects explicit JSON nulls. A bitmask records which keys appeared. If all keys were
 * present, the constructor is called directly; otherwise the synthetic defaults constructor is
 * called reflectively so absent properties take their Kotlin defaults. toJson writes all seven
 * keys in a fixed order.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class StoredWifiCredentialsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StoredWifiCredentials>() {
    /**
     * selectName returns a key's position in this list, so the order here must match the numbered
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Ssid", "EncryptionType",
            "AlgorithmType", "SignalStrength", "EncryptedPassword", "NetworkDeviceType",
            "DeviceOnNetworkList")
    /**
     * One string adapter serves both ssid and encryptedPassword, and the int adapter below serves
     * all four Int properties.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "ssid")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "encryptionType")
    private val mutableListOfDeviceOnNetworkAdapter:
            JsonAdapter<MutableList<DeviceOnNetwork>> = moshi.adapter(Types.newParameterizedType(
            MutableList::class.java, DeviceOnNetwork::class.java), emptySet(),
            "devicesOnNetworkList")

    /**
     * Caches the reflective constructor lookup; Volatile makes a lookup done on one thread visible
     * to the others.
     */
    @Volatile
    private var constructorRef: Constructor<StoredWifiCredentials>? = null

    override fun toString(): String = "GeneratedJsonAdapter(StoredWifiCredentials)"

    override fun fromJson(reader: JsonReader): StoredWifiCredentials {
        var ssid: String? = null
        var encryptionType: Int? = 0
        var algorithmType: Int? = 0
        var signalStrength: Int? = 0
        var encryptedPassword: String? = null
        var networkDeviceTypeValue: Int? = 0
        var devicesOnNetworkList: MutableList<DeviceOnNetwork>? = null
        // All bits start set. Each key found clears its own bit, from bit 0 for Ssid up to bit 6
        // for DeviceOnNetworkList.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, including nested objects or arrays, so
                    // parsing resumes at the next key.
                    reader.skipValue()
                }
                0 -> {
                    ssid = stringAdapter.fromJson(reader)
                    // A key that is present but holds JSON null throws here instead of falling
                    // back to the default.
                    if (ssid == null) {
                        throw Util.unexpectedNull("ssid", "Ssid", reader)
                    }
                    // Clears bit 0; the branches below clear bits 1 to 6 in the same way.
                    mask0 = mask0 and (0xfffffffe).toInt()
                }
                1 -> {
                    encryptionType = intAdapter.fromJson(reader)
                    if (encryptionType == null) {
                        throw Util.unexpectedNull("encryptionType", "EncryptionType",
                                reader)
                    }
                    mask0 = mask0 and (0xfffffffd).toInt()
                }
                2 -> {
                    algorithmType = intAdapter.fromJson(reader)
                    if (algorithmType == null) {
                        throw Util.unexpectedNull("algorithmType", "AlgorithmType",
                                reader)
                    }
                    mask0 = mask0 and (0xfffffffb).toInt()
                }
                3 -> {
                    signalStrength = intAdapter.fromJson(reader)
                    if (signalStrength == null) {
                        throw Util.unexpectedNull("signalStrength", "SignalStrength",
                                reader)
                    }
                    mask0 = mask0 and (0xfffffff7).toInt()
                }
                4 -> {
                    encryptedPassword = stringAdapter.fromJson(reader)
                    if (encryptedPassword == null) {
                        throw Util.unexpectedNull("encryptedPassword", "EncryptedPassword",
                                reader)
                    }
                    mask0 = mask0 and (0xffffffef).toInt()
                }
                5 -> {
                    networkDeviceTypeValue = intAdapter.fromJson(reader)
                    if (networkDeviceTypeValue == null) {
                        throw Util.unexpectedNull("networkDeviceTypeValue",
                                "NetworkDeviceType", reader)
                    }
                    mask0 = mask0 and (0xffffffdf).toInt()
                }
                6 -> {
                    devicesOnNetworkList = mutableListOfDeviceOnNetworkAdapter.fromJson(reader)
                    if (devicesOnNetworkList == null) {
                        throw Util.unexpectedNull("devicesOnNetworkList",
                                "DeviceOnNetworkList", reader)
                    }
                    mask0 = mask0 and (0xffffffbf).toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffff80 means the low seven bits are all cleared, so every key was seen. If only
        // SignalStrength is missing, bit 3 stays set, mask0 is 0xffffff88, and the else branch
        // runs.
        if (mask0 == (0xffffff80).toInt()) {
            // All properties were present, invoke the constructor directly
            return StoredWifiCredentials(
                ssid = ssid!!,
                encryptionType = encryptionType!!,
                algorithmType = algorithmType!!,
                signalStrength = signalStrength!!,
                encryptedPassword = encryptedPassword!!,
                networkDeviceTypeValue = networkDeviceTypeValue!!,
                devicesOnNetworkList = devicesOnNetworkList!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<StoredWifiCredentials> = this.constructorRef
                    ?: StoredWifiCredentials::class.java.getDeclaredConstructor(String::class.java,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
                    MutableList::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The synthetic constructor applies the default for each parameter whose mask bit is
            // still set, so placeholder values such as a null ssid are ignored. The trailing null
            // fills the marker parameter.
            return localConstructor.newInstance(
                ssid,
                encryptionType,
                algorithmType,
                signalStrength,
                encryptedPassword,
                networkDeviceTypeValue,
                devicesOnNetworkList,
                mask0,
                null
            )
        }
    }

    /**
     * A null value throws instead of writing JSON null; callers needing nulls must wrap the
     * adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: StoredWifiCredentials?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when its value equals the default, so the output always has
        // the full shape that fromJson accepts.
        writer.beginObject()
        writer.name("Ssid")
        stringAdapter.toJson(writer, value_.ssid)
        writer.name("EncryptionType")
        intAdapter.toJson(writer, value_.encryptionType)
        writer.name("AlgorithmType")
        intAdapter.toJson(writer, value_.algorithmType)
        writer.name("SignalStrength")
        intAdapter.toJson(writer, value_.signalStrength)
        writer.name("EncryptedPassword")
        stringAdapter.toJson(writer, value_.encryptedPassword)
        writer.name("NetworkDeviceType")
        intAdapter.toJson(writer, value_.networkDeviceTypeValue)
        writer.name("DeviceOnNetworkList")
        mutableListOfDeviceOnNetworkAdapter.toJson(writer, value_.devicesOnNetworkList)
        writer.endObject()
    }
}
