/*
 * Turns a list of conference participants into the rows of the call screen. The result holds two
 * fixed header rows plus one participant row per entry, sorted with CallScreenRowItemComparator so
 * that headers and participants are ordered by their weights. Each participant's status is mapped
 * to a VoiceCallStatusUpdateModel, which is then applied to a row that starts out in the
 * add-to-call state.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.voice.extensions

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.ambient.voice.service.VoiceConferenceManager
import com.lorvirio.alarmmobile.android.feature.ambient.voice.ui.adapter.CallScreenRowItem
import com.lorvirio.alarmmobile.android.feature.ambient.voice.ui.adapter.HeaderRowItem
import com.lorvirio.alarmmobile.android.feature.ambient.voice.ui.adapter.ParticipantClickListener
import com.lorvirio.alarmmobile.android.feature.ambient.voice.ui.adapter.ParticipantRowItem
import com.lorvirio.alarmmobile.android.feature.ambient.voice.util.CallScreenRowItemComparator
import com.lorvirio.alarmmobile.android.feature.ambient.voice.util.CallScreenRowItemWeightEnum
import com.lorvirio.alarmmobile.android.feature.ambient.voice.util.ConferenceParticipant
import com.lorvirio.alarmmobile.android.feature.ambient.voice.util.VoiceCallStatusUpdateModel

/**
 * Builds a list of [CallScreenRowItem] which will be used to populate the RecyclerView in the CallScreen
 * Sorts the list so the In This Call header rows etc show in the correct order within the list
 */
fun List<ConferenceParticipant>.buildParticipantsList(
    clickListener: ParticipantClickListener
): List<CallScreenRowItem> {
    // The headers are added before any participant, but their final position comes from the sort,
    // not from this insertion order. An empty receiver still yields both header rows.
    val callScreenItems = mutableListOf<CallScreenRowItem>(
        HeaderRowItem(
            id = "IN_THIS_CALL",
            rowItemWeight = CallScreenRowItemWeightEnum.IN_CALL_HEADER_WEIGHT,
            headerTextRes = R.string.ambient_voice_in_this_call
        ),
        HeaderRowItem(
            id = "CONTACTS",
            rowItemWeight = CallScreenRowItemWeightEnum.CONTACT_LIST_HEADER_WEIGHT,
            headerTextRes = R.string.ambient_voice_ambient_contacts
        )
    )
    this.forEach { participant: ConferenceParticipant ->
        callScreenItems.add(
            toParticipantRowItem(participant, clickListener)
        )
    }

    // sortedWith returns a new list and is stable, so rows the comparator treats as equal keep
    // their input order: headers first, then participants in the order given.
    return callScreenItems.sortedWith(CallScreenRowItemComparator)
}

private fun toParticipantRowItem(
    participant: ConferenceParticipant, listener: ParticipantClickListener
): CallScreenRowItem {

    // The when is used as an expression without an else branch, so it must cover every status. A
    // new status value will not compile until it is mapped here.
    return participant.let { p ->
        val voiceCallStatusUpdateModel = when (participant.status) {
            VoiceConferenceManager.ParticipantStatus.IDLE_DISABLED -> {
                VoiceCallStatusUpdateModel.UnClickableIdle
            }
            VoiceConferenceManager.ParticipantStatus.IDLE -> {
                VoiceCallStatusUpdateModel.ClickableIdle
            }
            VoiceConferenceManager.ParticipantStatus.RINGING -> {
                VoiceCallStatusUpdateModel.Ringing
            }
            VoiceConferenceManager.ParticipantStatus.CONNECTED -> {
                VoiceCallStatusUpdateModel.Connected
            }
            VoiceConferenceManager.ParticipantStatus.REMOVING -> {
                VoiceCallStatusUpdateModel.Removing
            }
        }
        // Every row starts with the add-to-call text and colour and the contact-list participant
        // weight. updateCallStatus then applies the mapped model, so the row's final text, colour
        // and weight depend on that method.
        ParticipantRowItem(
            id = p.participantId,
            name = p.nickName,
            weight = CallScreenRowItemWeightEnum.CONTACT_LIST_PARTICIPANT_WEIGHT,
            callStatus = R.string.ambient_voice_add_to_call,
            callStatusTextColor = R.color.voice_add_to_call,

            clickListener = listener,
        ).updateCallStatus(voiceCallStatusUpdateModel)
    }

}
