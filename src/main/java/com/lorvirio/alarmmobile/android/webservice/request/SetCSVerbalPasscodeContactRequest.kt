/*
 * Builds the SetCSVerbalPasscodeContact call: the constructor posts the contact id and the new
 * passcode, and the shared central station parser reads the reply.
 */
package com.lorvirio.alarmmobile.android.webservice.request

import com.lorvirio.alarmmobile.android.webservice.response.BaseCentralStationResponse
import com.lorvirio.alarmmobile.android.webservice.response.SetCSVerbalPasscodeContactResponse
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

/**
 * Sets the verbal passcode of the central station contact "ContactId" (reply "scsvpcor").
 */
class SetCSVerbalPasscodeContactRequest(customerId: Int, contactId: Int, passcode: String) :
    BaseTokenRequest<SetCSVerbalPasscodeContactResponse>(customerId) {

    /**
     * Both fields are set once, at construction, and the class offers no way to change them
     * afterwards.
     */
    init {
        setIntPostData("ContactId", contactId)
        setPostData("Passcode", passcode)
    }

    override fun getAction(): String = "SetCSVerbalPasscodeContact"

    /**
     * Each parse fills a new response object, so separate replies never share state.
     */
    override fun doParseXml(parser: XmlPullParser): SetCSVerbalPasscodeContactResponse =
        BaseCentralStationResponse.Parser("scsvpcor", SetCSVerbalPasscodeContactResponse()).parse(parser)
}
