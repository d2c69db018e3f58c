/*
 * Describes the video card on the dashboard. It decides whether the card has data from a
 * GetCameraListResponse or from the incremental-load preference, and builds the card view, its
 * delegate and a MultipleLiveVideoPresenterImpl. It also chooses which fragment to launch, using a
 * camera group presenter taken from the PresenterCache mailbox under
 * CURRENTLY_SELECTED_CAMERA_GROUP together with doorbell permission checks.
 * preDashboardOptimization is set only by startOptimization.
 */
package com.lorvirio.alarmmobile.android.fragment

import android.content.Context

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants
import com.lorvirio.alarmmobile.android.debug.IncrementalDashboardPreferences
import com.lorvirio.alarmmobile.android.feature.dashboard.recyclerview.delegates.VideoDashboardCardDelegate
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.view.DashboardCardDelegateHelper
import com.lorvirio.alarmmobile.android.feature.video.common.util.ResolutionCapabilitiesHelper
import com.lorvirio.alarmmobile.android.feature.video.common.view.VideoViewHolderTypeEnum
import com.lorvirio.alarmmobile.android.feature.video.databases.MediaCodecPreferenceAdapter
import com.lorvirio.alarmmobile.android.feature.video.live.dependencyprovider.MultipleLiveVideoDependencyProvider
import com.lorvirio.alarmmobile.android.feature.video.live.permission.DoorbellsInVideoCardPermissionChecker
import com.lorvirio.alarmmobile.android.feature.video.live.presenter.LiveVideoGroupPresenter
import com.lorvirio.alarmmobile.android.feature.video.live.presenter.MultipleLiveVideoPresenter
import com.lorvirio.alarmmobile.android.feature.video.live.presenter.MultipleLiveVideoPresenterImpl
import com.lorvirio.alarmmobile.android.feature.video.live.util.getMaxSupportedInstances
import com.lorvirio.alarmmobile.android.feature.video.manager.GoogleSignInManager
import com.lorvirio.alarmmobile.android.feature.video.manager.nestproperties.NestPropertiesManager
import com.lorvirio.alarmmobile.android.permission.MultiVideoDebugPermissionsChecker
import com.lorvirio.alarmmobile.android.permission.VideoPermissionsChecker
import com.lorvirio.alarmmobile.android.util.MvpPresenterFactory
import com.lorvirio.alarmmobile.android.util.PresenterCache
import com.lorvirio.alarmmobile.android.util.PresenterMailboxDelegate
import com.lorvirio.alarmmobile.android.util.Utils
import com.lorvirio.alarmmobile.android.webservice.response.GetCameraListResponse
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

import kotlin.concurrent.thread

