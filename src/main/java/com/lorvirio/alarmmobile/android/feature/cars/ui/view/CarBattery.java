/*
 * Turns a low-voltage flag into an OK flag, and an OK flag into the localized battery status
 * string that CarBatteryView shows.
 */
package com.lorvirio.alarmmobile.android.feature.cars.ui.view;

import android.content.Context;

import com.lorvirio.alarmmobile.android.R;

class CarBattery {
    String getBatteryStatusText(Context context, boolean isBatteryOk) {
        return context.getString(isBatteryOk ? R.string.car_battery_ok : R.string.car_battery_low);
    }

    boolean isBatteryVoltageOk(boolean isBatteryVoltageLow) {
        return !isBatteryVoltageLow;
    }
}
