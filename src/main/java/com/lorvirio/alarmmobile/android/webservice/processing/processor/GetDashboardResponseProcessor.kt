/*
 * Splits one dashboard response into many per-feature responses and feeds each one through a
 * single ResponseProcessorHelper. Most list responses are skipped when
 * config.incrementalLoadingToggles reports their number as enabled, and the rest are always
 * processed. After that bulk pass, water meter valves, system reminders and thermostats are
 * handled in that order by private methods. Each of these is also gated by a toggle number,
 * because beyond processing its list it may start polling or queue follow-up requests through
 * config.requestProcessor. All three share the helper and config passed in from process.
 */
package com.lorvirio.alarmmobile.android.webservice.processing.processor

import com.lorvirio.alarmmobile.android.feature.accesscontrol.webservice.response.GetReadersListResponse
import com.lorvirio.alarmmobile.android.feature.alarmmode.webservices.GetAlarmAssessmentInfoResponse
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.response.GetCareReceiversListResponse
import com.lorvirio.alarmmobile.android.feature.audio.webservice.response.GetAudioControllersResponse
import com.lorvirio.alarmmobile.android.feature.businesshour.webservice.response.GetBusinessHourEventHistoryResponse
import com.lorvirio.alarmmobile.android.feature.cancelverifyalarm.webservice.response.GetCancelVerifyAlarmResponse
import com.lorvirio.alarmmobile.android.feature.cars.webservice.response.GetCarsListResponse
import com.lorvirio.alarmmobile.android.feature.editdashboard.webservice.responses.GetDashboardTileSettingsResponse
import com.lorvirio.alarmmobile.android.feature.eventmessage.webservice.EventMessageIdResponse
import com.lorvirio.alarmmobile.android.feature.garage.webservice.response.GetGarageDoorsListResponse
import com.lorvirio.alarmmobile.android.feature.gates.webservice.response.GetGatesListResponse
import com.lorvirio.alarmmobile.android.feature.imagesensor.webservice.response.GetImageSensorCameraListResponse
import com.lorvirio.alarmmobile.android.feature.intercom.webservices.response.GetButterflyMXReadersListResponse
import com.lorvirio.alarmmobile.android.feature.noisemonitor.webservices.response.GetNoiseSensorsListResponse
import com.lorvirio.alarmmobile.android.feature.noonlight.dashboard.webservices.NoonlightAccountStatusListResponse
import com.lorvirio.alarmmobile.android.feature.sbtemperaturemonitors.webservices.response.SBTemperatureMonitorsResponse
import com.lorvirio.alarmmobile.android.feature.security.webservice.response.GetSecuritySystemListResponse
import com.lorvirio.alarmmobile.android.feature.severeweatheralerts.webservices.response.GetSevereWeatherAlertResponse
import com.lorvirio.alarmmobile.android.feature.shades.webservice.response.GetShadesListResponse
import com.lorvirio.alarmmobile.android.feature.solar.webservices.response.GetDashboardSolarResponse
import com.lorvirio.alarmmobile.android.feature.standalonepanic.webservices.GetDashboardStandalonePanicResponse
import com.lorvirio.alarmmobile.android.feature.switches.webservices.response.GetSwitchesListResponse
import com.lorvirio.alarmmobile.android.feature.systemreminders.webservice.listener.TransitionSystemReminderStateRequestListener
import com.lorvirio.alarmmobile.android.feature.systemreminders.webservice.response.TransitionSystemReminderStateResponse
import com.lorvirio.alarmmobile.android.feature.tasks.webservice.response.GetTasksResponse
import com.lorvirio.alarmmobile.android.feature.temperaturesensors.webservice.listener.TemperatureSensorsRequestListener
import com.lorvirio.alarmmobile.android.feature.thermostat.permission.ThermostatsReadPermissionChecker
import com.lorvirio.alarmmobile.android.feature.thermostat.webservice.listener.ThermostatsListRequestListener
import com.lorvirio.alarmmobile.android.feature.thermostat.webservice.request.ThermostatsListRequest
import com.lorvirio.alarmmobile.android.feature.thermostat.webservice.response.GetThermostatsListResponse
import com.lorvirio.alarmmobile.android.feature.upsell.webservice.UpsellOfferIdResponse
import com.lorvirio.alarmmobile.android.feature.water.util.WaterPollingDelegate
import com.lorvirio.alarmmobile.android.feature.water.webservice.response.GetWaterListResponse
import com.lorvirio.alarmmobile.android.feature.wellness.webservice.response.GetWellnessBehaviorResponse
import com.lorvirio.alarmmobile.android.feature.wifi.webservice.response.GetIQRouterDeviceListResponse
import com.lorvirio.alarmmobile.android.feature.wifi.webservice.response.GetIQRouterWifiNetworksListResponse
import com.lorvirio.alarmmobile.android.webservice.processing.BaseResponseProcessorConfig
import com.lorvirio.alarmmobile.android.webservice.processing.ResponseProcessorHelper
import com.lorvirio.alarmmobile.android.webservice.response.ContactUsResponse
import com.lorvirio.alarmmobile.android.webservice.response.GetActionSetsResponse
import com.lorvirio.alarmmobile.android.webservice.response.GetCameraListResponse
import com.lorvirio.alarmmobile.android.webservice.response.GetCurrentStatusNewResponse
import com.lorvirio.alarmmobile.android.webservice.response.GetDashboardCardSettingsResponse
import com.lorvirio.alarmmobile.android.webservice.response.GetDashboardResponse
import com.lorvirio.alarmmobile.android.webservice.response.GetDoorbellCameraListResponse
import com.lorvirio.alarmmobile.android.webservice.response.GetDroneListResponse
import com.lorvirio.alarmmobile.android.webservice.response.GetIrrigationDetailsResponse
import com.lorvirio.alarmmobile.android.webservice.response.GetLightsListResponse
import com.lorvirio.alarmmobile.android.webservice.response.GetLocksListResponse
import com.lorvirio.alarmmobile.android.webservice.response.GetWeatherForecastSummariesResponse
import com.lorvirio.alarmmobile.android.webservice.response.PanicItemListResponse
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

