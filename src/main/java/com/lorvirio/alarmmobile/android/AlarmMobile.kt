/*
 * Acts as the Android Application for the app and as its AlarmApplication hub: it builds
 * process-wide singletons in onCreate, holds session, two-factor and foreground state, and routes
 * web-service events outward. Model events such as responses, polling results and request failures
 * go to ModelManagerHolder.modelManager, while session, error and two-factor events go to every
 * delegate through AlarmDelegatesManager. sessionInfoAdapter is assigned in onCreate and is read
 * by the location, shortcut, login and logout code, so those paths need onCreate to have run
 * first. clearSession tears down a login by clearing tokens, caches, preferences and services in a
 * fixed order, and a main-looper Handler runs posted work and the delayed background check.
 */
package com.lorvirio.alarmmobile.android

import android.accounts.AccountManager
import android.annotation.TargetApi
import android.app.Application
import android.app.backup.BackupManager
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.accessibility.AccessibilityManager

import androidx.tracing.Trace

import com.lorvirio.alarmmobile.analytics.businessobject.ThirdPartyAnalyticsAuthStatusEnum
import com.lorvirio.alarmmobile.analytics.util.ADCAnalyticsUtils
import com.lorvirio.alarmmobile.android.analytics.FirebaseAnalyticsLogger
import com.lorvirio.alarmmobile.android.database.BaseSessionInfoRestorationManager
import com.lorvirio.alarmmobile.android.database.SessionInfoPreferencesAdapter
import com.lorvirio.alarmmobile.android.database.SessionInfoRestorationManager
import com.lorvirio.alarmmobile.android.database.SessionRestorationFailureListener
import com.lorvirio.alarmmobile.android.database.TvSessionInfoRestorationManager
import com.lorvirio.alarmmobile.android.debug.DebugFeatureFlags
import com.lorvirio.alarmmobile.android.feature.activityhistory.businessobject.ActivityHistoryFiltersPreferencesAdapterHolder
import com.lorvirio.alarmmobile.android.feature.alarmmode.AlarmModeHelperImpl
import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.model.AmbientManager
import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.permissions.AmbientCareReceiverPermissionsChecker
import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.webservices.response.AmbientCareReceiverData
import com.lorvirio.alarmmobile.android.feature.ambient.voice.permission.AmbientVoiceWritePermissionChecker
import com.lorvirio.alarmmobile.android.feature.ambient.voice.service.VoiceCallHandlerProviderImpl
import com.lorvirio.alarmmobile.android.feature.ambient.voice.webservices.VoiceLogoutRequestProvider
import com.lorvirio.alarmmobile.android.feature.appearancesettings.AppearancePreferencesAdapter
import com.lorvirio.alarmmobile.android.feature.auth.login.holder.SharedSeamlessLoginRequestListener
import com.lorvirio.alarmmobile.android.feature.automaticcallerid.database.CallerIDSharedPreferences
import com.lorvirio.alarmmobile.android.feature.chatbot.businessobject.AiFunctionName
import com.lorvirio.alarmmobile.android.feature.chatbot.webservice.response.responsetype.commandresponse.CommandResponse
import com.lorvirio.alarmmobile.android.feature.chatbot.webservice.response.responsetype.commandresponse.LightCommandResponse
import com.lorvirio.alarmmobile.android.feature.commandtimeout.util.LocalPollingTimeoutNotification
import com.lorvirio.alarmmobile.android.feature.drone.common.DroneCacheImpl
import com.lorvirio.alarmmobile.android.feature.energy.util.EnergyUsageImageDownloader
import com.lorvirio.alarmmobile.android.feature.geoservices.service.LocationService
import com.lorvirio.alarmmobile.android.feature.geoservices.singleton.GeoServicesManager
import com.lorvirio.alarmmobile.android.feature.geoservices.ui.fragment.LocationRequestFragmentHelper
import com.lorvirio.alarmmobile.android.feature.launchershortcuts.database.ShortcutPreferencesAdapter
import com.lorvirio.alarmmobile.android.feature.launchershortcuts.database.ShortcutPreferencesAdapterImpl
import com.lorvirio.alarmmobile.android.feature.mobilecredentials.domain.model.state.NfcState
import com.lorvirio.alarmmobile.android.feature.mobilecredentials.domain.repository.CredentialsSettingsRepository
import com.lorvirio.alarmmobile.android.feature.mobilecredentials.permission.MobileCredentialsSettingsRepositoryProvider
import com.lorvirio.alarmmobile.android.feature.mobilecredentials.ui.AndroidNfcStateDetector
import com.lorvirio.alarmmobile.android.feature.msa.businessobject.MultiSystemAccessManagerImpl
import com.lorvirio.alarmmobile.android.feature.video.manager.GoogleManagerDependencyProvider
import com.lorvirio.alarmmobile.android.feature.video.manager.GoogleSignInManager
import com.lorvirio.alarmmobile.android.feature.video.manager.nestproperties.NestPropertiesManager
import com.lorvirio.alarmmobile.android.feature.video.manager.nestproperties.NestPropertiesManagerDependencyProvider
import com.lorvirio.alarmmobile.android.feature.video.settings.VideoSettingsCacheImpl
import com.lorvirio.alarmmobile.android.manager.UberPollingManagerImpl
import com.lorvirio.alarmmobile.android.notifications.firebase.FirebaseTokenHandlerImpl
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.util.AlarmBrandingManager
import com.lorvirio.alarmmobile.android.util.AlarmBuildConfig
import com.lorvirio.alarmmobile.android.util.AlarmLoggerWrapper
import com.lorvirio.alarmmobile.android.util.ImageLoader
import com.lorvirio.alarmmobile.android.util.ItemResourceUtils
import com.lorvirio.alarmmobile.android.util.ModelManagerHolder
import com.lorvirio.alarmmobile.android.util.PresenterCache
import com.lorvirio.alarmmobile.android.util.PushNotificationManagerImpl
import com.lorvirio.alarmmobile.android.util.UberPollingAnalyticsManager
import com.lorvirio.alarmmobile.android.util.Utils
import com.lorvirio.alarmmobile.android.util.VersionUtils
import com.lorvirio.alarmmobile.android.util.compositelogger.CompositeAnalyticsLoggerHelper
import com.lorvirio.alarmmobile.android.util.factory.PresentableFactoryUtils
import com.lorvirio.alarmmobile.android.videostreamer.AlarmVideoLogger
import com.lorvirio.alarmmobile.android.webservice.AlarmDelegatesManager
import com.lorvirio.alarmmobile.android.webservice.listener.BaseTokenRequestListener
import com.lorvirio.alarmmobile.android.webservice.processing.BaseResponseProcessorConfig
import com.lorvirio.alarmmobile.android.webservice.processing.ResponseProcessorHelper
import com.lorvirio.alarmmobile.android.webservice.request.EndSessionRequest
import com.lorvirio.alarmmobile.android.webservice.request.di.BaseTokenRequestDependencyProviderImpl
import com.lorvirio.alarmmobile.android.webservice.response.EndSessionResponse
import com.lorvirio.alarmmobile.android.websocket.SocketSessionInitializer
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.api.AppInstanceHolder
import com.lorvirio.alarmmobile.api.ModelDelegate
import com.lorvirio.alarmmobile.api.SessionInfoAdapter
import com.lorvirio.alarmmobile.api.UberPollingManager
import com.lorvirio.alarmmobile.bluetooth.common.logging.AlarmBluetoothLogger
import com.lorvirio.alarmmobile.branding.manager.BrandingManager
import com.lorvirio.alarmmobile.branding.manager.BrandingManagerHolder
import com.lorvirio.alarmmobile.core.AlarmLifeCycleHandler
import com.lorvirio.alarmmobile.core.businessobject.HttpException
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.util.BaseVersionUtils
import com.lorvirio.alarmmobile.core.util.BuildConfigHelper
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.core.webservice.parser.JSONParser
import com.lorvirio.alarmmobile.core.webservice.request.BaseRequest
import com.lorvirio.alarmmobile.geoservices.GeofenceManager
import com.lorvirio.alarmmobile.logging.AlarmLogger
import com.lorvirio.alarmmobile.logging.CrashReporter
import com.lorvirio.alarmmobile.model.feature.uberpolling.UberPollItem
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManagerHolder
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import com.lorvirio.alarmmobile.model.shared.webservice.response.SendTwoFactorCodeResponse
import com.lorvirio.alarmmobile.model.shared.webservice.response.SubmitTwoFactorChallengeCodeResponse
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.perf.FirebasePerformance
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory

