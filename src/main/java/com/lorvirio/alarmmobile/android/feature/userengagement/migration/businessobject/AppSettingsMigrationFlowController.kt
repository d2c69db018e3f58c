/*
 * Runs a paged wizard that moves a user's push and geo device settings onto this device and then
 * judges whether the move worked. The wizard pages write their choices and permission results into
 * one shared device-data object through the setters. goToNextPage reads the top of the inherited
 * page stack and picks the next page from the selected device type and two flags fixed at
 * construction, so setSelectedDeviceType must be called before leaving the select-device page.
 * isMigrationSuccess later combines the recorded results, the Parcelable code writes the
 * constructor arguments, and the Builder derives the two flags from analytics preferences and
 * voice-permission helpers.
 */
package com.lorvirio.alarmmobile.android.feature.userengagement.migration.businessobject

import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.lorvirio.alarmmobile.android.businessobject.WizardFlowController
import com.lorvirio.alarmmobile.android.database.FirebaseAnalyticsPreferencesAdapter
import com.lorvirio.alarmmobile.android.feature.ambient.core.util.AmbientInjectorUtils
import com.lorvirio.alarmmobile.android.feature.ambient.core.util.AmbientUtils
import com.lorvirio.alarmmobile.android.feature.ambient.voice.permission.AmbientVoiceReadPermissionChecker
import com.lorvirio.alarmmobile.android.feature.userengagement.newusersetup.businessobject.NewUserSetupData
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager

/**
 * This class controls the flow for app settings to migration flow.
 */
