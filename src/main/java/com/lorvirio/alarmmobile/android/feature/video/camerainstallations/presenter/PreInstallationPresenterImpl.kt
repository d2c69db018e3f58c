/*
 * Controls the pre-installation pager from a fixed list of steps. When the view is created, it
 * hides the pager icons if there is only one step. When a page is selected, it looks up the step
 * at that position and locks user swiping only on the installation wizard step. It unlocks swiping
 * on every other step.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter

import com.lorvirio.alarmmobile.android.businessobject.WebViewItemEnum
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.PreInstallationStep
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui.PreInstallationView
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClientImpl
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager

class PreInstallationPresenterImpl(application: AlarmApplication,
                                   msaManager: IMultiSystemAccessManager,
                                   requestProcessor: IRequestProcessor,
                                   private val preInstallationSteps: List<PreInstallationStep>)
    : AlarmPresenterImpl<PreInstallationView, AlarmNoClient>(application, msaManager, requestProcessor),
    PreInstallationPresenter {

    override fun createClient(): AlarmNoClientImpl {
        // Passes itself as the third argument, unlike the post-installation step presenter, which
        // passes null.
        return AlarmNoClientImpl(mAlarmApplication, mRequestProcessor, this)
    }

    override fun onViewCreated() {
        super.onViewCreated()
        // Icons are hidden only for exactly one step; an empty list or two or more steps keep
        // them.
        if (preInstallationSteps.size == 1) {
            view?.hidePagerIcons()
        }
    }

    //region View Events
    override fun handleOnPageSelected(position: Int) {
        // The position must be a valid index, or the list lookup throws IndexOutOfBoundsException.
        // For example, with steps [A, wizard], selecting 1 disables swiping, and moving back to 0
        // enables it again.
        if (preInstallationSteps[position].webViewItem == WebViewItemEnum.INSTALLATION_WIZARD) {
            view?.disableViewPagerUserInput()
        } else {
            view?.enableViewPagerUserInput()
        }
    }
    //endregion
}