import java.io.File
import java.util.ArrayList
import java.util.UUID

import net.java.truelicense.obfuscate.ObfuscatedString

import optional.ApptentiveClientImpl
import optional.ButterflyMXCoreWrapper
import optional.ButterflyMXSessionManager
import optional.WaveLynxServicesManagerImpl

class AlarmMobile : Application(), AlarmApplication, SessionRestorationFailureListener {

    /**
     * Created on first use; in this class clearSession only uses it to store an empty saved
     * contact URI.
     */
    private val callerIdSharedPrefs by lazy { CallerIDSharedPreferences(this) }
    /**
     * Built lazily with this Application as context; notifyUberPollingTimedOut hands it the
     * timed-out devices after delegates are told.
     */
    private val localPollingTimeoutNotification by lazy { LocalPollingTimeoutNotification(this) }

    override val buildConfigHelper: BuildConfigHelper by lazy { AlarmBuildConfig() }

    /**
     * Read through BrandingManagerHolder on every access, so it returns whatever instance the
     * holder supplies after onCreate registers its factory.
     */
    override val brandingManager: BrandingManager
        get() = BrandingManagerHolder.brandingManager

    override var isInAlarm = false
    override var showGreeting = true
    /**
     * Written only by addActivity, which clears it, and by the checkIfBackground runnable, which
     * sets it once no activity is counted in the foreground.
     */
    override var isTaskInBackground = false
        private set

    private val shortcutPreferencesAdapter: ShortcutPreferencesAdapter by lazy {
        ShortcutPreferencesAdapterImpl(this)
    }

    /**
     * Assigned near the start of onCreate; reading it before then throws
     * UninitializedPropertyAccessException, so the location, shortcut and login helpers depend on
     * onCreate having run.
     */
    override lateinit var sessionInfoAdapter: SessionInfoAdapter
        private set

    /**
     * Lazily built with this Application; clearSession cancels its polling during logout.
     */
    override val uberPollingManager: UberPollingManager by lazy { UberPollingManagerImpl(this) }

    override fun clearPresenterCache() {
        PresenterCache.clear()
    }

    /**
     * Lazily created shared request queue; it holds the session token that isUserLoggedIn checks
     * and is paused and restored around two-factor challenges.
     */
    override val requestProcessor: IRequestProcessor by lazy { RequestProcessor() }

    /**
     * Answers selectedCustomerId and the permission checks made in this class; clearSession clears
     * it after the steps that still need its customer data.
     */
    private val msaManager: IMultiSystemAccessManager by lazy { MultiSystemAccessManager() }

