/*
 * Holds one document image's metadata and its file content as a string, filled from JSON through
 * the Moshi adapter that uses the same key names. It can also turn itself into one self-closing
 * dpf element, where each short attribute name carries one property.
 */
package com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.photosetting

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DocumentPhotoFile {
    @Json(name = "documentImageId")
    var documentImageId = 0L
    @Json(name = "fileExtension")
    var fileExtension = ""
    @Json(name = "resolutionDpi")
    var resolutionDpi = 0
    @Json(name = "bitDepth")
    var bitDepth: Int = 0
    @Json(name = "originalFileSizeMb")
    var originalFileSizeMb = 0
    @Json(name = "compressedFileSizeMb")
    var compressedFileSizeMb = 0
    @Json(name = "originalFileName")
    var originalFileName = ""
    @Json(name = "photoFileBytes")
    var photoFileBytes = ""
    @Json(name = "mimeType")
    var mimeType = ""

    /**
     * Builds the element by plain concatenation, with the attributes in a fixed order. Only
     * originalFileName goes through escaping, so a name like a"b comes out as ofn="a&quot;b".
     */
    fun serialize(): String {
        return "<dpf dii=\"" + documentImageId +
                "\" fe=\"" + fileExtension +
                "\" rd=\"" + resolutionDpi +
                "\" bd=\"" + bitDepth +
                "\" ofsm=\"" + originalFileSizeMb +
                "\" cfsm=\"" + compressedFileSizeMb +
                "\" ofn=\"" + escapeXmlAttribute(originalFileName) +
                "\" pfb=\"" + photoFileBytes + "\" />"
    }

    /**
     * The ampersand is replaced first so that the ampersands of entities added by the later
     * replacements are not escaped again. For example, Tom & "Jo" becomes Tom &amp;
     * &quot;Jo&quot;.
     */
    private fun escapeXmlAttribute(value: String): String {
        return value.replace("&", "&amp;")
                .replace("\"", "&quot;")
                .replace("'", "&apos;")
                .replace("<", "&lt;")
                .replace(">", "&gt;")
    }
}
