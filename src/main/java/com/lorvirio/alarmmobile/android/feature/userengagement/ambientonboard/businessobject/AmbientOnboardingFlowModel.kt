/*
 * Tracks a user's progress through a linear onboarding sequence of welcome, permission, privacy,
 * completion and stay-logged-in pages, and decides which page comes next. The Builder reads cached
 * server responses, runtime permission checks, session data and analytics preferences once, then
 * stores them as flags on a new model. goToNextPage moves along a fixed page order and recurses
 * past any page whose flag says it is already satisfied. getFragment hands the resulting page and
 * the model to the fragment factory. The model is Parcelable, and the Parcel constructor must read
 * fields in the same order that writeToParcel writes them.
 */
package com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.businessobject

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.response.GetCareReceiversListResponse
import com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.utils.AmbientOnboardingInjector
import com.lorvirio.alarmmobile.android.feature.userengagement.common.businessobject.UserEngagementStateEnum
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment
import com.lorvirio.alarmmobile.android.webservice.response.GetPushNotificationSettingsResponse
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.geoservices.database.GeoServicesAdapter

/**
 * Model of the Ambient onboarding flow. Contains all of the relevant information regarding
 * the current state of the onboarding process. Also controls the page that is currently loaded.
 * Instances are created by a [Builder].
 */

class AmbientOnboardingFlowModel() : Parcelable {

    // True when a seamless login token is stored; the Stay Logged In page is skipped when true
    var hasSeamlessToken: Boolean = false
    /**
     * Filled by build from the first care receiver's primary device description, or empty when
     * there is none.
     */
    var currentDeviceDescription: String = ""

    /**
     * build replaces this with the injector's factory, while a model restored from a Parcel keeps
     * this default instance.
     */
    private var fragmentFactory = AmbientOnboardingFragmentFactory()

    /**
     * When true, the push notifications page is skipped.
     */
    var pushNotificationsEnabled: Boolean = false
    /**
     * True only when location permission, geofencing and the server-side gpsAccept are all on;
     * when true, the location page is skipped.
     */
    var locationShared: Boolean = false
    var locationAccept: Boolean = false
    /**
     * True only when activity recognition permission and the server-side stepsAccept are both on;
     * when true, the activity page is skipped. goToNextPage does not read the Accept flags.
     */
    var activityShared: Boolean = false
    var activityAccept: Boolean = false
    /**
     * Starts false and is set by skipOrStay whenever the flow stops on a page. A start page chosen
     * by the builder does not set it, so if every later page is skipped, SETUP_COMPLETE is skipped
     * too.
     */
    private var shouldShowSetupComplete: Boolean = false
    /**
     * Null means the flow has no current page, and goToNextPage leaves it null.
     */
    private var page : AmbientOnboardingPageEnum? = null

    // The user engagement state that the user is being migrated to/from
    var engagementState: UserEngagementStateEnum? = null
        private set
    var shouldShowPrivacyScreen: Boolean = false
    /**
     * Despite its name, this is true when the microphone is usable or when the voice read
     * permission check fails.
     */
    var shouldSkipMicrophonePermission: Boolean = false