    override val selectedCustomerId: Int
        get() = msaManager.getSelectedCustomerId()

    /**
     * Reports touch exploration, which the accessibility service turns on while a screen reader
     * such as TalkBack is running.
     */
    override val isTalkbackEnabled: Boolean
        get() = (getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager).isTouchExplorationEnabled

    /**
     * Empties the request queue and both image caches before handing control back to the
     * framework.
     */
    override fun onTerminate() {
        requestProcessor.clearQueue()
        ImageLoader.clearCache(this)
        EnergyUsageImageDownloader.getInstance().clearCache()
        super.onTerminate()
    }

    /**
     * The account type depends on the device: when BaseVersionUtils.isFireTv is true the first
     * type is used, every other device uses Google accounts. The name of the first returned
     * account is used, or an empty string when the device has none of that type.
     */
    override val tvAccountName: String
        get() {
            val accounts = AccountManager.get(this).getAccountsByType(
                when {
                    BaseVersionUtils.isFireTv(this) -> "com.amazon.account"
                    else -> "com.google"
                }
            )
            return when {
                accounts.isNotEmpty() -> accounts[0].name
                else -> ""
            }
        }

    /**
     * Starts at 0, but onCreate sets it to -1; notifyChallengeCodeRequired then records the
     * customer that the pending challenge belongs to.
     */
    override var tfaCustomerId = 0
        private set
    override val versionCode = 1183
    override var canRequestNewTfaCode = false
        private set
    /**
     * Mirrors isTfaInProgress, so requests are deferred for exactly as long as a two-factor
     * challenge is pending.
     */
    override val shouldDeferRequest: Boolean
        get() = isTfaInProgress
    override var isTfaInProgress = false
        private set
    override var tfaInstructions = ""
    override var customerChanged = false
    override var userWarnedAboutGooglePlayService = false
    override var currentCancelVerifyAlarmCountdownTime: Long = 0

    override val isTablet: Boolean
        get() = resources.getBoolean(R.bool.isTablet)

    /**
     * True only after the Play services geofencing path was taken; false after the legacy
     * LocationService path or a stop. stopLocationService reads it to decide which of the two to
     * shut down.
     */
    private var geofencingServiceStarted = false

    override val context: Context
        get() = applicationContext

    /**
     * The flag is stored first, then startLocationService applies its permission and password
     * checks; the flag stays set even when those checks start nothing.
     */
    override fun startLocationServiceAndEnableGeofence() {
        sessionInfoAdapter.geoFenceIsEnabled = true
        startLocationService()
    }

    /**
     * This method starts the Location Service.
     *
     * If the user has granted permissions for activity and location,
     * this method proceeds to check if geo fencing service should be started.
     */
    override fun startLocationService() {
        // Location service only starts once both activity and location permissions are granted.
        if (LocationRequestFragmentHelper.userHasGrantedActivityPermission(this) && LocationRequestFragmentHelper.userHasGrantedLocationPermission(this)) {

            // A running geofencing session is torn down before being set up again, so repeated
            // calls do not stack GeofenceManager setups; a running legacy LocationService is not
            // stopped here because the flag is false for it.
            if (geofencingServiceStarted) stopLocationService()

            val geofencePassword = sessionInfoAdapter.geoFencePassword
            // Without a stored geofence password neither mechanism is started, and any geofencing
            // stopped just above stays stopped.
            if (geofencePassword != null) {

                // Use geofencing when Google Play services is up to date,
                // otherwise fall back to the legacy location service
                var isAvailable = BaseVersionUtils.playServicesUpToDate(this)
                if (isAvailable) {
                    BaseLogger.i("Google Play services is available. Starting Geofencing service")
                    val baseUrl = AlarmMobileSettings.getServerUrl()
                    // GeofenceManager receives GeoServicesManager and a geo-sync request processor
                    // built against the current server URL from AlarmMobileSettings.
                    GeofenceManager.getInstance().init(GeoServicesManager,
                            RequestProcessorFactory(context, baseUrl, this)
                                .buildGeoSyncRequestProcessor())
                    isAvailable = true
                } else {
                    BaseLogger.i("Google Play services is not available. Starting legacy location service")
                    // Without up-to-date Play services, LocationService is started as a platform
                    // service instead.
                    val intent = Intent(this, LocationService::class.java)
                    startService(intent)
                }

                // Records which mechanism is live: true for geofencing, false for LocationService.
                geofencingServiceStarted = isAvailable
            }
        }
    }

    /**
     * Picks the teardown from geofencingServiceStarted; when nothing is running it still issues
     * stopService for LocationService, and the flag is cleared either way.
     */
    override fun stopLocationService() {
        BaseLogger.i("Stopping location service")
        if (geofencingServiceStarted) {
            GeofenceManager.getInstance().destroy()
        } else {
            stopService(Intent(this, LocationService::class.java))
        }

        geofencingServiceStarted = false
    }

    /**
     * The token must be stored before restoreShortcuts runs, because that method skips restoring
     * while the stored seamless token is empty.
     */
    override fun setSeamlessLoginTokenAndRestoreShortcuts(seamlessLoginToken: String) {
        sessionInfoAdapter.setSeamlessLoginToken(seamlessLoginToken)
        restoreShortcuts()
    }

    /**
     * True when either the request processor's session token or the stored seamless login token is
     * non-empty; for example, a null session token with a stored seamless token still counts as
     * logged in.
     */
    override val isUserLoggedIn: Boolean
        get() = !requestProcessor.sessionToken.orEmpty().isNullOrEmpty() || !sessionInfoAdapter.getSeamlessLoginToken().orEmpty().isNullOrEmpty()

