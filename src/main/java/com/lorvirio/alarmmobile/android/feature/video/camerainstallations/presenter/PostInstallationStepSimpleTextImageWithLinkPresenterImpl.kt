/*
 * Fills one post-installation step screen from a fixed config and opens a linked web view for the
 * installing camera's model. When the view is created, it pushes the config's image location,
 * text, title, secondary text and link text into the view. A link click passes the config's web
 * view item and the camera's model name to the view. The base presenter holds the application,
 * access manager, request processor, camera and pager position; this class adds only the config
 * and its client.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.PostInstallationStepSimpleTextImageWithLinkConfig
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.SharedInstallingCamera
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui.PostInstallationStepSimpleTextImageWithLinkView
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClientImpl
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager

class PostInstallationStepSimpleTextImageWithLinkPresenterImpl(application: AlarmApplication?,
                                                            msaManager: IMultiSystemAccessManager,
                                                            requestProcessor: IRequestProcessor,
                                                            camera: SharedInstallingCamera?,
                                                            pagerPosition: Int,
                                                            private val config: PostInstallationStepSimpleTextImageWithLinkConfig)
    : BasePostInstallationStepPresenterImpl<PostInstallationStepSimpleTextImageWithLinkView, AlarmNoClient>(application, msaManager, requestProcessor, camera, pagerPosition),
    PostInstallationStepSimpleTextImageWithLinkPresenter {

    override fun createClient(): AlarmNoClientImpl {
        // The presenters in the other files pass themselves as the third argument; this one passes
        // null.
        return AlarmNoClientImpl(mAlarmApplication, mRequestProcessor, null)
    }

    override fun onViewCreated() {
        // The base setup runs first, and then the fields are filled from the config.
        super.onViewCreated()
        // With no attached view, nothing is set and no error is raised.
        view?.run {
            loadImage(config.imageLocation)
            setText(config.text)
            setTitle(config.title)
            setSecondaryText(config.secondaryText)
            setLinkText(config.linkText)
        }
    }

    override fun onLinkTextClicked() {
        // The model name comes from the camera given to the base presenter, so the same link can
        // open different content for each model.
        view?.goToWebViewLink(config.webViewForLink, mCamera.modelName)
    }
}
