package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.model

/**
 * What adding a care receiver sends: an existing login (by id) or a new one (name and email), or
 * a personal emergency device (by IMEI); its nickname, photo and the place (fence) it belongs to.
 */
data class AddCareReceiverFenceParams(
    var fenceId: String = "",
    val loginId: String = "",
    val loginName: String = "",
    val emailAddress: String = "",
    val nickname: String = "",
    val imageBase64Encoded: String = "",
    val imageFileExtension: String = "",
    val imeiNumber: String = ""
)
