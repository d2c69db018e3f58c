/*
 * Implements SessionInfoAdapter over one SharedPreferences file: each setter writes a single key
 * through BasePreferencesAdapter and each getter reads it back with a fixed default, so a missing
 * key and a stored default look the same to callers. The clear methods remove a key, after which
 * its getter returns the default again. A few keys, such as the panel type, time zone setting and
 * first-time tutorial flag, are written or removed here but never read.
 * BaseSessionInfoRestorationManager fills this adapter through its setters and decides what to
 * copy by comparing the getters with their -1 and null defaults.
 */
package com.lorvirio.alarmmobile.android.database;

import android.content.Context;

import androidx.annotation.Nullable;

import com.lorvirio.alarmmobile.api.SessionInfoAdapter;
import com.lorvirio.alarmmobile.core.database.BasePreferencesAdapter;
import com.lorvirio.alarmmobile.model.feature.notifications.PushRingtoneCategoryEnum;

/**
 * Keeps the session's data in the private "SESSION_INFO_PREFERENCE_KEY" preferences file: the
 * selected customer and devices, login tokens, app version, notification sounds and channels, and
 * the geofence settings. Numbers that were never stored read as -1 (counts and versions as 0),
 * texts as null.
 */
public class SessionInfoPreferencesAdapter extends BasePreferencesAdapter implements SessionInfoAdapter {

    /**
     * Renaming the file would make every getter return its default, because values already stored
     * stay in the file under the old name.
     */
    private static final String PREFERENCES_NAME = "SESSION_INFO_PREFERENCE_KEY";

    /**
     * The key strings are what is written to disk, so changing one loses the stored value for it.
     * The customer id, login token, culture, installation and TFA keys use the same strings as
     * BaseSessionInfoRestorationManager's constants, which name the values it reads from the
     * legacy file.
     */
    private static final String CAR_SELECTED_KEY = "CAR_SELECTED_KEY";
    private static final String SELECTED_THERMOSTAT_KEY = "SELECTED_THERMOSTAT_KEY";
    private static final String UNIT_DESCRIPTION_KEY = "UNIT_DESCRIPTION_KEY";
    private static final String PANEL_TYPE_KEY = "PANEL_TYPE_KEY";
    private static final String SEAMLESS_LOGIN_TOKEN_KEY = "SEAMLESS_LOGIN_TOKEN_KEY";
    private static final String CUSTOMER_ID_KEY = "CUSTOMER_ID_KEY";
    private static final String CULTURE_STRING_KEY = "CULTURE_STRING_KEY";
    private static final String PASSCODE_KEY = "PASSCODE_KEY";
    private static final String PASSCODE_ATTEMPTS_KEY = "PASSCODE_ATTEMPTS_KEY";
    private static final String VERSION_NAME_KEY = "VERSION_NAME_KEY";
    private static final String VERSION_CODE_KEY = "VERSION_CODE_KEY";
    private static final String VIDEO_RESOLUTIONS_KEY = "VIDEO_RESOLUTIONS_KEY";
    private static final String ALARM_SOUND_URI_KEY = "ALARM_SOUND_URI_KEY";
    private static final String ALARM_SOUND_OPTION_KEY = "ALARM_SOUND_OPTION_KEY";
    private static final String SILENT_ALARM_SOUND_URI_KEY = "SILENT_ALARM_SOUND_URI_KEY";
    private static final String SILENT_ALARM_SOUND_OPTION_KEY = "SILENT_ALARM_SOUND_OPTION_KEY";
    private static final String NON_ALARM_SOUND_URI_KEY = "NON_ALARM_SOUND_URI_KEY";
    private static final String NON_ALARM_SOUND_OPTION_KEY = "NON_ALARM_SOUND_OPTION_KEY";
    private static final String SCHEDULE_TUTORIAL_COMPLETED_KEY = "SCHEDULE_TUTORIAL_COMPLETED_KEY";
    private static final String FIRST_TIME_TUTORIAL_COMPLETED_KEY = "FIRST_TIME_TUTORIAL_COMPLETED_KEY";
    private static final String ALARM_NOTIFICATION_CHANNEL_ID_KEY = "ALARM_NOTIFICATION_CHANNEL_ID_KEY";
    private static final String NORMAL_NOTIFICATION_CHANNEL_ID_KEY = "NORMAL_NOTIFICATION_CHANNEL_ID_KEY";
    private static final String SILENT_ALARM_NOTIFICATION_CHANNEL_ID_KEY = "SILENT_ALARM_NOTIFICATION_CHANNEL_ID_KEY";
    private static final String DOORBELL_NOTIFICATION_CHANNEL_ID_KEY = "DOORBELL_NOTIFICATION_CHANNEL_ID_KEY";
    private static final String HAS_REGISTERED_RINGTONE_SETTINGS_KEY = "HAS_REGISTERED_RINGTONE_SETTINGS_KEY";
    private static final String TFA_UID_KEY = "TFA_UID_KEY";
    private static final String INSTALLATION_UID_KEY = "INSTALLATION_UID_KEY";
    private static final String BIOMETRICS_ENABLED_KEY = "BIOMETRICS_ENABLED_KEY";
    private static final String TIME_ZONE_SETTING_KEY = "TIME_ZONE_SETTING_KEY";
    private static final String GEO_FENCE_PASSWORD_KEY = "GEO_FENCE_PASSWORD_KEY";
    private static final String GEO_FENCE_IS_ENABLED_KEY = "GEO_FENCE_IS_ENABLED_KEY";

