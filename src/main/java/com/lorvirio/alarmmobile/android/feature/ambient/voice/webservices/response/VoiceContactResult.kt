package com.lorvirio.alarmmobile.android.feature.ambient.voice.webservices.response

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * One voice contact: the participant identity to call, the contact's name and nickname, and the
 * URL of the contact's picture (empty when there is none). Parcelable so the contact picker can
 * take the list in its arguments. Read by VoiceContactResultJsonAdapter.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class VoiceContactResult(
    val participantId: String = "",
    val name: String = "",
    val nickname: String = "",
    val participantImageUrl: String = ""
) : Parcelable {
    /**
     * The picker list tells contacts apart by their participant identity.
     */
    val id: String get() = participantId
}
