/*
 * Creates the concrete collaborators for the doorbell stream manager. Every method except
 * provideLocalCameraSettingsManager constructs a new object on each call. Callers that need one
 * shared instance of any other collaborator must keep what they receive.
 */
package com.lorvirio.alarmmobile.android.feature.video.doorbell

import android.os.Bundle
import com.lorvirio.alarmmobile.android.feature.intercom.permissions.IntercomWritePermissionsChecker
import com.lorvirio.alarmmobile.android.feature.video.common.util.ResolutionCapabilitiesHelper
import com.lorvirio.alarmmobile.android.feature.video.databases.LocalCameraSettingsManager
import com.lorvirio.alarmmobile.android.feature.video.databases.LocalCameraSettingsManagerHolder
import com.lorvirio.alarmmobile.android.permission.LiveVideoWritePermissionChecker
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.videostreamer.LocalIpFinder
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager

class DoorbellStreamManagerDependencyProviderImpl : DoorbellStreamManagerDependencyProvider {
    /**
     * Each client gets its own new RequestProcessor.
     */
    override fun provideDoorbellStreamManagerClient(application: AlarmApplication, alarmClientListener: AlarmClient.AlarmClientListener): DoorbellStreamManagerClient {
        return DoorbellStreamManagerClientImpl(
                application,
                RequestProcessor(),
                alarmClientListener
        )
    }

    /**
     * Returns the lazily created app-wide instance, so every caller reads and changes the same
     * in-memory camera settings.
     */
    override fun provideLocalCameraSettingsManager(): LocalCameraSettingsManager = LocalCameraSettingsManagerHolder.localCameraSettingsManager

    /**
     * Declares the concrete MultiSystemAccessManager as the return type, which Kotlin allows when
     * overriding a function that returns IMultiSystemAccessManager.
     */
    override fun provideMultiSystemAccessManager(): MultiSystemAccessManager = MultiSystemAccessManager()

    /**
     * Built from the application's context rather than from the application itself.
     */
    override fun provideResolutionCapabilitiesHelper(application: AlarmApplication): ResolutionCapabilitiesHelper = ResolutionCapabilitiesHelper(application.context)

    override fun provideLocalIpFinder(): LocalIpFinder = LocalIpFinder()
    override fun provideLiveVideoWritePermissionChecker(): LiveVideoWritePermissionChecker = LiveVideoWritePermissionChecker()

    override fun provideButterflyMXIntegrationPermissionChecker(): IntercomWritePermissionsChecker {
        return IntercomWritePermissionsChecker()
    }

    /**
     * A fresh empty Bundle each time; nothing is put in it here.
     */
    override fun provideTimestampBundle(): Bundle {
        return Bundle()
    }
}
