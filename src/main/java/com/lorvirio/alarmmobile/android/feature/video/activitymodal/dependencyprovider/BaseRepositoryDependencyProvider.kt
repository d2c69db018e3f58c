package com.lorvirio.alarmmobile.android.feature.video.activitymodal.dependencyprovider

import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor

/**
 * Base of the providers that build a repository's client; each client gets a new request
 * processor.
 */
abstract class BaseRepositoryDependencyProvider {

    fun provideRequestProcessor(): IRequestProcessor = RequestProcessor()
}
