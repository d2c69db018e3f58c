/*
 * Shows a static step built from a config object. Once the base view setup has run, it loads the
 * config's image and sets its text and title. It sends no requests: its client is a no-client
 * implementation with a null listener. It adds no presenter interface beyond the base one.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.PostInstallationStepSimpleTextImageConfig
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.SharedInstallingCamera
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui.PostInstallationStepSimpleTextImageView
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClientImpl
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager

class PostInstallationStepSimpleTextImagePresenterImpl(
    application: AlarmApplication?,
    msaManager: IMultiSystemAccessManager,
    requestProcessor: IRequestProcessor,
    camera: SharedInstallingCamera?,
    position: Int,
    private val config: PostInstallationStepSimpleTextImageConfig,
) : BasePostInstallationStepPresenterImpl<PostInstallationStepSimpleTextImageView, AlarmNoClient>(
    application,
    msaManager,
    requestProcessor,
    camera,
    position,
) {
    override fun createClient() = AlarmNoClientImpl(mAlarmApplication, mRequestProcessor, null)

    override fun onViewCreated() {
        // Base setup runs first, before any content is pushed to the view.
        super.onViewCreated()
        // Does nothing when no view is attached.
        view?.apply {
            loadImage(config.imageLocation)
            setText(config.text)
            setTitle(config.title)
        }
    }
}
