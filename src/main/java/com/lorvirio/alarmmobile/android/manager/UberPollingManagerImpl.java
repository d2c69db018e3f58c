/*
 * All polling state lives in this object and is guarded by its lock, since every interface method
 * and the poll and reply handlers are synchronized. A poll type counts as polled while mPollGroups
 * holds a group for it, and the thermostat, shade, irrigation and car maps only add detail to live
 * groups. startPolling posts mPollRunnable, and poll queues requests whose PollResponseListener
 * calls onPollResponse or onPollFailed. Those call schedulePoll again, so the loop stops once no
 * group is left. A group ends by success or timeout, and both paths remove it before notifying and
 * clear its side maps only afterwards.
 */
package com.lorvirio.alarmmobile.android.manager;

import android.os.Bundle;

import com.lorvirio.alarmmobile.android.feature.accesscontrol.webservice.request.ReadersListRequest;
import com.lorvirio.alarmmobile.android.feature.audio.webservice.request.GetAudioControllersRequest;
import com.lorvirio.alarmmobile.android.feature.garage.webservice.request.GarageDoorsListRequest;
import com.lorvirio.alarmmobile.android.feature.gates.webservice.request.GatesListRequest;
import com.lorvirio.alarmmobile.android.feature.intercom.webservices.request.GetButterflyMXReadersListRequest;
import com.lorvirio.alarmmobile.android.feature.lights.webservice.request.LightsListRequest;
import com.lorvirio.alarmmobile.android.feature.locks.webservice.request.LocksListRequest;
import com.lorvirio.alarmmobile.android.feature.security.webservice.request.SecuritySystemListRequest;
import com.lorvirio.alarmmobile.android.feature.shades.webservice.request.ShadesListRequest;
import com.lorvirio.alarmmobile.android.feature.switches.webservices.request.GetSwitchesListRequest;
import com.lorvirio.alarmmobile.android.feature.thermostat.webservice.request.ThermostatsListRequest;
import com.lorvirio.alarmmobile.android.feature.uberpolling.UberPollResponseListener;
import com.lorvirio.alarmmobile.android.feature.water.webservice.request.GetWaterListRequest;
import com.lorvirio.alarmmobile.android.webservice.listener.BaseModelRequestListener;
import com.lorvirio.alarmmobile.android.feature.uberpolling.UberPollTypeEnum;
import com.lorvirio.alarmmobile.android.webservice.listener.UberPollRequestListener;
import com.lorvirio.alarmmobile.android.webservice.request.GetIrrigationDetailsRequest;
import com.lorvirio.alarmmobile.android.webservice.request.InitializeAllIrrigationControllersRequest;
import com.lorvirio.alarmmobile.android.webservice.request.UberPollRequest;
import com.lorvirio.alarmmobile.android.webservice.response.UberPollResponse;
import com.lorvirio.alarmmobile.android.webservice.response.UberPollResponseItem;
import com.lorvirio.alarmmobile.api.AlarmApplication;
import com.lorvirio.alarmmobile.api.UberPollingManager;
import com.lorvirio.alarmmobile.model.feature.security.ArmingStateEnum;
import com.lorvirio.alarmmobile.model.feature.shades.SingleShadeCommand;
import com.lorvirio.alarmmobile.model.feature.thermostat.ThermostatStateItem;
import com.lorvirio.alarmmobile.model.feature.uberpolling.UberPollItem;
import com.lorvirio.alarmmobile.model.shared.DeviceTypeEnumForActions;
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest;
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Waits, after a command is sent, until the devices it targets reach the state asked for.
 *
 * Each start method records the polled ids and their desired states under a poll type and tells
 * the model delegates that polling started. Every {@link #POLL_INTERVAL_MS} one UberPollRequest per
 * customer asks for the state of everything still polled; each reply reaches the delegates of
 * UberPollRequest, and a poll type whose devices all finished has its list asked for again and is
 * reported as succeeded, with that list, to the delegates of its list request. A poll type still unfinished after {@link #MAX_POLL_ATTEMPTS}
 * replies or failures is reported as timed out, with the devices that did not finish.
 * {@link #cancelPolling()} forgets everything; the session end calls it.
 */
public class UberPollingManagerImpl implements UberPollingManager {

    /**
     * The delay before each poll. It is posted when polling starts and again after each reply or
     * failure, so polls are spaced by this gap plus the request's own time, not at a fixed rate.
     */
    static final long POLL_INTERVAL_MS = 3000L;
    /**
     * Counted per group: each reply that leaves some of its devices unfinished adds one, and so
     * does each failed request. The twentieth ends the group, so with the 3000 ms interval a group
     * waits about 20 × 3 s = 60 s, plus request time, before it times out.
     */
    static final int MAX_POLL_ATTEMPTS = 20;

    /**
     * Desired state of a device whose command only has to finish, whatever state it leaves.
     */
    static final int ANY_STATE = -1;

    /**
     * The one id polled for a poll type that waits on a whole feature rather than on devices.
     */
    static final int NO_DEVICE_ID = 0;

    /**
     * Runs the poll timer through postDelayed and removeCallbacks, queues every request and
     * receives every notification. It also supplies the selected customer for the starts that take
     * no customer id.
     */
    private final AlarmApplication mApplication;
    /**
     * Holds at most one group per poll type, so starting a type that already has a group adds to
     * it. The containsKey checks of the is/getIs methods rely on a group existing only while its
     * type is polled.
     */
    private final Map<UberPollTypeEnum, PollGroup> mPollGroups = new EnumMap<>(UberPollTypeEnum.class);

    /**
     * Requests sent and not yet answered, each with the poll types it asked about.
     */
    private final Map<UberPollRequest, List<UberPollTypeEnum>> mRequestsInFlight = new HashMap<>();

    /**
     * Kept per thermostat id beside the THERMOSTAT group, because that desired state is a whole
     * ThermostatStateItem rather than one int. It is read by getDesiredThermostatState and by the
     * completed bundle, and forgetDevices drops it when the group ends.
     */
    private final Map<Integer, ThermostatStateItem> mDesiredThermostatStates = new HashMap<>();
    /**
     * The level each shade should reach, kept beside the status held in the SHADES group.
     */
    private final Map<Integer, Integer> mDesiredShadeLevels = new HashMap<>();
    /**
     * Zone ids per irrigation controller id, reported while that controller's IRRIGATION_ZONES
     * poll lasts.
     */
    private final Map<Integer, List<Integer>> mIrrigationZoneIds = new HashMap<>();
    /**
     * Schedule name per irrigation controller id, read the same way for IRRIGATION_SCHEDULE.
     */
    private final Map<Integer, String> mIrrigationScheduleNames = new HashMap<>();
    /**
     * Car ids whose locate the user asked for. A car can be polled without being in here, which is
     * why getPollingUserRequestedLocateCarIds intersects the two sets.
     */
    private final Set<Integer> mUserRequestedLocateCarIds = new HashSet<>();
    /**
     * Whether the CANCEL_VERIFY_ALARM poll was started for a verify. It is set on each start and
     * not reset when the group ends, so getIsPollingForVerifyAlarm checks that the group still
     * exists.
     */
    private boolean mIsPollingForVerifyAlarm;
    /**
     * True while mPollRunnable is posted and not yet run, which stops schedulePoll from posting a
     * second copy. It takes the result of postDelayed, so a false result leaves it false and the
     * next schedulePoll tries again.
     */
    private boolean mIsPollScheduled;

    /**
     * A single stored instance, so the removeCallbacks in cancelPolling can take back exactly the
     * runnable that schedulePoll posted. A fresh method reference on each call would be a
     * different object.
     */
    private final Runnable mPollRunnable = this::poll;

    public UberPollingManagerImpl(AlarmApplication application) {
        mApplication = application;
    }

    // region Security

    @Override
    public synchronized void startPollingSecurity(List<Integer> partitionIds, ArmingStateEnum desiredState, int customerId, String comingFrom, Bundle extraData) {
        // A null partition list would poll the whole system under id 0 (see toDesiredStates). An
        // empty list polls nothing.
        startPolling(UberPollTypeEnum.SECURITY, customerId, toDesiredStates(partitionIds, desiredState.getValue()), comingFrom, extraData);
    }

    @Override
    public synchronized ArmingStateEnum getDesiredPartitionState(int id) {
        // A partition that is not being polled comes back as ArmingStateEnum.fromInt(-1).
        return ArmingStateEnum.fromInt(getDesiredState(UberPollTypeEnum.SECURITY, id));
    }

    @Override
    public synchronized Set<Integer> getPollingPartitionIds() {
        return getPollingIds(UberPollTypeEnum.SECURITY);
    }

    /**
     * Sensors in bypassIds are polled until bypassed, sensors in sensorIds until no longer
     * bypassed.
     */
    @Override
    public synchronized void startPollingBypass(List<Integer> bypassIds, List<Integer> sensorIds, int customerId) {
        // Sensors are added before bypassed ids, so an id in both lists ends up with the later
        // value 1 and is polled until bypassed. For example, sensorIds [5, 6] and bypassIds [5]
        // give {5: 1, 6: 0}. Two null lists give an empty map, and startPolling then does nothing.
        Map<Integer, Integer> desiredStates = new LinkedHashMap<>();
        if (sensorIds != null) {
            desiredStates.putAll(toDesiredStates(sensorIds, 0));
        }
        if (bypassIds != null) {
            desiredStates.putAll(toDesiredStates(bypassIds, 1));
        }
        startPolling(UberPollTypeEnum.SENSOR_BYPASS, customerId, desiredStates, null, null);
    }

    @Override
    public synchronized boolean getDesiredSensorForBypassState(int pollId) {
        // True only for sensors polled toward bypassed. An unpolled sensor gives -1 and so false,
        // the same as a sensor polled toward unbypassed.
        return getDesiredState(UberPollTypeEnum.SENSOR_BYPASS, pollId) == 1;
    }

    @Override
    public synchronized Set<Integer> getPollingSensorsForBypassIds() {
        return getPollingIds(UberPollTypeEnum.SENSOR_BYPASS);
    }

    @Override
    public synchronized void startPollingCancelVerifyAlarm(int customerId, boolean isVerify) {
        mIsPollingForVerifyAlarm = isVerify;
        // Waits on the whole feature under id 0 with any state, so the group ends at the first
        // reply whose item for id 0 is not pending.
        startPolling(UberPollTypeEnum.CANCEL_VERIFY_ALARM, customerId, toDesiredStates(null, ANY_STATE), null, null);
    }

    @Override
    public synchronized boolean getIsPollingForCancelVerifyAlarms() {
        return mPollGroups.containsKey(UberPollTypeEnum.CANCEL_VERIFY_ALARM);
    }

    @Override
    public synchronized boolean getIsPollingForVerifyAlarm() {
        return getIsPollingForCancelVerifyAlarms() && mIsPollingForVerifyAlarm;
    }

    @Override
    public synchronized void startPollingSystemReminders(List<Integer> linkedPollIds) {
        // Takes the selected customer rather than a passed one. Null linked ids mean the whole
        // feature, and an empty list starts nothing.
        startPolling(UberPollTypeEnum.SYSTEM_REMINDERS, mApplication.getSelectedCustomerId(), toDesiredStates(linkedPollIds, ANY_STATE), null, null);
    }

    // endregion

    // region Open/close devices

    @Override
    public synchronized void startPollingLocks(List<Integer> ids, int desiredState, int customerId, String comingFrom) {
        startPolling(UberPollTypeEnum.LOCKS, customerId, toDesiredStates(ids, desiredState), comingFrom, null);
    }

    @Override
    public synchronized void startPollingGarageDoors(List<Integer> ids, int desiredState, int customerId, String comingFrom) {
        startPolling(UberPollTypeEnum.GARAGE_DOORS, customerId, toDesiredStates(ids, desiredState), comingFrom, null);
    }

    @Override
    public synchronized void startPollingGates(List<Integer> ids, int desiredState, int customerId, String comingFrom) {
        startPolling(UberPollTypeEnum.GATES, customerId, toDesiredStates(ids, desiredState), comingFrom, null);
    }

    @Override
    public synchronized void startPollingReaders(List<Integer> ids, int desiredState, int customerId, String comingFrom) {
        startPolling(UberPollTypeEnum.READERS, customerId, toDesiredStates(ids, desiredState), comingFrom, null);
    }

    @Override
    public synchronized void startPollingBuzzOpenReaders(int readerId, int customerId, String comingFrom) {
        // Buzz-open has no lasting state to reach, so the reader is done once a reply shows its
        // command is no longer pending.
        startPolling(UberPollTypeEnum.BUZZ_OPEN_READERS, customerId, toDesiredStates(Collections.singletonList(readerId), ANY_STATE), comingFrom, null);
    }

    @Override
    public synchronized void startPollingButterflyMXBuzzOpenReaders(int readerId, int customerId, String comingFrom) {
        startPolling(UberPollTypeEnum.BUTTERFLYMX_BUZZ_OPEN_READERS, customerId, toDesiredStates(Collections.singletonList(readerId), ANY_STATE), comingFrom, null);
    }

    @Override
    public synchronized void startPollingSwitches(List<Integer> ids, int desiredState, int customerId) {
        startPolling(UberPollTypeEnum.SWITCHES, customerId, toDesiredStates(ids, desiredState), null, null);
    }

    @Override
    public synchronized void startPollingWaterValves(List<Integer> ids, int desiredState, int customerId, String comingFrom) {
        startPolling(UberPollTypeEnum.WATER_VALVES, customerId, toDesiredStates(ids, desiredState), comingFrom, null);
    }

    @Override
    public synchronized void startPollingWaterMeters(List<Integer> ids, int customerId, String comingFrom) {
        // Meters are awaited only until they are no longer pending, whatever reading they report.
        startPolling(UberPollTypeEnum.WATER_METERS, customerId, toDesiredStates(ids, ANY_STATE), comingFrom, null);
    }

    /**
     * Device types with no poll type of their own here are not polled.
     */
    @Override
    public synchronized void startPollingCommonDevice(DeviceTypeEnumForActions deviceType, List<Integer> ids, int desiredState, int customerId, String comingFrom) {
        UberPollTypeEnum type = toPollType(deviceType);
        if (type != null) {
            startPolling(type, customerId, toDesiredStates(ids, desiredState), comingFrom, null);
        }
    }

    /**
     * Maps the action's device type to the poll type used by the matching dedicated start method,
     * so both paths fill one group. For example, GARAGE_DOOR joins the same GARAGE_DOORS group
     * that startPollingGarageDoors fills.
     */
    private static UberPollTypeEnum toPollType(DeviceTypeEnumForActions deviceType) {
        if (deviceType == null) {
            return null;
        }
        switch (deviceType) {
            case LOCKS:
                return UberPollTypeEnum.LOCKS;
            case GARAGE_DOOR:
                return UberPollTypeEnum.GARAGE_DOORS;
            case GATE:
                return UberPollTypeEnum.GATES;
            case ACCESS_CONTROL_DOOR:
                return UberPollTypeEnum.READERS;
            case WATER:
                return UberPollTypeEnum.WATER_VALVES;
            case LIGHTS:
                return UberPollTypeEnum.LIGHTS;
            case SHADES:
                return UberPollTypeEnum.SHADES;
            default:
                return null;
        }
    }

    @Override
    public synchronized int getDesiredLockState(int id) {
        return getDesiredState(UberPollTypeEnum.LOCKS, id);
    }

    @Override
    public synchronized int getDesiredGarageDoorState(int id) {
        return getDesiredState(UberPollTypeEnum.GARAGE_DOORS, id);
    }

    @Override
    public synchronized int getDesiredGateState(int id) {
        return getDesiredState(UberPollTypeEnum.GATES, id);
    }

    @Override
    public synchronized int getDesiredReaderState(int id) {
        return getDesiredState(UberPollTypeEnum.READERS, id);
    }

    @Override
    public synchronized int getDesiredSwitchState(int id) {
        return getDesiredState(UberPollTypeEnum.SWITCHES, id);
    }

    @Override
    public synchronized int getDesiredWaterValveState(int id) {
        return getDesiredState(UberPollTypeEnum.WATER_VALVES, id);
    }

    /**
     * No command starts fog shield polling through this manager, so no fog shield is ever polled.
     */
    @Override
    public synchronized int getDesiredFogShieldState(int id) {
        return ANY_STATE;
    }

    @Override
    public synchronized Set<Integer> getPollingFogShieldIds() {
        // A new empty set on each call, so a caller may change it.
        return new HashSet<>();
    }

    @Override
    public synchronized Set<Integer> getPollingLockIds() {
        return getPollingIds(UberPollTypeEnum.LOCKS);
    }

    @Override
    public synchronized Set<Integer> getPollingGarageDoorIds() {
        return getPollingIds(UberPollTypeEnum.GARAGE_DOORS);
    }

    @Override
    public synchronized Set<Integer> getPollingGateIds() {
        return getPollingIds(UberPollTypeEnum.GATES);
    }

    @Override
    public synchronized Set<Integer> getPollingReaderIds() {
        return getPollingIds(UberPollTypeEnum.READERS);
    }

    @Override
    public synchronized Set<Integer> getPollingBuzzOpenReaderIds() {
        return getPollingIds(UberPollTypeEnum.BUZZ_OPEN_READERS);
    }

    @Override
    public synchronized Set<Integer> getPollingButterflyMXBuzzOpenReaderIds() {
        return getPollingIds(UberPollTypeEnum.BUTTERFLYMX_BUZZ_OPEN_READERS);
    }

    @Override
    public synchronized Set<Integer> getPollingSwitchesIds() {
        return getPollingIds(UberPollTypeEnum.SWITCHES);
    }

    @Override
    public synchronized Set<Integer> getPollingWaterValveIds() {
        return getPollingIds(UberPollTypeEnum.WATER_VALVES);
    }

    @Override
    public synchronized Set<Integer> getPollingWaterMeterIds() {
        return getPollingIds(UberPollTypeEnum.WATER_METERS);
    }

    // endregion

    // region Lights, shades, thermostats, sensors, routers, cars

    @Override
    public synchronized void startPollingLights() {
        // Polls all lights as one item under id 0, for the selected customer.
        startPolling(UberPollTypeEnum.LIGHTS, mApplication.getSelectedCustomerId(), toDesiredStates(null, ANY_STATE), null, null);
    }

    @Override
    public synchronized void startPollingShades(List<SingleShadeCommand> shadeCommands, String comingFrom) {
        // shadeCommands is iterated directly, so it must not be null, and an empty list starts
        // nothing. Each command puts its status into the group and its level into the side map,
        // and a later command for the same shade replaces both.
        Map<Integer, Integer> desiredStates = new LinkedHashMap<>();
        for (SingleShadeCommand command : shadeCommands) {
            desiredStates.put(command.getDeviceId(), command.getDeviceStatus());
            mDesiredShadeLevels.put(command.getDeviceId(), command.getShadeLevel());
        }
        startPolling(UberPollTypeEnum.SHADES, mApplication.getSelectedCustomerId(), desiredStates, comingFrom, null);
    }

    @Override
    public synchronized int getDesiredShadeState(int id) {
        return getDesiredState(UberPollTypeEnum.SHADES, id);
    }

    @Override
    public synchronized int getDesiredShadeLevel(int id) {
        // The stored level is returned only while the shade is still in the SHADES group.
        // Otherwise the result is ANY_STATE.
        Integer level = getPollingIds(UberPollTypeEnum.SHADES).contains(id) ? mDesiredShadeLevels.get(id) : null;
        return level != null ? level : ANY_STATE;
    }

    @Override
    public synchronized Set<Integer> getPollingShadesIds() {
        return getPollingIds(UberPollTypeEnum.SHADES);
    }

    /**
     * The thermostat is polled until it reports the temperature mode asked for, or, for a set
     * point change, until its command is no longer pending.
     */
    @Override
    public synchronized void startPollingThermostat(int thermostatId, ThermostatStateItem thermostatState, int customerId, String comingFrom) {
        // For example, a state with temperature mode 2 is polled until the thermostat reports 2
        // and is not pending. A set-point-only state has no mode and is polled with ANY_STATE. The
        // whole state, null included, is stored for the completed bundle.
        Integer temperatureMode = thermostatState != null ? thermostatState.getTemperatureMode() : null;
        mDesiredThermostatStates.put(thermostatId, thermostatState);
        startPolling(UberPollTypeEnum.THERMOSTAT, customerId,
                toDesiredStates(Collections.singletonList(thermostatId), temperatureMode != null ? temperatureMode : ANY_STATE), comingFrom, null);
    }

    @Override
    public synchronized void startPollingThermostats(int customerId, String comingFrom) {
        // Waits on all thermostats as one item under id 0. It ends with the same
        // ThermostatsListRequest as THERMOSTAT.
        startPolling(UberPollTypeEnum.ALL_THERMOSTATS, customerId, toDesiredStates(null, ANY_STATE), comingFrom, null);
    }

    @Override
    public synchronized ThermostatStateItem getDesiredThermostatState(int id) {
        // Null both for a thermostat that is not polled and for one started with a null state.
        return getPollingIds(UberPollTypeEnum.THERMOSTAT).contains(id) ? mDesiredThermostatStates.get(id) : null;
    }

    @Override
    public synchronized Set<Integer> getPollingThermostatIds() {
        return getPollingIds(UberPollTypeEnum.THERMOSTAT);
    }

    @Override
    public synchronized void startPollingTemperatureSensors(List<Integer> temperatureSensorIds, int customerId) {
        startPolling(UberPollTypeEnum.TEMPERATURE_SENSORS, customerId, toDesiredStates(temperatureSensorIds, ANY_STATE), null, null);
    }

    @Override
    public synchronized Set<Integer> getPollingTemperatureSensorIds() {
        return getPollingIds(UberPollTypeEnum.TEMPERATURE_SENSORS);
    }

    @Override
    public synchronized void startPollingRouters(int routerId, int customerId) {
        // ROUTERS has no case in createListRequest, so a finished router poll is reported with the
        // poll reply itself.
        startPolling(UberPollTypeEnum.ROUTERS, customerId, toDesiredStates(Collections.singletonList(routerId), ANY_STATE), null, null);
    }

    /**
     * Only a locate the user asked for is listed by {@link #getPollingUserRequestedLocateCarIds()}.
     */
    @Override
    public synchronized void startPollingLocateCar(int carId, int customerId, boolean isRequestedByUser) {
        // The car stays listed until the LOCATE_CAR group ends and forgetDevices removes it.
        if (isRequestedByUser) {
            mUserRequestedLocateCarIds.add(carId);
        }
        startPolling(UberPollTypeEnum.LOCATE_CAR, customerId, toDesiredStates(Collections.singletonList(carId), ANY_STATE), null, null);
    }

    @Override
    public synchronized Set<Integer> getPollingUserRequestedLocateCarIds() {
        // retainAll works on the copy from getPollingIds, so the group is not changed. For
        // example, polled {3, 4} and user-requested {4, 9} give {4}.
        Set<Integer> ids = getPollingIds(UberPollTypeEnum.LOCATE_CAR);
        ids.retainAll(mUserRequestedLocateCarIds);
        return ids;
    }

    // endregion

    // region Irrigation

    @Override
    public synchronized void startPollingInitializeAllIrrigationControllers(int customerId, String comingFrom) {
        // This bundle is merged into the group's extra data, so PROPERTY_REQUEST_CLASS travels
        // with every bundle the group sends.
        Bundle extraData = new Bundle();
        extraData.putString("PROPERTY_REQUEST_CLASS", InitializeAllIrrigationControllersRequest.class.getCanonicalName());
        startPolling(UberPollTypeEnum.IRRIGATION_INITIALIZE, customerId, toDesiredStates(null, ANY_STATE), comingFrom, extraData);
    }

    @Override
    public synchronized boolean getIsInitializingIrrigationControllers() {
        return mPollGroups.containsKey(UberPollTypeEnum.IRRIGATION_INITIALIZE);
    }

    @Override
    public synchronized void startPollingTurnOnOffIrrigationController(int customerId, int controllerId, int desiredState, String comingFrom) {
        // The desired state is the on/off value the controller must report.
        startIrrigationPolling(UberPollTypeEnum.IRRIGATION_ON_OFF, customerId, controllerId, desiredState, comingFrom);
    }

    @Override
    public synchronized int getDesiredIrrigationControllerState(int id) {
        return getDesiredState(UberPollTypeEnum.IRRIGATION_ON_OFF, id);
    }

    @Override
    public synchronized void startPollingSetRainDelayIrrigationController(int customerId, int controllerId, int rainDelayDuration, String comingFrom) {
        // The rain delay duration itself is the desired state, so the controller must report
        // exactly that number. For example, a delay of 48 finishes when the reply's state is 48
        // and it is not pending.
        startIrrigationPolling(UberPollTypeEnum.IRRIGATION_RAIN_DELAY, customerId, controllerId, rainDelayDuration, comingFrom);
    }

    @Override
    public synchronized int getDesiredIrrigationRainDelayDuration(int id) {
        return getDesiredState(UberPollTypeEnum.IRRIGATION_RAIN_DELAY, id);
    }

    @Override
    public synchronized void startPollingStopWateringIrrigationController(int customerId, int controllerId, String comingFrom) {
        startIrrigationPolling(UberPollTypeEnum.IRRIGATION_STOP_WATERING, customerId, controllerId, ANY_STATE, comingFrom);
    }

    @Override
    public synchronized void startPollingTurnOnIrrigationZonesController(int customerId, int controllerId, List<Integer> zoneIds, String comingFrom) {
        // Stored before starting and keyed by controller, so a second call for the same controller
        // replaces its zone list.
        mIrrigationZoneIds.put(controllerId, zoneIds);
        startIrrigationPolling(UberPollTypeEnum.IRRIGATION_ZONES, customerId, controllerId, ANY_STATE, comingFrom);
    }

    @Override
    public synchronized void startPollingStartIrrigationScheduleController(int customerId, int controllerId, String scheduleName, String comingFrom) {
        mIrrigationScheduleNames.put(controllerId, scheduleName);
        startIrrigationPolling(UberPollTypeEnum.IRRIGATION_SCHEDULE, customerId, controllerId, ANY_STATE, comingFrom);
    }

    /**
     * The polling-started bundle names the controller under COMPLETED_ID, so its card redraws.
     */
    private void startIrrigationPolling(UberPollTypeEnum type, int customerId, int controllerId, int desiredState, String comingFrom) {
        // COMPLETED_ID goes into the group's extra data, so the success and timeout bundles carry
        // it as well.
        Bundle extraData = new Bundle();
        extraData.putInt("COMPLETED_ID", controllerId);
        startPolling(type, customerId, toDesiredStates(Collections.singletonList(controllerId), desiredState), comingFrom, extraData);
    }

    @Override
    public synchronized Set<Integer> getPollingStopWateringIrrigationControllerIds() {
        return getPollingIds(UberPollTypeEnum.IRRIGATION_STOP_WATERING);
    }

    @Override
    public synchronized Set<Integer> getPollingSetRainDelayIrrigationControllerIds() {
        return getPollingIds(UberPollTypeEnum.IRRIGATION_RAIN_DELAY);
    }

    @Override
    public synchronized Set<Integer> getPollingTurnOnOffIrrigationControllerIds() {
        return getPollingIds(UberPollTypeEnum.IRRIGATION_ON_OFF);
    }

    @Override
    public synchronized Map<Integer, List<Integer>> getPollingTurnOnIrrigationZonesControllerIds() {
        Map<Integer, List<Integer>> zoneIds = new HashMap<>();
        // Only controllers still in the IRRIGATION_ZONES group appear, each with the zone list
        // stored when its poll started.
        for (Integer controllerId : getPollingIds(UberPollTypeEnum.IRRIGATION_ZONES)) {
            zoneIds.put(controllerId, mIrrigationZoneIds.get(controllerId));
        }
        return zoneIds;
    }

    @Override
    public synchronized Map<Integer, String> getPollingStartIrrigationScheduleControllerIds() {
        Map<Integer, String> scheduleNames = new HashMap<>();
        for (Integer controllerId : getPollingIds(UberPollTypeEnum.IRRIGATION_SCHEDULE)) {
            scheduleNames.put(controllerId, mIrrigationScheduleNames.get(controllerId));
        }
        return scheduleNames;
    }

    // endregion

    // region Audio

    @Override
    public synchronized void startPollingAudioDevices() {
        startAudioPolling(UberPollTypeEnum.AUDIO_DEVICES, mApplication.getSelectedCustomerId(), null);
    }

    @Override
    public synchronized void startPollingRefreshedAudioDevices(int customerId) {
        startAudioPolling(UberPollTypeEnum.AUDIO_REFRESH, customerId, null);
    }

    @Override
    public synchronized void startPollingInitializeAudioControllers(int customerId) {
        startAudioPolling(UberPollTypeEnum.AUDIO_INITIALIZE, customerId, null);
    }

    @Override
    public synchronized void startPollingShortAudioControllers(int customerId) {
        startAudioPolling(UberPollTypeEnum.AUDIO_SHORT, customerId, null);
    }

    @Override
    public synchronized void startPollingForActivateFavorite(int customerId) {
        startAudioPolling(UberPollTypeEnum.AUDIO_ACTIVATE_FAVORITE, customerId, null);
    }

    @Override
    public synchronized void startPollingForPlayPauseAudioSource(int customerId) {
        startAudioPolling(UberPollTypeEnum.AUDIO_PLAY_PAUSE, customerId, null);
    }

    @Override
    public synchronized void startPollingForZoneVolume(int customerId, Bundle extraData) {
        // The caller's bundle is merged into the group's extra data and comes back in every bundle
        // the group sends.
        startAudioPolling(UberPollTypeEnum.AUDIO_VOLUME, customerId, extraData);
    }

    @Override
    public synchronized void startPollingForMuteUnmuteZone(int customerId, Bundle extraData) {
        startAudioPolling(UberPollTypeEnum.AUDIO_MUTE, customerId, extraData);
    }

    @Override
    public synchronized void startPollingForChangeAudioSourceRequest(int customerId, Bundle extraData) {
        startAudioPolling(UberPollTypeEnum.AUDIO_CHANGE_SOURCE, customerId, extraData);
    }

    private void startAudioPolling(UberPollTypeEnum type, int customerId, Bundle extraData) {
        // Every audio type waits on id 0 with any state, so each ends at the first reply that
        // shows its item is not pending.
        startPolling(type, customerId, toDesiredStates(null, ANY_STATE), null, extraData);
    }

    @Override
    public synchronized boolean isPollingActivateFavorite() {
        return mPollGroups.containsKey(UberPollTypeEnum.AUDIO_ACTIVATE_FAVORITE);
    }

    @Override
    public synchronized boolean isPollingPlayPauseAudioSource() {
        return mPollGroups.containsKey(UberPollTypeEnum.AUDIO_PLAY_PAUSE);
    }

    @Override
    public synchronized boolean isInitializingAudioControllers() {
        return mPollGroups.containsKey(UberPollTypeEnum.AUDIO_INITIALIZE);
    }

    @Override
    public synchronized boolean isRefreshingAudioControllers() {
        return mPollGroups.containsKey(UberPollTypeEnum.AUDIO_REFRESH);
    }

    @Override
    public synchronized boolean isShortPollingAudioControllers() {
        return mPollGroups.containsKey(UberPollTypeEnum.AUDIO_SHORT);
    }

    @Override
    public synchronized boolean isPollingVolumeZone() {
        return mPollGroups.containsKey(UberPollTypeEnum.AUDIO_VOLUME);
    }

    @Override
    public synchronized boolean isPollingMuteUnmuteZone() {
        return mPollGroups.containsKey(UberPollTypeEnum.AUDIO_MUTE);
    }

    @Override
    public synchronized boolean isPollingChangeAudioSource() {
        return mPollGroups.containsKey(UberPollTypeEnum.AUDIO_CHANGE_SOURCE);
    }

    // endregion

    // region Polling

    /**
     * Stops every poll: nothing more is sent, and replies to requests already sent are ignored.
     */
    @Override
    public synchronized void cancelPolling() {
        // Unposting first keeps a pending poll from running on cleared state. Cancelling each
        // request and then clearing the in-flight map sends any late reply into the null check of
        // onPollResponse or onPollFailed.
        mApplication.removeCallbacks(mPollRunnable);
        mIsPollScheduled = false;
        for (UberPollRequest request : mRequestsInFlight.keySet()) {
            request.cancel();
        }
        mRequestsInFlight.clear();
        // No succeeded or timed-out notification is sent for the dropped groups.
        mPollGroups.clear();
        mDesiredThermostatStates.clear();
        mDesiredShadeLevels.clear();
        mIrrigationZoneIds.clear();
        mIrrigationScheduleNames.clear();
        mUserRequestedLocateCarIds.clear();
        mIsPollingForVerifyAlarm = false;
    }

    /**
     * Adds the ids to the poll type's group (a repeated start restarts its attempts), tells the
     * delegates of its list request that polling started, and schedules a poll.
     */
    private void startPolling(UberPollTypeEnum type, int customerId, Map<Integer, Integer> desiredStates, String comingFrom, Bundle extraData) {
        // An empty map means nothing to poll: no group, no started notification and no poll. A
        // null ids list never arrives here empty, because toDesiredStates turns it into id 0.
        if (desiredStates.isEmpty()) {
            return;
        }
        PollGroup group = mPollGroups.get(type);
        if (group == null) {
            group = new PollGroup(type);
            mPollGroups.put(type, group);
        }
        // A repeated start overwrites the customer and resets the attempt count for the whole
        // group, including ids added earlier. Desired states merge, and an id started again takes
        // its new value. For example, LOCKS {12: 1} plus a start with {13: 0} gives {12: 1, 13: 0}
        // with 0 attempts.
        group.mCustomerId = customerId;
        group.mAttempts = 0;
        group.mDesiredStates.putAll(desiredStates);
        // Extra data accumulates across starts. Keys from an earlier start stay unless a later
        // start writes the same key.
        if (extraData != null) {
            group.mExtraData.putAll(extraData);
        }
        if (comingFrom != null) {
            group.mExtraData.putString("COMING_FROM", comingFrom);
        }

        // The started notification carries all of the group's extra data so far, not only this
        // start's.
        mApplication.notifyPollingStarted(group.createBundle());
        schedulePoll();
    }

    private void schedulePoll() {
        // Posts only when nothing is posted and some group is waiting, so the calls after every
        // start and reply collapse into one pending poll. Once the last group ends, nothing is
        // posted and the loop stops.
        if (!mIsPollScheduled && !mPollGroups.isEmpty()) {
            mIsPollScheduled = mApplication.postDelayed(mPollRunnable, POLL_INTERVAL_MS);
        }
    }

    /**
     * Sends one request per customer for the poll types not already waiting on a reply.
     */
    synchronized void poll() {
        // poll does not reschedule itself. The next poll is posted when a reply or failure
        // arrives, or by a start.
        mIsPollScheduled = false;

        // Types already awaiting a reply are skipped, so a type never has two requests out at once
        // and each reply counts as one attempt. For example, with LOCKS in flight and LIGHTS newly
        // started for the same customer, only LIGHTS is sent.
        Set<UberPollTypeEnum> typesInFlight = getTypesInFlight();
        // Groups are bundled by customer, because each UberPollRequest is built for one customer
        // id. For example, LOCKS and LIGHTS for customer 7 and SECURITY for customer 9 give two
        // requests.
        Map<Integer, List<PollGroup>> groupsByCustomer = new LinkedHashMap<>();
        for (PollGroup group : mPollGroups.values()) {
            if (!typesInFlight.contains(group.mType)) {
                List<PollGroup> groups = groupsByCustomer.get(group.mCustomerId);
                if (groups == null) {
                    groups = new ArrayList<>();
                    groupsByCustomer.put(group.mCustomerId, groups);
                }
                groups.add(group);
            }
        }

        for (Map.Entry<Integer, List<PollGroup>> entry : groupsByCustomer.entrySet()) {
            Map<Integer, Map<Integer, Integer>> pollItems = new LinkedHashMap<>();
            List<UberPollTypeEnum> types = new ArrayList<>();
            for (PollGroup group : entry.getValue()) {
                // Each item is keyed by the type's int value and holds a copy of the desired
                // states, so later starts do not change a request already built.
                pollItems.put(group.mType.getValue(), new LinkedHashMap<>(group.mDesiredStates));
                types.add(group.mType);
            }

            UberPollRequest request = new UberPollRequest(entry.getKey(), pollItems);
            // The request is both its own key in mRequestsInFlight and the value held by its
            // listener, which is how a reply finds the types it asked about.
            request.setListener(new UberPollRequestListener(request, mApplication, new PollResponseListener(request)));
            // Recorded before queueing, so even a reply delivered right away finds its types.
            mRequestsInFlight.put(request, types);
            mApplication.getRequestProcessor().queueRequest(request);
        }
    }

    private Set<UberPollTypeEnum> getTypesInFlight() {
        Set<UberPollTypeEnum> types = new HashSet<>();
        for (List<UberPollTypeEnum> requestTypes : mRequestsInFlight.values()) {
            types.addAll(requestTypes);
        }
        return types;
    }

    /**
     * Marks finished every polled device the reply shows no longer pending and, unless any state
     * will do, in its desired state. A group whose devices all finished succeeds; one that used up
     * its attempts times out.
     */
    synchronized void onPollResponse(UberPollRequest request, UberPollResponse response) {
        // Removing the entry both fetches the types and marks the request answered. Null means the
        // request was cancelled or already handled, and the reply is dropped.
        List<UberPollTypeEnum> types = mRequestsInFlight.remove(request);
        if (types == null) {
            return;
        }

        Bundle updateData = new Bundle();
        updateData.putString("REQUEST_CLASS", UberPollRequest.class.getCanonicalName());
        updateData.putInt("CUSTOMER_ID", request.getCustomerId());
        // Every accepted reply goes to the UberPollRequest delegates first, whether or not any
        // group finishes.
        mApplication.notifyModelDelegates(response, updateData);

        for (UberPollTypeEnum type : types) {
            PollGroup group = mPollGroups.get(type);
            if (group == null) {
                continue;
            }
            // Iterator.remove lets finished devices leave the map during the loop without a
            // ConcurrentModificationException. For example, desired {12: 1, 13: 1}, with 12
            // reporting 1 and 13 pending, leaves {13: 1} and moves 12 to the completed states.
            Iterator<Map.Entry<Integer, Integer>> iterator = group.mDesiredStates.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<Integer, Integer> entry = iterator.next();
                UberPollResponseItem item = response.getItem(type.getValue(), entry.getKey());
                if (item != null && !item.isPending() && (entry.getValue() == ANY_STATE || item.getState() == entry.getValue())) {
                    // The desired value, not the reported one, is kept as the completed state, and
                    // it feeds the completed bundle.
                    group.mCompletedStates.put(entry.getKey(), entry.getValue());
                    iterator.remove();
                }
            }

            // The group is removed before notifying, so delegates that query the getPolling
            // methods already see it as not polled. forgetDevices runs only after the success
            // bundle has read the thermostat states.
            if (group.mDesiredStates.isEmpty()) {
                mPollGroups.remove(type);
                notifySucceededWithUpdatedList(group, response);
                forgetDevices(group);
            } else {
                // Any unfinished device makes the whole reply one attempt, even when other devices
                // finished in it, so progress does not reset the count.
                countFailedAttempt(group, response);
            }
        }
        // Posts the next poll only if some group remains.
        schedulePoll();
    }

    /**
     * A finished group's devices changed: their list is asked for again, and its reply (cached and
     * handed to the list's delegates as any list reply) is the updated response the success
     * notification carries. A poll type with no list here is reported with the poll reply.
     */
    private void notifySucceededWithUpdatedList(PollGroup group, UberPollResponse pollResponse) {
        // The bundle is built now, while mCompletedStates and the thermostat map still hold the
        // group's data. The list reply arrives later, and forgetDevices runs right after this
        // method returns.
        final Bundle completedBundle = createCompletedBundle(group);
        BaseTokenRequest<? extends BaseResponse> listRequest = createListRequest(group.mType, group.mCustomerId);
        if (listRequest == null) {
            mApplication.notifyUberPollingSucceeded(pollResponse, completedBundle);
            return;
        }
        queueListRequest(listRequest, completedBundle);
    }

    /**
     * The type parameter ties the listener to the request's response type, so notifyTokenValid
     * receives a T.
     */
    private <T extends BaseResponse> void queueListRequest(BaseTokenRequest<T> listRequest, final Bundle completedBundle) {
        listRequest.setListener(new BaseModelRequestListener<T>(listRequest, mApplication) {
            @Override
            protected void notifyTokenValid(T response) {
                // The base listener runs first, so the list's delegates already have the new list
                // when the success notification that carries it arrives.
                super.notifyTokenValid(response);
                mApplication.notifyUberPollingSucceeded(response, completedBundle);
            }
        });
        mApplication.getRequestProcessor().queueRequest(listRequest);
    }

    /**
     * The request of the list that holds the devices of a poll type, or null when it has none.
     */
    private BaseTokenRequest<? extends BaseResponse> createListRequest(UberPollTypeEnum type, int customerId) {
        switch (type) {
            case SECURITY:
            case SENSOR_BYPASS:
                // The alarm flag is read when the group finishes, not when it started.
                return new SecuritySystemListRequest(customerId, mApplication.isInAlarm());
            case LOCKS:
                return new LocksListRequest(customerId);
            case GARAGE_DOORS:
                return new GarageDoorsListRequest(customerId);
            case GATES:
                return new GatesListRequest(customerId);
            case LIGHTS:
                return new LightsListRequest(customerId);
            case THERMOSTAT:
            case ALL_THERMOSTATS:
            case TEMPERATURE_SENSORS:
                // Single-thermostat, all-thermostat and temperature-sensor polls all end with the
                // same thermostat list.
                return new ThermostatsListRequest(customerId, false, false);
            case SHADES:
                return new ShadesListRequest(customerId);
            case SWITCHES:
                return new GetSwitchesListRequest(customerId);
            case READERS:
            case BUZZ_OPEN_READERS:
                return new ReadersListRequest(customerId);
            case BUTTERFLYMX_BUZZ_OPEN_READERS:
                return new GetButterflyMXReadersListRequest(customerId, false);
            case WATER_VALVES:
            case WATER_METERS:
                return new GetWaterListRequest(customerId);
            case IRRIGATION_INITIALIZE:
            case IRRIGATION_ON_OFF:
            case IRRIGATION_RAIN_DELAY:
            case IRRIGATION_STOP_WATERING:
            case IRRIGATION_ZONES:
            case IRRIGATION_SCHEDULE:
                return new GetIrrigationDetailsRequest(customerId);
            case AUDIO_DEVICES:
            case AUDIO_REFRESH:
            case AUDIO_INITIALIZE:
            case AUDIO_SHORT:
            case AUDIO_ACTIVATE_FAVORITE:
            case AUDIO_PLAY_PAUSE:
            case AUDIO_VOLUME:
            case AUDIO_MUTE:
            case AUDIO_CHANGE_SOURCE:
                return new GetAudioControllersRequest(customerId);
            // Types with no case here, such as LOCATE_CAR, ROUTERS, SYSTEM_REMINDERS and
            // CANCEL_VERIFY_ALARM, fall through to null.
            default:
                return null;
        }
    }

    /**
     * A failed request counts one attempt for each type it carried. Cancelled or unknown requests
     * are ignored, as in onPollResponse.
     */
    synchronized void onPollFailed(UberPollRequest request) {
        List<UberPollTypeEnum> types = mRequestsInFlight.remove(request);
        if (types == null) {
            return;
        }
        for (UberPollTypeEnum type : types) {
            PollGroup group = mPollGroups.get(type);
            if (group != null) {
                // A null response keeps the group's last reply for a possible timeout report.
                countFailedAttempt(group, null);
            }
        }
        schedulePoll();
    }

    private void countFailedAttempt(PollGroup group, UberPollResponse response) {
        // For example, after 19 counted attempts the next call makes 20, which is not below
        // MAX_POLL_ATTEMPTS, so the group times out.
        group.mAttempts++;
        if (response != null) {
            // Only replies update mLastResponse. A failure keeps the earlier reply, so the timeout
            // report still shows each device's last known item.
            group.mLastResponse = response;
        }
        if (group.mAttempts < MAX_POLL_ATTEMPTS) {
            return;
        }

        mPollGroups.remove(group.mType);
        // When no reply was ever received because every attempt failed, an empty response is
        // reported and every device gets a built item.
        UberPollResponse lastResponse = group.mLastResponse != null ? group.mLastResponse : new UberPollResponse();
        ArrayList<UberPollItem> timedOutDevices = new ArrayList<>();
        for (Map.Entry<Integer, Integer> entry : group.mDesiredStates.entrySet()) {
            UberPollResponseItem item = lastResponse.getItem(group.mType.getValue(), entry.getKey());
            // A device missing from the reply gets an item built from the type value, its id and
            // ANY_STATE. The timed-out list therefore has one entry per unfinished device, in the
            // order the devices were started.
            timedOutDevices.add(item != null ? item : new UberPollResponseItem(group.mType.getValue(), entry.getKey(), ANY_STATE, "", true));
        }
        // The timeout bundle is the group's plain bundle with no completed lists, so devices that
        // finished earlier are not reported here.
        mApplication.notifyUberPollingTimedOut(lastResponse, group.createBundle(), timedOutDevices);
        forgetDevices(group);
    }

    /**
     * The success bundle lists what finished, in the keys the analytics delegate reads.
     */
    private Bundle createCompletedBundle(PollGroup group) {
        Bundle bundle = group.createBundle();
        // The values are the desired states of the finished devices, in the order they finished.
        // Devices polled for any state contribute -1.
        ArrayList<Integer> completedStates = new ArrayList<>(group.mCompletedStates.values());
        switch (group.mType) {
            case SECURITY:
                bundle.putIntegerArrayList("COMPLETED_ARMING_STATES", completedStates);
                break;
            case LOCKS:
                bundle.putIntegerArrayList("COMPLETED_LOCK_STATUSES", completedStates);
                break;
            case GARAGE_DOORS:
                bundle.putIntegerArrayList("COMPLETED_GARAGE_DOOR_STATUSES", completedStates);
                break;
            case GATES:
                bundle.putIntegerArrayList("COMPLETED_GATE_STATUSES", completedStates);
                break;
            case THERMOSTAT:
                // Counts come from the stored states, not from poll values. For example, one
                // thermostat with mode 2 and a heater setback plus one with only an AC setback
                // give modes [2] and a set point count of 2.
                ArrayList<Integer> modes = new ArrayList<>();
                int setPointChanges = 0;
                for (Integer thermostatId : group.mCompletedStates.keySet()) {
                    ThermostatStateItem state = mDesiredThermostatStates.get(thermostatId);
                    if (state == null) {
                        continue;
                    }
                    if (state.getTemperatureMode() != null) {
                        modes.add(state.getTemperatureMode());
                    }
                    if (state.getHeaterSetBack() != null || state.getAcSetBack() != null) {
                        setPointChanges++;
                    }
                }
                bundle.putIntegerArrayList("COMPLETED_THERMOSTAT_MODES", modes);
                bundle.putInt("COMPLETED_THERMOSTAT_SETPOINTS_COUNT", setPointChanges);
                break;
            default:
                break;
        }
        return bundle;
    }

    /**
     * Drops the per-device details kept beside a group once it ended.
     */
    private void forgetDevices(PollGroup group) {
        // Covers both finished and unfinished ids, so the leftover ids of a timed-out group are
        // dropped too.
        Set<Integer> ids = new HashSet<>(group.mCompletedStates.keySet());
        ids.addAll(group.mDesiredStates.keySet());
        for (Integer id : ids) {
            switch (group.mType) {
                case THERMOSTAT:
                    mDesiredThermostatStates.remove(id);
                    break;
                case SHADES:
                    mDesiredShadeLevels.remove(id);
                    break;
                case IRRIGATION_ZONES:
                    mIrrigationZoneIds.remove(id);
                    break;
                case IRRIGATION_SCHEDULE:
                    mIrrigationScheduleNames.remove(id);
                    break;
                case LOCATE_CAR:
                    mUserRequestedLocateCarIds.remove(id);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Returns ANY_STATE both when the type has no group and when the id is not in it, so this
     * value alone cannot tell "not polled" from "polled for any state".
     */
    private int getDesiredState(UberPollTypeEnum type, int id) {
        PollGroup group = mPollGroups.get(type);
        Integer desiredState = group != null ? group.mDesiredStates.get(id) : null;
        return desiredState != null ? desiredState : ANY_STATE;
    }

    /**
     * A copy, so callers may keep it while polling goes on.
     */
    private Set<Integer> getPollingIds(UberPollTypeEnum type) {
        PollGroup group = mPollGroups.get(type);
        return group != null ? new HashSet<>(group.mDesiredStates.keySet()) : new HashSet<>();
    }

    /**
     * Null ids stand for a poll type that waits on the whole feature: its one id is
     * {@link #NO_DEVICE_ID}.
     */
    private static Map<Integer, Integer> toDesiredStates(List<Integer> ids, int desiredState) {
        // The LinkedHashMap keeps the caller's order, which later sets the order of items in
        // requests and reports. For example, [4, null, 4, 7] with state s gives {4: s, 7: s}. An
        // empty list gives an empty map, which startPolling ignores.
        Map<Integer, Integer> desiredStates = new LinkedHashMap<>();
        if (ids == null) {
            desiredStates.put(NO_DEVICE_ID, desiredState);
            return desiredStates;
        }
        for (Integer id : ids) {
            if (id != null) {
                desiredStates.put(id, desiredState);
            }
        }
        return desiredStates;
    }

    /**
     * The devices of one poll type still polled, with the state each should reach.
     */
    private static final class PollGroup {
        final UberPollTypeEnum mType;
        /**
         * Ids not yet finished, mapped to their desired states and removed one by one as replies
         * show them done.
         */
        final Map<Integer, Integer> mDesiredStates = new LinkedHashMap<>();
        /**
         * Ids that finished, with the desired state each had. It is read only for the completed
         * bundle and by forgetDevices.
         */
        final Map<Integer, Integer> mCompletedStates = new LinkedHashMap<>();
        final Bundle mExtraData = new Bundle();
        int mCustomerId;
        /**
         * Replies and failures counted since the last start for this type.
         */
        int mAttempts;
        /**
         * The last reply received, kept for the timeout report.
         */
        UberPollResponse mLastResponse;

        PollGroup(UberPollTypeEnum type) {
            mType = type;
        }

        /**
         * REQUEST_CLASS routes the notification to the delegates of the poll type's list request.
         */
        Bundle createBundle() {
            // Starts from a copy of the extra data, so keys added to the bundle do not reach the
            // group. The routing keys are written last and override any extra keys with the same
            // names.
            Bundle bundle = new Bundle(mExtraData);
            bundle.putString("REQUEST_CLASS", mType.getRequestClass());
            bundle.putInt("CUSTOMER_ID", mCustomerId);
            return bundle;
        }
    }

    /**
     * Hands one request's outcome back to the manager.
     */
    private final class PollResponseListener implements UberPollResponseListener {
        /**
         * One listener per request, holding the request so the manager can look up what it asked
         * about.
         */
        private final UberPollRequest mRequest;

        PollResponseListener(UberPollRequest request) {
            mRequest = request;
        }

        @Override
        public void notifyTokenValid(UberPollResponse response) {
            onPollResponse(mRequest, response);
        }

        /**
         * Unexpected errors and server errors alike count as one failed attempt for each type the
         * request carried.
         */
        @Override
        public void notifyUnexpectedError() {
            onPollFailed(mRequest);
        }

        @Override
        public void notifyServerError() {
            onPollFailed(mRequest);
        }
    }

    // endregion
}
