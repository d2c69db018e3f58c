package com.lorvirio.alarmmobile.android.feature.geoservices.webservice.response

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * Where the system is installed: its country code, which address searches are limited to.
 */
class CustomerAccountInstallAddressResponse : BaseResponse() {
    var countryCode: String = ""
}
