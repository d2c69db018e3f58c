package com.lorvirio.alarmmobile.android.util;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;

import androidx.appcompat.app.AppCompatDelegate;

import com.lorvirio.alarmmobile.android.debug.DebugFeatureFlags;
import com.lorvirio.alarmmobile.branding.businessobject.PoweredByFooterState;
import com.lorvirio.alarmmobile.core.util.BaseLogger;
import com.lorvirio.alarmmobile.core.util.BaseUtils;
import com.lorvirio.alarmmobile.core.util.StringUtils;
import com.bumptech.glide.util.Util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;

public class Utils extends BaseUtils {

    /**
     * Reports true if all of the values in an array of booleans are false;
     */
    public static boolean areAllFalse(boolean[] booleanArray) {
        // An empty array gives true, and a null array throws.
        for (boolean b : booleanArray) {
            if (b) {
                return false;
            }
        }
        return true;
    }

    /**
     * A null collection gives an empty array. A null element throws when unboxed.
     */
    public static int[] collectionToIntArray(Collection<Integer> list) {
        if (list == null) {
            return new int[0];
        }
        int[] ret = new int[list.size()];
        int i = 0;
        for (Integer e : list)
            ret[i++] = e.intValue();
        return ret;
    }

    /**
     * A null list or null element throws. Values keep their order, for example [2, 5] gives [2.0,
     * 5.0].
     */
    public static ArrayList<Double> integerArrayListToDoubleArrayList(ArrayList<Integer> integerArrayList) {
        ArrayList<Double> doubleArrayList = new ArrayList<>();
        for(int i : integerArrayList) {
            doubleArrayList.add((double) i);
        }

        return doubleArrayList;
    }

    /**
     * Takes a resource id for a static array in xml and returns an array of resource ids. This can then be used to get the resources like strings or colors.
     * Note - Make sure you do not call this in a loop, instead call it once and use the array elsewhere.
     */
    public static int[] typedArrayToResourceIdArray(int resourceId, Resources res) {
        TypedArray typedArrayDropDownImages = res.obtainTypedArray(resourceId);
        //get the length so we know how big the int array is to be.
        final int length = typedArrayDropDownImages.length();

        //setup our int array so we can store the resource ids
        final int[] resIds = new int[length];

        //loop through the entire typed array and store each resource id in the array
        for (int i = 0; i < length; i++) {
            // Entries that are not resource references come back as 0.
            resIds[i] = typedArrayDropDownImages.getResourceId(i, 0);
        }
        // all done, recycle the typed array
        typedArrayDropDownImages.recycle();
        return resIds;
    }

    public static boolean integerExistsInIntArray(int key, int[] someArray) {
        for (int i : someArray)
            if (key == i) {
                return true;
            }
        return false;
    }

    //This function transforms a string formated as ItemId,ItemName;... into a hash of ItemId->ItemName
    public static LinkedHashMap<Integer, String> getHashMapFromString(final String hash) {
        LinkedHashMap<Integer, String> dealerIdNameMap = new LinkedHashMap<>();

        if (!StringUtils.isNullOrEmpty(hash)) {
            //loop through the hash breaking it down into its separate pieces
            String[] pieces = hash.split(";");
            if (pieces.length > 0) {
                //we have at least one item in this string, so let's store it
                for (String piece : pieces) {
                    //parse out the item id and name
                    String dealerDetails[] = piece.split(",");
                    if (dealerDetails.length > 1) {
                        //Populate the hash with the item id as the key and the item name as the value
                        dealerIdNameMap.put(Integer.parseInt(dealerDetails[0]), dealerDetails[1]);
                    }
                }
            }
        }
        return dealerIdNameMap;
    }

