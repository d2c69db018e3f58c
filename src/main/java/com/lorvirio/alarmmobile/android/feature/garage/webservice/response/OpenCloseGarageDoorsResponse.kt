package com.lorvirio.alarmmobile.android.feature.garage.webservice.response

import com.lorvirio.alarmmobile.android.webservice.response.BaseCommandResponse

/**
 * Reply to an open or close command for garage doors. The doors change state afterwards; the app polls for it.
 */
class OpenCloseGarageDoorsResponse : BaseCommandResponse()
