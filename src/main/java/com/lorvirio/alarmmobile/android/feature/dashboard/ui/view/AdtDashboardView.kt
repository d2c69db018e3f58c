package com.lorvirio.alarmmobile.android.feature.dashboard.ui.view

import android.content.Intent

import com.lorvirio.alarmmobile.android.feature.dashboard.presenter.AdtDashboardPresenter
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.DevicePresentable
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.ImageStatusPresentable
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.TilePresentable
import com.lorvirio.alarmmobile.android.feature.launchershortcuts.businessobject.SecurityShortcutDetails
import com.lorvirio.alarmmobile.android.feature.security.view.AlarmableView
import com.lorvirio.alarmmobile.android.feature.thermostat.businessobject.ThermostatEventTransparencyItem
import com.lorvirio.alarmmobile.android.presenter.AlarmView
import com.lorvirio.alarmmobile.model.feature.security.ArmingStateEnum

/**
 * The dashboard as [AdtDashboardPresenter] drives it: the partitions with their arming state at the
 * top, the status rows (active sensors, trouble conditions), the video and severe weather
 * sections, and the drawer of device tiles at the bottom.
 */
interface AdtDashboardView : AlarmView<AdtDashboardPresenter>, AlarmableView {

    // Loading and refreshing

    fun hideLoading()

    fun setIsRefreshing(isRefreshing: Boolean)

    fun showErrorDialog()

    fun trackDashboardLoadSuccessful()

    /**
     * Sections the presenter expects heights for; the view reports each one once laid out.
     */
    fun setExpectingLayouts(layoutParams: AdtDashboardLayoutParams)

    fun setLayoutParams(layoutParams: AdtDashboardLayoutParams)

    // Partitions and status rows

    // A list of DevicePresentable (the presenter's list is of the raw Java type, hence List<*>)
    fun setPartitionAdapter(partitions: List<*>, selectedPosition: Int)

    fun hidePartitionViewPager()

    fun showActiveSensors(activeSensorsPresentable: ImageStatusPresentable)

    fun hideActiveSensors()

    fun showTroubleConditions(troubleConditionsPresentable: ImageStatusPresentable)

    fun hideTroubleConditions()

    fun showWeatherOnlyView()

    // Video and severe weather alerts

    fun refreshVideo()

    fun hideVideo()

    fun passGoogleSignInResultToVideoCard(requestCode: Int, resultCode: Int, data: Intent?)

    fun refreshSevereWeatherAlerts()

    fun hideSevereWeatherAlerts()

    // Drawer of tiles

    fun setDrawerAdapter(tiles: List<TilePresentable>)

    fun hideDrawer()

    fun openDrawer()

    fun closeDrawer()

    fun isDrawerExpanded(): Boolean

    fun setRecyclerViewImportantForAccessibility(important: Boolean)

    fun notifyDeviceDataChanged()

    // Animations once the layout is known

    fun slideDrawerUpFromBottom(yValues: FloatArray)

    fun slidePartitionsDownFromTop(translationY: Float)

    fun slideSWALeftFromRight()

    fun slideVideoLeftFromRight()

    // Navigation from tiles and rows

    fun showDialog(tile: TilePresentable)

    fun goToFeatureScreen(tile: TilePresentable)

    fun showEditDashboard()

    fun showArmingDetails(partitionId: Int)

    fun showActiveSensorDialog()

    fun showIssuesDialog()

    fun showThermostatEventTransparencyDetailsFragment(item: ThermostatEventTransparencyItem)

    fun showContactSupport()

    fun logOut()

    fun updateSelectedCustomer(customerId: Int)

    // Security shortcuts

    fun showInvalidArmMessage()

    fun removeInvalidShortcutAndShowDialog(securityShortcutDetails: SecurityShortcutDetails)

    fun showDesiredStateToast(armingState: ArmingStateEnum)
}