    /**
     * Advances to the next page of the flow, skipping pages that don't apply. Sets
     * [shouldShowSetupComplete] once a page is actually shown.
     */
    fun goToNextPage() {
        // Each branch sets the candidate page and passes that page's "already satisfied" flag to
        // skipOrStay. A true flag re-enters this method, so one call can move past several pages.
        // Recursion is bounded because the chain ends at null. For example, from WELCOME with push
        // enabled, activity shared, location not shared: ACTIVITY_SHARING is skipped and the flow
        // stops on LOCATION_SHARING.
        when (page) {
            null -> {}
            AmbientOnboardingPageEnum.WELCOME, AmbientOnboardingPageEnum.WELCOME_BACK -> {
                page = AmbientOnboardingPageEnum.PUSH_NOTIFICATIONS
                skipOrStay(pushNotificationsEnabled)
            }
            AmbientOnboardingPageEnum.PUSH_NOTIFICATIONS -> {
                page = AmbientOnboardingPageEnum.ACTIVITY_SHARING
                skipOrStay(activityShared)
            }
            AmbientOnboardingPageEnum.ACTIVITY_SHARING -> {
                page = AmbientOnboardingPageEnum.LOCATION_SHARING
                skipOrStay(locationShared)
            }
            AmbientOnboardingPageEnum.LOCATION_SHARING -> {
                page = AmbientOnboardingPageEnum.MICROPHONE
                skipOrStay(shouldSkipMicrophonePermission)
            }
            AmbientOnboardingPageEnum.MICROPHONE -> {
                page = AmbientOnboardingPageEnum.PROTECTING_PRIVACY
                // The flag means "show", so it is negated to mean "skip".
                skipOrStay(!shouldShowPrivacyScreen)
            }
            AmbientOnboardingPageEnum.PROTECTING_PRIVACY -> {
                page = AmbientOnboardingPageEnum.SETUP_COMPLETE
                // If no page was stopped on during the walk, the completion screen is skipped and
                // the flow goes on to STAY_LOGGED_IN.
                skipOrStay(!shouldShowSetupComplete)
            }
             AmbientOnboardingPageEnum.SETUP_COMPLETE -> {
                page = AmbientOnboardingPageEnum.STAY_LOGGED_IN
                // A stored seamless token makes the stay-logged-in page unnecessary, which ends
                // the flow at null.
                skipOrStay(hasSeamlessToken)
            }
            AmbientOnboardingPageEnum.STAY_LOGGED_IN -> {
                page = null
            }

            else -> page = null
        }
    }

    /**
     * A skip continues the walk. Otherwise the flow stays on the page just assigned and records
     * that a page was shown.
     */
    private fun skipOrStay(skip: Boolean) {
        if (skip) {
            goToNextPage()
        } else {
            shouldShowSetupComplete = true
        }
    }

    /**
     * Compares enum ordinals, so the result depends on the declaration order of
     * AmbientOnboardingPageEnum. A null page is treated as SETUP_COMPLETE and therefore yields
     * false.
     */
    fun getOnBoardingCompleted() = (page ?: AmbientOnboardingPageEnum.SETUP_COMPLETE).ordinal > AmbientOnboardingPageEnum.SETUP_COMPLETE.ordinal

    /**
     * Calls [AmbientOnboardingFragmentFactory.getFragment] with the necessary parameters to
     * generate the correct fragment
     */
    fun getFragment(bundle: Bundle? = null): AlarmFragment = fragmentFactory.getFragment(page, this, bundle)

    /**
     * Private constructor that forces user of the Builder pattern the
     * handle creating an instance of AmbientOnboardingFlowModel
     */
    private constructor(
        fragmentFactory: AmbientOnboardingFragmentFactory,
        page: AmbientOnboardingPageEnum?,
        engagementState: UserEngagementStateEnum?,
        pushNotificationsEnabled: Boolean
    ) : this() {
        // Only these four fields are set here; build assigns the remaining flags right after
        // construction.
        this.fragmentFactory = fragmentFactory
        this.page = page
        this.engagementState = engagementState
        this.pushNotificationsEnabled = pushNotificationsEnabled
    }
    /**
     * Constructor for Parcelable creator.
     */
    constructor(parcel: Parcel) : this() {
        // Fields must be read in exactly the order writeToParcel writes them. fragmentFactory
        // keeps its default instance.
        pushNotificationsEnabled = parcel.readByte() != 0.toByte()
        locationShared = parcel.readByte() != 0.toByte()
        locationAccept = parcel.readByte() != 0.toByte()
        activityShared = parcel.readByte() != 0.toByte()
        activityAccept = parcel.readByte() != 0.toByte()
        shouldShowSetupComplete = parcel.readByte() != 0.toByte()
        // A null string in the Parcel becomes an empty description.
        currentDeviceDescription = parcel.readString() ?: ""
        // writeToParcel writes 0 for a null page, so the restored value for 0 is whatever fromCode
        // returns.
        page = AmbientOnboardingPageEnum.fromCode(parcel.readInt())
        engagementState = UserEngagementStateEnum.fromInt(parcel.readInt())
        shouldShowPrivacyScreen = parcel.readByte() != 0.toByte()
        shouldSkipMicrophonePermission = parcel.readByte() != 0.toByte()
        hasSeamlessToken = parcel.readByte() != 0.toByte()
    }

