package com.lorvirio.alarmmobile.android.feature.dashboard.util

import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.ui.fragment.AmbientActivityDashboardCard
import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.ui.fragment.AmbientSettingsDashboardCard
import com.lorvirio.alarmmobile.android.feature.ambient.core.util.AmbientInjectorUtils
import com.lorvirio.alarmmobile.android.feature.intercom.ui.fragment.IntercomDashboardCard
import com.lorvirio.alarmmobile.android.feature.energy.ui.fragment.EnergyDashboardCard
import com.lorvirio.alarmmobile.android.feature.devicesettings.homedocument.view.HomeDocumentDashboardCard
import com.lorvirio.alarmmobile.android.feature.imagesensor.ui.fragment.ImageSensorDashboardCard
import com.lorvirio.alarmmobile.android.feature.wifi.ui.fragment.WifiDashboardCard
import com.lorvirio.alarmmobile.android.feature.cars.ui.fragment.CarsDashboardCard
import com.lorvirio.alarmmobile.android.debug.IncrementalDashboardPreferences
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.fragment.AmbientCareGiverDashboardCard
import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.ui.fragment.AmbientCareReceiverFeelingDashboardCard
import com.lorvirio.alarmmobile.android.feature.alarms.AlarmsDashboardCard
import com.lorvirio.alarmmobile.android.feature.alarmmode.ui.fragment.AlarmAssessmentDashboardCard
import com.lorvirio.alarmmobile.android.feature.devicescard.ui.fragment.DevicesDashboardCard
import com.lorvirio.alarmmobile.android.fragment.NoCardsContactSupportCard
import com.lorvirio.alarmmobile.android.feature.cancelverifyalarm.CancelVerifyAlarmDashboardCard
import com.lorvirio.alarmmobile.android.feature.ambient.core.ui.dashboard.AmbientErrorDashboardCard
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.ui.layout.BusinessActivityAnalyticsDashboardCard
import com.lorvirio.alarmmobile.android.feature.dailysummary.ui.fragment.DailySummaryDashboardCard
import com.lorvirio.alarmmobile.android.feature.eventmessage.fragment.EventMessageDashboardCard
import com.lorvirio.alarmmobile.android.feature.fogshield.ui.FogShieldDashboardCard
import com.lorvirio.alarmmobile.android.feature.globalpresence.ui.fragment.GlobalPresenceDashboardCard
import com.lorvirio.alarmmobile.android.feature.noonlight.dashboard.NoonlightDashboardCard
import com.lorvirio.alarmmobile.android.feature.severeweatheralerts.view.SWADashboardCard
import com.lorvirio.alarmmobile.android.feature.standalonepanic.ui.fragment.PanicMessageDashboardCard
import com.lorvirio.alarmmobile.android.feature.standalonepanic.ui.fragment.StandalonePanicDashboardCard
import com.lorvirio.alarmmobile.android.feature.systemreminders.ui.fragment.SystemRemindersDashboardCard
import com.lorvirio.alarmmobile.android.feature.trouble.ui.fragment.IssuesDashboardCard
import com.lorvirio.alarmmobile.android.fragment.ActionSetDashboardCard
import com.lorvirio.alarmmobile.android.fragment.AddCardsDashboardCard
import com.lorvirio.alarmmobile.android.fragment.BusinessHourDashboardCard
import com.lorvirio.alarmmobile.android.fragment.ContactUsDashboardCard
import com.lorvirio.alarmmobile.android.fragment.DashboardCard
import com.lorvirio.alarmmobile.android.fragment.DoorbellDashboardCard
import com.lorvirio.alarmmobile.android.fragment.MyDealerDashboardCard
import com.lorvirio.alarmmobile.android.fragment.SensorsDashboardCard
import com.lorvirio.alarmmobile.android.fragment.WellnessDashboardCard
import com.lorvirio.alarmmobile.android.fragment.TasksDashboardCard
import com.lorvirio.alarmmobile.android.fragment.UpsellDashboardCard
import com.lorvirio.alarmmobile.android.fragment.VideoDashboardCard
import com.lorvirio.alarmmobile.android.feature.solar.ui.SolarDashboardCard
import com.lorvirio.alarmmobile.android.feature.weather.WeatherDashboardCard
import com.lorvirio.alarmmobile.android.feature.garage.ui.fragment.GarageDoorsDashboardCard
import com.lorvirio.alarmmobile.android.feature.gates.ui.fragment.GatesDashboardCard
import com.lorvirio.alarmmobile.android.feature.water.ui.fragment.WaterV2DashboardCard
import com.lorvirio.alarmmobile.android.feature.noisemonitor.ui.fragment.card.NoiseMonitorsDashboardCard
import com.lorvirio.alarmmobile.android.feature.switches.ui.fragment.SwitchesDashboardCard
import com.lorvirio.alarmmobile.android.fragment.LocksDashboardCard
import com.lorvirio.alarmmobile.android.feature.accesscontrol.view.AccessControlDashboardCard
import com.lorvirio.alarmmobile.android.feature.audio.ui.fragment.AudioDashboardCard
import com.lorvirio.alarmmobile.android.fragment.IrrigationDashboardCard
import com.lorvirio.alarmmobile.android.fragment.LightsDashboardCard
import com.lorvirio.alarmmobile.android.fragment.ShadesDashboardCard
import com.lorvirio.alarmmobile.android.feature.thermostat.ui.fragment.ThermostatsDashboardCard
import com.lorvirio.alarmmobile.android.feature.sbtemperaturemonitors.ui.fragment.SBTemperatureMonitorsDashboardCard
import com.lorvirio.alarmmobile.android.feature.temperaturesensors.ui.fragment.TemperatureSensorsDashboardCard
import com.lorvirio.alarmmobile.android.feature.drone.card.DroneDashboardCard
import com.lorvirio.alarmmobile.android.feature.security.view.SecurityDashboardCard
import com.lorvirio.alarmmobile.api.AlarmApplication

