package com.lorvirio.alarmmobile.core.util;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

/**
 * Reads the device settings that affect location tracking: location services, battery saving
 * and Wi-Fi.
 */
public class AndroidServiceManager {

    private final Context mContext;

    public AndroidServiceManager(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * True while Android may restrict this app in the background to save battery.
     */
    public boolean isBatteryOptimizationOnForApp() {
        final PowerManager powerManager = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
        return powerManager != null && !powerManager.isIgnoringBatteryOptimizations(mContext.getPackageName());
    }

    /**
     * True while the device's battery saver is on.
     */
    public boolean isBatteryOptimizationOnForDevice() {
        final PowerManager powerManager = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
        return powerManager != null && powerManager.isPowerSaveMode();
    }

    /**
     * True while the battery saver limits location updates.
     */
    public boolean isLocationOptimized() {
        final PowerManager powerManager = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
        if (powerManager == null || !powerManager.isPowerSaveMode()) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return powerManager.getLocationPowerSaveMode() != PowerManager.LOCATION_MODE_NO_CHANGE;
        }
        return getLocationServicesMode() == Settings.Secure.LOCATION_MODE_BATTERY_SAVING;
    }

    /**
     * One of the Settings.Secure.LOCATION_MODE_* values; LOCATION_MODE_OFF when it can't be read.
     */
    @SuppressWarnings("deprecation")
    public int getLocationServicesMode() {
        return Settings.Secure.getInt(mContext.getContentResolver(), Settings.Secure.LOCATION_MODE,
                Settings.Secure.LOCATION_MODE_OFF);
    }

    public boolean isWifiEnabled() {
        final WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        return wifiManager != null && wifiManager.isWifiEnabled();
    }
}
