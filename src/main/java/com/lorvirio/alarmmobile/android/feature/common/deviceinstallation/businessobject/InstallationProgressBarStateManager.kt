/*
 * Declares the operations that track installation screen positions and the total screen count,
 * from which a progress bar percentage is computed.
 */
package com.lorvirio.alarmmobile.android.feature.common.deviceinstallation.businessobject

interface InstallationProgressBarStateManager {
    fun increaseTotalScreensBy(amount: Int)
    fun calculateProgress(): Int
    fun movedToNewScreen(isExtraScreen: Boolean, position: Int)
    fun moveToPreviousScreen(isLayoutAddedDynamically: Boolean)
    fun initializeInstallationScreenConstraints(screens: Int)
    fun hasValidProgressBarInformation(): Boolean
}
