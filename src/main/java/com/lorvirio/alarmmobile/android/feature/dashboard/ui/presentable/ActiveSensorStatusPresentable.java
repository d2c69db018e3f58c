/*
 * Works out the active-sensor status text once, in the constructor, and stores it in the inherited
 * mStatus. Exactly one sensor gets a fixed single-sensor string. Any other count is formatted into
 * the plural string, for example 3 items give multiple_active_sensors with 3, and an empty list
 * gives 0.
 */
package com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable;

import android.content.Context;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.webservice.response.SensorStatusItem;

import java.util.ArrayList;

/**
 * Presentable responsible for listing active sensors message.
 */

public class ActiveSensorStatusPresentable extends BaseStatusPresentable {

    public ActiveSensorStatusPresentable(ArrayList<SensorStatusItem> sensorStatusItems, Context context) {
        super();
        mStatus = getActiveSensorString(context, sensorStatusItems);
    }

    private String getActiveSensorString(Context context, ArrayList<SensorStatusItem> sensorStatusItems) {
        // Only a size of exactly 1 takes this branch; 0 and 2 or more both fall through to the
        // formatted string.
        if (sensorStatusItems.size() == 1) {
            return getSingleActiveSensorText(context);

        } else {
            return String.format(
                    context.getResources().getString(R.string.multiple_active_sensors),
                    sensorStatusItems.size());
        }
    }

    private String getSingleActiveSensorText(Context context) {
        return context.getString(R.string.security_details_single_active_sensor);
    }
}
