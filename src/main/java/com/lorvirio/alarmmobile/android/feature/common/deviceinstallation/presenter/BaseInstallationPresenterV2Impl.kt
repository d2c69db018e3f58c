/*
 * Base presenter for installation screens: it exposes the selected device's title, model and
 * image, and it handles the close action. It also keeps the shared progress state in step with
 * navigation. Progress methods are delegated to the singleton state manager, so every presenter
 * instance reads and changes the same stack and total. movedToNextScreen pushes positions and
 * onDestroyCalled pops them, guarded by withValidProgressBarInformation. A job defined by
 * subclasses starts in onStart and is cancelled in onStop.
 */
package com.lorvirio.alarmmobile.android.feature.common.deviceinstallation.presenter

import android.os.Build
import android.view.Menu

import com.lorvirio.alarmmobile.android.feature.common.deviceinstallation.businessobject.InstallationProgressBarStateManager
import com.lorvirio.alarmmobile.android.feature.common.deviceinstallation.businessobject.InstallationProgressBarStateManagerImpl
import com.lorvirio.alarmmobile.android.feature.common.deviceinstallation.dependencyprovider.BaseInstallationDependencyProvider
import com.lorvirio.alarmmobile.android.feature.common.deviceinstallation.selecteddevice.CurrentlySelectedDevice
import com.lorvirio.alarmmobile.android.feature.common.deviceinstallation.ui.BaseInstallationViewV2
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClientImpl
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.presenter.ViewProperties
import com.lorvirio.alarmmobile.android.presenter.noClientImpl
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.util.BaseLogger

import kotlinx.coroutines.Job

abstract class BaseInstallationPresenterV2Impl<V : BaseInstallationViewV2>(
    alarmApplication: AlarmApplication,
    protected val currentlySelectedDevice: CurrentlySelectedDevice,
    dependencyProvider: BaseInstallationDependencyProvider
) : AlarmPresenterImpl<BaseInstallationViewV2, AlarmNoClient>(
    alarmApplication,
    dependencyProvider.provideMultiSystemAccessManager(),
    dependencyProvider.provideRequestProcessor()
),
    BaseInstallationPresenterV2,
    InstallationProgressBarStateManager by InstallationProgressBarStateManagerImpl.getInstance() {

    protected var currentView: V? = null
        /**
         * The JvmName renames the generated getter so it does not clash on the JVM with the
         * explicit getCurrentView function.
         */
        @JvmName("getCurrentViewValue") get
        private set

    protected fun getCurrentView(): V? = currentView

    /**
     * Holds the flag from the latest movedToNextScreen, so the pop in onDestroyCalled undoes the
     * matching total increase.
     */
    private var isLayoutAddedDynamically = false
    /**
     * Stays -1 until setSelectedBottomNavMenuItemId is called, so until then only a menu item id
     * of -1 counts as the same screen.
     */
    private var selectedBottomNavMenuItemId = -1

    /**
     * Starts as a plain Job so onStop can cancel it even if initializeFlowCollectionJob never
     * assigns a new one.
     */
    protected var flowCollectionJob: Job = Job()

    override fun attachView(v: BaseInstallationViewV2?, properties: ViewProperties) {
        super.attachView(v, properties)
        // The cast to V is unchecked because the type argument is erased, so a mismatched view
        // fails only where it is used as V.
        currentView = v as V?
    }

    override fun onStart() {
        super.onStart()
        initializeFlowCollectionJob()
    }

    override fun onStop() {
        super.onStop()
        flowCollectionJob.cancel()
    }

    override fun onDestroyCalled(isRecreating: Boolean, menuItemId: Int) {
        // The position is kept while the view is being recreated, and a destroy reported for a
        // different bottom navigation item leaves the stack alone.
        if (!isRecreating && isOnSameBottomNavMenuScreen(menuItemId)) {
            withValidProgressBarInformation {
                moveToPreviousScreen(isLayoutAddedDynamically)
            }
        }
    }

    override fun movedToNextScreen(isExtraScreen: Boolean, isReturning: Boolean, isLayoutAddedDynamically: Boolean, position: Int) {
        // The total grows before the push so a dynamically added screen counts in the denominator.
        // A returning screen changes neither the total nor the stack.
        if (!isReturning && isLayoutAddedDynamically) {
            increaseTotalInstallationScreensBy(1)
        }

        if (!isReturning) {
            movedToNewScreen(isExtraScreen, position)
        }

        // Stored even when returning, so the next destroy uses this screen's flag.
        this.isLayoutAddedDynamically = isLayoutAddedDynamically
    }

    override fun calculateInstallationProgress(): Int {
        return calculateProgress()
    }

    /**
     * This should only be called when the total number of screens in the installation flow changes.
     * The progress bar determines the progress of the installation flow based on this value.
     * @param amount The amount by which to increase the total installation screens.
     */
    open fun increaseTotalInstallationScreensBy(amount: Int) {
        increaseTotalScreensBy(amount)
    }

    override fun onCloseButtonClicked() {
        // Clears the device being installed before the view navigates to the exit destination that
        // the device holds.
        currentlySelectedDevice.resetInstallingDevice()
        getView()?.onCloseButtonClicked(currentlySelectedDevice.exitDestinationFragment)
    }

    override fun shouldShowBackArrow(): Boolean {
        return true
    }

    override fun addMenuItem(menu: Menu) {
        getView()?.addCloseMenuGlyph(menu)
    }

    override val titleResource
        get() = currentlySelectedDevice.titleResource

    override val menuTitleResource
        get() = currentlySelectedDevice.menuTitleResource

    override val modelName
        get() = currentlySelectedDevice.modelName

    override val modelImage
        get() = currentlySelectedDevice.modelImageUrl

    abstract fun initializeFlowCollectionJob()

    /**
     * Determines whether the given menu item is the currently selected bottom navigation menu item.
     *
     * @param menuItemId The menu item ID to check against the currently selected bottom navigation menu item ID
     * @return true if they belong to the same bottom navigation menu screen, false otherwise
     * */
    private fun isOnSameBottomNavMenuScreen(menuItemId: Int): Boolean {
        return selectedBottomNavMenuItemId == menuItemId
    }

    override fun setSelectedBottomNavMenuItemId(menuItemId: Int) {
        selectedBottomNavMenuItemId = menuItemId
    }

    override fun withValidProgressBarInformation(task: () -> Unit) {
        // A zero total, as in a freshly created singleton, cannot yield a progress value, so the
        // flow is closed instead of running the task.
        if (hasValidProgressBarInformation()) {
            task()
        } else {
            BaseLogger.d("The progress bar information became invalid due to the termination of the app process, so exiting the installation flow.")
            onCloseButtonClicked()
        }
    }

    override fun createClient(): AlarmNoClientImpl {
        return noClientImpl(this)
    }

    companion object {
        /**
         * Checks if the current Android version is Android 12 or later.
         */
        val IS_ANDROID_12_OR_LATER = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
    }

}
