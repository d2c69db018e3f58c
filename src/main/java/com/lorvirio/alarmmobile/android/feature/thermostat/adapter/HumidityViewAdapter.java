package com.lorvirio.alarmmobile.android.feature.thermostat.adapter;

import android.content.Context;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.feature.thermostat.ui.view.HumidityView;

/**
 * Shows a device's humidity on a HumidityView: the glyph and the percentage when the device
 * reports a humidity (supported and not -1), neither otherwise.
 */
public class HumidityViewAdapter {

    private final HumidityView mView;
    private final Context mContext;

    public HumidityViewAdapter(HumidityView view, Context context) {
        mView = view;
        mContext = context;
    }

    public void display(boolean humiditySupported, int humidity) {
        if (humiditySupported && humidity != -1) {
            mView.showHumidityGlyph();
            mView.showHumidityValue(mContext.getString(R.string.x_percentage, Integer.toString(humidity)));
        } else {
            mView.hideHumidityGlyph();
            mView.hideHumidityValue();
        }
    }
}
