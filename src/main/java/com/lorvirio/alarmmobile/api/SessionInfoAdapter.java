package com.lorvirio.alarmmobile.api;

import com.lorvirio.alarmmobile.geoservices.database.GeoServicesAdapter;
import com.lorvirio.alarmmobile.model.feature.notifications.PushRingtoneCategoryEnum;
import com.lorvirio.alarmmobile.model.shared.AlarmException;

/**
 * An interface that defines the basic services provided by a storage mechanism for session-based data storage.
 *
 */
public interface SessionInfoAdapter extends GeoServicesAdapter {
    /**
     * Stores an Integer.
     *
     * @param value the value to be inserted.
     */
    void setCarSelected(int value);
    /**
     * Removes the stored car selection. The int setter above has no null, so it cannot express
     * that nothing is selected.
     */
    void clearCarSelected();

    /**
     * Stores an Integer.
     *
     * @param value the value to be inserted.
     */
    void setSelectedThermostat(int value);
    void clearSelectedThermostat();

    /**
     * Stores a String.
     *
     * @param value the value to be inserted.
     */
    void setUnitDescription(String value);
    void clearUnitDescription();

    /**
     * Stores an Integer.
     *
     * @param value the value to be inserted.
     */
    void setPanelType(int value);
    void clearPanelType();

    /**
     * Stores a String.
     *
     * @param value the value to be inserted.
     */
    void setSeamlessLoginToken(String value);
    void clearSeamlessLoginToken();
    String getSeamlessLoginToken();

    /**
     * Stores an Integer.
     *
     * @param value the value to be inserted.
     */
    void setCustomerId(int value);
    /**
     * Pairs with getCustomerId, whose int return cannot be null, so an absent customer id cannot
     * be reported through the getter itself.
     */
    void clearCustomerId();

    /**
     * Read back with getCultureString, which returns null when nothing has been stored.
     */
    void setCultureString(String value);

    /**
     * Stores a String.
     *
     * @param value the value to be inserted.
     */
    void setPasscode(String value);

    /**
     * Removes the stored passcode.
     */
    void clearPasscode();

    void setVersionName(String value);

    void setVersionCode(int value);

    /**
     * Read back with getPasscodeAttempts. That getter returns an int, so it has no null for an
     * absent count.
     */
    void setPasscodeAttempts(int passcodeAttempts);

    void clearPasscodeAttempts();

    /**
     * Returns the stored customer id.
     */
    int getCustomerId();

    /**
     * Returns the stored selected thermostat.
     */
    int getSelectedThermostat();

    /**
     * @return the culture string. If it does not exist, returns null.
     */
    String getCultureString();

    /**
     * @return a String if a value was found. If it does not exist, returns null.
     */
    String getPasscode() throws AlarmException;

    String getVersionName();

    int getVersionCode();

    int getPasscodeAttempts();

    /**
     * Returns a String, if one exists.
     *
     * @return a String if a value was found. If it does not exist, returns null.
     */
    String getUnitDescription();

    /**
     * Kept as a single String. getVideoResolutions returns it in that form, and any parsing is
     * left to the caller.
     */
    void setVideoResolutions(String value);

    String getVideoResolutions();

    /**
     * Removes all of the elements.
     */
    void clear();

    /**
     * Returns a boolean if a key exists within the storage.
     * @param key the key to be checked for existance.
     * @return true if the key is found, false otherwise.
     */
    boolean contains(String key);

    /**
     * Returns a String, if one exists with the given key.
     *
     * @param key the key to be used for lookup.
     * @param defaultReturn a default String if the given key cannot be found.
     * @return a String if a value was found. If it does not exist, returns defaultReturn.
     */
    String getString(String key, String defaultReturn);

    /* Alarm Ringtone URI's*/
    String getAlarmSoundUri();
    /**
     * Each ringtone category keeps both a URI and a PushRingtoneCategoryEnum option, and the two
     * are set and read independently.
     */
    void setAlarmSoundUri(String value);
    void setAlarmSoundOption(PushRingtoneCategoryEnum option);
    PushRingtoneCategoryEnum getAlarmSoundOption();

    String getSilentAlarmSoundUri();
    void setSilentAlarmSoundUri(String value);
    void setSilentAlarmSoundOption(PushRingtoneCategoryEnum option);
    PushRingtoneCategoryEnum getSilentAlarmSoundOption();

    void setNonAlarmSoundUri(String value);
    void setNonAlarmSoundOption(PushRingtoneCategoryEnum option);
    PushRingtoneCategoryEnum getNonAlarmSoundOption();
    String getNonAlarmSoundUri();
    boolean isScheduleTutorialCompleted();
    void setScheduleTutorialCompleted(boolean completed);
    /**
     * No getter is declared alongside this setter, unlike the schedule tutorial flag above.
     */
    void setFirstTimeTutorialCompleted(boolean completed);

    /**
     * Each of the four notification kinds keeps its own channel ID, replaced through the matching
     * update method.
     */
    String getAlarmNotificationChannelID();
    String getNormalNotificationChannelID();
    String getSilentAlarmNotificationChannelID();
    String getDoorbellNotificationChannelID();
    void updateAlarmNotificationChannelID(String id);
    void updateNormalNotificationChannelID(String id);
    void updateSilentAlarmNotificationChannelID(String id);
    void updateDoorbellNotificationChannelID(String id);

    boolean hasRegisteredRingtoneSettings();
    /**
     * Takes no argument, so this interface offers a way to mark the settings registered but none
     * to unset that one flag.
     */
    void setHasRegisteredRingtoneSettings();

    String getTfaUid();
    void setTfaUid(String tfaUid);

    String getInstallationUid();
    void setInstallationUid(String InstallationUid);

    void setBiometricsEnabled(boolean enabled);
    /**
     * Returns a primitive boolean, so an unset value cannot be reported as null.
     */
    boolean getBiometricsEnabled();
    void clearBiometricsEnabled();

    void clearTimeZoneSetting();
}