class VideoDashboardCard(preferences: IncrementalDashboardPreferences? = null) : ReorderableCard(),
    MvpPresenterFactory<MultipleLiveVideoPresenter> {

    /**
     * This is false when no preferences object is given; isEnabled must return exactly true for
     * the flag to be set.
     */
    protected val supportsIncrementalLoad = preferences?.isEnabled(2) == true

    /**
     * Stays null until startOptimization runs; only this class can replace it.
     */
    var preDashboardOptimization: CameraPreviewOptimization? = null
        private set

    override fun provideFragment(
        mainActivity: MainActivity,
        alarmApplication: AlarmApplication,
        multiSystemAccessManager: IMultiSystemAccessManager,
    ): CardVideoLayout {
        return CardVideoLayout(mainActivity, alarmApplication, this)
    }

    override val tag: String get() {
        return CardVideoLayout::class.java.canonicalName
    }

    /**
     * There are three outcomes. A doorbell group presenter with no selected group gives
     * DoorbellTabsFragment without a device. A selected DOORBELL group, when the doorbell video
     * card permission check fails, gives DoorbellTabsFragment for that group's single member.
     * Anything else, including no presenter in the mailbox, gives VideoFragmentMvp. Each outcome
     * passes the current bottom navigation state.
     */
    override val fragmentToLaunch: AlarmFragment get() {
        val videoGroupPresenter: LiveVideoGroupPresenter? = PresenterMailboxDelegate<LiveVideoGroupPresenter>(
            "CURRENTLY_SELECTED_CAMERA_GROUP"
        ).takeMailboxItem(PresenterCache)

        val selectedCameraGroup = videoGroupPresenter?.getSelectedCameraGroup()

        if (selectedCameraGroup == null &&
            videoGroupPresenter != null &&
            videoGroupPresenter.isDoorbellGroupPresenter()) {
            return DoorbellTabsFragment.newInstance(Utils.isBottomNavActive())
        }

        // Because of short-circuiting, the permission check and its new MultiSystemAccessManager
        // run only when a group is selected and its view type is DOORBELL.
        return if (selectedCameraGroup != null && selectedCameraGroup.viewType == VideoViewHolderTypeEnum.DOORBELL &&
            !MultiSystemAccessManager().hasSufficientPermissions(DoorbellsInVideoCardPermissionChecker())) {
            DoorbellTabsFragment.newInstance(selectedCameraGroup.singleMember.getDeviceId(), Utils.isBottomNavActive())
        } else {
            VideoFragmentMvp.newInstance(Utils.isBottomNavActive())
        }
    }

    override val cardDataClass: Class<out BaseResponse>
        get() {
            return GetCameraListResponse::class.java
        }

    override fun <T : BaseResponse?> cardHasData(alarmApplication: AlarmApplication, response: T): Boolean {
        // With incremental loading the card is shown regardless of the response;
        // otherwise it needs a non-empty camera list.
        return  supportsIncrementalLoad || (response is GetCameraListResponse && response.cameraList.isNotEmpty())
    }

    override val permissionsChecker: PermissionsChecker get() {
        return VideoPermissionsChecker()
    }

    override val cardTileIcon: Int
        get() {
            return GlyphConstants.MENU_VIDEO
        }

    override val cardTypeEnum: Int
        get() {
            return 2
        }

    override val cardTitleResource: Int
        get() {
            return R.string.menu_video
        }

    override val containerId: Int
        get() {
            return R.id.video_card_container_m
        }

    override val alarmModePriority: Int
        get() {
            return 2
        }

    override val containerParentId: Int
        get() {
            return R.id.video_card_container_parent
        }

    /**
     * The helper argument is not passed on; the delegate gets only the application and this card.
     */
    override fun createDelegate(
        alarmApplication: AlarmApplication,
        dashboardCardDelegateHelper: DashboardCardDelegateHelper
    ): VideoDashboardCardDelegate {
        return VideoDashboardCardDelegate(alarmApplication, this)
    }

    /**
     * A new presenter is built on every call, using the localized all-cameras group name, the
     * branding accent color and the resolution capabilities read from the application context.
     */
    override fun createPresenter(alarmApplication: AlarmApplication): MultipleLiveVideoPresenterImpl {
        return MultipleLiveVideoPresenterImpl(
            alarmApplication,
            MultiSystemAccessManager(),
            GoogleSignInManager,
            NestPropertiesManager,
            "Dashboard",
            MultipleLiveVideoDependencyProvider(),
            true,
            true,
            alarmApplication.context.getString(R.string.all_cameras_group),
            null,
            null,
            alarmApplication.brandingManager.getAccentColor(alarmApplication.context),
            ResolutionCapabilitiesHelper(alarmApplication.context).getResolutionCapabilities()
        )
    }

    /**
     * The cache key is LiveCameraFragment's simple name, not this class's, so the presenter is
     * stored under that fragment's key.
     */
    override val presenterKey: String get() {
        return LiveCameraFragment::class.java.simpleName
    }

    /**
     * The optimization object is created before the permission check, so it is set even when the
     * method returns early; the codec work below runs only for users who pass
     * MultiVideoDebugPermissionsChecker.
     */
    override fun startOptimization(context: Context) {
        preDashboardOptimization = CameraPreviewOptimization(context)
        if (!MultiSystemAccessManager().hasSufficientPermissions(MultiVideoDebugPermissionsChecker())) {
            return
        }

        val mediaCodecPreferenceAdapter = MediaCodecPreferenceAdapter(context)

        // Measuring the codec instance limit runs on a new background thread and is skipped once
        // the preference holds a saved value, so later calls only create the optimization object.
        if (!mediaCodecPreferenceAdapter.isMediaCodecMaxInstancesPrefSet()) {
            thread(start = true) {
                val maxCodecInstances = getMaxSupportedInstances()
                mediaCodecPreferenceAdapter.saveMaxInstances(maxCodecInstances)
            }
        }
    }

}
