/*
 * Fetches document photos by id with the customer token. The ids go up as one semicolon-joined
 * post value. An anonymous BaseResponseParser then reads the "ddpr" reply. For each "dpf" child
 * element it builds a DocumentPhotoFile from that element's attributes and appends it to the
 * response. Every other child element goes back to the base parser.
 */
package com.lorvirio.alarmmobile.android.feature.devicesettings.documentstorage.webservice.request

import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.photosetting.DocumentPhotoFile
import com.lorvirio.alarmmobile.android.feature.devicesettings.documentstorage.webservice.response.DownloadDocumentPhotosResponse
import com.lorvirio.alarmmobile.android.webservice.parser.BaseResponseParser
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

/**
 * Asks for the photos with the given ids. The "ddpr" reply holds one "dpf" element per photo
 * with the attributes DocumentPhotoFile.serialize writes.
 */
class DownloadDocumentPhotosRequest(
    customerId: Int,
    imageIds: ArrayList<Long>
) : BaseTokenRequest<DownloadDocumentPhotosResponse>(customerId) {

    init {
        // For example, ids [12, 40, 7] are sent as "12;40;7"; an empty list sends an empty string.
        setPostData("DocumentImageIds", imageIds.joinToString(";"))
    }

    override fun getAction(): String = "DownloadDocumentPhotos"

    override fun doParseXml(parser: XmlPullParser): DownloadDocumentPhotosResponse {
        return object : BaseResponseParser<DownloadDocumentPhotosResponse>() {
            override fun doParse(parser: XmlPullParser): DownloadDocumentPhotosResponse {
                val response = DownloadDocumentPhotosResponse()
                parseResponse("ddpr", response, parser)
                return response
            }

            override fun parseInnerNode(nodeName: String, response: DownloadDocumentPhotosResponse, parser: XmlPullParser) {
                // Photos are appended in the order their elements appear in the reply.
                if (nodeName == "dpf") {
                    response.documentPhotoFiles.add(DocumentPhotoFile().apply {
                        // Each attribute missing from an element falls back to the default given
                        // here: 0 for the id, the sizes, the resolution and the bit depth, and an
                        // empty string for the text fields.
                        documentImageId = getLong(parser, "dii", 0L)
                        fileExtension = getString(parser, "fe", "")
                        resolutionDpi = getInteger(parser, "rd", 0)
                        bitDepth = getInteger(parser, "bd", 0)
                        originalFileSizeMb = getInteger(parser, "ofsm", 0)
                        compressedFileSizeMb = getInteger(parser, "cfsm", 0)
                        originalFileName = getString(parser, "ofn", "")
                        // The photo's content arrives as text in "pfb" and is stored as read; no
                        // decoding happens here.
                        photoFileBytes = getString(parser, "pfb", "")
                        mimeType = getString(parser, "mt", "")
                    })
                } else {
                    // Any child element other than "dpf" is handed to BaseResponseParser
                    // unchanged.
                    super.parseInnerNode(nodeName, response, parser)
                }
            }
        }.parse(parser)
    }
}
