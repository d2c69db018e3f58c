package com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.model;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.model.steps.SharedPreferenceStepsRecord;

/**
 * What the care receiver side of the ambient feature keeps on the phone: the last step record,
 * the time of the last step and when this device was onboarded.
 */
public class AmbientPreferencesAdapter {

    private static final String PREFERENCES_NAME = "ambient_preferences";
    private static final String KEY_STEPS_SENSOR_VALUE = "KEY_STEPS_SENSOR_VALUE";
    private static final String KEY_STEPS_VALUE = "KEY_STEPS_VALUE";
    private static final String KEY_STEPS_TIMESTAMP = "KEY_STEPS_TIMESTAMP";
    private static final String KEY_LAST_STEP_TIMESTAMP = "KEY_LAST_STEP_TIMESTAMP";
    private static final String KEY_DEVICE_ONBOARDING_TIMESTAMP = "KEY_DEVICE_ONBOARDING_TIMESTAMP";
    private static final String KEY_CARE_RECEIVER_ONBOARDING_DONE = "KEY_CARE_RECEIVER_ONBOARDING_DONE";
    private static final String KEY_SHOULD_SHOW_WELCOME_SCREEN = "KEY_SHOULD_SHOW_WELCOME_SCREEN";

    private final SharedPreferences mPreferences;

    public AmbientPreferencesAdapter(Context context) {
        mPreferences = context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The last saved step record, or null when none was saved.
     */
    @Nullable
    public SharedPreferenceStepsRecord getStepsRecord() {
        if (!mPreferences.contains(KEY_STEPS_TIMESTAMP)) {
            return null;
        }
        return new SharedPreferenceStepsRecord(mPreferences.getInt(KEY_STEPS_SENSOR_VALUE, 0),
                mPreferences.getInt(KEY_STEPS_VALUE, 0),
                mPreferences.getLong(KEY_STEPS_TIMESTAMP, 0L));
    }

    /**
     * Saves the record; a record with steps also becomes the time of the last step.
     */
    public void saveStepsRecord(SharedPreferenceStepsRecord record) {
        SharedPreferences.Editor editor = mPreferences.edit()
                .putInt(KEY_STEPS_SENSOR_VALUE, record.getSensorValue())
                .putInt(KEY_STEPS_VALUE, record.getStepsValue())
                .putLong(KEY_STEPS_TIMESTAMP, record.getTimestampMs());
        if (record.getStepsValue() != 0) {
            editor.putLong(KEY_LAST_STEP_TIMESTAMP, record.getTimestampMs());
        }
        editor.apply();
    }

    /**
     * The time of the last step saved, or the given default when none was; the later of the two
     * when both exist.
     */
    public long getLastStepTimestamp(long defaultTimestampMs) {
        return Math.max(mPreferences.getLong(KEY_LAST_STEP_TIMESTAMP, 0L), defaultTimestampMs);
    }

    /**
     * 0 when this device has not been onboarded yet.
     */
    public long getDeviceOnboaridngTimestamp() {
        return mPreferences.getLong(KEY_DEVICE_ONBOARDING_TIMESTAMP, 0L);
    }

    public void saveDeviceOnboaridngTimestamp(long timestampMs) {
        mPreferences.edit().putLong(KEY_DEVICE_ONBOARDING_TIMESTAMP, timestampMs).apply();
    }

    /**
     * Whether the care receiver finished the ambient onboarding screens on this phone.
     */
    public boolean getAmbientCareReceiverOnboardingDone() {
        return mPreferences.getBoolean(KEY_CARE_RECEIVER_ONBOARDING_DONE, false);
    }

    public void setAmbientCareReceiverOnboardingDone(boolean done) {
        mPreferences.edit().putBoolean(KEY_CARE_RECEIVER_ONBOARDING_DONE, done).apply();
    }

    /**
     * Whether the care receiver's welcome screen shows the next time the onboarding starts.
     */
    public boolean getShouldShowWelcomeScreen() {
        return mPreferences.getBoolean(KEY_SHOULD_SHOW_WELCOME_SCREEN, true);
    }

    public void setShouldShowWelcomeScreen(boolean shouldShow) {
        mPreferences.edit().putBoolean(KEY_SHOULD_SHOW_WELCOME_SCREEN, shouldShow).apply();
    }
}
