package com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.model.steps;

import android.hardware.Sensor;
import android.hardware.SensorEvent;

/**
 * Reads a sensor event as a step counter reading.
 */
public class SensorEventWrapper {

    private final SensorEvent mEvent;

    public SensorEventWrapper(SensorEvent event) {
        mEvent = event;
    }

    public boolean isStepCounterEvent() {
        return mEvent.sensor != null && mEvent.sensor.getType() == Sensor.TYPE_STEP_COUNTER;
    }

    public boolean hasSteps() {
        return mEvent.values != null && mEvent.values.length > 0;
    }

    /**
     * The steps counted since the sensor was last reset (the phone's last reboot).
     */
    public int getSteps() {
        return (int) mEvent.values[0];
    }
}
