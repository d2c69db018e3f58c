/*
 * Reads the install-address reply from XML into a CustomerAccountInstallAddressResponse. The base
 * parseResponse gets the element name "caiar", and then the country code is read.
 */
package com.lorvirio.alarmmobile.android.feature.geoservices.webservice.parser

import com.lorvirio.alarmmobile.android.feature.geoservices.webservice.response.CustomerAccountInstallAddressResponse
import com.lorvirio.alarmmobile.android.webservice.parser.BaseResponseParser
import org.xmlpull.v1.XmlPullParser

class CustomerAccountInstallAddressResponseParser :
    BaseResponseParser<CustomerAccountInstallAddressResponse>() {
    override fun doParse(parser: XmlPullParser) =
        CustomerAccountInstallAddressResponse().also { response ->
            parseResponse(
                "caiar",
                response,
                parser
            )
            // A missing "ctry" value leaves the country code as the empty string.
            response.countryCode =
                getString(parser, "ctry", "")
        }
}
