package com.lorvirio.alarmmobile.analytics.util;

import android.content.Context;
import android.net.NetworkCapabilities;
import android.view.accessibility.AccessibilityManager;

import com.lorvirio.alarmmobile.analytics.BuildConfig;
import com.lorvirio.alarmmobile.analytics.R;
import com.lorvirio.alarmmobile.analytics.businessobject.ThirdPartyAnalyticsAuthStatusEnum;
import com.lorvirio.alarmmobile.core.util.BaseLogger;
import com.lorvirio.alarmmobile.core.util.BaseVersionUtils;
import com.lorvirio.alarmmobile.core.util.StringUtils;
import com.lorvirio.alarmmobile.core.util.network.Connectivity;
import com.lorvirio.alarmmobile.logging.AlarmLogger;
import com.lorvirio.alarmmobile.util.string.ObfuscatedStringUtilsKt;
import com.flurry.android.FlurryAgent;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

/**
 * Flurry Analytics Utilities.
 */
public class ADCAnalyticsUtils {

    /**
     * Starts true, so nothing is logged until setDisableForLocation receives a status other than
     * the two disabling ones.
     */
    private static boolean shouldDisableForLocation = true;

    // Keep Flurry from reporting user location
    private static final Boolean FLURRY_REPORT_LOCATION = Boolean.FALSE;

    /**
     * Determines if the application should not log Flurry events.  Callers
     * should test this before making any Flurry calls.
     *
     * @return {@code true} if the application should not log Flurry events.
     */
    private static boolean shouldNotLogFlurryEvents() {
        // shouldNotInitFlurry always returns false, so in practice only the location flag gates
        // logging.
        return shouldNotInitFlurry() || shouldDisableForLocation;
    }

    /**
     * Initiates the Flurry agent if needed.
     *
     * @param context context used to initialize the agent
     * @param flurryKey obfuscated key used on TV devices
     */
    public static void init(Context context, long[] flurryKey) {
        // The location flag is not checked here, so the agent is built even while logging stays
        // disabled.
        if (shouldNotInitFlurry()) {
            return;
        }

        // TVs use the key passed in; other form factors use the build key
        if (!BaseVersionUtils.isTvDevice(context)) {
            // Non-TV devices ignore the flurryKey argument and use the build key.
            flurryKey = BuildConfig.FLURRY_APPLICATION_KEY;
        }

        new FlurryAgent
                .Builder()
                .withListener(() -> {
                    // Runs on Flurry's session callback, so the TalkBack property is recorded with
                    // each session.
                    AccessibilityManager accessibilityManager = (AccessibilityManager) context.getSystemService(
                            Context.ACCESSIBILITY_SERVICE);
                    boolean isEnabled = false;
                    if (accessibilityManager != null) {
                        // TalkBack counts as enabled only when accessibility and touch exploration
                        // are both on; a missing manager counts as disabled.
                        isEnabled = accessibilityManager.isEnabled() && accessibilityManager.isTouchExplorationEnabled();
                    }
                    FlurryAgent.addSessionProperty("TalkBack", isEnabled ? "Enabled" : "Disabled");
        })
                .build(context, ObfuscatedStringUtilsKt.getStringFromObfuscated(flurryKey));
    }
    /**
     * Notifies Flurry when an activity session starts.
     *
     * @param context context used to start the session
     */
    public static void startTrackingSession(Context context) {
        if (shouldNotLogFlurryEvents()) {
            return;
        }

        // Only session start and end swallow exceptions; the logEvent calls can still throw to the
        // caller.
        try {
            FlurryAgent.onStartSession(context);
        } catch (Exception ignored) {
            // this just stops exceptions from running up the stack
        }
    }

    /**
     * Notifies Flurry when an activity session ends.
     *
     * @param context context used to end the session
     */
    public static void endTrackingSession(Context context) {

        if (shouldNotLogFlurryEvents()) {
            return;
        }

        try {
            FlurryAgent.onEndSession(context);
        } catch (Exception ignored) {
            // this just stops exceptions from running up the stack
        }
    }

    /**
     * Logs a Flurry Event.
     *
     * @param event event to log
     */
    public static void logEvent(String event) {

        if (shouldNotLogFlurryEvents()) {
            return;
        }

        FlurryAgent.logEvent(event);
    }

    /**
     * Logs a Flurry Event with a Hashmap.
     *
     * @param event event to log
     */
    public static void logEvent(String event, HashMap<String, String> params) {
        // The breadcrumb is dropped before the gate, so it is recorded even when Flurry logging is
        // disabled.
        dropBreadCrumb(event, params);

        if (shouldNotLogFlurryEvents()) {
            return;
        }

        FlurryAgent.logEvent(event, params);
    }

