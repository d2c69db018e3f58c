/*
 * Builds the SubmitTwoFactorChallengeCode call: the constructor posts the code the user typed, and
 * the matching response parser reads the reply.
 */
package com.lorvirio.alarmmobile.android.webservice.request

import com.lorvirio.alarmmobile.android.webservice.parser.SubmitTwoFactorChallengeCodeResponseParser
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import com.lorvirio.alarmmobile.model.shared.webservice.response.SubmitTwoFactorChallengeCodeResponse
import org.xmlpull.v1.XmlPullParser

/**
 * Submits the two-factor challenge code the user entered for this session.
 */
class SubmitTwoFactorChallengeCodeRequest(customerId: Int, challengeCode: String) :
    BaseTokenRequest<SubmitTwoFactorChallengeCodeResponse>(customerId) {

    init {
        // The code is posted exactly as passed, so any trimming or format check has to happen
        // before the request is built.
        setPostData("ChallengeCode", challengeCode)
    }

    override fun getAction(): String = "SubmitTwoFactorChallengeCode"

    override fun doParseXml(parser: XmlPullParser): SubmitTwoFactorChallengeCodeResponse {
        return SubmitTwoFactorChallengeCodeResponseParser().parse(parser)
    }
}