import java.util.ArrayList

/**
 * Processor for [GetDashboardResponse]s that partially delegates aggregated response data
 * to [ResponseProcessorHelper].
 */
class GetDashboardResponseProcessor : BaseResponseProcessor<GetDashboardResponse> {

    /**
     * Every wrapper is constructed from the dashboard response even when its toggle is enabled;
     * takeIf only turns the result into null, and filterNotNull then drops it. For example, when
     * isEnabled(7) returns true the locks list becomes null and never reaches the helper.
     * GetCurrentStatusNewResponse has no takeIf, so it is always kept. The list order is the order
     * in which the helper processes the responses.
     */
    override fun process(
        response: GetDashboardResponse,
        config: BaseResponseProcessorConfig
    ) {
        // Process all aggregated data
        val responses = listOf<BaseResponse?>(
            GetCurrentStatusNewResponse(response),
            GetSecuritySystemListResponse(response),
            GetLocksListResponse(response).takeIf { _ -> !config.incrementalLoadingToggles.isEnabled(7) },
            GetGarageDoorsListResponse(response).takeIf { _ -> !config.incrementalLoadingToggles.isEnabled(8) },
            GetLightsListResponse(response).takeIf { _ -> !config.incrementalLoadingToggles.isEnabled(3) },
            GetGatesListResponse(response).takeIf { _ -> !config.incrementalLoadingToggles.isEnabled(35) },
            GetCameraListResponse(response).takeIf { _ -> !config.incrementalLoadingToggles.isEnabled(2) },
            GetDoorbellCameraListResponse(response).takeIf { _ -> !config.incrementalLoadingToggles.isEnabled(18) },
            GetImageSensorCameraListResponse(response).takeIf { _ -> !config.incrementalLoadingToggles.isEnabled(1) },
            GetDashboardCardSettingsResponse(response),
            GetWellnessBehaviorResponse(response).takeIf { _ -> !config.incrementalLoadingToggles.isEnabled(12) },
            GetActionSetsResponse(response).takeIf { _ -> !config.incrementalLoadingToggles.isEnabled(14) },
            GetCarsListResponse(response).takeIf { _ -> !config.incrementalLoadingToggles.isEnabled(21) },
            GetIrrigationDetailsResponse(response).takeIf { _ -> !config.incrementalLoadingToggles.isEnabled(19) },
            GetReadersListResponse(response).takeIf { _ -> !config.incrementalLoadingToggles.isEnabled(23) },
            GetBusinessHourEventHistoryResponse(response),
            PanicItemListResponse(response),
            GetAudioControllersResponse(response).takeIf { _ -> !config.incrementalLoadingToggles.isEnabled(24) },
            GetCancelVerifyAlarmResponse(response),
            GetWeatherForecastSummariesResponse(response).takeIf { _ -> !config.incrementalLoadingToggles.isEnabled(5) },
            GetDashboardTileSettingsResponse(response),
            GetShadesListResponse(response).takeIf { _ -> !config.incrementalLoadingToggles.isEnabled(31) },
            GetTasksResponse(response),
            GetButterflyMXReadersListResponse(response),
            GetCareReceiversListResponse(response),
            GetSwitchesListResponse(response).takeIf { _ -> !config.incrementalLoadingToggles.isEnabled(38) },
            GetSevereWeatherAlertResponse(response),
            GetIQRouterDeviceListResponse(response),
            GetIQRouterWifiNetworksListResponse(response),
            GetNoiseSensorsListResponse(response).takeIf { _ -> !config.incrementalLoadingToggles.isEnabled(42) },
            SBTemperatureMonitorsResponse(response),
            ContactUsResponse(response),
            GetDashboardSolarResponse(response).takeIf { _ -> !config.incrementalLoadingToggles.isEnabled(27) },
            GetDashboardStandalonePanicResponse(response),
            UpsellOfferIdResponse(response),
            EventMessageIdResponse(response),
            NoonlightAccountStatusListResponse(response).takeIf { _ -> !config.incrementalLoadingToggles.isEnabled(47) },
            GetAlarmAssessmentInfoResponse(response),
            GetDroneListResponse(response),
        ).filterNotNull()
        // One helper serves the whole dashboard pass, including the three private steps below,
        // which receive it as a parameter; forEach keeps the list order.
        val helper = ResponseProcessorHelper(config)
        responses.forEach { helper.process(it) }

        // These three steps run only after every response in the list has been processed. Each one
        // is skipped entirely, follow-up polling included, when its toggle number is enabled.
        if (!config.incrementalLoadingToggles.isEnabled(32)) {
            processWaterMeterValvesList(response, helper, config)
        }

        if (!config.incrementalLoadingToggles.isEnabled(28)) {
            processSystemReminders(response, helper, config)
        }

        if (!config.incrementalLoadingToggles.isEnabled(4)) {
            processThermostatList(response, helper, config)
        }
    }

