/*
 * Builds the SetCSVerbalPasscodeCustomer call, which posts only the passcode and no contact id;
 * the same central station parser reads the reply, under its own root name.
 */
package com.lorvirio.alarmmobile.android.webservice.request

import com.lorvirio.alarmmobile.android.webservice.response.BaseCentralStationResponse
import com.lorvirio.alarmmobile.android.webservice.response.SetCSVerbalPasscodeCustomerResponse
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

/**
 * Sets the customer's own verbal passcode at the central station (reply "scsvpcur").
 */
class SetCSVerbalPasscodeCustomerRequest(customerId: Int, passcode: String) :
    BaseTokenRequest<SetCSVerbalPasscodeCustomerResponse>(customerId) {

    init {
        setPostData("Passcode", passcode)
    }

    override fun getAction(): String = "SetCSVerbalPasscodeCustomer"

    /**
     * Each parse makes a new response object for the shared parser to fill.
     */
    override fun doParseXml(parser: XmlPullParser): SetCSVerbalPasscodeCustomerResponse =
        BaseCentralStationResponse.Parser("scsvpcur", SetCSVerbalPasscodeCustomerResponse()).parse(parser)
}