    /**
     * Nest properties are always cleared; the Google sign-in token is cleared only while
     * GoogleSignInManager reports an active account.
     */
    private fun clearGoogleNestTokens() {
        NestPropertiesManager.clearNestProperties()
        val googleSignInManager = GoogleSignInManager
        if (googleSignInManager.isSignedIntoGoogleAccount()) {
            googleSignInManager.clearGoogleSignInToken()
        }
    }

    private fun signOutOfButterflyMXSDK() {
        ButterflyMXSessionManager.getInstance(this, RequestProcessor(), ButterflyMXCoreWrapper(context)).signOut()
    }

    /**
     * Order matters here: the ambient loop, the end-session request built from selectedCustomerId
     * and the voice permission check in sendEndSessionRequests all read msaManager, so they run
     * before msaManager.clear further down.
     */
    override fun clearSession(sendEndSession: Boolean) {
        BaseLogger.d("cleared session");
        // Ambient service is stopped at most once, as soon as any customer in the current session
        // has ambient care receiver permission; the break ends the scan there.
        for (customerId in msaManager.getAllCustomerIdsForCurrentSession()) {
            if (msaManager.accountHasPermission(customerId, AmbientCareReceiverPermissionsChecker())) {
                AmbientManager.getInstance(this).stopAmbientService()
                break
            }
        }
        VoiceCallHandlerProviderImpl.clearVoiceCallHandler()
        clearGoogleNestTokens()

        // With sendEndSession the end-session requests go to requestProcessor through
        // consumeRequestsAndClear; otherwise the queue and session are dropped without a request
        // to the server.
        if (sendEndSession) sendEndSessionRequests() else requestProcessor.clearQueueAndSession()

        ImageLoader.clearCache(this)
        EnergyUsageImageDownloader.getInstance().clearCache()
        // Clear all presenters
        clearPresenterCache()
        PresentableFactoryUtils.clearFactorySingletonInstances()

        // Clearing the seamless token here also makes later restoreShortcuts calls do nothing
        // until a new token is stored.
        with(sessionInfoAdapter) {
            clearSeamlessLoginToken()
            clearUnitDescription()
            clearPanelType()
            clearCustomerId()
            clearCarSelected()
        }

        ModelManagerHolder.modelManager.clearCache()
        uberPollingManager.cancelPolling()
        msaManager.clear()
        // Local passcode, passcode attempt count and biometric settings are removed so the next
        // login starts without them.
        with(sessionInfoAdapter) {
            clearPasscode()
            clearPasscodeAttempts()
            clearBiometricsEnabled()
        }
        ItemResourceUtils.clearSingletonInstances()
        // Shortcuts are disabled before the logged-out broadcast is sent.
        disableShortcuts()
        sendLogOutBroadCast()
        // Resets the two-factor flag without resuming a paused request queue; shouldDeferRequest
        // reports false from here on.
        isTfaInProgress = false
        isInAlarm = false
        AlarmModeHelperImpl.clearParams()
        SharedSeamlessLoginRequestListener.listener?.clearLastResponse()
        ApptentiveClientImpl.clearCustomPersonData()
        callerIdSharedPrefs.storeSavedContactUri("")

        with(ActivityHistoryFiltersPreferencesAdapterHolder.adapter) {
            clearDateRange()
            clearEventTypes()
            // The enhancement list is cleared only while activity filters v2 is enabled; the other
            // filter values are cleared in every case.
            if(Utils.isActivityFiltersV2Enabled()){
                clearFilterEnhancementList()
            }
            clearTabId()
            clearAllItemsExpanded()
        }

        SocketSessionInitializer.getInstance().stop()
        // Marks third-party analytics as disabled for location with the null-or-error status until
        // other code sets it again.
        ADCAnalyticsUtils.setDisableForLocation(ThirdPartyAnalyticsAuthStatusEnum.DISABLED_DUE_TO_NULL_OR_ERROR)
        resetPerformanceLogging()
        //Clear locally saved video settings
        VideoSettingsCacheImpl.clear()
        //Clear locally saved drone settings
        DroneCacheImpl.clear()
    }

    /**
     * Builds an end-session request for the currently selected customer; its listener only logs
     * when the token check passes, so nothing else happens here on that path.
     */
    private fun sendEndSessionRequests() {
        val endSessionRequest = EndSessionRequest(selectedCustomerId)
        endSessionRequest.listener = (object :
            BaseTokenRequestListener<EndSessionResponse>(this, endSessionRequest) {
            override fun notifyTokenValid(response: EndSessionResponse) {
                BaseLogger.i("End Session call token Valid!")
            }
        })

        // With ambient voice write permission, a voice logout request is passed to
        // consumeRequestsAndClear first, together with the end-session request; otherwise only the
        // end-session request is passed.
        if (msaManager.hasSufficientPermissions(AmbientVoiceWritePermissionChecker())) {
            //try to logout the twilio route user
            val twilioLogoutRequest = VoiceLogoutRequestProvider(this).generateRequest()
            requestProcessor.consumeRequestsAndClear(twilioLogoutRequest, endSessionRequest)
        } else {
            requestProcessor.consumeRequestsAndClear(endSessionRequest);
        }
    }

    /**
     * Turns off Firebase Performance collection and then calls signOutOfButterflyMXSDK, so both
     * happen on every clearSession.
     */
    private fun resetPerformanceLogging() {
        val performance = FirebasePerformance.getInstance()
        performance.isPerformanceCollectionEnabled = false
        signOutOfButterflyMXSDK()
    }

