package com.lorvirio.alarmmobile.android.feature.automaticcallerid.business

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One phone number the central station may call from, with the label it carries on the
 * caller-ID contact.
 */
@JsonClass(generateAdapter = true)
data class CallerIDPhoneMapping(
    @Json(name = "PhoneNumber") var phoneNumber: String = "",
    @Json(name = "Description") var description: String = ""
)
