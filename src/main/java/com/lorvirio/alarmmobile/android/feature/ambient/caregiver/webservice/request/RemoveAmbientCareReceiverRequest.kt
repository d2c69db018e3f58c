/*
 * Requests removal of the care receiver whose id is posted as "CareReceiverId", under the action
 * RemoveAmbientCareReceiver. RemoveAmbientCareReceiverParser reads the XML reply, which holds the
 * removed care receiver's item.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.request

import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.parser.RemoveAmbientCareReceiverParser
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.response.RemoveAmbientCareReceiverResponse
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

class RemoveAmbientCareReceiverRequest(customerId: Int, careReceiverId: Int) : BaseTokenRequest<RemoveAmbientCareReceiverResponse>(customerId) {

    init {
        setIntPostData("CareReceiverId", careReceiverId)
    }

    override fun getAction(): String = "RemoveAmbientCareReceiver"

    override fun doParseXml(parser: XmlPullParser): RemoveAmbientCareReceiverResponse = RemoveAmbientCareReceiverParser().parse(parser)
}
