/*
 * Checks whether an email address can be used for a care receiver login by posting it as
 * "EmailAddress". ValidateAmbientCareReceiverLoginParser reads the XML answer into isEmailValid.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.request

import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.parser.ValidateAmbientCareReceiverLoginParser
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.response.ValidateAmbientCareReceiverLoginResponse
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

class ValidateAmbientCareReceiverLoginRequest(customerId: Int, emailAddress: String) : BaseTokenRequest<ValidateAmbientCareReceiverLoginResponse>(customerId) {

    init {
        setPostData("EmailAddress", emailAddress)
    }

    override fun getAction(): String = "ValidateAmbientCareReceiverLogin"

    override fun doParseXml(parser: XmlPullParser): ValidateAmbientCareReceiverLoginResponse = ValidateAmbientCareReceiverLoginParser().parse(parser)
}