    /**
     * Always false while isDarkThemeEnabled returns false. When following the system, only the
     * night bits of uiMode are compared.
     */
    public static boolean isDarkThemeActive(Resources resources) {
        if (!Utils.isDarkThemeEnabled()) {
            return false;
        }
        switch (AppCompatDelegate.getDefaultNightMode()) {
            case AppCompatDelegate.MODE_NIGHT_YES:
                return true;
            case AppCompatDelegate.MODE_NIGHT_NO:
                return false;
            case AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM:
            default:
                return (resources.getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        }
    }

    /**
     * Two digits: dark mode first, then high contrast, which is always 0. For example true gives
     * "10" and false gives "00".
     */
    public static String getUIPreferencesQueryParam(boolean isDarkModeEnabled) {
        int highContrast = 0;
        int darkMode = isDarkModeEnabled ? 1 : 0;
        StringBuilder theme = new StringBuilder();
        theme.append(darkMode);
        theme.append(highContrast);
        String theStringTheme = theme.toString();
        BaseLogger.i("HighContrast is:  " + highContrast);
        BaseLogger.i("DarkMode is:  " + isDarkModeEnabled);
        return theStringTheme;
    }

    public static boolean isNewEventHistoryUIEnabled() {
        return true;
    }

    public static boolean isSmartArmingUIEnabled() {
        return DebugFeatureFlags.getUseSmartArming();
    }

    /**
     * Only SHOW gives true. A null state throws NullPointerException.
     */
    public static boolean shouldShowPoweredByFooter(final PoweredByFooterState state) {
        switch (state) {
            case SHOW:
                return true;

            default:
                return false;
        }
    }

    public static boolean isDarkThemeEnabled() {
        return false;
    }

    /**
     * Utility function for ensuring a value is within an intended range.
     * It is intended for use in asserts or as a range predicate.
     *
     * @param value The value to test.
     * @param min   The min acceptable value, inclusive.
     * @param max   The max acceptable value, inclusive.
     * @return True if the value is within the acceptable range. False otherwise.
     */
    public static boolean isBetween(final int value, final int min, final int max) {
        // Both ends are inclusive. If min is greater than max the result is always false.
        return min <= value && value <= max;
    }

    public static boolean isLoggingToInternalStorageEnabled() {
        return true;
    }

    public static String getDashboardExcludedFeatures() {
        return DebugFeatureFlags.getIncrementalDashboardPreferences().getDashboardExcludedFeatures();
    }

    public static boolean isBottomNavActive() {
        return false;
    }

    /**
     * Throws when called off the main thread.
     */
    public static void assertMainThread() {
        Util.assertMainThread();
    }

    /**
     * Always returns true; the value read from the flag is not used.
     */
    public static boolean isRealTimeUpdatesEnabled() {
        DebugFeatureFlags.getUseRealTimeUpdates();
        return true;
    }

    public static boolean shouldShowLoginWithSsoOption() {
        return DebugFeatureFlags.getShowLoginWithSsoOption();
    }

    public static boolean isNewCarsUiEnabled() {
        return false;
    }

    public static boolean isAlarmModeEnabled() {
        return DebugFeatureFlags.getUseAlarmMode();
    }

    public static boolean shouldShowAlarmRecap() {
        return DebugFeatureFlags.getUseAlarmRecap();
    }

    public static long alarmRecapDelay() {
        return DebugFeatureFlags.getAlarmRecapDelay();
    }

    public static boolean isFogShieldEnabled() {
        return DebugFeatureFlags.getFogShield();
    }

    public static boolean isOfflineDeviceStatus() {
        return DebugFeatureFlags.getOfflineDeviceStatus();
    }

    public static boolean isDiscoverFeatureEnabled() {
        return DebugFeatureFlags.getDiscoverUi();
    }

    public static boolean isActivityFiltersV2Enabled() {
        return DebugFeatureFlags.getShowActivityFilterV2();
    }

    public static boolean shouldShowChatbot() {
        return DebugFeatureFlags.getShowChatbot();
    }

    public static boolean isMockFenceCrossingEnabled() {
        return DebugFeatureFlags.getEnableMockFenceCrossing();
    }

    public static boolean isPeopleMenuEnabled() {
        return DebugFeatureFlags.getPeopleMenu();
    }

    public static boolean isFeatureEnabled(int featureId) {
        return DebugFeatureFlags.getIncrementalDashboardPreferences().isEnabled(featureId);
    }

    public static boolean isMatterCommissioningEnabled() {
        return DebugFeatureFlags.getMatterCommissioning();
    }
}