class AppSettingsMigrationFlowController(
    val newUserSetupData: NewUserSetupData?,
    private val shouldShowPrivacyScreen: Boolean,
    val privacyScreenButtonLabel: String,
    val privacyScreenMessage: String,
    appSettingsMigrationFlowControllerDeviceData: AppSettingsMigrationFlowControllerDeviceData,
    private val shouldShowMicPermissionPage: Boolean
) : WizardFlowController<AppSettingMigrationPageEnum?>(),
    Parcelable {
    /**
     * Holds the mutable results shared by every page; all getters and setters below read or write
     * this one object, and it is what gets parcelled.
     */
    private var appSettingsMigrationFlowControllerDeviceData: AppSettingsMigrationFlowControllerDeviceData

    init {
        this.appSettingsMigrationFlowControllerDeviceData = appSettingsMigrationFlowControllerDeviceData
        // Every new instance, including one rebuilt from a parcel, starts with only the start page
        // on the stack.
        mPageStack.push(AppSettingMigrationPageEnum.MIGRATION_START_PAGE)
    }

    fun setMicrophonePermissionSucceeded(succeeded: Boolean) {
        appSettingsMigrationFlowControllerDeviceData.micPermissionSucceeded = succeeded
    }

    fun setPushSucceeded(pushSucceeded: Boolean) {
        appSettingsMigrationFlowControllerDeviceData.pushSucceeded = pushSucceeded
    }

    fun setPreviousDeviceHasGeoServices(previousDeviceHasGeoServices: Boolean) {
        appSettingsMigrationFlowControllerDeviceData.previousDeviceHasGeoServices =
            previousDeviceHasGeoServices
    }

    fun setRemoveDevice(removeDevice: Boolean) {
        appSettingsMigrationFlowControllerDeviceData.removeDevice = removeDevice
    }

    val removeDevice: Boolean
        get() = appSettingsMigrationFlowControllerDeviceData.removeDevice

    val pushSucceeded: Boolean
        get() = appSettingsMigrationFlowControllerDeviceData.pushSucceeded

    val geoSucceeded: Boolean
        /**
         * @return true if the geo device location permission succeeded.
         */
        get() = appSettingsMigrationFlowControllerDeviceData.geoSucceeded

    fun setGeoSucceeded(geoSucceeded: Boolean) {
        appSettingsMigrationFlowControllerDeviceData.geoSucceeded = geoSucceeded
    }

    val microphonePermissionSucceeded: Boolean
        get() = appSettingsMigrationFlowControllerDeviceData.micPermissionSucceeded

    /**
     * Returns the user's previous selected Push/Geo device.
     *
     * @return the user's previous selected Push/Geo device.
     */
    val selectedPushGeoDevice: PushGeoDevice
        get() = appSettingsMigrationFlowControllerDeviceData.selectedPushGeoDevice

    /**
     * Moves to the next page based on the current page and the selected device type.
     */
    override fun goToNextPage() {
        // The top of the stack is read but not removed, so the pushed next page lands above the
        // current one.
        val asmpe: AppSettingMigrationPageEnum? = mPageStack.peek()
        when (asmpe) {
            AppSettingMigrationPageEnum.MIGRATION_START_PAGE -> pushPage(AppSettingMigrationPageEnum.MIGRATION_SELECT_DEVICE_PAGE)
            AppSettingMigrationPageEnum.MIGRATION_SELECT_DEVICE_PAGE -> {
                var pageEnum: AppSettingMigrationPageEnum? = AppSettingMigrationPageEnum.PUSH_NOTIFICATION_PAGE
                // Only GEO_DEVICE skips the push page; PUSH_DEVICE and PUSH_AND_GEO_DEVICE both go
                // to PUSH_NOTIFICATION_PAGE first.
                if (appSettingsMigrationFlowControllerDeviceData.selectedDeviceType ==
                    AppSettingsMigrationDeviceTypeEnum.GEO_DEVICE
                ) {
                    pageEnum = AppSettingMigrationPageEnum.GEO_DEVICE_PERMISSION_PAGE
                }
                pushPage(pageEnum)
            }
            AppSettingMigrationPageEnum.PUSH_NOTIFICATION_PAGE -> getPushNotificationsNextPage()
            AppSettingMigrationPageEnum.GEO_DEVICE_PERMISSION_PAGE -> getGeoDevicePermissionNextPage()
            AppSettingMigrationPageEnum.PROTECTING_PRIVACY_PAGE -> getProtectingPrivacyNextPage()
            AppSettingMigrationPageEnum.MICROPHONE_PERMISSION_PAGE -> pushPage(AppSettingMigrationPageEnum.MIGRATION_REMOVE_DEVICE_PAGE)
            // NOT_SET, SUMMARY_PAGE and a null top all fall into the empty else branch, so calling
            // this on the summary page leaves the stack unchanged.
            AppSettingMigrationPageEnum.MIGRATION_REMOVE_DEVICE_PAGE -> pushPage(AppSettingMigrationPageEnum.SUMMARY_PAGE)
            else -> {}
        }
    }

    /**
     * Returns the Fragment for the current page.
     *
     * @return the Fragment for the current page.
     */
    fun getFragment(bundle: Bundle? = null): AlarmFragment {
        // If the factory returns null for the current page, checkNotNull throws
        // IllegalStateException instead of returning null.
        return checkNotNull(AppSettingsMigrationFragmentFactory.getFragment(currentPage, this, bundle))
    }

    fun getSelectedDeviceType(): AppSettingsMigrationDeviceTypeEnum {
        return appSettingsMigrationFlowControllerDeviceData.selectedDeviceType
    }

    fun setSelectedDeviceType(deviceType: AppSettingsMigrationDeviceTypeEnum) {
        appSettingsMigrationFlowControllerDeviceData.selectedDeviceType = deviceType
    }

    fun setSelectedDevice(selectedDevice: PushGeoDevice) {
        appSettingsMigrationFlowControllerDeviceData.selectedPushGeoDevice = selectedDevice
    }

    fun shouldShowPrivacyScreen(): Boolean {
        return shouldShowPrivacyScreen
    }

    fun shouldShowMicPermissionPage(): Boolean {
        return shouldShowMicPermissionPage
    }

    var pushGeoDevicesList: List<PushGeoDevice>
        get() = appSettingsMigrationFlowControllerDeviceData.pushGeoDevicesList.orEmpty()
        set(pushGeoDevices) {
            appSettingsMigrationFlowControllerDeviceData.pushGeoDevicesList = pushGeoDevices
        }

    /**
     * Sets the analytics for the app.
     */
    fun setInAppAnalytics(context: Context, analytics: Boolean) {
        // A new adapter is built from the given context on every call; it is separate from any
        // adapter passed to the Builder.
        val analyticsPreferencesAdapter = FirebaseAnalyticsPreferencesAdapter(context)
        analyticsPreferencesAdapter.setInAppAnalytics(analytics)
    }

    /**
     * Returns whether the in app analytics is enabled.
     *
     * @return whether the in app analytics is enabled.
     */
    fun isInAppAnalyticsEnabled(context: Context): Boolean {
        val analyticsPreferencesAdapter = FirebaseAnalyticsPreferencesAdapter(context)
        return analyticsPreferencesAdapter.isInAppAnalyticsEnabled
    }

    /**
     * Returns true if the microphone permission succeeded (when its page is shown) and the
     * registration matching the selected device's type succeeded, else false.
     *
     * @return true if the migration is a success for push or geo based on user's preferences.
     */
    val isMigrationSuccess: Boolean
        get() {
            // Judges the device stored by setSelectedDevice, which can differ from the type set by
            // setSelectedDeviceType that drives navigation.
            return isMigrationSuccess(
                appSettingsMigrationFlowControllerDeviceData.selectedPushGeoDevice
            )
        }

    private fun isMigrationSuccess(pushGeoDevice: PushGeoDevice): Boolean {
        val deviceData: AppSettingsMigrationFlowControllerDeviceData =
            appSettingsMigrationFlowControllerDeviceData
        // At most one of the three type checks can match, because each compares the device's type
        // with a different enum value. Example: a PUSH_AND_GEO_DEVICE with pushSucceeded true and
        // geoSucceeded false fails all three checks and returns false, even when the microphone
        // check passes.
        return isSuccessMicPermission && (isSuccessPush(pushGeoDevice, deviceData.pushSucceeded) ||
                isSuccessGeo(
                    pushGeoDevice,
                    deviceData.geoSucceeded
                ) ||
                isSuccessPushAndGeo(
                    pushGeoDevice,
                    deviceData.pushSucceeded, deviceData.geoSucceeded
                ))
    }

    private val isSuccessMicPermission: Boolean
        get() = if (shouldShowMicPermissionPage) microphonePermissionSucceeded else true

    private fun isSuccessPush(pushGeoDevice: PushGeoDevice, pushSucceeded: Boolean): Boolean {
        // The device type is stored as an Int and mapped through fromInt, then compared by
        // identity, which is exact for enum constants.
        return AppSettingsMigrationDeviceTypeEnum.fromInt(pushGeoDevice.deviceType) ===
                AppSettingsMigrationDeviceTypeEnum.PUSH_DEVICE &&
                pushSucceeded
    }

    private fun isSuccessGeo(pushGeoDevice: PushGeoDevice, geoSucceeded: Boolean): Boolean {
        return AppSettingsMigrationDeviceTypeEnum.fromInt(pushGeoDevice.deviceType) ===
                AppSettingsMigrationDeviceTypeEnum.GEO_DEVICE &&
                geoSucceeded
    }

    private fun isSuccessPushAndGeo(
        pushGeoDevice: PushGeoDevice,
        pushSucceeded: Boolean,
        geoSucceeded: Boolean
    ): Boolean {
        return AppSettingsMigrationDeviceTypeEnum.fromInt(pushGeoDevice.deviceType) ===
                AppSettingsMigrationDeviceTypeEnum.PUSH_AND_GEO_DEVICE &&
                (pushSucceeded && geoSucceeded)
    }

    private fun getPushNotificationsNextPage() {
        // The privacy page comes straight after the push page for every type except
        // PUSH_AND_GEO_DEVICE. That type still has to grant geo, so it goes to the geo page and
        // reaches privacy from there.
        if (shouldShowPrivacyScreen &&
            appSettingsMigrationFlowControllerDeviceData.selectedDeviceType !==
            AppSettingsMigrationDeviceTypeEnum.PUSH_AND_GEO_DEVICE
        ) {
            pushPage(AppSettingMigrationPageEnum.PROTECTING_PRIVACY_PAGE)
        } else if (appSettingsMigrationFlowControllerDeviceData.selectedDeviceType ===
            AppSettingsMigrationDeviceTypeEnum.PUSH_DEVICE
        ) {
            if (shouldShowMicPermissionPage) {
                pushPage(AppSettingMigrationPageEnum.MICROPHONE_PERMISSION_PAGE)
            } else {
                pushPage(AppSettingMigrationPageEnum.MIGRATION_REMOVE_DEVICE_PAGE)
            }
        } else {
            pushPage(AppSettingMigrationPageEnum.GEO_DEVICE_PERMISSION_PAGE)
        }
    }

    private fun getGeoDevicePermissionNextPage() {
        // The geo page is the last permission page for both geo types, so the privacy page, then
        // the microphone page, then remove-device are tried in that order.
        if (shouldShowPrivacyScreen) {
            pushPage(AppSettingMigrationPageEnum.PROTECTING_PRIVACY_PAGE)
        } else if (shouldShowMicPermissionPage) {
            pushPage(AppSettingMigrationPageEnum.MICROPHONE_PERMISSION_PAGE)
        } else {
            pushPage(AppSettingMigrationPageEnum.MIGRATION_REMOVE_DEVICE_PAGE)
        }
    }

    private fun getProtectingPrivacyNextPage() {
        if (shouldShowMicPermissionPage) {
            pushPage(AppSettingMigrationPageEnum.MICROPHONE_PERMISSION_PAGE)
        } else {
            pushPage(AppSettingMigrationPageEnum.MIGRATION_REMOVE_DEVICE_PAGE)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The leading 0 or 1 marks whether the optional setup data follows. createFromParcel reads
        // the same marker, so the two methods must keep this exact write order.
        if (newUserSetupData == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            newUserSetupData.writeToParcel(out, flags)
        }
        // The page stack is not written here, so a restored controller starts again at
        // MIGRATION_START_PAGE through init.
        out.writeInt(if (shouldShowPrivacyScreen) 1 else 0)
        out.writeString(privacyScreenButtonLabel)
        out.writeString(privacyScreenMessage)
        appSettingsMigrationFlowControllerDeviceData.writeToParcel(out, flags)
        out.writeInt(if (shouldShowMicPermissionPage) 1 else 0)
    }

    class Creator : Parcelable.Creator<AppSettingsMigrationFlowController> {
        override fun createFromParcel(parcel: Parcel): AppSettingsMigrationFlowController {
            return AppSettingsMigrationFlowController(
                if (parcel.readInt() == 0) null else NewUserSetupData.CREATOR.createFromParcel(
                    parcel
                ),
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcelableCreator<AppSettingsMigrationFlowControllerDeviceData>().createFromParcel(parcel),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<AppSettingsMigrationFlowController?> {
            return arrayOfNulls(size)
        }
    }

    class Builder(alarmApplication: AlarmApplication) {
        private val alarmApplication: AlarmApplication
        /**
         * Supplies the analytics adapter and the voice-permission helpers when build() needs them.
         */
        private var injector: AppSettingsMigrationFlowControllerInjector = AppSettingsMigrationFlowControllerInjector()
        private var newUserSetupData: NewUserSetupData? = null
        private var analyticsPreferencesAdapter: FirebaseAnalyticsPreferencesAdapter? = null
        /**
         * lateinit: calling build() before withPushGeoDevices throws
         * UninitializedPropertyAccessException, so this setter is required, unlike the other two.
         */
        private lateinit var pushGeoDevices: ArrayList<PushGeoDevice>

        init {
            this.alarmApplication = alarmApplication
        }

        /**
         * Sets an optional field new user setup.
         *
         * @param newUserSetupData the new user setup data.
         * @return the Builder used to configure the Builder.
         */
        fun withNewUserSetupData(newUserSetupData: NewUserSetupData?): Builder {
            this.newUserSetupData = newUserSetupData
            return this
        }

        /**
         * Adds an optional analytics preferences adapter.
         *
         * @param firebaseAnalyticsPreferencesAdapter an analytics preferences adapter.
         * @return the Builder used to configure the Builder.
         */
        fun withAnalyticsPreferencesAdapter(
            firebaseAnalyticsPreferencesAdapter: FirebaseAnalyticsPreferencesAdapter
        ): Builder {
            analyticsPreferencesAdapter = firebaseAnalyticsPreferencesAdapter
            return this
        }

        fun withPushGeoDevices(
            pushGeoDevices: ArrayList<PushGeoDevice>
        ): Builder {
            this.pushGeoDevices = pushGeoDevices
            return this
        }

        /**
         * Creates an app settings migration flow controller with the data provided.
         *
         * @return the AppSettingsMigrationFlowController built from the data provided.
         */
        fun build(): AppSettingsMigrationFlowController {
            // An adapter passed to withAnalyticsPreferencesAdapter wins; otherwise the injector
            // builds one from the application context.
            val analyticsPreferencesAdapter = this.analyticsPreferencesAdapter
                ?: injector.provideAnalyticsPreferencesAdapter(
                    alarmApplication.context
                )

            val injectorUtils: AmbientInjectorUtils = injector.provideAmbientInjectorUtils()


            // Onboarding privacy settings are first saved into the preferences and then read back
            // below. A later build without onboarding data therefore reuses the last saved values.
            if (newUserSetupData != null &&
                newUserSetupData!!.analyticsOnboardingData != null
            ) {
                val analyticsOnboardingData = newUserSetupData!!.analyticsOnboardingData
                analyticsPreferencesAdapter.setShowPrivacyScreen(
                    analyticsOnboardingData!!.shouldShowPrivacyScreen
                )
                analyticsPreferencesAdapter.setPrivacyScreenButtonLabel(
                    analyticsOnboardingData.privacyButtonLabel
                )
                analyticsPreferencesAdapter.setPrivacyScreenMessage(
                    analyticsOnboardingData.privacyScreenLabel
                )
            }
            // The flag and the two strings are copied into the controller once, so later
            // preference changes do not reach an existing controller.
            val shouldShowPrivacyScreen = analyticsPreferencesAdapter.shouldShowPrivacyScreen()
            val privacyScreenButtonLabel = analyticsPreferencesAdapter.privacyScreenButtonLabel
            val privacyScreenMessage = analyticsPreferencesAdapter.privacyScreenMessage
            val appSettingsMigrationFlowControllerDeviceData =
                AppSettingsMigrationFlowControllerDeviceData()
            // The builder's list is stored directly in the fresh device data; the controller's
            // pushGeoDevicesList getter exposes it.
            appSettingsMigrationFlowControllerDeviceData.pushGeoDevicesList = pushGeoDevices
            val voiceReadPermissionChecker: AmbientVoiceReadPermissionChecker =
                injectorUtils.provideAmbientVoiceReadPermissionChecker()
            val multiSystemAccessManager: IMultiSystemAccessManager =
                injectorUtils.provideMultiSystemAccessManager()
            val voiceUtils: AmbientUtils = injectorUtils.provideVoiceUtils()
            // The microphone page is shown only when both conditions hold. Example: sufficient
            // multi-system permissions and mic not yet granted gives true; if the mic is already
            // granted, or permissions are insufficient, it gives false.
            val shouldShowMicPermission = multiSystemAccessManager.hasSufficientPermissions(
                voiceReadPermissionChecker
            ) && !voiceUtils.isMicrophonePermissionGranted(alarmApplication.context)

            // Wiring the Builder's values into the constructor this way also pushes the start page
            // through init.
            return AppSettingsMigrationFlowController(
                this.newUserSetupData,
                shouldShowPrivacyScreen,
                privacyScreenButtonLabel,
                privacyScreenMessage,
                appSettingsMigrationFlowControllerDeviceData,
                shouldShowMicPermission
            )

        }
    }

    companion object {

        /**
         * Exposed as a static field so the Android Parcelable machinery can find the creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AppSettingsMigrationFlowController> = Creator()
        const val BUNDLE_KEY = "APP_SETTINGS_MIGRATION_FLOW_CONTROLLER"

        /**
         * One shared instance is created with the companion and reused by every caller that reads
         * it.
         */
        val pushGeoDeviceNotSet: PushGeoDevice = PushGeoDevice("", "")
    }
}
