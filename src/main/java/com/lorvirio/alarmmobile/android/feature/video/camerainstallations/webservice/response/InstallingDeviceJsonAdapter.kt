/*
 * Converts between the InstallingDevice JSON object, whose keys are capitalised names such as
 * "DeviceId", and the InstallingDevice class, in both directions through Moshi. Reading walks the
 * object key by key. Each name is matched against a fixed options table, and its value is decoded
 * by one of five delegate adapters. A bit in a mask is cleared for each property that has a
 * default. After the object ends, the mask picks between the plain constructor and a
 * default-filling constructor that is found by reflection and cached in a field. Writing emits all
 * fourteen keys in the same order as the table.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.webservice.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * The Moshi instance is used only in the field initialisers below to obtain the delegate adapters,
 * and one instance serves any number of reads and writes.
 */
class InstallingDeviceJsonAdapter(moshi: Moshi) : JsonAdapter<InstallingDevice>() {

    /**
     * Stays null until the first read that lacks a defaulted key. It is volatile so a constructor
     * stored by one thread is visible to others, and concurrent first reads may each look it up
     * and store an equivalent value.
     */
    @Volatile
    private var constructorRef: Constructor<InstallingDevice>? = null

    /**
     * selectName returns a name's index in this list, so the order must match branches 0 to 13 in
     * fromJson; for example, "ModelName" is index 11, and any name not listed gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "DeviceId",
            "UnitId",
            "IsInstallFinished",
            "IsInstallSuccess",
            "Progress",
            "DeviceName",
            "StatusMessage",
            "ErrorHandlingMessage",
            "CanRestartInstallation",
            "CanRetryInstallationProgress",
            "Identifier",
            "ModelName",
            "ModalInformation",
            "PostInstallationSteps")

    /**
     * Shared by DeviceId, UnitId and Progress.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "deviceId")

    /**
     * Shared by the four boolean keys.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isInstallFinished")

    /**
     * Shared by DeviceName, StatusMessage, ErrorHandlingMessage, Identifier and ModelName.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "deviceName")

    /**
     * Nullable, so a JSON null is kept as null instead of raising unexpectedNull.
     */
    private val nullableModalInformationAdapter: JsonAdapter<ModalInformation?> = moshi.adapter(ModalInformation::class.java, emptySet(), "modalInformation")

    private val nullableListOfPostInstallationStepJsonWrapperAdapter: JsonAdapter<List<PostInstallationStepJsonWrapper>?> = moshi.adapter(Types.newParameterizedType(List::class.java, PostInstallationStepJsonWrapper::class.java), emptySet(), "postInstallationJsonWrapperSteps")

    override fun toString(): String = "GeneratedJsonAdapter(InstallingDevice)"

