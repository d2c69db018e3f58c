/*
 * Converts NoonlightProfileResponse to and from JSON with Moshi. fromJson reads each known key
 * through the string or int delegate into a local and records in a bit mask which keys arrived. It
 * then builds the object with the primary constructor, or, when any key was missing, with a
 * reflected defaults constructor cached in constructorRef.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.core.webservices.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class NoonlightProfileResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NoonlightProfileResponse>() {

    /**
     * The position of each name is the index that selectName returns, so this order must match the
     * when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("phoneNumber",
        "loginId", "status", "firstName", "lastName", "pin", "deviceUid")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "phoneNumber")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
        emptySet(), "loginId")

    /**
     * This is looked up on the first partial object and then reused. If two threads race, both do
     * the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<NoonlightProfileResponse>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(NoonlightProfileResponse)"
    }

    override fun fromJson(reader: JsonReader): NoonlightProfileResponse {
        var phoneNumber: String? = null
        // The two ints start at 0, not null, because the defaults constructor takes primitive
        // parameters there. While their mask bit stays set, the 0 is ignored and the declared
        // default is used.
        var loginId: Int? = 0
        var status: Int? = 0
        var firstName: String? = null
        var lastName: String? = null
        var pin: String? = null
        var deviceUid: String? = null
        // All bits start set. Each field that is read clears its own bit, from bit 0 for
        // phoneNumber to bit 6 for deviceUid. A bit still set tells the defaults constructor to
        // use that property's default. If a key appears twice, the later value wins.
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
                        // A JSON null for any field is rejected with an exception naming the field
                        // and reader path; it does not fall back to the default.
                        phoneNumber = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("phoneNumber", "phoneNumber", reader)
                        mask0 = mask0 and -2
                    }
                    1 -> {
                        loginId = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("loginId", "loginId", reader)
                        mask0 = mask0 and -3
                    }
                    2 -> {
                        status = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("status", "status", reader)
                        // For example, if only phoneNumber and status arrive, -1 and -2 gives -2,
                        // and then and -5 gives -6. Bits 1 and 3 to 6 stay set, so loginId and the
                        // four later strings get their defaults.
                        mask0 = mask0 and -5
                    }
                    3 -> {
                        firstName = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("firstName", "firstName", reader)
                        mask0 = mask0 and -9
                    }
                    4 -> {
                        lastName = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("lastName", "lastName", reader)
                        mask0 = mask0 and -17
                    }
                    5 -> {
                        pin = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("pin", "pin", reader)
                        mask0 = mask0 and -33
                    }
                    6 -> {
                        deviceUid = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("deviceUid", "deviceUid", reader)
                        mask0 = mask0 and -65
                    }
                }
            }
            reader.endObject()

        // Every field was present, so no defaults are needed
        if (mask0 == -128) {
            return NoonlightProfileResponse(phoneNumber = phoneNumber as String, loginId = loginId as Int, status = status as Int,
                firstName = firstName as String, lastName = lastName as String, pin = pin as String,
                deviceUid = deviceUid as String)
        }

        // Some fields are missing; the synthetic constructor fills in their defaults from the mask
        val localConstructor: Constructor<NoonlightProfileResponse> = this.constructorRef
            ?: NoonlightProfileResponse::class.java.getDeclaredConstructor(String::class.java,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
                String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The arguments follow the declared parameter order: the seven properties, then the mask,
        // then the null marker that marks this as the defaults constructor.
        return localConstructor.newInstance(phoneNumber, loginId, status, firstName, lastName, pin,
            deviceUid, mask0, /* DefaultConstructorMarker */ null)
    }

    override fun toJson(
        writer: JsonWriter,value: NoonlightProfileResponse?
    ) { if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, including ones that still hold defaults. A decode followed by
        // an encode therefore yields all seven keys in this fixed order.
        writer.beginObject()
            writer.name("phoneNumber")
            stringAdapter.toJson(writer, value.phoneNumber)
            writer.name("loginId")
            intAdapter.toJson(writer, value.loginId)
            writer.name("status")
            intAdapter.toJson(writer, value.status)
            writer.name("firstName")
            stringAdapter.toJson(writer, value.firstName)
            writer.name("lastName")
            stringAdapter.toJson(writer, value.lastName)
            writer.name("pin")
            stringAdapter.toJson(writer, value.pin)
            writer.name("deviceUid")
            stringAdapter.toJson(writer, value.deviceUid)
            writer.endObject() }
}
