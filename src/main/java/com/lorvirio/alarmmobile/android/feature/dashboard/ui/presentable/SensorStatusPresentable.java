/*
 * Wraps one SensorStatusItem as a list row that also reports polling for bypass changes. Text,
 * glyph, color and ids are read straight from the item. The checked flag and the bypass-polling
 * queries combine the item with the UberPollingManager's set of sensors polling for bypass and the
 * desired state it holds for each. The checked flag is settled once in the constructor and
 * afterwards changes only through setChecked.
 */
package com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.feature.security.util.SensorImageRetriever;
import com.lorvirio.alarmmobile.android.webservice.response.SensorStatusItem;
import com.lorvirio.alarmmobile.api.UberPollingManager;
import com.lorvirio.alarmmobile.commonui.polling.PollingIdProvider;

import java.util.ArrayList;
import java.util.Set;

public class SensorStatusPresentable implements RecyclableListItemPresentable, PollingIdProvider {
    private UberPollingManager mUberPollManager;

    private SensorStatusItem mSensorStatusItem;
    private boolean mIsChecked;

    public SensorStatusPresentable(SensorStatusItem sensorStatusItem, UberPollingManager uberPollingManager) {
        mSensorStatusItem = sensorStatusItem;
        mUberPollManager = uberPollingManager;

        // A pending change wins. If this sensor's id is in the bypass polling set, the flag is the
        // desired state the manager holds. Otherwise it is true only when the sensor both supports
        // bypass and reports bypassed. For example, a bypassed sensor waiting to be unbypassed
        // starts unchecked.
        mIsChecked = mUberPollManager.getPollingSensorsForBypassIds().contains(mSensorStatusItem.getId()) ?
                mUberPollManager.getDesiredSensorForBypassState(mSensorStatusItem.getId()) : mSensorStatusItem.supportsBypass() && mSensorStatusItem.isSensorBypassed();
    }

    @Override
    public String getPrimaryText() {
        return mSensorStatusItem.getDeviceName();
    }

    public CharSequence getContentDescription() {
        // Name and primary status are joined with a newline into one description.
        return getPrimaryText() + "\n" + getPrimaryDeviceStatusText();
    }

    public String getPrimaryDeviceStatusText() {
        return mSensorStatusItem.getPrimaryDeviceStatusText();
    }

    public String getSecondaryDeviceStatusText() {
        return mSensorStatusItem.getSecondaryDeviceStatusText();
    }

    public boolean isSensorBypassed() {
        return mSensorStatusItem.supportsBypass() && mSensorStatusItem.isSensorBypassed();
    }

    public int getDeviceStatus() {
        return mSensorStatusItem.getDeviceStatus();
    }

    public int getGlyphResId() {
        // A new SensorImageRetriever is made on each call, and the glyph depends on type, status
        // and roles together.
        return new SensorImageRetriever().getSensorGlyphFromDevice(mSensorStatusItem.getDeviceType(),
                mSensorStatusItem.getDeviceStatus(),
                mSensorStatusItem.getDeviceRoles());
    }

    public float getAlpha() {
        // Only status 3 is drawn at full opacity; every other status is half-transparent. getColor
        // splits on the same value.
        return mSensorStatusItem.getDeviceStatus() == 3 ? 1.0f : 0.5f;
    }

    public int getColor() {
        return mSensorStatusItem.getDeviceStatus() == 3 ? R.color.open_sensor : R.color.closed_sensor;
    }

    public int getPartitionId() {
        return mSensorStatusItem.getPartitionDeviceId();
    }

    public int getDeviceId() {
        return mSensorStatusItem.getDeviceId();
    }

    public ArrayList<Integer> getPartitionList() {
        return mSensorStatusItem.getPartitionList();
    }

    public int getSensorId() {
        return mSensorStatusItem.getId();
    }

    public boolean isChecked() {
        return mIsChecked;
    }

    public void setChecked(boolean isChecked) {
        // Changes only this local flag; the manager's polling set and desired states are
        // untouched.
        mIsChecked = isChecked;
    }

    public boolean supportsBypass() {
        return mSensorStatusItem.supportsBypass();
    }

    @Override
    public Set<Integer> getPollingIds() {
        // Returns the manager's whole set of sensor ids polling for bypass, not only this
        // sensor's.
        return mUberPollManager.getPollingSensorsForBypassIds();
    }

    @Override
    public boolean isPolling() {
        return isPollingForId(mSensorStatusItem.getId());
    }

    @Override
    public boolean isPollingForId(int id) {
        return mUberPollManager.getPollingSensorsForBypassIds().contains(id);
    }

    public boolean isPollingForBypass() {
        // Both this check and isPollingForUnbypass require this sensor to be polling; the
        // manager's desired state then tells bypass (true) from unbypass (false).
        return isPolling() && mUberPollManager.getDesiredSensorForBypassState(mSensorStatusItem.getId());
    }

    public boolean isPollingForUnbypass() {
        return isPolling() && !mUberPollManager.getDesiredSensorForBypassState(mSensorStatusItem.getId());
    }
}