    /**
     * Processes the [GetThermostatsListResponse] that was contained
     * within the [GetDashboardResponse]. If there are thermostats
     * whose state needs to be updated, then a new thermostat list
     * request will be made.
     * @param response Dashboard response.
     * @param helper Response processor helper.
     */
    private fun processThermostatList(
        response: GetDashboardResponse,
        helper: ResponseProcessorHelper,
        config: BaseResponseProcessorConfig
    ) {
        // The thermostat list is processed before the permission check, so it reaches the helper
        // even when the follow-up requests below are not allowed.
        val thermostatsListResponse = GetThermostatsListResponse(response)
        helper.process(thermostatsListResponse)

        // Check if we have permission to check update status of Thermostats
        if (!config.msaManager.hasSufficientPermissions(ThermostatsReadPermissionChecker())) {
            // Without sufficient permissions, both the thermostat refresh and the temperature
            // sensor request are skipped.
            return
        }

        // If any thermostats have sent an update command, then request to refresh thermostat list.
        val shouldPollThermostats =
            response.thermostatItems.any { it.updateCommandWasSent }

        // A single thermostat item with updateCommandWasSent set is enough to queue one list
        // request; with none flagged, nothing is queued here.
        if (shouldPollThermostats) {
            // The customer id is read from msaManager when the request is built rather than taken
            // from the response.
            val selectedCustomerId = config.msaManager.getSelectedCustomerId()
            val request =
                ThermostatsListRequest(selectedCustomerId, true, true)
            // The listener is attached before the request is queued and is tagged with the fixed
            // source string Dashboard.
            request.listener = ThermostatsListRequestListener(request, config.application,
                "Dashboard")
            config.requestProcessor.queueRequest(request)
        }

        // Collects the device ids of remote temperature sensors whose update command was sent into
        // an ArrayList that is later handed to TemperatureSensorsRequestListener. Example: of
        // three sensors where the first and third are flagged, the list holds those two ids.
        val queryRequestIds = response.remoteTemperatureSensorItems
            .filter { it.updateCommandWasSent }
            .mapTo(ArrayList()) { it.deviceId }

        // This second request does not depend on the thermostat one above; both can be queued in
        // the same call, and this one is skipped when no sensor is flagged.
        if (queryRequestIds.isNotEmpty()) {
            val tSensorRequest = ThermostatsListRequest(
                config.msaManager.getSelectedCustomerId(),
                false,
                false
            )

            // The collected ids and msaManager go to the listener, not to the request, so the
            // request itself carries only the customer id and two false flags.
            tSensorRequest.listener = TemperatureSensorsRequestListener(
                tSensorRequest,
                config.application,
                queryRequestIds,
                config.msaManager
            )

            config.requestProcessor.queueRequest(tSensorRequest)
        }
    }