/**
 * The dashboard's cards: those of DashboardFragmentUtils.getDashboardCards (all in the build), in
 * its order as far as the earlier parts placed them, and the panic message card, which that list
 * does not name.
 */
object DashboardCardList {

    /**
     * New card instances on every call.
     */
    @JvmStatic
    fun getDashboardCards(
        alarmApplication: AlarmApplication,
        preferences: IncrementalDashboardPreferences?
    ): ArrayList<DashboardCard> = arrayListOf(
        AlarmsDashboardCard(),
        AlarmAssessmentDashboardCard(),
        CancelVerifyAlarmDashboardCard(),
        SWADashboardCard(),
        IssuesDashboardCard(alarmApplication),
        BusinessHourDashboardCard(),
        AmbientSettingsDashboardCard(alarmApplication, AmbientInjectorUtils()),
        AmbientErrorDashboardCard(),
        SensorsDashboardCard(),
        ActionSetDashboardCard(preferences),
        AddCardsDashboardCard(),
        NoCardsContactSupportCard(),
        SecurityDashboardCard(),
        BusinessActivityAnalyticsDashboardCard(),
        StandalonePanicDashboardCard(),
        ImageSensorDashboardCard(preferences),
        VideoDashboardCard(preferences),
        DoorbellDashboardCard(preferences),
        ContactUsDashboardCard(),
        IrrigationDashboardCard(preferences),
        WellnessDashboardCard(preferences),
        MyDealerDashboardCard(),
        CarsDashboardCard(preferences),
        DailySummaryDashboardCard(),
        IntercomDashboardCard(),
        EnergyDashboardCard(),
        HomeDocumentDashboardCard(alarmApplication),
        AmbientCareGiverDashboardCard(),
        AmbientActivityDashboardCard(),
        AmbientCareReceiverFeelingDashboardCard(),
        UpsellDashboardCard(),
        EventMessageDashboardCard(),
        GlobalPresenceDashboardCard(),
        WeatherDashboardCard(preferences),
        SolarDashboardCard(preferences),
        TasksDashboardCard(),
        NoonlightDashboardCard(preferences),
        FogShieldDashboardCard(),
        WifiDashboardCard(),
        PanicMessageDashboardCard(),
        SystemRemindersDashboardCard(preferences),
        LocksDashboardCard(preferences),
        GarageDoorsDashboardCard(preferences),
        GatesDashboardCard(preferences),
        DroneDashboardCard(preferences),
        SwitchesDashboardCard(preferences),
        ThermostatsDashboardCard(preferences),
        SBTemperatureMonitorsDashboardCard(),
        TemperatureSensorsDashboardCard(),
        NoiseMonitorsDashboardCard(preferences),
        LightsDashboardCard(preferences),
        ShadesDashboardCard(preferences),
        AccessControlDashboardCard(preferences),
        AudioDashboardCard(preferences),
        WaterV2DashboardCard(preferences),
        DevicesDashboardCard()
    )
}