    /**
     * Restoration callbacks only log at warning level; none of them changes state.
     */
    override fun onSessionRestorationAttempt() {
        BaseLogger.w("SessionInfoPreferences restoration attempt")
    }

    override fun onSessionRestorationSuccess() {
        BaseLogger.w("SessionInfoPreferences restoration succeeded")
    }

    override fun onSessionRestorationFailure(ex: Exception) {
        BaseLogger.w(ex, "SessionInfoPreferences restoration failed")
    }

    /**
     * Needs API 25 (Nougat MR1) for launcher shortcuts and a stored seamless token; shortcuts are
     * then restored for every customer ID in the current session.
     */
    override fun restoreShortcuts() {
        if (BaseVersionUtils.isVersionAtLeastNougatMr1()) {
            // shortcuts are only restored while a seamless login token is stored
            if (sessionInfoAdapter.getSeamlessLoginToken().orEmpty().isNotEmpty()) {
                val customerIds = msaManager.getAllCustomerIdsForCurrentSession()
                shortcutPreferencesAdapter.restoreShortcuts(this, customerIds)
            }
        }
    }

    /**
     * Collects the IDs of both dynamic and pinned shortcuts and disables them in one call; an
     * older API level or a null ShortcutManager skips the step.
     */
    @TargetApi(Build.VERSION_CODES.N_MR1)
    private fun disableShortcuts() {
        if (BaseVersionUtils.isVersionAtLeastNougatMr1()) {
            val shortcutManager = getSystemService(ShortcutManager::class.java)
            if (shortcutManager != null) {
                val dynamicShortcuts = shortcutManager.dynamicShortcuts
                val pinnedShortcuts = shortcutManager.pinnedShortcuts
                val shortcutsToDisable = dynamicShortcuts.plus(pinnedShortcuts).map(ShortcutInfo::getId)
                shortcutManager.disableShortcuts(shortcutsToDisable)
            }
        }
    }

    /**
     * setPackage limits delivery to receivers inside this app's own package.
     */
    private fun sendLogOutBroadCast() {
        val logOutBroadCastIntent = Intent("com.lorvirio.alarmmobile.android.LOGGED_OUT")

        // Explicit Intents
        logOutBroadCastIntent.setPackage(packageName)
        logOutBroadCastIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

        sendBroadcast(logOutBroadCastIntent)
    }

    /**
     * Added in order to notify delegates
     */
    override fun addModelDelegate(delegate: ModelDelegate) {
        // Delegates are held by the model manager in ModelManagerHolder, which receives every
        // model notification forwarded below.
        ModelManagerHolder.modelManager.addDelegate(delegate)
    }

    override fun removeModelDelegate(delegate: ModelDelegate) {
        ModelManagerHolder.modelManager.removeDelegate(delegate)
    }

    override fun notifyPollingStarted(extraData: Bundle) {
        ModelManagerHolder.modelManager.notifyPollingStarted(extraData)
    }

    /**
     * The response goes through cacheResponse before delegates are notified, so the processing
     * done there precedes the notifyModelUpdated callbacks.
     */
    override fun <T: BaseResponse> notifyModelDelegates(response: T, extraData: Bundle) {
        cacheResponse(response)
        ModelManagerHolder.modelManager.notifyModelUpdated(response, extraData)
    }

    override fun <T: BaseResponse> notifyUberPollingSucceeded(response: T, extraData: Bundle) {
        ModelManagerHolder.modelManager.notifyUberPollingSucceeded(response, extraData)
    }

    /**
     * Delegates hear about the timeout first, then localPollingTimeoutNotification handles the
     * timed-out devices.
     */
    override fun <T: BaseResponse> notifyUberPollingTimedOut(response: T, extraData: Bundle, timedOutDevices: ArrayList<in UberPollItem>) {
        ModelManagerHolder.modelManager.notifyUberPollingTimedOut(response, extraData)
        localPollingTimeoutNotification.handleCommandTimeoutResponse(timedOutDevices)
    }

    override fun <T: BaseRequest<*>> notifyNoConnection(request: T) {
        ModelManagerHolder.modelManager.notifyNoConnection(request)
    }

    override fun doRequestFinished(extraData: Bundle) {
        ModelManagerHolder.modelManager.doRequestFinished(extraData)
    }

    override fun <T: BaseRequest<*>> notifyOnRequestFailed(request: T, exception: HttpException?) {
        ModelManagerHolder.modelManager.notifyOnRequestFailed(request, exception)
    }

    override fun notifyOnRetryDialogConfirmed(requestClassName: String) {
        ModelManagerHolder.modelManager.notifyOnRetryDialogConfirmed(requestClassName)
    }

    /**
     * A new ResponseProcessorHelper is built for each call, configured with this app, the shared
     * model manager and the debug incremental dashboard preferences.
     */
    override fun <T: BaseResponse> cacheResponse(response: T) {
        ResponseProcessorHelper(BaseResponseProcessorConfig(
            this,
            ModelManagerHolder.modelManager,
            DebugFeatureFlags.incrementalDashboardPreferences,
        )).process(response)
    }

    override fun <T : BaseResponse> getCachedResponse(type: Class<T>): T? {
        return ModelManagerHolder.modelManager.getCachedResponse(type)
    }

    override fun <T : BaseResponse> clearCachedResponse(type: Class<T>) {
        ModelManagerHolder.modelManager.clearCachedResponse(type)
    }

    override fun <T : BaseResponse> shouldRefreshCachedResponse(type: Class<T>): Boolean {
        return ModelManagerHolder.modelManager.shouldRefreshCachedResponse(type)
    }

    override fun <T : BaseResponse> invalidateCachedResponse(type: Class<T>) {
        ModelManagerHolder.modelManager.invalidateCachedResponse(type)
    }