    /**
     * Builder for constructing instances of [AmbientOnboardingFlowModel]
     */
    class Builder(private val alarmApplication: AlarmApplication?) {

        /**
         * Every collaborator build uses comes from this injector, which is the point to substitute
         * them.
         */
        private var injector: AmbientOnboardingInjector =  AmbientOnboardingInjector()
        private var page: AmbientOnboardingPageEnum = AmbientOnboardingPageEnum.WELCOME
        private var engagementState: UserEngagementStateEnum = UserEngagementStateEnum.MIGRATED

        /**
         * @param page The page where the flow will begin. Default value is
         * [AmbientOnboardingPageEnum.WELCOME]
         */
        fun withPage(page: AmbientOnboardingPageEnum): Builder {
            this.page = page
            return this
        }

        /**
         * @param engagementState The engagement state that the user is being migrated to/from
         */
        fun withEngagement(engagementState: UserEngagementStateEnum): Builder {
            this.engagementState = engagementState
            return this
        }

        /**
         * @return A new [AmbientOnboardingFlowModel] containing all of the necessary information
         */
        fun build(): AmbientOnboardingFlowModel {
            // Gates feature checks: push settings count only if FCM permissions pass, and the
            // microphone is checked only if voice read permissions pass.
            val system = injector.provideMultiSystemAccessManager()

            val utils = injector.provideUtils()

            // Push counts as enabled only when the FCM check passes and a cached settings response
            // says subscribed and not paused. A missing application or cached response gives
            // false.
            val pushNotificationsAlreadyEnabled = if (
                system.hasSufficientPermissions(injector.provideFCMPermissionsChecker())
            ) {
                alarmApplication?.getCachedResponse(GetPushNotificationSettingsResponse::class.java)
                    ?.let { pushNotificationSettings ->
                        pushNotificationSettings.subscribedToPushNotifications &&
                                !pushNotificationSettings.pushNotificationsPaused
                    } ?: false
            } else {
                false
            }

            val activityAccept: Boolean
            val activityShared: Boolean
            val locationAccept: Boolean
            val locationShared: Boolean
            val microphoneIsEnabled: Boolean
            var currentDeviceDescription = ""
            var isLoggedIn = false
            // Without an application, every permission flag is false, including
            // microphoneIsEnabled, so the microphone page is shown; there is also no token and an
            // empty description.
            if (alarmApplication != null) {

                // Only the first care receiver in the cached list is considered, and any missing
                // link in the chain gives null.
                val ambientCareReceiverPermissions =
                    alarmApplication.getCachedResponse(GetCareReceiversListResponse::class.java)
                        ?.ambientCareReceiverItems?.firstOrNull()?.ambientCareReceiverPermissions

                locationAccept = ambientCareReceiverPermissions?.gpsAccept ?: false

                val locationReadPermissionProvided =
                    utils.hasLocationPermission(alarmApplication.context)
                // The cast throws ClassCastException if the session adapter is not a
                // GeoServicesAdapter.
                val sessionInfoAdapter = alarmApplication.sessionInfoAdapter as GeoServicesAdapter
                val geoFenceIsEnabled = sessionInfoAdapter.getGeoFenceIsEnabled()
                // Example: permission granted and geofence enabled but gpsAccept false gives
                // false, so the location page is shown.
                locationShared = locationReadPermissionProvided && geoFenceIsEnabled && locationAccept

                activityAccept = ambientCareReceiverPermissions?.stepsAccept ?: false

                val activityReadPermissionProvided =
                    utils.hasActivityRecognitionPermission(alarmApplication.context)
                activityShared = activityReadPermissionProvided && activityAccept

                // If the voice feature check fails, the microphone is treated as enabled, so the
                // page is skipped.
                microphoneIsEnabled = if (
                    system.hasSufficientPermissions(injector.provideAmbientVoiceReadPermissionChecker())
                ) {
                    utils.isMicrophonePermissionGranted(alarmApplication.context)
                } else {
                    true
                }
                // Look for description in care receiver permissions
                currentDeviceDescription =
                    ambientCareReceiverPermissions?.ambientPrimaryDeviceDescription ?: ""

                // True only for a non-null, non-empty token; a null token yields false through the
                // ?: true fallback.
                isLoggedIn = !(alarmApplication.sessionInfoAdapter.seamlessLoginToken?.isEmpty() ?: true);
            } else {
                activityAccept = false
                activityShared = false
                locationAccept = false
                locationShared = false
                microphoneIsEnabled = false
            }

            // The context passed here may be null when no application was given.
            var appFirebaseAnalyticsPrefs = injector.provideFirebaseAnalyticsPrefs(alarmApplication?.context)

            val onboardingFlowModel = AmbientOnboardingFlowModel(
                fragmentFactory = injector.provideFragmentFactory(),
                page = page,
                engagementState = engagementState,
                pushNotificationsEnabled = pushNotificationsAlreadyEnabled,
            )
            onboardingFlowModel.shouldShowPrivacyScreen = appFirebaseAnalyticsPrefs.shouldShowPrivacyScreen()
            onboardingFlowModel.hasSeamlessToken = isLoggedIn
            onboardingFlowModel.currentDeviceDescription = currentDeviceDescription
            onboardingFlowModel.locationShared = locationShared
            onboardingFlowModel.locationAccept = locationAccept
            onboardingFlowModel.activityAccept = activityAccept
            onboardingFlowModel.activityShared = activityShared
            // A usable microphone means the microphone page should be skipped.
            onboardingFlowModel.shouldSkipMicrophonePermission = microphoneIsEnabled
            return onboardingFlowModel
        }

    }

