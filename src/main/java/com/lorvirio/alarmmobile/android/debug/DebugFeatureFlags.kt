/*
 * Holds the app's debug switches in one process-wide object backed by a private SharedPreferences
 * file. On first access, the init block opens that file, wraps it in a BasePreferencesAdapter and
 * loads every property from its key. After that, each setter writes the new value straight back
 * under the same key, so memory and storage stay in step. DebugFeature constants are resolved
 * separately through isFeatureEnabled, which reads storage on each call instead of keeping a
 * field. The incremental-dashboard and endpoint-override helpers share the same adapter.
 */
package com.lorvirio.alarmmobile.android.debug

import android.content.Context

import com.lorvirio.alarmmobile.api.AppInstanceHolder
import com.lorvirio.alarmmobile.core.database.BasePreferencesAdapter

object DebugFeatureFlags {
    /**
     * Assigned in init before any setter runs. Every setter dereferences it, so a setter reached
     * earlier would hit a null adapter.
     */
    private val preferencesAdapter: BasePreferencesAdapter
    @JvmStatic
    val incrementalDashboardPreferences: IncrementalDashboardPreferences

    @JvmStatic
    var useBleCameraInstall: Boolean = false
        set(value) {
            // Each setter follows this pattern: update the backing field, then persist under a
            // fixed key. The key string is the stored identity, so renaming the property is
            // harmless, but changing the key orphans values already saved.
            field = value;preferencesAdapter.putBoolean(
            "CAMERA_BLE_INSTALL",
            value
        )
        }

    @JvmStatic
    var selectedEndpoint: String = ""
        set(value) {
            field = value;preferencesAdapter.putString("SELECTED_ENDPOINT", value)
        }

    /**
     * The declared false only holds until init runs. Init loads this flag with a default of true,
     * so a fresh install reports true and also stores it.
     */
    @JvmStatic
    var useRealTimeUpdates: Boolean = false
        set(value) {
            field = value;preferencesAdapter.putBoolean(
            "USE_REAL_TIME_UPDATES",
            value
        )
        }

    @JvmStatic
    var useSmartArming: Boolean = false
        set(value) {
            field = value;preferencesAdapter.putBoolean("USE_SMART_ARMING", value)
        }

    @JvmStatic
    var useSeasonalOverlay: Boolean = false
        set(value) {
            field = value;preferencesAdapter.putBoolean(
            "USE_SEASONAL_OVERLAY",
            value
        )
        }

    /**
     * Like isMultiVideoEnabled below, this is loaded in init with a default of true, which
     * replaces the declared false on a fresh install.
     */
    @JvmStatic
    var shouldSupportDoorbellsInVideoCard: Boolean = false
        set(value) {
            field = value;preferencesAdapter.putBoolean(
            "SUPPORT_DOORBELLS_IN_VIDEO_CARD",
            value
        )
        }

    @JvmStatic
    var isMultiVideoEnabled: Boolean = false
        set(value) {
            field = value; preferencesAdapter.putBoolean("MULTI_VIDEO", value)
        }

    @JvmStatic
    var showLoginWithSsoOption: Boolean = false
        set(value) {
            field = value;preferencesAdapter.putBoolean(
            "SHOW_LOGIN_WITH_SSO_OPTION",
            value
        )
        }

    @JvmStatic
    var useAlarmMode: Boolean = false
        set(value) {
            field = value; preferencesAdapter.putBoolean("USE_ALARM_MODE", value)
        }

    @JvmStatic
    var useAlarmRecap: Boolean = false
        set(value) {
            field = value; preferencesAdapter.putBoolean("USE_ALARM_RECAP", value)
        }

    /**
     * The declared value and the load default are both -1, so it stays -1 until something assigns
     * a delay.
     */
    @JvmStatic
    var alarmRecapDelay: Long = -1
        set(value) {
            field = value; preferencesAdapter.putLong("ALARM_RECAP_DELAY", value)
        }

    @JvmStatic
    var fogShield: Boolean = false
        set(value) {
            field = value; preferencesAdapter.putBoolean("FOG_SHIELD_FEATURE", value)
        }

    @JvmStatic
    var useCustomOtaRetryTimer: Boolean = false
        set(value) {
            field = value;preferencesAdapter.putBoolean(
            "USE_CUSTOM_OTA_RETRY_TIMER",
            value
        )
        }

