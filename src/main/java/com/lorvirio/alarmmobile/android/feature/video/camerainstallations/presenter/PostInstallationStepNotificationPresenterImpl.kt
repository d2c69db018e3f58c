package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.businessobject.CustomerNotificationTypeEnum
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.PostInstallationStepNotificationPageItem
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.SharedInstallingCamera
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.postinstallationsteps.PostInstallationStepCallOut
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.postinstallationsteps.PostInstallationStepDoorbellCallBatteryPowered
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.manager.PostInstallationStepNotificationDependencyProviderImpl
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.manager.PostInstallationStepNotificationManager
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.manager.PostInstallationStepNotificationManagerImpl
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui.PostInstallationStepNotificationView
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClientImpl
import com.lorvirio.alarmmobile.android.util.PushNotificationManagerImpl
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager

/**
 * The notification step of a doorbell: the call (or doorbell-press) toggle, and for battery-powered
 * doorbells the low-battery toggle. Next creates the notifications that are on, once the phone may
 * show notifications; the step then moves on.
 */
class PostInstallationStepNotificationPresenterImpl(
    application: AlarmApplication?,
    msaManager: IMultiSystemAccessManager,
    requestProcessor: IRequestProcessor,
    camera: SharedInstallingCamera?,
    position: Int,
    @Suppress("UNUSED_PARAMETER") pageItem: PostInstallationStepNotificationPageItem?,
) : BasePostInstallationStepPresenterImpl<PostInstallationStepNotificationView, AlarmNoClient>(
    application,
    msaManager,
    requestProcessor,
    camera,
    position,
),
    PostInstallationStepNotificationPresenter,
    PostInstallationStepNotificationManager.Listener {

    private var isCallToggleOn = true

    private var isLowBatteryToggleOn = true

    private var notificationManager: PostInstallationStepNotificationManager? = null

    override fun createClient() = AlarmNoClientImpl(mAlarmApplication, mRequestProcessor, null)

    private val step
        get() = mCamera.postInstallationSteps.getOrNull(mPosition)

    private fun isCallStep() = step is PostInstallationStepCallOut || step is PostInstallationStepDoorbellCallBatteryPowered

    private fun isBatteryPowered() = step is PostInstallationStepDoorbellCallBatteryPowered

    override fun onViewCreated() {
        super.onViewCreated()
        view?.setCallOutToggleText(
            if (isCallStep()) R.string.post_installation_notification_call_toggle
            else R.string.post_installation_notification_doorbell_toggle
        )
        if (isBatteryPowered()) {
            view?.setLowBatteryToggleText(R.string.post_installation_notification_low_battery_toggle)
            view?.showLowBatteryToggle()
        }
    }

    override fun onCallToggleChanged(isChecked: Boolean) {
        isCallToggleOn = isChecked
    }

    override fun onLowBatteryToggleChanged(isChecked: Boolean) {
        isLowBatteryToggleOn = isChecked
    }

    private fun selectedNotificationTypes(): List<CustomerNotificationTypeEnum> {
        val types = mutableListOf<CustomerNotificationTypeEnum>()
        if (isCallToggleOn) {
            types.add(if (isCallStep()) CustomerNotificationTypeEnum.DoorbellCall else CustomerNotificationTypeEnum.DoorbellButtonPressed)
        }
        if (isBatteryPowered() && isLowBatteryToggleOn) {
            types.add(CustomerNotificationTypeEnum.LowBattery)
        }
        return types
    }

    /**
     * With nothing turned on the step just moves on. Otherwise the notifications are created when
     * the phone shows notifications; if not, the permission is asked for first, or (once the user
     * has said no before) the way to the phone's settings is offered.
     */
    override fun onNextClicked() {
        view?.trackCallOut(if (isCallToggleOn) "On" else "Off")
        val currentView = view
        if (selectedNotificationTypes().isEmpty() || currentView == null) {
            super.onNextClicked()
        } else if (currentView.areNotificationsEnabled()) {
            createNotifications()
        } else if (currentView.shouldShowRequestNotificationPermissionRationale()) {
            currentView.showSystemNotificationsDisabledDialog()
        } else {
            currentView.showNotificationPermissionRequestDialog()
        }
    }

    private fun createNotifications() {
        view?.disableNextButton()
        val manager = notificationManager ?: PostInstallationStepNotificationManagerImpl(
            mAlarmApplication,
            PostInstallationStepNotificationDependencyProviderImpl(),
            this,
            mCamera.deviceId,
            this,
            PushNotificationManagerImpl
        ).also { notificationManager = it }
        manager.createNotifications(selectedNotificationTypes())
    }

    override fun notificationPermissionDialogAllowClicked() {
        createNotifications()
    }

    /**
     * Without the permission the notifications would not show; the step moves on without them.
     */
    override fun notificationPermissionDialogDenyClicked() {
        super.onNextClicked()
    }

    /**
     * The user went to the phone's settings to turn notifications on; the notifications are
     * created meanwhile.
     */
    override fun systemNotificationPermissionDialogClicked() {
        createNotifications()
    }

    override fun finishedRequests() {
        view?.enableNextButton()
        super.onNextClicked()
    }

    /**
     * Next is enabled again, so the user may try once more.
     */
    override fun failedRequests() {
        view?.enableNextButton()
    }
}
