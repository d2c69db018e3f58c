/*
 * Sends a care receiver's profile picture with the "AddAmbientCareReceiverProfilePicture" action.
 * The post is built from a token, the care receiver id, an image type and image text that is
 * already base64-encoded. The XML reply is read through its own response parser.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.request

import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.parser.AddAmbientCareReceiverProfilePictureResponseParser
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.response.AddAmbientCareReceiverProfilePictureResponse
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

class AddAmbientCareReceiverProfilePictureRequest(token: Int, careReceiverId: Int, imageType: String, encodedImage: String) : BaseTokenRequest<AddAmbientCareReceiverProfilePictureResponse>(token) {

    override fun getAction(): String = "AddAmbientCareReceiverProfilePicture"

    init {
        setIntPostData("CareReceiverId", careReceiverId)
        // The image is posted as given; no encoding or size check happens here.
        setPostData("Ext", imageType)
        setPostData("PhotoBase64Encoded", encodedImage)
    }

    override fun doParseXml(parser: XmlPullParser): AddAmbientCareReceiverProfilePictureResponse {

        return AddAmbientCareReceiverProfilePictureResponseParser().parse(parser)
    }

}