    override fun clearCache() {
        ModelManagerHolder.modelManager.clearCache()
    }

    /**
     * Added in order to notify delegates
     */
    override fun notifySessionExpired() {
        // AlarmDelegatesManager runs the lambda on each alarm delegate it holds; the notify
        // methods below use the same fan-out.
        AlarmDelegatesManager.performActionOnAlarmDelegates { it.notifySessionExpired() }
    }

    override fun notifyInsufficientPermissions() {
        AlarmDelegatesManager.performActionOnAlarmDelegates { it.notifyInsufficientPermissions() }
    }

    /**
     * Delegates are told at once, while the request failure is posted to the main looper and runs
     * later with a null exception.
     */
    override fun <T : BaseRequest<*>> notifyServerError(request: T) {
        AlarmDelegatesManager.performActionOnAlarmDelegates { it.notifyServerError() }
        post { notifyOnRequestFailed(request, null) }
    }

    override fun notifyVersionTooOld(newVersionDownloadUrl: String) {
        AlarmDelegatesManager.performActionOnAlarmDelegates { it.notifyVersionTooOld(newVersionDownloadUrl) }
    }

    override fun <T: BaseRequest<*>> notifyUnexpectedError(request: T, exception: HttpException?) {
        AlarmDelegatesManager.performActionOnAlarmDelegates { it.notifyUnexpectedError(request, exception) }
    }

    override fun doRequestFinished() {
        AlarmDelegatesManager.performActionOnAlarmDelegates { it.doRequestFinished() }
    }

    override fun notifyTfaError(messageText: String) {
        AlarmDelegatesManager.performActionOnAlarmDelegates { it.notifyTfaError(messageText) }
    }

    /**
     * Stores the challenge code state, pauses the request queue and notifies delegates
     * that a challenge code is required.
     *
     * @param tfaCustomerId Customer ID that the challenge code is for.
     * @param messageText The message text supplied by the server, if any.
     * @param canRequestNewTfaCode Whether a newChallengeCode can be requested.
     */
    override fun notifyChallengeCodeRequired(tfaCustomerId: Int, messageText: String, canRequestNewTfaCode: Boolean) {
        this.tfaCustomerId = tfaCustomerId
        tfaInstructions = messageText
        isTfaInProgress = true

        this.canRequestNewTfaCode = canRequestNewTfaCode

        // Pausing holds further requests until notifyTwoFactorResponseStatus restores the queue;
        // with isTfaInProgress now true, shouldDeferRequest also reports true.
        requestProcessor.pauseQueue()

        AlarmDelegatesManager.performActionOnAlarmDelegates { it.notifyChallengeCodeRequired(tfaCustomerId, messageText, canRequestNewTfaCode) }
    }

    /**
     * This is the notification sent when a challenge code has been entered and the system returns a result.
     *
     * @param tfaResponse TFA Response Object to be passed
     * @param messageText The message text supplied by the server, if any.
     * @param customerId  Customer ID that the challenge code entry is for.
     * @param canRequestNewTfaCode Whether a newChallengeCode can be requested.
     */
    override fun notifyTwoFactorResponseStatus(tfaResponse: SubmitTwoFactorChallengeCodeResponse, messageText: String, customerId: Int, canRequestNewTfaCode: Boolean) {
        // Only a status of 0 clears the pending challenge and resumes the paused queue; any other
        // status leaves requests paused, while delegates are notified in both cases.
        if (tfaResponse.getTwoFactorStatus() == 0) {
            isTfaInProgress = false
            requestProcessor.restoreQueue()
        }

        AlarmDelegatesManager.performActionOnAlarmDelegates { it.notifyTwoFactorResponseStatus(tfaResponse, messageText, customerId, canRequestNewTfaCode) }
    }

    /**
     * Forwards the two-factor code response status to delegates.
     *
     * @param response The SendTwoFactorCodeResponse.
     * @param seamlessLogin Whether it is a seamless login or not.
     */
    override fun notifyTwoFactorCodeResponseStatus(response: SendTwoFactorCodeResponse, seamlessLogin: Boolean) {
        AlarmDelegatesManager.performActionOnAlarmDelegates { it.notifyTwoFactorCodeResponseStatus(response, seamlessLogin) }
    }

    override fun notifyOutageReported(outageMessage: String?) {
        AlarmDelegatesManager.performActionOnAlarmDelegates { it.notifyOutageReported(outageMessage) }
    }

    /**
     * Incremented by addActivity, decremented by removeActivity and reset to 0 in onCreate;
     * checkIfBackground treats 0 as no activity in the foreground.
     */
    private var foregroundActivities = 0

    override fun addActivity() {
        foregroundActivities++
        isTaskInBackground = false
    }

    override fun removeActivity() {
        // Each removal cancels any earlier pending check and schedules a new one 2000 ms later, so
        // when addActivity runs again within that window the count is above 0 at check time and
        // the task is not marked as backgrounded.
        foregroundActivities--
        uiThreadHandler.removeCallbacks(checkIfBackground)
        uiThreadHandler.postDelayed(checkIfBackground, 2000)
    }

    /**
     * Bound to the main looper, so posted work and the background check run on the UI thread.
     */
    private val uiThreadHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    // Once no activity is in the foreground, marks the task as backgrounded and deletes .mov files
    private val checkIfBackground = Runnable {
        // The count is read again when the runnable fires, because an activity may have been added
        // during the delay.
        if (foregroundActivities == 0) {
            isTaskInBackground = true
            val dir = File(filesDir.path)
            if (dir.exists() && dir.isDirectory) {
                // Only files ending in .mov at the top level of filesDir are removed; a null name
                // counts as no match, and a null array from listFiles is skipped by the safe call.
                val files = dir.listFiles { _, name ->
                    name?.endsWith(".mov") ?: false
                }
                files?.forEach { it.delete() }
            }
        }
    }

