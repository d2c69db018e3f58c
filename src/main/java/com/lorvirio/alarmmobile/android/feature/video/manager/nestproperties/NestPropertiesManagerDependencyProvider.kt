/*
 * Builds the collaborators that NestPropertiesManager needs, and each call returns a new instance
 * rather than a shared one.
 */
package com.lorvirio.alarmmobile.android.feature.video.manager.nestproperties

import com.lorvirio.alarmmobile.android.feature.video.webservice.response.GetNestPropertiesResponse
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.util.ConcreteFuture
import com.lorvirio.alarmmobile.api.AlarmApplication

class NestPropertiesManagerDependencyProvider {

    fun provideNestPropertiesRequestProvider(application: AlarmApplication): NestPropertiesRequestProvider {
        return NestPropertiesRequestProvider(application)
    }

    fun provideNestPropertiesAlarmClient(
        application: AlarmApplication,
        nestPropertiesRequestProvider: NestPropertiesRequestProvider
    ): NestPropertiesAlarmClientImpl {
        // Each client gets its own RequestProcessor.
        return NestPropertiesAlarmClientImpl(nestPropertiesRequestProvider, application, RequestProcessor())
    }

    fun provideNestPropertiesFuture(): ConcreteFuture<GetNestPropertiesResponse> {
        // Returns a fresh, empty future each time; the manager relies on this to reset after every
        // wait.
        return ConcreteFuture()
    }

}
