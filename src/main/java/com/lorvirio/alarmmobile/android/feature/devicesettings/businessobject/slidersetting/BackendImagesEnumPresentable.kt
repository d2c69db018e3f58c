/*
 * Resolves an image value sent by the backend to the drawable resource the app shows for it. Each
 * entry pairs one backend value with one drawable. The companion's map is keyed by that backend
 * value and built once from the entries, so image() goes from backend value to entry to drawable.
 * A value that no entry lists gives 0.
 */
package com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.slidersetting

import androidx.annotation.DrawableRes
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.model.feature.devicesettings.BackendImagesEnum

/**
 * The drawable shown for each image the web service names by a BackendImagesEnum.
 */
enum class BackendImagesEnumPresentable(
    private val value: BackendImagesEnum,
    @DrawableRes val imageRes: Int
) {
    /**
     * Every entry here has the same name as its backend value, but lookups go by the value, not by
     * the entry's name. Renaming an entry therefore leaves image() unchanged, while changing its
     * first argument moves the drawable to another backend value.
     */
    VOLUME_MIN(BackendImagesEnum.VOLUME_MIN, R.drawable.icn_volume_min),
    VOLUME_MAX(BackendImagesEnum.VOLUME_MAX, R.drawable.icn_volume_max),
    GENERIC_WHATS_NEW_ICON(BackendImagesEnum.GENERIC_WHATS_NEW_ICON, R.drawable.icn_generic_whats_new_icon),
    ALERT(BackendImagesEnum.ALERT, R.drawable.icn_alert),
    EFFICIENCY(BackendImagesEnum.EFFICIENCY, R.drawable.icn_efficiency),
    ACCESS_CONTROL(BackendImagesEnum.ACCESS_CONTROL, R.drawable.icn_access_control),
    ENERGY_MONITOR(BackendImagesEnum.ENERGY_MONITOR, R.drawable.icn_energy_monitor),
    IMAGE_SENSOR(BackendImagesEnum.IMAGE_SENSOR, R.drawable.icn_image_sensor),
    LUTRON(BackendImagesEnum.LUTRON, R.drawable.icn_lutron),
    SHADES(BackendImagesEnum.SHADES, R.drawable.icn_shades),
    SUMP_PUMP(BackendImagesEnum.SUMP_PUMP, R.drawable.icn_sump_pump),
    WATER_VALVE(BackendImagesEnum.WATER_VALVE, R.drawable.icn_water_valve),
    ABOUT(BackendImagesEnum.ABOUT, R.drawable.icn_about),
    AUTOMATION(BackendImagesEnum.AUTOMATION, R.drawable.icn_automation),
    CAR(BackendImagesEnum.CAR, R.drawable.icn_car),
    DOORBELL(BackendImagesEnum.DOORBELL, R.drawable.icn_doorbell),
    ENERGY(BackendImagesEnum.ENERGY, R.drawable.icn_energy),
    GARAGE(BackendImagesEnum.GARAGE, R.drawable.icn_garage),
    HOME(BackendImagesEnum.HOME, R.drawable.icn_home),
    IRRIGATION(BackendImagesEnum.IRRIGATION, R.drawable.icn_irrigation),
    LIGHT(BackendImagesEnum.LIGHT, R.drawable.icn_light),
    LOCK(BackendImagesEnum.LOCK, R.drawable.icn_lock),
    NOTIFICATION(BackendImagesEnum.NOTIFICATION, R.drawable.icn_notification),
    REPORTS(BackendImagesEnum.REPORTS, R.drawable.icn_reports),
    SCENE(BackendImagesEnum.SCENE, R.drawable.icn_scene),
    SETTINGS(BackendImagesEnum.SETTINGS, R.drawable.icn_settings),
    SYSTEM(BackendImagesEnum.SYSTEM, R.drawable.icn_system),
    THERMOSTAT(BackendImagesEnum.THERMOSTAT, R.drawable.icn_thermostat),
    USERS(BackendImagesEnum.USERS, R.drawable.icn_users),
    VIDEO(BackendImagesEnum.VIDEO, R.drawable.icn_video),
    WATER(BackendImagesEnum.WATER, R.drawable.icn_water),
    WELLNESS(BackendImagesEnum.WELLNESS, R.drawable.icn_wellness),
    WHATS_NEW(BackendImagesEnum.WHATS_NEW, R.drawable.icn_whats_new),
    BUG_FIX(BackendImagesEnum.BUG_FIX, R.drawable.icn_bug_fix),
    WEATHER(BackendImagesEnum.WEATHER, R.drawable.icn_weather),
    GENERIC_SWITCH(BackendImagesEnum.GENERIC_SWITCH, R.drawable.icn_generic_switch),
    TEMP_INCREASE(BackendImagesEnum.TEMP_INCREASE, R.drawable.icn_temp_increase),
    TEMP_DECREASE(BackendImagesEnum.TEMP_DECREASE, R.drawable.icn_temp_decrease),
    MODE_HOME(BackendImagesEnum.MODE_HOME, R.drawable.icn_mode_home),
    MODE_AWAY(BackendImagesEnum.MODE_AWAY, R.drawable.icn_mode_away),
    MODE_SLEEP(BackendImagesEnum.MODE_SLEEP, R.drawable.icn_mode_sleep),
    /**
     * State pairs such as idle and active are separate backend values, each with its own drawable;
     * the caller decides which value to pass, and nothing here looks at device state.
     */
    MOTION_IDLE(BackendImagesEnum.MOTION_IDLE, R.drawable.icn_motion_idle),
    MOTION_ACTIVE(BackendImagesEnum.MOTION_ACTIVE, R.drawable.icn_motion_active),
    SYSTEM_DISARMED(BackendImagesEnum.SYSTEM_DISARMED, R.drawable.icn_system_disarmed),
    SYSTEM_ARMED_STAY(BackendImagesEnum.SYSTEM_ARMED_STAY, R.drawable.icn_system_armed_stay),
    SCHEDULE(BackendImagesEnum.SCHEDULE, R.drawable.icn_schedule),
    /**
     * SWITCH_ON and SWITCH_OFF resolve on their own like any other value; nothing here derives one
     * from the other.
     */
    SWITCH_ON(BackendImagesEnum.SWITCH_ON, R.drawable.icn_switch_on),
    SWITCH_OFF(BackendImagesEnum.SWITCH_OFF, R.drawable.icn_switch_off),
    WIFI(BackendImagesEnum.WIFI, R.drawable.icn_wifi),
    FAN_ON(BackendImagesEnum.FAN_ON, R.drawable.icn_fan_on),
    SCENES_GAME(BackendImagesEnum.SCENES_GAME, R.drawable.icn_scenes_game),
    STATUS_BATTERY_CHARGING(BackendImagesEnum.STATUS_BATTERY_CHARGING, R.drawable.icn_status_battery_charging),
    VIDEO_CAMERA(BackendImagesEnum.VIDEO_CAMERA, R.drawable.icn_video_camera),
    DESKTOP(BackendImagesEnum.DESKTOP, R.drawable.icn_desktop),
    FEATURE_SPEAKER(BackendImagesEnum.FEATURE_SPEAKER, R.drawable.icn_feature_speaker),
    MEDIA(BackendImagesEnum.MEDIA, R.drawable.icn_media),
    TREE(BackendImagesEnum.TREE, R.drawable.icn_tree),
    COOLING(BackendImagesEnum.COOLING, R.drawable.icn_cooling),
    HEATING(BackendImagesEnum.HEATING, R.drawable.icn_heating),
    CIRCULATE(BackendImagesEnum.CIRCULATE, R.drawable.icn_circulate),
    SUMP_PUMP_RUNNING(BackendImagesEnum.SUMP_PUMP_RUNNING, R.drawable.icn_sump_pump_running),
    LIGHT_GROUP(BackendImagesEnum.LIGHT_GROUP, R.drawable.icn_light_group);

    /**
     * Holds the lookup that image() uses, so callers never scan the entries themselves.
     */
    companion object {
        /**
         * Built once when the companion is first used. associateBy keeps the last entry for a
         * repeated key, so two entries with the same backend value would leave only the later
         * drawable reachable. Worked example: image(BackendImagesEnum.LOCK) finds the LOCK entry
         * here and returns R.drawable.icn_lock.
         */
        private val map = values().associateBy(BackendImagesEnumPresentable::value)

        /**
         * The drawable of the given image; 0 (no image) for null, NOT_SET or an image without one.
         */
        @JvmStatic
        @DrawableRes
        fun image(imageEnum: BackendImagesEnum?): Int = map[imageEnum]?.imageRes ?: 0
    }
}