    /**
     * Writes twelve fields: booleans as single bytes (1 or 0), the description as a string, and
     * the page and engagement state as ints with 0 for null. The order must match the Parcel
     * constructor exactly.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (pushNotificationsEnabled) 1 else 0)
        parcel.writeByte(if (locationShared) 1 else 0)
        parcel.writeByte(if (locationAccept) 1 else 0)
        parcel.writeByte(if (activityShared) 1 else 0)
        parcel.writeByte(if (activityAccept) 1 else 0)
        parcel.writeByte(if (shouldShowSetupComplete) 1 else 0)
        parcel.writeString(currentDeviceDescription)
        parcel.writeInt(page?.pageCode ?: 0)
        parcel.writeInt(engagementState?.value ?: 0)
        parcel.writeByte(if (shouldShowPrivacyScreen) 1 else 0)
        parcel.writeByte(if (shouldSkipMicrophonePermission) 1 else 0)
        parcel.writeByte(if (hasSeamlessToken) 1 else 0)
    }

    /**
     * 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this creator through the static field named CREATOR, so the companion must
     * keep that name.
     */
    companion object CREATOR : Parcelable.Creator<AmbientOnboardingFlowModel> {
        override fun createFromParcel(parcel: Parcel): AmbientOnboardingFlowModel {
            return AmbientOnboardingFlowModel(parcel)
        }

        /**
         * Used by the framework to allocate arrays when unparcelling lists of models.
         */
        override fun newArray(size: Int): Array<AmbientOnboardingFlowModel?> {
            return arrayOfNulls(size)
        }
    }
}
