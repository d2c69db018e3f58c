package com.lorvirio.alarmmobile.android.feature.common.deviceinstallation.presenter

import android.view.Menu

import com.lorvirio.alarmmobile.android.feature.common.deviceinstallation.ui.BaseInstallationViewV2
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

/**
 * Presenter interface for any screen within the installation flow.
 */
interface BaseInstallationPresenterV2 : AlarmPresenter<BaseInstallationViewV2, AlarmNoClient> {
    /**
     * Notifies the presenter that the user has moved to a new installation screen.
     *
     * @param isExtraScreen Indicates whether this screen represents an additional step in the flow
     *                      that was not part of the initial installation setup.
     * @param isReturning True if the user is returning to this screen
     *                    (for example, navigating back instead of moving forward in the flow).
     *                    In this case, the progress bar value for this screen will not be updated.
     * @param isLayoutAddedDynamically Indicates whether this screen’s layout was added dynamically
     *                                 at runtime.
     * @param position The absolute position index of this screen within the overall installation flow.
     */
    fun movedToNextScreen(isExtraScreen: Boolean, isReturning: Boolean, isLayoutAddedDynamically: Boolean, position: Int)
    fun addMenuItem(menu: Menu)
    fun onCloseButtonClicked()
    val titleResource: Int
    val menuTitleResource: Int
    val modelName: String
    val modelImage: String
    fun calculateInstallationProgress(): Int
    fun shouldShowBackArrow(): Boolean
    /**
     * Pops this screen's progress entry unless the view is being recreated or another bottom
     * navigation item is selected.
     */
    fun onDestroyCalled(isRecreating: Boolean, menuItemId: Int)
    fun setSelectedBottomNavMenuItemId(menuItemId: Int)
    /**
     * Runs task only while the shared progress state holds a total; otherwise it leaves the
     * installation flow.
     */
    fun withValidProgressBarInformation(task: () -> Unit)
}
