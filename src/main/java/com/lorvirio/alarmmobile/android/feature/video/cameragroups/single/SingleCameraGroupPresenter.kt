/*
 * Binds the camera group presenter to its view and client types.
 */
package com.lorvirio.alarmmobile.android.feature.video.cameragroups.single

import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

interface SingleCameraGroupPresenter : AlarmPresenter<SingleCameraGroupView, SingleCameraGroupClient>