    /**
     * Declared as -1, but init loads it with a default of 7. On a fresh install the getter sees 7,
     * and the setter call in init writes 7 under CUSTOM_OTA_RETRY_TIMER_TIME.
     */
    @JvmStatic
    var customOtaRetryTimerTime: Int = -1
        set(value) {
            field = value;preferencesAdapter.putInt(
            "CUSTOM_OTA_RETRY_TIMER_TIME",
            value
        )
        }

    @JvmStatic
    var isCustomOtaTimerTimeDays: Boolean = true
        set(value) {
            field = value; preferencesAdapter.putBoolean(
            "IS_CUSTOM_OTA_TIMER_TIME_DAYS",
            value
        )
        }

    @JvmStatic
    var offlineDeviceStatus: Boolean = false
        set(value) {
            field = value;preferencesAdapter.putBoolean(
            "OFFLINE_DEVICE_STATUS",
            value
        )
        }

    /**
     * Stored under DISCOVER_FEATURE rather than a key matching the property name. Likewise,
     * fogShield uses FOG_SHIELD_FEATURE and peopleMenu uses SUPPORT_PEOPLE_UI.
     */
    @JvmStatic
    var discoverUi: Boolean = false
        set(value) {
            field = value;preferencesAdapter.putBoolean("DISCOVER_FEATURE", value)
        }

    @JvmStatic
    var supportDocumentStorage: Boolean = false
        set(value) {
            field = value; preferencesAdapter.putBoolean(
            "SUPPORT_DOCUMENT_STORAGE",
            value
        )
        }

    @JvmStatic
    var videoSettingsRedesign: Boolean = false
        set(value) {
            field = value; preferencesAdapter.putBoolean(
            "ENABLE_VIDEO_SETTINGS_REDESIGN",
            value
        )
        }

    @JvmStatic
    var showChatbot: Boolean = false
        set(value) {
            field = value; preferencesAdapter.putBoolean("SHOW_CHATBOT", value)
        }

    @JvmStatic
    var peopleMenu: Boolean = false
        set(value) {
            field = value;preferencesAdapter.putBoolean("SUPPORT_PEOPLE_UI", value)
        }

    @JvmStatic
    var showActivityFilterV2: Boolean = false
        set(value) {
            field = value;preferencesAdapter.putBoolean(
            "SHOW_ACTIVITY_FILTERS_V2",
            value
        )
        }

    var showActivityQuickFilters: Boolean = false
        set(value) {
            field = value; preferencesAdapter.putBoolean(
            "SHOW_ACTIVITY_QUICK_FILTERS",
            value
        )
        }

    @JvmStatic
    var storiesFeatureEnabled: Boolean = false
        set(value) {
            field = value; preferencesAdapter.putBoolean("STORIES_FEATURE", value)
        }

    @JvmStatic
    var videoDrone: Boolean = false
        set(value) {
            field = value; preferencesAdapter.putBoolean("ENABLE_VIDEO_DRONE", value)
        }

    @JvmStatic
    var enableSafetyButtonDelayOnServer: Boolean = false
        set(value) {
            field = value;preferencesAdapter.putBoolean(
            "ENABLE_SAFETY_BUTTON_DELAY_ON_SERVER",
            value
        )
        }

    @JvmStatic
    var safetyButtonEventHistory: Boolean = false
        set(value) {
            field = value; preferencesAdapter.putBoolean(
            "SAFETY_BUTTON_EVENT_HISTORY",
            value
        )
        }

    @JvmStatic
    var enableMockFenceCrossing: Boolean = false
        set(value) {
            field = value; preferencesAdapter.putBoolean(
            "ENABLE_MOCK_FENCE_CROSSING",
            value
        )
        }

    @JvmStatic
    var matterCommissioning: Boolean = false
        set(value) {
            field = value; preferencesAdapter.putBoolean(
            "MATTER_COMMISSIONING",
            value
        )
        }

    /**
     * Created on first access rather than in init. It reuses the same adapter, so it reads from
     * the debug preferences file.
     */
    private val microApiEnumPreferences: MicroApiEndpointOverridePreferences by lazy {
        MicroApiEndpointOverridePreferences(
            preferencesAdapter
        )
    }

