/*
 * Converts DeviceModel to and from a JSON object with PascalCase keys, handing each value to an
 * adapter obtained from the Moshi instance at construction. fromJson reads the object once, turns
 * each key into an index through options, stores the decoded value in a local variable, and builds
 * the DeviceModel only after endObject, so keys may arrive in any order. toJson writes all eight
 * keys in a fixed order with the same adapters. After construction the adapter keeps no mutable
 * state.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DeviceModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DeviceModel>() {


    /**
     * selectName returns a key's position in this list, so the order here must match the when
     * branches in fromJson: ModelName is 0 and HasPreviouslyConnected is 7. Any other key gives
     * -1.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "ModelName",
            "ImageUrl",
            "CanInstall",
            "CantInstallReason",
            "InstallMethodsGroupProperties",
            "PreInstallationSteps",
            "MacAddress",
            "HasPreviouslyConnected"

        )

    /**
     * Shared by ModelName and ImageUrl, and the last argument only labels lookup errors. A JSON
     * null comes back as null here, and fromJson turns that into an unexpectedNull error for both
     * keys.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(
            String::class.java,
            emptySet(),
            "modelName",
        )

    /**
     * Uses the primitive boolean type and serves only CanInstall, where fromJson rejects a null.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter<Boolean>(
            Boolean::class.javaPrimitiveType!!,
            emptySet(),
            "canInstall",
        )

    /**
     * Shared by CantInstallReason and MacAddress, so either may be null or absent and decode to
     * null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(
            String::class.java,
            emptySet(),
            "cantInstallReason",
        )

    /**
     * Types.newParameterizedType builds the generic List type at runtime, so Moshi picks the
     * element adapter for InstallMethodsGroupProperties.
     */
    private val listOfInstallMethodsGroupPropertiesAdapter:
            JsonAdapter<List<InstallMethodsGroupProperties>> =
        moshi.adapter<List<InstallMethodsGroupProperties>>(
            Types.newParameterizedType(
                List::class.java,
                InstallMethodsGroupProperties::class.java,
            ),
            emptySet(),
            "installMethodGroup",
        )

    private val listOfPreInstallationStepAdapter: JsonAdapter<List<PreInstallationStep>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                PreInstallationStep::class.java,
            ),
            emptySet(),
            "preInstallationSteps",
        )

    /**
     * Boxed Boolean, so HasPreviouslyConnected can be null or missing and still produce a
     * DeviceModel.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter<Boolean?>(
            Boolean::class.java,
            emptySet(),
            "hasPreviouslyConnected",
        )


    override fun toString(): String =
        buildString(33) {
            append("GeneratedJsonAdapter(").append("DeviceModel").append(')')
        }

    /**
     * A repeated key overwrites its earlier value. A required key present as null fails at once
     * through unexpectedNull. A required key never seen fails after endObject through
     * missingProperty. Optional keys stay null.
     */
    override fun fromJson(reader: JsonReader): DeviceModel {

        var modelName: String? = null
        var imageUrl: String? = null
        var canInstall: Boolean? = null
        var cantInstallReason: String? = null
        var installMethodGroup: List<InstallMethodsGroupProperties>? = null
        var preInstallationSteps: List<PreInstallationStep>? = null
        var macAddress1: String? = null
        var hasPreviouslyConnected: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    modelName =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "modelName",
                                "ModelName",
                                reader,
                            )
                }

                1 -> {
                    imageUrl =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "imageUrl",
                                "ImageUrl",
                                reader,
                            )
                }

                2 -> {
                    canInstall =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "canInstall",
                                "CanInstall",
                                reader,
                            )
                }

                3 -> {
                    cantInstallReason = nullableStringAdapter.fromJson(reader)
                }

                4 -> {
                    // The JSON key InstallMethodsGroupProperties differs from the property
                    // installMethodGroup, and both names appear in error messages.
                    installMethodGroup =
                        listOfInstallMethodsGroupPropertiesAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "installMethodGroup",
                                "InstallMethodsGroupProperties",
                                reader,
                            )
                }

                5 -> preInstallationSteps =
                    listOfPreInstallationStepAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "preInstallationSteps",
                            "PreInstallationSteps",
                            reader,
                        )

                6 -> macAddress1 =
                    nullableStringAdapter.fromJson(reader)

                7 -> hasPreviouslyConnected =
                    nullableBooleanAdapter.fromJson(reader)

                else -> {
                    // Handles -1 from selectName by consuming both the unknown name and its value,
                    // so the loop stays in step with the reader.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are checked in order. For example, {"ModelName":"X","CanInstall":true} throws
        // missingProperty for imageUrl before the lists are checked.
        return DeviceModel(
            modelName =
                modelName
                    ?: throw Util.missingProperty(
                        "modelName",
                        "ModelName",
                        reader,
                    ),
            imageUrl =
                imageUrl
                    ?: throw Util.missingProperty(
                        "imageUrl",
                        "ImageUrl",
                        reader,
                    ),
            canInstall =
                canInstall
                    ?: throw Util.missingProperty(
                        "canInstall",
                        "CanInstall",
                        reader,
                    ),
            cantInstallReason = cantInstallReason,
            installMethodGroup =
                installMethodGroup
                    ?: throw Util.missingProperty(
                        "installMethodGroup",
                        "InstallMethodsGroupProperties",
                        reader,
                    ),
            preInstallationSteps =
                preInstallationSteps
                    ?: throw Util.missingProperty(
                        "preInstallationSteps",
                        "PreInstallationSteps",
                        reader,
                    ),
            macAddress = macAddress1,
            hasPreviouslyConnected = hasPreviouslyConnected

        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: DeviceModel?,
    ) {
        // Null input has to be handled by wrapping the adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("ModelName")
        stringAdapter.toJson(
            writer,
            value_.modelName,
        )
        writer.name("ImageUrl")
        stringAdapter.toJson(
            writer,
            value_.imageUrl,
        )
        writer.name("CanInstall")
        booleanAdapter.toJson(
            writer,
            value_.canInstall,
        )
        writer.name("CantInstallReason")
        nullableStringAdapter.toJson(
            writer,
            value_.cantInstallReason,
        )
        writer.name("InstallMethodsGroupProperties")
        listOfInstallMethodsGroupPropertiesAdapter.toJson(
            writer,
            value_.installMethodGroup,
        )
        writer.name("PreInstallationSteps")
        listOfPreInstallationStepAdapter.toJson(
            writer,
            value_.preInstallationSteps,
        )
        // With Moshi's default serializeNulls off, a null value written here drops the MacAddress
        // key from the output.
        writer.name("MacAddress")
        nullableStringAdapter.toJson(writer, value_.macAddress)
        // HasPreviouslyConnected follows the same rule: a null value leaves the key out unless the
        // writer serializes nulls.
        writer.name("HasPreviouslyConnected")
        nullableBooleanAdapter.toJson(writer, value_.hasPreviouslyConnected)

        writer.endObject()
    }

}
