package com.lorvirio.alarmmobile.android.feature.accesscontrol.webservice.response

import com.lorvirio.alarmmobile.android.webservice.response.BaseCommandResponse

/**
 * Reply to a buzz open command for an access-control door (reader). The door's state is polled afterwards.
 */
class BuzzOpenReaderResponse : BaseCommandResponse()