    /**
     * Kotlin runs property initialisers and init blocks in source order. This block therefore runs
     * after every declared default above has been set, and it replaces each one with the stored
     * value or the load default.
     */
    init {
        val context = AppInstanceHolder().appInstance.context
        // MODE_PRIVATE keeps this preferences file accessible only to the app itself.
        val sharedPreferences = context.getSharedPreferences(
            "DEBUG_SHARED_PREFERENCES",
            Context.MODE_PRIVATE
        )
        // Must come before the first property assignment below, because each of those goes through
        // a setter that writes via this adapter.
        preferencesAdapter = BasePreferencesAdapter(sharedPreferences)
        incrementalDashboardPreferences = IncrementalDashboardPreferences(preferencesAdapter)
        // Assigning through the setter means every load also writes the value back. After the
        // first launch, each key is therefore written to the file even if the user never changed
        // it.
        useBleCameraInstall = preferencesAdapter.getBoolean("CAMERA_BLE_INSTALL", false)
        selectedEndpoint =
            preferencesAdapter.getString("SELECTED_ENDPOINT", "")
        useRealTimeUpdates = preferencesAdapter.getBoolean("USE_REAL_TIME_UPDATES", true)
        useSmartArming = preferencesAdapter.getBoolean("USE_SMART_ARMING", false)
        useSeasonalOverlay = preferencesAdapter.getBoolean("USE_SEASONAL_OVERLAY", false)
        isMultiVideoEnabled = preferencesAdapter.getBoolean("MULTI_VIDEO", true)
        shouldSupportDoorbellsInVideoCard =
            preferencesAdapter.getBoolean("SUPPORT_DOORBELLS_IN_VIDEO_CARD", true)
        showLoginWithSsoOption = preferencesAdapter.getBoolean("SHOW_LOGIN_WITH_SSO_OPTION", false)
        useAlarmMode = preferencesAdapter.getBoolean("USE_ALARM_MODE", false)
        fogShield = preferencesAdapter.getBoolean("FOG_SHIELD_FEATURE", false)
        useCustomOtaRetryTimer = preferencesAdapter.getBoolean("USE_CUSTOM_OTA_RETRY_TIMER", false)
        customOtaRetryTimerTime = preferencesAdapter.getInt("CUSTOM_OTA_RETRY_TIMER_TIME", 7)
        isCustomOtaTimerTimeDays =
            preferencesAdapter.getBoolean("IS_CUSTOM_OTA_TIMER_TIME_DAYS", true)
        offlineDeviceStatus = preferencesAdapter.getBoolean("OFFLINE_DEVICE_STATUS", false)
        discoverUi = preferencesAdapter.getBoolean("DISCOVER_FEATURE", false)
        supportDocumentStorage = preferencesAdapter.getBoolean("SUPPORT_DOCUMENT_STORAGE", false)
        showChatbot = preferencesAdapter.getBoolean("SHOW_CHATBOT", false)
        videoSettingsRedesign = preferencesAdapter.getBoolean("ENABLE_VIDEO_SETTINGS_REDESIGN", false)
        enableSafetyButtonDelayOnServer =
            preferencesAdapter.getBoolean("ENABLE_SAFETY_BUTTON_DELAY_ON_SERVER", false)
        safetyButtonEventHistory =
            preferencesAdapter.getBoolean("SAFETY_BUTTON_EVENT_HISTORY", false)
        useAlarmRecap = preferencesAdapter.getBoolean("USE_ALARM_RECAP", false)
        alarmRecapDelay = preferencesAdapter.getLong("ALARM_RECAP_DELAY", -1)
        peopleMenu = preferencesAdapter.getBoolean("SUPPORT_PEOPLE_UI", false)
        showActivityFilterV2 = preferencesAdapter.getBoolean("SHOW_ACTIVITY_FILTERS_V2", false)
        showActivityQuickFilters =
            preferencesAdapter.getBoolean("SHOW_ACTIVITY_QUICK_FILTERS", false)
        storiesFeatureEnabled = preferencesAdapter.getBoolean("STORIES_FEATURE", false)
        videoDrone = preferencesAdapter.getBoolean("ENABLE_VIDEO_DRONE", false)
        enableMockFenceCrossing = preferencesAdapter.getBoolean("ENABLE_MOCK_FENCE_CROSSING", false)
        matterCommissioning = preferencesAdapter.getBoolean("MATTER_COMMISSIONING", false)
    }

    /**
     * Reads storage on each call instead of caching. The key is the constant's toString, which is
     * its name because the enum does not override it. A missing key yields the constant's
     * defaultValue; for example, MOBILE_CREDENTIAL_USE_NFC returns true until false is stored
     * under that name.
     */
    fun isFeatureEnabled(debugFeature: DebugFeature): Boolean {
        return preferencesAdapter
            .getBoolean(
                debugFeature.toString(),
                debugFeature.defaultValue
            )
    }
}
