package com.lorvirio.alarmmobile.android.feature.video.doorbell

import com.lorvirio.alarmmobile.api.AlarmApplication

/**
 * Builds the [DoorbellStreamManager] of a call screen from its stream properties and delegates.
 */
class DoorbellStreamManagerFactoryImpl(
        private val properties: DoorbellStreamProperties,
        private val delegates: DoorbellStreamDelegates
) {

    /**
     * A null [dependencyProvider] takes the default one.
     */
    fun makeDoorbellStreamSetupManager(application: AlarmApplication,
                                       dependencyProvider: DoorbellStreamManagerDependencyProvider?): DoorbellStreamManager =
            DoorbellStreamManager(application, properties, delegates,
                    dependencyProvider ?: DoorbellStreamManagerDependencyProviderImpl())
}