    /**
     * Logs a Flurry Event with a Hashmap and timed log flag.
     *
     * @param event     event to log
     * @param params    parameters of the event.
     * @param timedFlag {@code true} if the event should be timed, {@code false} if not.
     */
    public static void logEvent(String event, HashMap<String, String> params, boolean timedFlag) {
        dropBreadCrumb(event, params);

        if (shouldNotLogFlurryEvents()) {
            return;
        }

        FlurryAgent.logEvent(event, params, timedFlag);
    }

    /**
     * Ends a Flurry timed event.
     *
     * @param event event to end
     */
    public static void endTimedEvent(String event) {
        // There are no params here, so null goes to the breadcrumb formatter.
        dropBreadCrumb(event, null);

        if (shouldNotLogFlurryEvents()) {
            return;
        }

        FlurryAgent.endTimedEvent(event);
    }

    /**
     * Ends a Flurry timed event, with a hashmap of params.
     *
     * @param event  event to end
     * @param params params to attach to end event.
     */
    public static void endTimedEvent(String event, HashMap<String, String> params) {
        dropBreadCrumb(event, params);

        if (shouldNotLogFlurryEvents()) {
            return;
        }

        FlurryAgent.endTimedEvent(event, params);
    }

    public static void setUserId(String userId) {

        if (shouldNotLogFlurryEvents()) {
            return;
        }

        try {

            // Only a hash of the user ID is sent. BigInteger drops leading zero bytes, so %032x
            // pads back to 32 hex digits.
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(Charset.forName("UTF-8").encode(userId));
            String hashedUserId = String.format("%032x", new BigInteger(1, md.digest()));
            FlurryAgent.setUserId(hashedUserId);

        } catch (NoSuchAlgorithmException e) {
            // If MD5 is unavailable, the Flurry user ID is left unchanged.
            BaseLogger.e("ADCAnalytics Util MD5 hashing failed");
        }
    }

    public static void setDisableForLocation(ThirdPartyAnalyticsAuthStatusEnum thirdPartyAnalyticsAuthStatusEnum) {

        // A null status makes the switch throw NullPointerException. Any status not listed enables
        // logging.
        switch (thirdPartyAnalyticsAuthStatusEnum) {
            case DISABLED_DUE_TO_NULL_OR_ERROR:
            case IS_DISABLED_BY_LOCATION:
                shouldDisableForLocation = true;
                break;
            default:
                shouldDisableForLocation = false;
        }

    }

    /**
     * Returns a label for the user's current network type (not connected, Wi-Fi, cellular or unknown).
     *
     * @return The label of the user's current network type.
     */
    protected static String getUserCurrentNetworkName(Context context) {

        final NetworkCapabilities networkCapabilities = Connectivity.getNetworkCapabilities(context.getApplicationContext());

        // A null result means there is no active network. Wi-Fi is checked before cellular, so a
        // network with both reports Wi-Fi.
        if (networkCapabilities == null) {
            return context.getString(R.string.not_connected);
        } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return context.getString(R.string.wifi);
        } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return context.getString(R.string.cellular);
        } else {
            return context.getString(R.string.unknown_network);
        }

    }

    private static void dropBreadCrumb(String event, HashMap<String, String> params) {
        String msg = String.format("Event: %s | params=%s",
                event,
                StringUtils.buildKeyValueString(params));

        AlarmLogger.dropBreadCrumb(msg);
    }

    /**
     * StartTime is epoch seconds as a double. Double.toString uses E notation at or above 10^7, so
     * current times look like "1.2345678905E9".
     */
    public static void startTimeEvent_eventName(String eventName, String featureName, String sourceScreenName, Context context) {
        // Log the analytics event.
        String startTime = String.valueOf(System.currentTimeMillis() / 1000.0);
        HashMap<String, String> parameters = new HashMap<String, String>();
        parameters.put("Feature", featureName);
        parameters.put("Location", sourceScreenName);
        parameters.put("Network Type", getUserCurrentNetworkName(context));
        parameters.put("StartTime", startTime);
        // This is a timed event. It must be ended with endTimedEvent using the same event name.
        ADCAnalyticsUtils.logEvent(eventName, parameters, true);
    }

    public static void startTimeEventFeatureScreenRefresh(String featureName, Context context) {
        startTimeEvent_eventName("Pull to Refresh", featureName, "Feature Screen", context);
    }

    public static void endTimeEventRefresh() {
        // This must match the name used in startTimeEventFeatureScreenRefresh, or the timed event
        // is never closed.
        endTimedEvent("Pull to Refresh");
    }

    private static boolean shouldNotInitFlurry() {
        return false;
    }
}
