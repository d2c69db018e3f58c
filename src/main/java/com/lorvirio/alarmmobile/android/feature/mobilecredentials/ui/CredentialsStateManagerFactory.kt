/*
 * Builds a CredentialsStateManager from a Context and, by implementing a no-argument function
 * type, can be passed wherever a lambda producing the manager is expected; each call constructs a
 * new manager with new NFC, Bluetooth, location and Bluetooth-permission detectors.
 */
package com.lorvirio.alarmmobile.android.feature.mobilecredentials.ui

import android.content.Context

import com.lorvirio.alarmmobile.android.feature.mobilecredentials.domain.CredentialsStateManager
import com.lorvirio.alarmmobile.android.feature.mobilecredentials.permission.MobileCredentialsSettingsRepositoryProvider
import com.lorvirio.alarmmobile.bluetooth.common.permission.AndroidBtPermissionStateDetector
import com.lorvirio.alarmmobile.bluetooth.common.validation.AndroidBtStateDetector

internal class CredentialsStateManagerFactory(private val context: Context) : () -> CredentialsStateManager {

    /**
     * The settings repository comes from a new provider on every call, so holding no field here
     * keeps the factory stateless apart from the Context.
     */
    override fun invoke(): CredentialsStateManager {
        return CredentialsStateManager(
            MobileCredentialsSettingsRepositoryProvider(context).credentialsSettingsRepository,
            AndroidNfcStateDetector(context),
            AndroidBtStateDetector(),
            AndroidLocationStateDetector(context),
            AndroidBtPermissionStateDetector(context)
        )
    }
}
