package com.lorvirio.alarmmobile.android.feature.switches.webservices.response

import com.lorvirio.alarmmobile.android.webservice.response.BaseCommandResponse

/**
 * Reply to an on/off command for switches: the ids of the switches the server accepted the
 * command for (null when the reply lists none). The switches change state afterwards; the app
 * polls for it.
 */
class OnOffSwitchesResponse : BaseCommandResponse() {
    var validatedSwitchIds: List<Int>? = null
}
