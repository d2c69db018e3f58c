/*
 * Turns the hardware cumulative step counter into a daily step total and publishes it through one
 * StepsEvent observable. Construction gets collaborators from the injector and registers as a
 * sensor listener if activity-recognition permission is granted. It then restores today's
 * persisted total and records the onboarding time. Each reading adds the change since the last
 * stored raw value to the stored total, persists the record and notifies observers.
 * startOrStopService starts or stops the notification service based on permissions, and
 * checkRecentSteps reports whether a step or onboarding happened in the past 24 hours.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.model.steps

import android.app.ForegroundServiceStartNotAllowedException
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.common.AmbientCareReceiverUtils
import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.common.CareReceiverInjectorUtils
import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.model.AmbientPreferencesAdapter
import com.lorvirio.alarmmobile.android.feature.ambient.core.util.AmbientUtils
import com.lorvirio.alarmmobile.android.feature.ambient.core.webservices.response.AmbientCareReceiverPermissions
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.util.BaseLogger

class StepsRepository(
    private val alarmApplication: AlarmApplication,
    private val injectorUtils: CareReceiverInjectorUtils = CareReceiverInjectorUtils()
) : SensorEventListener {
    private var sensor: Sensor? = null
    private lateinit var sensorManager: SensorManager
    private lateinit var ambientPreferencesAdapter: AmbientPreferencesAdapter
    private lateinit var stepsPersistenceHandler: StepsPersistenceHandler
    private lateinit var careReceiverUtils: AmbientCareReceiverUtils
    private lateinit var ambientUtils: AmbientUtils

    /**
     * This single instance is shared with observers; it is mutated in place and never replaced.
     */
    private val stepsEvent: StepsEvent
    /**
     * Timestamp of the last reading whose daily total was non-zero.
     */
    private var lastStepTs: Long = 0
    private var deviceOnboardingTs: Long = 0

    init {
        sensorManager = injectorUtils.provideSensorManager(alarmApplication.context)
        ambientPreferencesAdapter = injectorUtils.provideAmbientPreferencesAdapter(alarmApplication.context)
        stepsPersistenceHandler = injectorUtils.provideStepsPersistenceHandler(ambientPreferencesAdapter)
        careReceiverUtils = injectorUtils.provideCareReceiverUtils()
        ambientUtils = injectorUtils.provideAmbientUtils()
        // The -1 step count marks "not loaded yet"; initSteps overwrites it once the sensor is
        // attached.
        this.stepsEvent = StepsEvent(-1, careReceiverUtils.currentTime)
        // All collaborators must be assigned first, because attachListener and initSteps use them.
        attachListener()
        setOrInitDeviceOnboardingTimestamp()
    }

    /**
     * The day rollover happens lazily here: a stale date resets the event to 0 steps at the
     * current time without notifying observers.
     */
    fun getLastStepsEvent(): StepsEvent {
        if (!careReceiverUtils.isToday(stepsEvent.getDateMs())) {
            stepsEvent.setDateMs(careReceiverUtils.currentTime)
            stepsEvent.setSteps(0)
        }
        return stepsEvent
    }

    /**
     * The service runs only with the runtime permission plus both stepsAccept and dataShareAccept;
     * null permissions stop it.
     */
    fun startOrStopService(permissions: AmbientCareReceiverPermissions?) {
        if (careReceiverUtils.hasActivityRecognitionPermission(alarmApplication.context) &&
            permissions != null && permissions.stepsAccept && permissions.dataShareAccept
        ) {
            startService()
        } else {
            stopService()
        }
    }

    private fun startService() {
        // Retries sensor registration in case permission was granted after construction; it does
        // nothing if a sensor is already attached.
        attachListener()
        val intent = injectorUtils.provideStepCounterServiceIntent(alarmApplication.context)
        // On these versions a start from the background can throw
        // ForegroundServiceStartNotAllowedException. It is caught and logged, so step counting
        // keeps running without the service.
        if (careReceiverUtils.isVersionAtLeast12()) {
            try {
                alarmApplication.context.startForegroundService(intent)
            } catch (e: ForegroundServiceStartNotAllowedException) {
                // Foreground services may not be started from the background, e.g. while battery optimization is on.
                BaseLogger.i(e, "Cannot start foreground service! Check battery optimization settings!")
            }
        } else if (careReceiverUtils.isVersionAtLeastOreo()) {
            alarmApplication.context.startForegroundService(intent)
        } else {
            alarmApplication.context.startService(intent)
        }
    }

    fun stopService() {
        alarmApplication.context.stopService(injectorUtils.provideStepCounterServiceIntent(alarmApplication.context))
    }

    override fun onSensorChanged(event: SensorEvent) {
        val sensorEvent = injectorUtils.provideSensorEventWrapper(event)
        // Events from other sensors, or without a step value, are ignored.
        if (sensorEvent.isStepCounterEvent && sensorEvent.hasSteps()) {
            val lastStepsRecord = ambientPreferencesAdapter.getStepsRecord()
            val stepsSensorValue = sensorEvent.getSteps()
            val currentTimeMs = careReceiverUtils.currentTime
            // This stays 0 when there is no record or the record is from an earlier day. The day's
            // first reading therefore starts at 0 and only stores its raw value as the baseline.
            var newStepsValue = 0

            if (lastStepsRecord != null && careReceiverUtils.isToday(lastStepsRecord.getTimestampMs())) {
                if (lastStepsRecord.getSensorValue() > stepsSensorValue) {
                    /**
                     * The sensor value can be lower than the previous value (the counter was reset).
                     * In this case the new sensor value is added to the stored steps.
                     */
                    newStepsValue = lastStepsRecord.getStepsValue() + stepsSensorValue
                } else {
                    // Example: stored raw 5000 with total 300, new reading 5040, gives 300 + 40 =
                    // 340. With a reset, a reading of 120 gives 300 + 120 = 420.
                    newStepsValue = lastStepsRecord.getStepsValue() +
                        validateSteps(stepsSensorValue - lastStepsRecord.getSensorValue())
                }
            }

            val sharedPreferenceStepsRecord =
                injectorUtils.provideSharedPreferenceStepsRecord(stepsSensorValue,
                    newStepsValue,
                    currentTimeMs)
            // Same-day records are written after 5 s, and each new one replaces the pending write,
            // so a burst of readings causes one write. If the stored record is stale, the next
            // total still matches because the delta starts from the older baseline. A record for a
            // new day is saved at once so its baseline exists immediately.
            if (lastStepsRecord != null && careReceiverUtils.isToday(lastStepsRecord.getTimestampMs())) {
                stepsPersistenceHandler.removeMessages(STEPS_PERSISTENCE_HANDLER_MSG_ID)
                val msg = stepsPersistenceHandler.obtainMessage(STEPS_PERSISTENCE_HANDLER_MSG_ID, sharedPreferenceStepsRecord)
                stepsPersistenceHandler.sendMessageDelayed(msg, STEPS_PERSISTENCE_HANDLER_MSG_DELAY)
            } else {
                ambientPreferencesAdapter.saveStepsRecord(sharedPreferenceStepsRecord)
            }

            // Observers, such as the notification service, receive the new total here.
            updateSteps(sharedPreferenceStepsRecord.getStepsValue(), sharedPreferenceStepsRecord.getTimestampMs())
            if (sharedPreferenceStepsRecord.getStepsValue() != 0) {
                // take note of the last record with steps only
                lastStepTs = sharedPreferenceStepsRecord.getTimestampMs()
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        BaseLogger.d("AMBIENT: Accuracy changed: $accuracy")
    }

    private fun attachListener() {
        // The null check limits registration to once. Without permission nothing is registered,
        // and a later startService call retries.
        if (sensor == null && careReceiverUtils.hasActivityRecognitionPermission(alarmApplication.context)) {
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER)
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI)
            initSteps()
        }
    }

    private fun initSteps() {
        val recordFromLastSession = ambientPreferencesAdapter.getStepsRecord()
        // Only a record from today restores the count; otherwise the day starts at 0.
        if (recordFromLastSession != null && careReceiverUtils.isToday(recordFromLastSession.getTimestampMs())) {
            updateSteps(recordFromLastSession.getStepsValue(), recordFromLastSession.getTimestampMs())
        } else {
            updateSteps(0, careReceiverUtils.currentTime)
        }
        // getting last valid step ts, which might be during this session or a previous one
        val currentSessionSteps = recordFromLastSession?.getStepsValue() ?: 0
        var stepsTimestampMs = 0L
        // The record's own timestamp is passed to getLastStepTimestamp only when the record holds
        // steps, whatever day it is from.
        if (currentSessionSteps > 0 && recordFromLastSession != null) {
            stepsTimestampMs = recordFromLastSession.getTimestampMs()
        }
        lastStepTs = ambientPreferencesAdapter.getLastStepTimestamp(stepsTimestampMs)
    }

    private fun updateSteps(steps: Int, dateMs: Long) {
        // Going through getLastStepsEvent applies any day rollover before the new values are
        // written and observers are notified.
        val lastStepsEvent = getLastStepsEvent()
        lastStepsEvent.setSteps(steps)
        lastStepsEvent.setDateMs(dateMs)
        lastStepsEvent.forceNotifyObservers()
    }

    private fun setOrInitDeviceOnboardingTimestamp() {
        var deviceOnboardingTimestamp = ambientPreferencesAdapter.getDeviceOnboaridngTimestamp()
        // 0 means nothing is stored yet, so the first run saves the current time and later runs
        // reuse it.
        if (deviceOnboardingTimestamp == 0L) {
            deviceOnboardingTimestamp = careReceiverUtils.currentTime
            ambientPreferencesAdapter.saveDeviceOnboaridngTimestamp(deviceOnboardingTimestamp)
        }
        deviceOnboardingTs = deviceOnboardingTimestamp
    }

    /**
     * Taking the later of the two times lets a newly onboarded device count as recent for 24 hours
     * even with no steps.
     */
    fun checkRecentSteps(): Boolean =
        ambientUtils.isFromThePast24Hours(maxOf(lastStepTs, deviceOnboardingTs))

    private fun validateSteps(sensorValueDelta: Int): Int {
        var sensorValueDelta = sensorValueDelta
        // A delta above 60000 counts as 0 steps, but the new raw value still becomes the baseline
        // for the next reading.
        if (sensorValueDelta > 60000) {
            sensorValueDelta = 0
        }
        return sensorValueDelta
    }

    companion object {
        /**
         * Debounce window for same-day persistence.
         */
        private const val STEPS_PERSISTENCE_HANDLER_MSG_DELAY = 5000L // 5sec
        private const val STEPS_PERSISTENCE_HANDLER_MSG_ID = 1
    }
}