    /**
     * Processes the [GetWaterListResponse] list that was defined
     * within the [GetDashboardResponse]. If there are any
     * water meter valve that need updating, then refresh
     * the water meter valves list.
     * @param response Dashboard response.
     * @param helper Response processor helper.
     */
    private fun processWaterMeterValvesList(
        response: GetDashboardResponse,
        helper: ResponseProcessorHelper,
        config: BaseResponseProcessorConfig
    ) {
        // The water list is processed first; afterwards startPollingIfUpdateCommandWasSent is
        // called on a WaterPollingDelegate built from the valve items and config.
        helper.process(GetWaterListResponse(response))
        // The valve items are read straight from the dashboard response, not from the processed
        // water list response.
        val waterMeterValves = response.waterMeterValveItems
        WaterPollingDelegate(waterMeterValves, config)
                .startPollingIfUpdateCommandWasSent()
    }

    /**
     * Processes [TransitionSystemReminderStateResponse] in
     * [GetDashboardResponse] and begins polling system reminders.
     * @param response Dashboard response.
     * @param helper Response processor helper.
     */
    private fun processSystemReminders(
        response: GetDashboardResponse,
        helper: ResponseProcessorHelper,
        config: BaseResponseProcessorConfig
    ) {
        // A null reminder list returns early, so the reminder response is not processed and
        // polling is not started. An empty but non-null list still goes through both steps.
        val systemReminderItems = response.systemReminderItems ?: return
        helper.process(TransitionSystemReminderStateResponse(response))
        // Polling starts only after the reminder response has gone to the helper, with the same
        // items and -1L passed as given.
        TransitionSystemReminderStateRequestListener.pollSystemReminders(config.application,
                systemReminderItems, -1L)
    }
}
