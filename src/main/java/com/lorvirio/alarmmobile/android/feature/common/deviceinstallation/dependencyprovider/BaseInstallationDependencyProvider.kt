/*
 * Builds the request processor and multi-system access manager that installation presenters hand
 * to their base presenter. Each call creates a new instance, and the class is open so subclasses
 * can add providers.
 */
package com.lorvirio.alarmmobile.android.feature.common.deviceinstallation.dependencyprovider

import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager

/**
 * Dependency provider  which encapsulates the creation of Presenter dependencies.
 */
open class BaseInstallationDependencyProvider {

    fun provideRequestProcessor(): IRequestProcessor = RequestProcessor()
    fun provideMultiSystemAccessManager(): IMultiSystemAccessManager = MultiSystemAccessManager()

}