    /**
     * The channel ids used until a channel is recreated under a new id.
     */
    private static final String DEFAULT_ALARM_NOTIFICATION_CHANNEL_ID = "alarm_notifications";
    private static final String DEFAULT_NORMAL_NOTIFICATION_CHANNEL_ID = "normal_notifications";
    private static final String DEFAULT_SILENT_ALARM_NOTIFICATION_CHANNEL_ID = "silent_alarm_notifications";
    private static final String DEFAULT_DOORBELL_NOTIFICATION_CHANNEL_ID = "doorbell_notifications";

    /**
     * Android returns the same SharedPreferences instance for the same name within a process, so
     * separate adapters over this file see each other's writes.
     */
    public SessionInfoPreferencesAdapter(Context context) {
        super(context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE));
    }

    // region Selected customer and devices
    public int getCarSelected() {
        // Returns 0 when nothing is stored, including after clearCarSelected().
        return getInt(CAR_SELECTED_KEY, 0);
    }

    @Override
    public void setCarSelected(int value) {
        putInt(CAR_SELECTED_KEY, value);
    }

    @Override
    public void clearCarSelected() {
        // remove() deletes the key instead of writing a value, so the getter falls back to its
        // default; the other clear methods work the same way.
        remove(CAR_SELECTED_KEY);
    }

    @Override
    public void setSelectedThermostat(int value) {
        putInt(SELECTED_THERMOSTAT_KEY, value);
    }

    @Override
    public void clearSelectedThermostat() {
        remove(SELECTED_THERMOSTAT_KEY);
    }

    @Override
    public int getSelectedThermostat() {
        // -1 when no thermostat is stored or after clearSelectedThermostat().
        return getInt(SELECTED_THERMOSTAT_KEY, -1);
    }

    @Override
    public void setUnitDescription(String value) {
        putString(UNIT_DESCRIPTION_KEY, value);
    }

    @Override
    public void clearUnitDescription() {
        remove(UNIT_DESCRIPTION_KEY);
    }

    @Override
    public String getUnitDescription() {
        // Null when no system name is stored or after clearUnitDescription().
        return getString(UNIT_DESCRIPTION_KEY, null);
    }

    @Override
    public void setPanelType(int value) {
        // The panel type is only written and removed here; this class has no getter for it.
        putInt(PANEL_TYPE_KEY, value);
    }

    @Override
    public void clearPanelType() {
        remove(PANEL_TYPE_KEY);
    }

    @Override
    public void setCustomerId(int value) {
        putInt(CUSTOMER_ID_KEY, value);
    }

    @Override
    public void clearCustomerId() {
        remove(CUSTOMER_ID_KEY);
    }

    @Override
    public int getCustomerId() {
        // -1 when absent. BaseSessionInfoRestorationManager copies the legacy customer id only
        // while this returns -1, so a stored id, even 0, is kept as it is.
        return getInt(CUSTOMER_ID_KEY, -1);
    }
    // endregion

    // region Login
    @Override
    public void setSeamlessLoginToken(String value) {
        putString(SEAMLESS_LOGIN_TOKEN_KEY, value);
    }

    @Override
    public void clearSeamlessLoginToken() {
        remove(SEAMLESS_LOGIN_TOKEN_KEY);
    }

    @Override
    public String getSeamlessLoginToken() {
        // Null when absent. The restoration copies the legacy token when this is null or empty and
        // the legacy value is not, so an empty stored token is replaced too.
        return getString(SEAMLESS_LOGIN_TOKEN_KEY, null);
    }

    @Override
    public void setCultureString(String value) {
        putString(CULTURE_STRING_KEY, value);
    }

    @Override
    public String getCultureString() {
        // There is no clear method for the culture string; it changes only through
        // setCultureString.
        return getString(CULTURE_STRING_KEY, null);
    }

    @Override
    public void setPasscode(String value) {
        putString(PASSCODE_KEY, value);
    }

    @Override
    public void clearPasscode() {
        remove(PASSCODE_KEY);
    }

    @Override
    public String getPasscode() {
        return getString(PASSCODE_KEY, null);
    }

    @Override
    public void setPasscodeAttempts(int passcodeAttempts) {
        putInt(PASSCODE_ATTEMPTS_KEY, passcodeAttempts);
    }

    @Override
    public void clearPasscodeAttempts() {
        remove(PASSCODE_ATTEMPTS_KEY);
    }

    @Override
    public int getPasscodeAttempts() {
        // 0 when never stored or after clearPasscodeAttempts(), so a cleared count starts again
        // from zero.
        return getInt(PASSCODE_ATTEMPTS_KEY, 0);
    }

    @Override
    public String getTfaUid() {
        // Null until set; like the installation uid below, the restoration fills it from the
        // legacy file only while it is null or empty.
        return getString(TFA_UID_KEY, null);
    }

    @Override
    public void setTfaUid(String tfaUid) {
        putString(TFA_UID_KEY, tfaUid);
    }

    @Override
    public String getInstallationUid() {
        return getString(INSTALLATION_UID_KEY, null);
    }

    @Override
    public void setInstallationUid(String installationUid) {
        putString(INSTALLATION_UID_KEY, installationUid);
    }

    @Override
    public void setBiometricsEnabled(boolean enabled) {
        putBoolean(BIOMETRICS_ENABLED_KEY, enabled);
    }

    /**
     * False when nothing is stored or after clearBiometricsEnabled().
     */
    @Override
    public boolean getBiometricsEnabled() {
        return getBoolean(BIOMETRICS_ENABLED_KEY, false);
    }

    @Override
    public void clearBiometricsEnabled() {
        remove(BIOMETRICS_ENABLED_KEY);
    }

    @Override
    public void clearTimeZoneSetting() {
        // Only removal is offered for the time zone setting; this class neither reads nor writes
        // it.
        remove(TIME_ZONE_SETTING_KEY);
    }
    // endregion

    // region App version
    @Override
    public void setVersionName(String value) {
        putString(VERSION_NAME_KEY, value);
    }

    @Override
    public String getVersionName() {
        return getString(VERSION_NAME_KEY, null);
    }

    @Override
    public void setVersionCode(int value) {
        // BaseSessionInfoRestorationManager calls this with the build's version code only after
        // restore() returned without throwing, so a failed restoration leaves the stored code
        // unchanged.
        putInt(VERSION_CODE_KEY, value);
    }

    @Override
    public int getVersionCode() {
        // 0 when never stored, as on a fresh install.
        return getInt(VERSION_CODE_KEY, 0);
    }
    // endregion

    @Override
    public void setVideoResolutions(String value) {
        putString(VIDEO_RESOLUTIONS_KEY, value);
    }

    @Override
    public String getVideoResolutions() {
        // Null when absent; the value is kept as the text the caller passed.
        return getString(VIDEO_RESOLUTIONS_KEY, null);
    }

    // region Notification sounds and channels
    @Override
    public String getAlarmSoundUri() {
        return getString(ALARM_SOUND_URI_KEY, null);
    }

    @Override
    public void setAlarmSoundUri(String value) {
        putString(ALARM_SOUND_URI_KEY, value);
    }

    @Override
    public void setAlarmSoundOption(PushRingtoneCategoryEnum option) {
        // Stores the option's int code rather than its name, so the codes from toInt() must stay
        // stable for stored choices to read back as the same option.
        putInt(ALARM_SOUND_OPTION_KEY, option.toInt());
    }

    @Override
    public PushRingtoneCategoryEnum getAlarmSoundOption() {
        // An unset option reads back through the TYPE_RINGTONE code; a stored code goes through
        // PushRingtoneCategoryEnum.fromInt. The silent and non-alarm options below work the same
        // way.
        return PushRingtoneCategoryEnum.fromInt(getInt(ALARM_SOUND_OPTION_KEY, PushRingtoneCategoryEnum.TYPE_RINGTONE.toInt()));
    }

    @Override
    public String getSilentAlarmSoundUri() {
        return getString(SILENT_ALARM_SOUND_URI_KEY, null);
    }

    @Override
    public void setSilentAlarmSoundUri(String value) {
        putString(SILENT_ALARM_SOUND_URI_KEY, value);
    }

    @Override
    public void setSilentAlarmSoundOption(PushRingtoneCategoryEnum option) {
        putInt(SILENT_ALARM_SOUND_OPTION_KEY, option.toInt());
    }

    @Override
    public PushRingtoneCategoryEnum getSilentAlarmSoundOption() {
        return PushRingtoneCategoryEnum.fromInt(getInt(SILENT_ALARM_SOUND_OPTION_KEY, PushRingtoneCategoryEnum.TYPE_RINGTONE.toInt()));
    }

    @Override
    public void setNonAlarmSoundUri(String value) {
        putString(NON_ALARM_SOUND_URI_KEY, value);
    }

    @Override
    public String getNonAlarmSoundUri() {
        return getString(NON_ALARM_SOUND_URI_KEY, null);
    }

    @Override
    public void setNonAlarmSoundOption(PushRingtoneCategoryEnum option) {
        putInt(NON_ALARM_SOUND_OPTION_KEY, option.toInt());
    }

    @Override
    public PushRingtoneCategoryEnum getNonAlarmSoundOption() {
        return PushRingtoneCategoryEnum.fromInt(getInt(NON_ALARM_SOUND_OPTION_KEY, PushRingtoneCategoryEnum.TYPE_RINGTONE.toInt()));
    }

    @Override
    public String getAlarmNotificationChannelID() {
        // Returns the DEFAULT_ constant rather than null until updateAlarmNotificationChannelID
        // stores an id; the other three channel getters work the same way.
        return getString(ALARM_NOTIFICATION_CHANNEL_ID_KEY, DEFAULT_ALARM_NOTIFICATION_CHANNEL_ID);
    }

    @Override
    public String getNormalNotificationChannelID() {
        return getString(NORMAL_NOTIFICATION_CHANNEL_ID_KEY, DEFAULT_NORMAL_NOTIFICATION_CHANNEL_ID);
    }

    @Override
    public String getSilentAlarmNotificationChannelID() {
        return getString(SILENT_ALARM_NOTIFICATION_CHANNEL_ID_KEY, DEFAULT_SILENT_ALARM_NOTIFICATION_CHANNEL_ID);
    }

    @Override
    public String getDoorbellNotificationChannelID() {
        return getString(DOORBELL_NOTIFICATION_CHANNEL_ID_KEY, DEFAULT_DOORBELL_NOTIFICATION_CHANNEL_ID);
    }

    @Override
    public void updateAlarmNotificationChannelID(String id) {
        // There is no clear method for channel ids; a new id simply replaces the stored one.
        putString(ALARM_NOTIFICATION_CHANNEL_ID_KEY, id);
    }

    @Override
    public void updateNormalNotificationChannelID(String id) {
        putString(NORMAL_NOTIFICATION_CHANNEL_ID_KEY, id);
    }

    @Override
    public void updateSilentAlarmNotificationChannelID(String id) {
        putString(SILENT_ALARM_NOTIFICATION_CHANNEL_ID_KEY, id);
    }

    @Override
    public void updateDoorbellNotificationChannelID(String id) {
        putString(DOORBELL_NOTIFICATION_CHANNEL_ID_KEY, id);
    }

    @Override
    public boolean hasRegisteredRingtoneSettings() {
        // False until setHasRegisteredRingtoneSettings(), which only ever writes true, so once set
        // the flag stays set for the life of the file.
        return getBoolean(HAS_REGISTERED_RINGTONE_SETTINGS_KEY, false);
    }

    @Override
    public void setHasRegisteredRingtoneSettings() {
        putBoolean(HAS_REGISTERED_RINGTONE_SETTINGS_KEY, true);
    }
    // endregion

    // region Tutorials
    @Override
    public boolean isScheduleTutorialCompleted() {
        return getBoolean(SCHEDULE_TUTORIAL_COMPLETED_KEY, false);
    }

    @Override
    public void setScheduleTutorialCompleted(boolean completed) {
        putBoolean(SCHEDULE_TUTORIAL_COMPLETED_KEY, completed);
    }

    @Override
    public void setFirstTimeTutorialCompleted(boolean completed) {
        // Written only; this class has no getter for the first-time tutorial flag.
        putBoolean(FIRST_TIME_TUTORIAL_COMPLETED_KEY, completed);
    }
    // endregion

    // region Geofencing
    @Nullable
    @Override
    public String getGeoFencePassword() {
        // Null when no geofence password is stored.
        return getString(GEO_FENCE_PASSWORD_KEY, null);
    }

    @Override
    public void setGeoFencePassword(@Nullable String geoFencePassword) {
        putString(GEO_FENCE_PASSWORD_KEY, geoFencePassword);
    }

    @Override
    public boolean getGeoFenceIsEnabled() {
        // False when never stored, so geofencing starts off.
        return getBoolean(GEO_FENCE_IS_ENABLED_KEY, false);
    }

    @Override
    public void setGeoFenceIsEnabled(boolean geoFenceIsEnabled) {
        putBoolean(GEO_FENCE_IS_ENABLED_KEY, geoFenceIsEnabled);
    }
    // endregion
}
