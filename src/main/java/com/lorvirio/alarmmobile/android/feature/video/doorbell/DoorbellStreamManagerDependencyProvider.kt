/*
 * Gathers the factories the doorbell stream manager uses to get its collaborators, so all of them
 * come from one object that can be replaced as a whole. Only the client and resolution helper
 * factories need the application. The client factory also takes the listener that is handed on to
 * the client it builds.
 */
package com.lorvirio.alarmmobile.android.feature.video.doorbell

import android.os.Bundle
import com.lorvirio.alarmmobile.android.feature.intercom.permissions.IntercomWritePermissionsChecker
import com.lorvirio.alarmmobile.android.feature.video.common.util.ResolutionCapabilitiesHelper
import com.lorvirio.alarmmobile.android.feature.video.databases.LocalCameraSettingsManager
import com.lorvirio.alarmmobile.android.permission.LiveVideoWritePermissionChecker
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.videostreamer.LocalIpFinder
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager

interface DoorbellStreamManagerDependencyProvider {

    fun provideDoorbellStreamManagerClient(application: AlarmApplication, alarmClientListener: AlarmClient.AlarmClientListener): DoorbellStreamManagerClient
    fun provideLocalCameraSettingsManager(): LocalCameraSettingsManager
    fun provideMultiSystemAccessManager(): IMultiSystemAccessManager
    fun provideResolutionCapabilitiesHelper(application: AlarmApplication): ResolutionCapabilitiesHelper
    fun provideLocalIpFinder(): LocalIpFinder
    fun provideLiveVideoWritePermissionChecker(): LiveVideoWritePermissionChecker
    fun provideButterflyMXIntegrationPermissionChecker(): IntercomWritePermissionsChecker
    /**
     * Returns a Bundle; the shown implementation gives a new empty one on each call.
     */
    fun provideTimestampBundle(): Bundle
}
