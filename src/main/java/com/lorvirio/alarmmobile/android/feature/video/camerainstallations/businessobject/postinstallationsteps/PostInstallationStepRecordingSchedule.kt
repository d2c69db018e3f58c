/*
 * An always-supported step that opens the recording schedule fragment for the given camera and
 * step index. It sets none of the base step's texts, so they keep their empty defaults.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.postinstallationsteps

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.SharedInstallingCamera
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui.PostInstallationStepRecordingScheduleFragment
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment

/**
 * Sets when the new camera records.
 */
class PostInstallationStepRecordingSchedule : PostInstallationStep() {

    override fun isSupported(): Boolean = true

    override fun getPostInstallationFragment(camera: SharedInstallingCamera, postInstallStepIndex: Int): AlarmFragment {
        return PostInstallationStepRecordingScheduleFragment.newInstance(camera, postInstallStepIndex)
    }
}
