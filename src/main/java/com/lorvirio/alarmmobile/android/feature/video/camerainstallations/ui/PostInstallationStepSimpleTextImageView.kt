package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter.BasePostInstallationStepPresenter
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient

/**
 * A step that shows a title, a text and an image.
 */
interface PostInstallationStepSimpleTextImageView :
    BasePostInstallationStepView<BasePostInstallationStepPresenter<PostInstallationStepSimpleTextImageView, AlarmNoClient>>,
    BasePostInstallationStepSimpleTextImageView
