/*
 * Reads and writes WirelessCameraInstallCommand as a JSON object with thirteen capitalized keys,
 * handing each value to Moshi adapters for Int, String and lists that are obtained once when the
 * adapter is built. fromJson walks the object key by key and matches each name against the options
 * table by index. It stores each value in a local and clears one bit of a mask for each key found,
 * skips unknown keys and throws on JSON null. When all thirteen keys arrived it calls the primary
 * constructor; otherwise it passes the mask to the synthetic defaults constructor, which is found
 * by reflection once and cached in constructorRef. toJson writes every property back under the
 * same keys.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [WirelessCameraInstallCommand].
 */
class WirelessCameraInstallCommandJsonAdapter(moshi: Moshi) :
    JsonAdapter<WirelessCameraInstallCommand>() {
    /**
     * The position of each name is the index selectName returns, so the when branches in fromJson
     * rely on this exact order; inserting a name here shifts every later case and every mask bit.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "CommandId",
        "JumpTo",
        "CommandType",
        "CommandAction",
        "RequestType",
        "ResponseTypes",
        "ExceptionsToHandle",
        "Server",
        "Uri",
        "Port",
        "Payload",
        "PayloadVariables",
        "SplitOn"
    )

    /**
     * One Int adapter is shared by all five integer properties, even though it is requested under
     * the name commandId.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "commandId"
    )

    /**
     * Shared by ResponseTypes and ExceptionsToHandle; Int::class.javaObjectType asks for boxed
     * Integer elements, because a List cannot hold primitive ints.
     */
    private val listOfIntAdapter: JsonAdapter<List<Int>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            Int::class.javaObjectType
        ),
        emptySet(),
        "validResponseTypes"
    )

    /**
     * Shared by the Server, Uri, Port and Payload values.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "server"
    )

    private val listOfWirelessCameraInstallPayloadVariableAdapter: JsonAdapter<List<WirelessCameraInstallPayloadVariable>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                WirelessCameraInstallPayloadVariable::class.java
            ),
            emptySet(),
            "payloadVariables"
        )

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            String::class.java
        ),
        emptySet(),
        "splitOn"
    )

    @Volatile
    private var constructorRef: Constructor<WirelessCameraInstallCommand>? = null

    override fun toString(): String {
        // Capacity 50 is exactly the length of
        // "GeneratedJsonAdapter(WirelessCameraInstallCommand)".
        return buildString(50) {
            append("GeneratedJsonAdapter(").append("WirelessCameraInstallCommand").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): WirelessCameraInstallCommand {
        // The Int locals start at 0 rather than null so that, when a key is missing, a value can
        // still be passed for the primitive constructor parameter; the mask tells the defaults
        // constructor to replace it.
        var commandId: Int? = 0
        var jumpTo: Int? = 0
        var commandType: Int? = 0
        var commandAction: Int? = 0
        var requestTypeValue: Int? = 0
        // Reference locals start as null; the mask, not the null, records whether the key was
        // seen.
        var validResponseTypes: List<Int>? = null
        var exceptionsToHandle: List<Int>? = null
        var server: String? = null
        var uri: String? = null
        var port: String? = null
        var payload: String? = null
        var payloadVariables: List<WirelessCameraInstallPayloadVariable>? = null
        var splitOn: List<String>? = null

        // All bits start set, and reading the key at options index i clears bit i. After the loop,
        // any of the low 13 bits still set marks a property absent from the JSON.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the options index of the next name, or -1 when the name is not in
            // the table.
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is dropped together with its value, so extra fields from the
                    // server do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null throws a JsonDataException that names the property, the JSON key
                    // and the reader path. A repeated key simply overwrites the earlier value.
                    commandId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "commandId",
                        "CommandId",
                        reader
                    )
                    // -2 is ~1 and clears bit 0; each later case clears the next bit, for example
                    // -17 is ~16 and clears bit 4.
                    mask = mask and -2
                }
                1 -> {
                    jumpTo = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "jumpTo",
                        "JumpTo",
                        reader
                    )
                    mask = mask and -3
                }
                2 -> {
                    commandType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "commandType",
                        "CommandType",
                        reader
                    )
                    mask = mask and -5
                }
                3 -> {
                    commandAction = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "commandAction",
                        "CommandAction",
                        reader
                    )
                    mask = mask and -9
                }
                4 -> {
                    requestTypeValue = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "requestTypeValue",
                        "RequestType",
                        reader
                    )
                    mask = mask and -17
                }
                5 -> {
                    validResponseTypes = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "validResponseTypes",
                        "ResponseTypes",
                        reader
                    )
                    mask = mask and -33
                }
                6 -> {
                    exceptionsToHandle = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "exceptionsToHandle",
                        "ExceptionsToHandle",
                        reader
                    )
                    mask = mask and -65
                }
                7 -> {
                    server = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "server",
                        "Server",
                        reader
                    )
                    mask = mask and -129
                }
                8 -> {
                    uri = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "uri",
                        "Uri",
                        reader
                    )
                    mask = mask and -257
                }
                9 -> {
                    port = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "port",
                        "Port",
                        reader
                    )
                    mask = mask and -513
                }
                10 -> {
                    payload = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "payload",
                        "Payload",
                        reader
                    )
                    mask = mask and -1025
                }
                11 -> {
                    payloadVariables =
                        listOfWirelessCameraInstallPayloadVariableAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "payloadVariables",
                                "PayloadVariables",
                                reader
                            )
                    mask = mask and -2049
                }
                12 -> {
                    splitOn = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("splitOn", "SplitOn", reader)
                    // -4097 is ~4096 and clears bit 12, the last of the thirteen.
                    mask = mask and -4097
                }
            }
        }
        reader.endObject()

        // -8192 is ~0x1FFF, meaning all thirteen low bits are cleared, every key was present and
        // none of the !! below can fail. A payload missing only SplitOn leaves bit 12 set, gives a
        // mask of -4096 and takes the else branch.
        return if (mask == -8192) {
            WirelessCameraInstallCommand(
                commandId!!,
                jumpTo!!,
                commandType!!,
                commandAction!!,
                requestTypeValue!!,
                validResponseTypes!!,
                exceptionsToHandle!!,
                server!!,
                uri!!,
                port!!,
                payload!!,
                payloadVariables!!,
                splitOn!!
            )
        } else {
            // The parameter list follows Kotlin's synthetic defaults constructor: the thirteen
            // properties in declaration order, then an int bit mask and a DefaultConstructorMarker
            // slot.
            val localConstructor = constructorRef
                ?: WirelessCameraInstallCommand::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    List::class.java,
                    List::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }

            // Passing mask makes the constructor use the declared default for each property whose
            // bit is still set, in place of the placeholder 0 or null given here; the marker
            // argument is always null.
            localConstructor.newInstance(
                commandId,
                jumpTo,
                commandType,
                commandAction,
                requestTypeValue,
                validResponseTypes,
                exceptionsToHandle,
                server,
                uri,
                port,
                payload,
                payloadVariables,
                splitOn,
                mask,
                null
            )
        }
    }

    /**
     * All thirteen keys are written unconditionally in options order, so reading the output back
     * with fromJson takes the primary-constructor branch.
     */
    override fun toJson(writer: JsonWriter, value: WirelessCameraInstallCommand?) {
        // Null is rejected rather than written as JSON null; a caller that needs null has to wrap
        // this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("CommandId")
        intAdapter.toJson(writer, value.commandId)

        writer.name("JumpTo")
        intAdapter.toJson(writer, value.jumpTo)

        writer.name("CommandType")
        intAdapter.toJson(writer, value.commandType)

        writer.name("CommandAction")
        intAdapter.toJson(writer, value.commandAction)

        writer.name("RequestType")
        intAdapter.toJson(writer, value.requestTypeValue)

        writer.name("ResponseTypes")
        listOfIntAdapter.toJson(writer, value.validResponseTypes)

        writer.name("ExceptionsToHandle")
        listOfIntAdapter.toJson(writer, value.exceptionsToHandle)

        writer.name("Server")
        stringAdapter.toJson(writer, value.server)

        writer.name("Uri")
        stringAdapter.toJson(writer, value.uri)

        writer.name("Port")
        stringAdapter.toJson(writer, value.port)

        writer.name("Payload")
        stringAdapter.toJson(writer, value.payload)

        writer.name("PayloadVariables")
        listOfWirelessCameraInstallPayloadVariableAdapter.toJson(writer, value.payloadVariables)

        writer.name("SplitOn")
        listOfStringAdapter.toJson(writer, value.splitOn)

        writer.endObject()
    }
}