    /**
     * Keys may arrive in any order, and a repeated key overwrites the earlier value. A missing
     * IsInstallFinished, IsInstallSuccess, Progress, CanRestartInstallation or
     * CanRetryInstallationProgress throws missingProperty once the object has been read.
     */
    override fun fromJson(reader: JsonReader): InstallingDevice {
        // Starts at 0 rather than null, so the `!!` in the primary-constructor path never fails;
        // when the key is absent, its mask bit stays set and the constructor's default replaces
        // this 0.
        var deviceId: Int? = 0
        var unitId: Int? = 0
        var isInstallFinished: Boolean? = null
        var isInstallSuccess: Boolean? = null
        var progress: Int? = null
        var deviceName: String? = null
        var statusMessage: String? = null
        var errorMessage: String? = null
        var canRestartInstallation: Boolean? = null
        var canRetryInstallation: Boolean? = null
        var identifier: String? = null
        var modelName: String? = null
        var modalInformation: ModalInformation? = null
        var postInstallationJsonWrapperSteps: List<PostInstallationStepJsonWrapper>? = null
        // Each cleared bit marks a defaulted property that was present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    deviceId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceId", "DeviceId", reader)
                    // The bit index is the parameter's position in the constructor: DeviceId is
                    // parameter 0 and gets bit 0, while DeviceName is parameter 5 and gets 0x20.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    unitId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unitId", "UnitId", reader)
                    mask0 = mask0 and 2.inv()
                }
                // No mask bit, because this property has no default, and its absence is reported
                // after the loop.
                2 -> isInstallFinished = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isInstallFinished", "IsInstallFinished", reader)
                3 -> isInstallSuccess = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isInstallSuccess", "IsInstallSuccess", reader)
                4 -> progress = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("progress", "Progress", reader)
                5 -> {
                    deviceName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceName", "DeviceName", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    statusMessage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("statusMessage", "StatusMessage", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    errorMessage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorMessage", "ErrorHandlingMessage", reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> canRestartInstallation = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("canRestartInstallation", "CanRestartInstallation", reader)
                9 -> canRetryInstallation = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("canRetryInstallation", "CanRetryInstallationProgress", reader)
                10 -> {
                    identifier = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("identifier", "Identifier", reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    modelName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("modelName", "ModelName", reader)
                    mask0 = mask0 and 0x800.inv()
                }
                // No null check and no mask bit, so an absent key and a JSON null both leave null.
                12 -> modalInformation = nullableModalInformationAdapter.fromJson(reader)
                13 -> postInstallationJsonWrapperSteps = nullableListOfPostInstallationStepJsonWrapperAdapter.fromJson(reader)
                -1 -> {
                    // The name and its value must both be skipped so the next hasNext call lands
                    // on the following key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Starting from -1 and clearing 1, 2, 0x20, 0x40, 0x80, 0x400 and 0x800 (which sum to
        // 3299) gives -1 - 3299 = -3300, so this equality holds only when all seven defaulted keys
        // were read.
        if (mask0 == -3300) {
            // All defaulted properties were present, so the primary constructor can be used
            return InstallingDevice(deviceId!!, unitId!!,
                    isInstallFinished ?: throw Util.missingProperty("isInstallFinished", "IsInstallFinished", reader),
                    isInstallSuccess ?: throw Util.missingProperty("isInstallSuccess", "IsInstallSuccess", reader),
                    progress ?: throw Util.missingProperty("progress", "Progress", reader),
                    deviceName as String, statusMessage as String, errorMessage as String,
                    canRestartInstallation ?: throw Util.missingProperty("canRestartInstallation", "CanRestartInstallation", reader),
                    canRetryInstallation ?: throw Util.missingProperty("canRetryInstallation", "CanRetryInstallationProgress", reader),
                    identifier as String, modelName as String, modalInformation, postInstallationJsonWrapperSteps)
        } else {
            // The parameter list is the fourteen property types followed by the int mask and the
            // marker type, as Kotlin's default-arguments constructor expects. The lookup runs
            // once, and the result is then reused from constructorRef.
            val localConstructor: Constructor<InstallingDevice> = this.constructorRef ?:
            InstallingDevice::class.java.getDeclaredConstructor(*arrayOf(
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    ModalInformation::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)).also { this.constructorRef = it }
            // Set bits in mask0 tell the constructor which arguments to replace with defaults; for
            // example, if only ModelName was absent, mask0 is -3300 + 0x800 = -1252. Absent
            // defaulted strings are passed as null here. The trailing null fills the marker
            // parameter.
            return localConstructor.newInstance(deviceId,
                    unitId,
                    isInstallFinished ?: throw Util.missingProperty("isInstallFinished", "IsInstallFinished", reader),
                    isInstallSuccess ?: throw Util.missingProperty("isInstallSuccess", "IsInstallSuccess", reader),
                    progress ?: throw Util.missingProperty("progress", "Progress", reader),
                    deviceName,
                    statusMessage,
                    errorMessage,
                    canRestartInstallation ?: throw Util.missingProperty("canRestartInstallation", "CanRestartInstallation", reader),
                    canRetryInstallation ?: throw Util.missingProperty("canRetryInstallation", "CanRetryInstallationProgress", reader),
                    identifier,
                    modelName,
                    modalInformation,
                    postInstallationJsonWrapperSteps,
                    mask0,
                    null)
        }
    }

    /**
     * Rejects a null value, because this adapter is not null-safe on its own. It writes every
     * property under the same JSON names that fromJson reads, so the output reads back with all
     * mask bits cleared.
     */
    override fun toJson(writer: JsonWriter, value_: InstallingDevice?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("DeviceId")
        intAdapter.toJson(writer, value_.deviceId)
        writer.name("UnitId")
        intAdapter.toJson(writer, value_.unitId)
        writer.name("IsInstallFinished")
        booleanAdapter.toJson(writer, value_.isInstallFinished)
        writer.name("IsInstallSuccess")
        booleanAdapter.toJson(writer, value_.isInstallSuccess)
        writer.name("Progress")
        intAdapter.toJson(writer, value_.progress)
        writer.name("DeviceName")
        stringAdapter.toJson(writer, value_.deviceName)
        writer.name("StatusMessage")
        stringAdapter.toJson(writer, value_.statusMessage)
        writer.name("ErrorHandlingMessage")
        stringAdapter.toJson(writer, value_.errorMessage)
        writer.name("CanRestartInstallation")
        booleanAdapter.toJson(writer, value_.canRestartInstallation)
        writer.name("CanRetryInstallationProgress")
        booleanAdapter.toJson(writer, value_.canRetryInstallation)
        writer.name("Identifier")
        stringAdapter.toJson(writer, value_.identifier)
        writer.name("ModelName")
        stringAdapter.toJson(writer, value_.modelName)
        writer.name("ModalInformation")
        nullableModalInformationAdapter.toJson(writer, value_.modalInformation)
        writer.name("PostInstallationSteps")
        nullableListOfPostInstallationStepJsonWrapperAdapter.toJson(writer, value_.postInstallationJsonWrapperSteps)
        writer.endObject()
    }
}
