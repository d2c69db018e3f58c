/*
 * Describes the image-sensor dashboard card: its data type, title, icon, permission checker,
 * containers and the fragments it launches. provideFragment builds the
 * CardAnimatedImageImageSensorLayout that renders the card, and createDelegate builds the
 * dashboard delegate with the same tag. cardHasData decides from a camera-list response whether
 * the card has content, unless incremental loading is enabled.
 */
package com.lorvirio.alarmmobile.android.feature.imagesensor.ui.fragment

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants
import com.lorvirio.alarmmobile.android.debug.IncrementalDashboardPreferences
import com.lorvirio.alarmmobile.android.feature.dashboard.delegate.DashboardCardDelegate
import com.lorvirio.alarmmobile.android.feature.dashboard.recyclerview.delegates.AnimatedImageImageSensorDashboardCardDelegate
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.view.DashboardCardDelegateHelper
import com.lorvirio.alarmmobile.android.feature.imagesensor.permission.ImageSensorReadPermissionChecker
import com.lorvirio.alarmmobile.android.feature.imagesensor.webservice.response.GetImageSensorCameraListResponse
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment
import com.lorvirio.alarmmobile.android.fragment.ReorderableCard
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

class ImageSensorDashboardCard(
    preferences: IncrementalDashboardPreferences?,
) : ReorderableCard() {
    override val cardDataClass = GetImageSensorCameraListResponse::class.java
    override val cardTypeEnum: Int = 1
    /**
     * Read once at construction; a null preferences object means incremental loading is off.
     */
    protected val supportsIncrementalLoad = preferences?.isEnabled(1) == true
    /**
     * Without incremental loading, the result is true only for a camera-list response with at
     * least one camera or upload. For example, 0 cameras and 2 uploads gives true, and both lists
     * empty gives false. Any other response type gives false.
     */
    override fun <T : BaseResponse?> cardHasData(alarmApplication: AlarmApplication, response: T) = if (!supportsIncrementalLoad) {
        if (response is GetImageSensorCameraListResponse) {
            val imageSensorCameraItems = response.imageSensorCameraItems
            val lastUploads = response.lastImageUploads
            !(imageSensorCameraItems.isEmpty() && lastUploads.isEmpty())
        } else {
            false
        }
    } else {
        // We don't look at the data when doing incremental loads.
        true
    }
    override val cardTitleResource: Int = R.string.menu_images
    /**
     * A new checker is created on every access.
     */
    override val permissionsChecker: PermissionsChecker get() = ImageSensorReadPermissionChecker()
    override fun provideFragment(
        mainActivity: MainActivity,
        alarmApplication: AlarmApplication,
        multiSystemAccessManager: IMultiSystemAccessManager,
    ) = CardAnimatedImageImageSensorLayout(
        mainActivity = mainActivity,
        alarmApplication = alarmApplication,
        dashboardCard = this
    )

    /**
     * The tag is the layout class's canonical name, and it is also passed to the delegate so both
     * use the same key.
     */
    override val tag: String = CardAnimatedImageImageSensorLayout::class.java.canonicalName
    override val cardTileIcon: Int = GlyphConstants.MENU_IMAGES
    /**
     * Each access creates a new fragment instance.
     */
    override val fragmentToLaunch: AlarmFragment get() = ImageSensorFragmentMvp()
    override fun createDelegate(
        alarmApplication: AlarmApplication,
        dashboardCardDelegateHelper: DashboardCardDelegateHelper,
    ): DashboardCardDelegate =
        AnimatedImageImageSensorDashboardCardDelegate(
            alarmApplication = alarmApplication,
            dashboardCardDelegateHelper = dashboardCardDelegateHelper,
            tag = tag
        )

    override val containerId: Int = R.id.image_sensor_header_card_container
    override val containerParentId: Int = R.id.image_sensor_main_card_container
}
