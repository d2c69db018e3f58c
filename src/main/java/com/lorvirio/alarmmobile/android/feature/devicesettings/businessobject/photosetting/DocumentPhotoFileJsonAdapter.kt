/*
 * Converts DocumentPhotoFile to and from JSON with Moshi, using one key per property under the
 * same name. Reading walks the object once and keeps each recognised value in a nullable local.
 * The object is built only at the end, so absent keys keep the class defaults. Writing emits every
 * property in a fixed order. Moshi finds this class for DocumentPhotoFile from its
 * @JsonClass(generateAdapter = true) annotation, by the class name and the constructor that takes
 * Moshi.
 */
package com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.photosetting

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DocumentPhotoFileJsonAdapter(moshi: Moshi) : JsonAdapter<DocumentPhotoFile>() {
    /**
     * The index of each name here is the value selectName returns for it, so this order must match
     * the when branches in fromJson. Adding or moving a key means changing both.
     */
    private val options = JsonReader.Options.of(
        "documentImageId",
        "fileExtension",
        "resolutionDpi",
        "bitDepth",
        "originalFileSizeMb",
        "compressedFileSizeMb",
        "originalFileName",
        "photoFileBytes",
        "mimeType"
    )

    /**
     * There is one delegate per value type, reused for every property of that type. The Int
     * adapter serves resolutionDpi, bitDepth and both sizes, and the String adapter serves the
     * four text properties.
     */
    private val longAdapter = moshi.adapter<Long>(
        Long::class.javaPrimitiveType,
        emptySet(),
        "documentImageId"
    )

    private val stringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "fileExtension"
    )

    private val intAdapter = moshi.adapter<Int>(
        Int::class.javaPrimitiveType,
        emptySet(),
        "resolutionDpi"
    )

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"DocumentPhotoFile"})"
    }

    override fun fromJson(reader: JsonReader): DocumentPhotoFile {
        var documentImageId: Long? = null
        var fileExtension: String? = null
        var resolutionDpi: Int? = null
        var bitDepth: Int? = null
        var originalFileSizeMb: Int? = null
        var compressedFileSizeMb: Int? = null
        var originalFileName: String? = null
        var photoFileBytes: String? = null
        var mimeType: String? = null
        reader.beginObject()
        // A key that appears twice keeps its last value, since each branch overwrites its local.
        while (reader.hasNext()) {
            // selectName returns -1 for any key that is not in options. The -1 branch skips that
            // key's name and value, so unknown keys are ignored instead of failing the read.
            when (reader.selectName(options)) {
                // An explicit JSON null for a known key is rejected with a JsonDataException from
                // Util.unexpectedNull, which names the key and the reader path. A key that is
                // simply absent leaves its local null instead.
                0 -> documentImageId = longAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("documentImageId", "documentImageId", reader)
                1 -> fileExtension = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("fileExtension", "fileExtension", reader)
                2 -> resolutionDpi = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("resolutionDpi", "resolutionDpi", reader)
                3 -> bitDepth = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("bitDepth", "bitDepth", reader)
                4 -> originalFileSizeMb = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("originalFileSizeMb", "originalFileSizeMb", reader)
                5 -> compressedFileSizeMb = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("compressedFileSizeMb","compressedFileSizeMb", reader)
                6 -> originalFileName = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("originalFileName", "originalFileName", reader)
                7 -> photoFileBytes = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("photoFileBytes", "photoFileBytes", reader)
                8 -> mimeType = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("mimeType", "mimeType", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = DocumentPhotoFile()
        // Missing keys fall back to the defaults the constructor set, so {} gives documentImageId
        // 0, every Int 0 and every String empty.
        result.documentImageId = documentImageId ?: result.documentImageId
        result.fileExtension = fileExtension ?: result.fileExtension
        result.resolutionDpi = resolutionDpi ?: result.resolutionDpi
        result.bitDepth = bitDepth ?: result.bitDepth
        result.originalFileSizeMb = originalFileSizeMb ?: result.originalFileSizeMb
        result.compressedFileSizeMb = compressedFileSizeMb ?: result.compressedFileSizeMb
        result.originalFileName = originalFileName ?: result.originalFileName
        result.photoFileBytes = photoFileBytes ?: result.photoFileBytes
        result.mimeType = mimeType ?: result.mimeType
        return result
    }

    override fun toJson(writer: JsonWriter, value: DocumentPhotoFile?) {
        // A null object cannot be written here. Wrapping the adapter with nullSafe() makes Moshi
        // write a JSON null before this method is reached.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes all nine keys in options order, including mimeType. The properties are non-null,
        // so no null values are written.
        writer.beginObject()
        writer.name("documentImageId")
        longAdapter.toJson(writer, value.documentImageId)
        writer.name("fileExtension")
        stringAdapter.toJson(writer, value.fileExtension)
        writer.name("resolutionDpi")
        intAdapter.toJson(writer, value.resolutionDpi)
        writer.name("bitDepth")
        intAdapter.toJson(writer, value.bitDepth)
        writer.name("originalFileSizeMb")
        intAdapter.toJson(writer, value.originalFileSizeMb)
        writer.name("compressedFileSizeMb")
        intAdapter.toJson(writer, value.compressedFileSizeMb)
        writer.name("originalFileName")
        stringAdapter.toJson(writer, value.originalFileName)
        writer.name("photoFileBytes")
        stringAdapter.toJson(writer, value.photoFileBytes)
        writer.name("mimeType")
        stringAdapter.toJson(writer, value.mimeType)
        writer.endObject()
    }
}