    private fun initStrictMode() {}

    private fun setUncaughtExceptionHandler() {}

    override val alarmLifeCycleHandler: AlarmLifeCycleHandler by lazy { AlarmLifeCycleHandler() }

    /**
     * Firebase is set up before super.onCreate, and applicationInstance is published right after
     * it.
     */
    override fun onCreate() {
        Trace.beginSection("AlarmMobile.onCreate")
        initStrictMode()
        initializeFirebaseInstance()
        super.onCreate()
        applicationInstance = this

        CrashReporter.init(this)
        AppInstanceHolder().init(this)

        AlarmLogger.init(this, "Acme", "release")

        BaseLogger.i("------------------------------- Application com.example.acmecontrol --------------------------------")


        val loggerWrapper = AlarmLoggerWrapper()
        AlarmVideoLogger.init(loggerWrapper)
        AlarmBluetoothLogger.init(loggerWrapper)

        BaseTokenRequest.init(BaseTokenRequestDependencyProviderImpl)

        // Must be assigned before attemptToRestoreSessionInfoPreferences and every later step that
        // reads the adapter, such as startLocationService and the UID checks.
        sessionInfoAdapter = SessionInfoPreferencesAdapter(this)
        attemptToRestoreSessionInfoPreferences()

        // Crash reports get the device UID as an extra property after session info has been
        // restored.
        CrashReporter.initExtraProperties(VersionUtils.getDeviceUid(this))
        PushNotificationManagerImpl.init(this, FirebaseTokenHandlerImpl)
        ADCAnalyticsUtils.init(this, BuildConfig.FLURRY_TV_APPLICATION_KEY)
        FirebaseAnalyticsLogger.init(this)

        setUncaughtExceptionHandler()

        // The holders receive factory lambdas rather than instances; each log line runs when its
        // holder invokes the lambda.
        BrandingManagerHolder.init {
            BaseLogger.d("Initializing AlarmBrandingManager!")
            AlarmBrandingManager(this, this)
        }

        MultiSystemAccessManagerHolder.init{
            BaseLogger.d("Initializing MultiSystemAccessManager!")
            MultiSystemAccessManagerImpl(this)
        }

        GoogleSignInManager.init(this, GoogleManagerDependencyProvider())
        NestPropertiesManager.init(this, NestPropertiesManagerDependencyProvider())

        setupApptentive()

        // The installation UID is generated only when absent and then kept;
        // BackupManager.dataChanged asks the platform to schedule a backup that includes the new
        // value.
        if (sessionInfoAdapter.getInstallationUid().isNullOrEmpty()) {
            sessionInfoAdapter.setInstallationUid(UUID.randomUUID().toString())
            BackupManager(this).dataChanged()
        }

        // Like the installation UID it is created only when absent, but no backup is requested
        // here.
        if (sessionInfoAdapter.getTfaUid().isNullOrEmpty()) {
            sessionInfoAdapter.setTfaUid(UUID.randomUUID().toString())
        }

        // Runs after session info has been restored, so the geofence password check sees the
        // restored data.
        startLocationService()

        // Clears the selected thermostat on every process start.
        sessionInfoAdapter.clearSelectedThermostat()

        // Resets two-factor state for the new process: no challenge pending, customer -1, empty
        // instructions and a new code allowed.
        isTfaInProgress = false
        tfaCustomerId = -1
        tfaInstructions = ""
        canRequestNewTfaCode = true
        foregroundActivities = 0

        registerActivityLifecycleCallbacks(alarmLifeCycleHandler)

        setupTheme()

        enableMobileCredentialNfcServiceIfNeeded()
        Trace.endSection()
        addJsonAdapters()
    }

    private fun attemptToRestoreSessionInfoPreferences() {

        // Version code stored by the last run; the ranges below pick which restoration manager to
        // use, if any.
        val versionSPCodeWhenLastRun = sessionInfoAdapter.getVersionCode()

        var sessionInfoRestorationManager: BaseSessionInfoRestorationManager? = null

        // TV devices with a stored code from 1 to 231 use the TV manager; otherwise any code from
        // 1 to 382 uses the standard one. For example, 200 on a TV gives
        // TvSessionInfoRestorationManager, 300 on a TV gives SessionInfoRestorationManager, and 0
        // or 383 gives none.
        if (versionSPCodeWhenLastRun in 1..231 && BaseVersionUtils.isTvDevice(context)) {
            sessionInfoRestorationManager = TvSessionInfoRestorationManager(this, this, sessionInfoAdapter)
        } else if (versionSPCodeWhenLastRun in 1..382) {
            sessionInfoRestorationManager = SessionInfoRestorationManager(this, this, sessionInfoAdapter)
        }

        // Nothing is attempted when no manager was chosen; this Application is passed as the
        // failure listener, so outcomes reach the logging callbacks above.
        sessionInfoRestorationManager?.let {
            BaseLogger.w("$it attempting to restore session info preferences, versionCode=$versionSPCodeWhenLastRun")
            it.attemptToRestoreSessionInfoPreferences()
        }
    }

    private fun setupTheme() {
        AppearancePreferencesAdapter(context).setTheme()
    }

