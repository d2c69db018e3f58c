/*
 * Maps each kind of command the uber poll waits on to a numeric type and to the canonical name of
 * the list request tied to it. The number identifies a polled item on the wire, while the name is
 * compared as plain text. Several kinds can therefore share one list request, and all of them
 * reach the same model delegates. Values run from 1 to 35 in declaration order, with no gaps or
 * repeats.
 */
package com.lorvirio.alarmmobile.android.feature.uberpolling

/**
 * The kinds of command the uber poll waits on. [value] is the type sent to and returned by the
 * server for each polled item; [requestClass] is the canonical name of the list request whose
 * model delegates hear when that kind of polling starts, succeeds or times out.
 */
enum class UberPollTypeEnum(val value: Int, val requestClass: String) {
    /**
     * SECURITY and SENSOR_BYPASS share the security system list request, so polling either one
     * reaches the same delegates; only the number tells them apart.
     */
    SECURITY(1, "com.lorvirio.alarmmobile.android.feature.security.webservice.request.SecuritySystemListRequest"),
    SENSOR_BYPASS(2, "com.lorvirio.alarmmobile.android.feature.security.webservice.request.SecuritySystemListRequest"),
    /**
     * Each requestClass is a string, not a class reference, so moving or renaming a request class
     * is not caught at compile time. The string has to equal that class's canonical name for the
     * delegates to match.
     */
    LOCKS(3, "com.lorvirio.alarmmobile.android.feature.locks.webservice.request.LocksListRequest"),
    GARAGE_DOORS(4, "com.lorvirio.alarmmobile.android.feature.garage.webservice.request.GarageDoorsListRequest"),
    GATES(5, "com.lorvirio.alarmmobile.android.feature.gates.webservice.request.GatesListRequest"),
    LIGHTS(6, "com.lorvirio.alarmmobile.android.feature.lights.webservice.request.LightsListRequest"),
    /**
     * THERMOSTAT, ALL_THERMOSTATS and TEMPERATURE_SENSORS all point to the same thermostats list
     * request.
     */
    THERMOSTAT(7, "com.lorvirio.alarmmobile.android.feature.thermostat.webservice.request.ThermostatsListRequest"),
    ALL_THERMOSTATS(8, "com.lorvirio.alarmmobile.android.feature.thermostat.webservice.request.ThermostatsListRequest"),
    TEMPERATURE_SENSORS(9, "com.lorvirio.alarmmobile.android.feature.thermostat.webservice.request.ThermostatsListRequest"),
    SHADES(10, "com.lorvirio.alarmmobile.android.feature.shades.webservice.request.ShadesListRequest"),
    SWITCHES(11, "com.lorvirio.alarmmobile.android.feature.switches.webservices.request.GetSwitchesListRequest"),
    /**
     * The two reader kinds share one list request, while the buzz-open kind that follows has a
     * request of its own.
     */
    READERS(12, "com.lorvirio.alarmmobile.android.feature.accesscontrol.webservice.request.ReadersListRequest"),
    BUZZ_OPEN_READERS(13, "com.lorvirio.alarmmobile.android.feature.accesscontrol.webservice.request.ReadersListRequest"),
    BUTTERFLYMX_BUZZ_OPEN_READERS(14, "com.lorvirio.alarmmobile.android.feature.intercom.webservices.request.GetButterflyMXReadersListRequest"),
    WATER_VALVES(15, "com.lorvirio.alarmmobile.android.feature.water.webservice.request.GetWaterListRequest"),
    WATER_METERS(16, "com.lorvirio.alarmmobile.android.feature.water.webservice.request.GetWaterListRequest"),
    /**
     * The six irrigation kinds, 17 through 22, all report to the same irrigation details request.
     */
    IRRIGATION_INITIALIZE(17, "com.lorvirio.alarmmobile.android.webservice.request.GetIrrigationDetailsRequest"),
    IRRIGATION_ON_OFF(18, "com.lorvirio.alarmmobile.android.webservice.request.GetIrrigationDetailsRequest"),
    IRRIGATION_RAIN_DELAY(19, "com.lorvirio.alarmmobile.android.webservice.request.GetIrrigationDetailsRequest"),
    IRRIGATION_STOP_WATERING(20, "com.lorvirio.alarmmobile.android.webservice.request.GetIrrigationDetailsRequest"),
    IRRIGATION_ZONES(21, "com.lorvirio.alarmmobile.android.webservice.request.GetIrrigationDetailsRequest"),
    IRRIGATION_SCHEDULE(22, "com.lorvirio.alarmmobile.android.webservice.request.GetIrrigationDetailsRequest"),
    /**
     * The nine audio kinds, 23 through 31, all report to the same audio controllers request.
     */
    AUDIO_DEVICES(23, "com.lorvirio.alarmmobile.android.feature.audio.webservice.request.GetAudioControllersRequest"),
    AUDIO_REFRESH(24, "com.lorvirio.alarmmobile.android.feature.audio.webservice.request.GetAudioControllersRequest"),
    AUDIO_INITIALIZE(25, "com.lorvirio.alarmmobile.android.feature.audio.webservice.request.GetAudioControllersRequest"),
    AUDIO_SHORT(26, "com.lorvirio.alarmmobile.android.feature.audio.webservice.request.GetAudioControllersRequest"),
    AUDIO_ACTIVATE_FAVORITE(27, "com.lorvirio.alarmmobile.android.feature.audio.webservice.request.GetAudioControllersRequest"),
    AUDIO_PLAY_PAUSE(28, "com.lorvirio.alarmmobile.android.feature.audio.webservice.request.GetAudioControllersRequest"),
    AUDIO_VOLUME(29, "com.lorvirio.alarmmobile.android.feature.audio.webservice.request.GetAudioControllersRequest"),
    AUDIO_MUTE(30, "com.lorvirio.alarmmobile.android.feature.audio.webservice.request.GetAudioControllersRequest"),
    AUDIO_CHANGE_SOURCE(31, "com.lorvirio.alarmmobile.android.feature.audio.webservice.request.GetAudioControllersRequest"),
    CANCEL_VERIFY_ALARM(32, "com.lorvirio.alarmmobile.android.feature.cancelverifyalarm.webservice.request.GetCancelVerifyAlarmRequest"),
    LOCATE_CAR(33, "com.lorvirio.alarmmobile.android.feature.cars.webservice.request.GetCarsListRequest"),
    ROUTERS(34, "com.lorvirio.alarmmobile.android.feature.wifi.webservice.request.GetIQRouterDeviceListRequest"),
    /**
     * A new kind goes before the semicolon with the next unused number, 36 for the next one, so
     * that the existing values keep their meaning.
     */
    SYSTEM_REMINDERS(35, "com.lorvirio.alarmmobile.android.feature.systemreminders.webservice.request.SystemReminderItemsRequest");
}
