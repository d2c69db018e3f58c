/*
 * Renames a care receiver, posting the care receiver id and the new nickname text as given.
 * UpdateAmbientCareReceiverNicknameParser reads the reply, whose "nn" holds the nickname the
 * service actually kept.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.request

import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.parser.UpdateAmbientCareReceiverNicknameParser
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.response.UpdateAmbientCareReceiverNicknameResponse
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

class UpdateAmbientCareReceiverNicknameRequest(customerId: Int, careReceiverId: Int, nickname: String) : BaseTokenRequest<UpdateAmbientCareReceiverNicknameResponse>(customerId) {

    init {
        setIntPostData("CareReceiverId", careReceiverId)
        setPostData("Nickname", nickname)
    }

    override fun getAction(): String = "UpdateAmbientCareReceiverNickname"

    override fun doParseXml(parser: XmlPullParser): UpdateAmbientCareReceiverNicknameResponse = UpdateAmbientCareReceiverNicknameParser().parse(parser)
}