    private fun enableMobileCredentialNfcServiceIfNeeded() {
        try {
            // Returns early on devices without NFC support; any other state continues to the
            // preference check.
            if (AndroidNfcStateDetector(this).detect() == NfcState.NFC_NOT_SUPPORTED) {
                return
            }
            val repository: CredentialsSettingsRepository =
                MobileCredentialsSettingsRepositoryProvider(this).getCredentialsSettingsRepository()
            // The NFC service is enabled only when NFC is preferred and a credential is stored.
            if (repository.preferNfc() && repository.credential != null) {
                WaveLynxServicesManagerImpl(this).enableAndRegisterNfcService()
                BaseLogger.d("Nfc Service is now enabled")
            }
        } catch(e: Exception) {
            // Any failure is logged and swallowed, so onCreate carries on without the NFC service.
            BaseLogger.e(e, "Could not enable NFC Mobile Credential service")
        }
    }

    private fun initializeFirebaseInstance() {
        try {
            // FirebaseApp.getInstance throws IllegalStateException when no default app exists,
            // which leads into the manual setup below.
            FirebaseApp.getInstance()
            BaseLogger.i("Successfully got existing Firebase instance, device supports FCM notifications.")
        } catch (e: IllegalStateException) {
            BaseLogger.i("Firebase hasn't been initialized yet. Attempting to initialize FirebaseApp for FCM.")

            // Every option is taken from a BuildConfig value converted to its string form.
            val firebaseOptions = FirebaseOptions.Builder()
                .setApiKey(ObfuscatedString(BuildConfig.OBFUSCATED_GOOGLE_API_KEY).toString())
                .setApplicationId(ObfuscatedString(BuildConfig.OBFUSCATED_GOOGLE_APP_ID).toString())
                .setDatabaseUrl(ObfuscatedString(BuildConfig.OBFUSCATED_FIREBASE_DATABASE_URL).toString())
                .setGcmSenderId(ObfuscatedString(BuildConfig.OBFUSCATED_GCM_DEFAULT_SENDER_ID).toString())
                .setProjectId(ObfuscatedString(BuildConfig.OBFUSCATED_PROJECT_ID).toString())
                .setStorageBucket(ObfuscatedString(BuildConfig.OBFUSCATED_FIREBASE_STORAGE_URL).toString())
                .build()

            try {
                // A failed initialisation is only logged; the app keeps starting, without FCM
                // notifications.
                FirebaseApp.initializeApp(this, firebaseOptions)
            } catch (ex: Exception) {
                BaseLogger.e(ex, "FirebaseApp initialization failed with an exception. Notifications will not be received by FCM")
            }
        }
    }

    override fun startStopAmbientService() {
        // Returns without changes when no AmbientCareReceiverData is cached.
        val response = getCachedResponse(AmbientCareReceiverData::class.java) ?: return

        // A receiver ID of -1 leaves the service untouched, neither started nor stopped.
        if (response.ambientCareReceiverId != -1) {
            val ambientCareReceiverId = response.ambientCareReceiverId
            val ambientCareReceiverPermissions = response.ambientCareReceiverPermissions
            val deviceRegistrationStatus = response.deviceRegistrationStatus
            // Starts only when the registration status is 2, the current access has ambient care
            // receiver permission and data sharing is accepted; any other combination stops the
            // service.
            if (deviceRegistrationStatus == 2 &&
                msaManager.hasSufficientPermissions(AmbientCareReceiverPermissionsChecker()) &&
                ambientCareReceiverPermissions.dataShareAccept
            ) {
                AmbientManager.getInstance(this).startAmbientService(selectedCustomerId, ambientCareReceiverId, ambientCareReceiverPermissions)
            } else {
                AmbientManager.getInstance(this).stopAmbientService()
            }
        }
    }

    /**
     * Handler.post returns false when the main looper is exiting and the runnable will not run.
     */
    override fun post(runnable: Runnable): Boolean {
        return uiThreadHandler.post(runnable)
    }
    override fun postDelayed(runnable: Runnable, delayMillis: Long): Boolean {
        return uiThreadHandler.postDelayed(runnable, delayMillis)
    }
    override fun removeCallbacks(runnable: Runnable) {
        uiThreadHandler.removeCallbacks(runnable)
    }

    private fun setupApptentive() {
        // The key and signature are read from BuildConfig and converted to strings before
        // registration.
        val key = ObfuscatedString(BuildConfig.OBFUSCATED_APPTENTIVE_KEY).toString()
        val signature = ObfuscatedString(BuildConfig.OBFUSCATED_APPTENTIVE_SIGNATURE).toString()
        ApptentiveClientImpl.register(this, key, signature)

        // UberPollingAnalyticsManager gets its logger helper before it is registered, since it
        // then receives both activity lifecycle and model delegate callbacks.
        UberPollingAnalyticsManager.compositeAnalyticsLoggerHelper = CompositeAnalyticsLoggerHelper()
        registerActivityLifecycleCallbacks(UberPollingAnalyticsManager)
        addModelDelegate(UberPollingAnalyticsManager)
    }

    private fun addJsonAdapters() {
        // Moshi picks the CommandResponse subtype from the functionName field; only the lights
        // label maps to LightCommandResponse, and no default is set, so a response with any other
        // label fails to parse through this factory.
        JSONParser.addAdapterFactory(PolymorphicJsonAdapterFactory.of(CommandResponse::class.java, "functionName")
            .withSubtype(LightCommandResponse::class.java, AiFunctionName.LIGHTS.functionName))
    }

    companion object {
        /**
         * Set in onCreate right after super.onCreate; reading it before then throws
         * UninitializedPropertyAccessException.
         */
        @JvmStatic
        lateinit var applicationInstance: AlarmMobile
            private set
    }
}
