/*
 * Builds a new MicroApiJwtClientImpl on each call from the given application, request processor
 * and listener. MicroApiJwtRefreshDelegate takes this provider as a constructor parameter with a
 * default instance, so a different provider can be passed in.
 */
package com.lorvirio.alarmmobile.android.microapi.webservice.listeners

import com.lorvirio.alarmmobile.android.microapi.client.MicroApiJwtClient
import com.lorvirio.alarmmobile.android.microapi.client.MicroApiJwtClientImpl
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor

internal class MicroApiJwtClientProvider {

    fun provideMicroApiJwtClient(
        alarmApplication: AlarmApplication,
        requestProcessor: IRequestProcessor,
        listener: AlarmClient.AlarmClientListener
    ): MicroApiJwtClient = MicroApiJwtClientImpl(alarmApplication, requestProcessor, listener)
}
