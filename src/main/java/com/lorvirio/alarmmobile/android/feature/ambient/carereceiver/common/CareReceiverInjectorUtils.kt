/*
 * Each provider builds and returns a new object on every call and keeps no state, so two calls
 * never share an instance unless the caller passes one along. The steps objects are chained: the
 * adapter from provideAmbientPreferencesAdapter is passed into provideStepsPersistenceHandler.
 * Each sensor event gets its own wrapper from provideSensorEventWrapper.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.common

import com.lorvirio.alarmmobile.android.feature.geoservices.presenter.LocationRequestPresenter
import com.lorvirio.alarmmobile.android.feature.geoservices.presenter.LocationRequestPresenterHelper
import com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.presenter.AmbientGeoServicePasswordStore
import com.lorvirio.alarmmobile.android.feature.ambient.core.util.AmbientInjectorUtils
import android.content.Context
import android.content.Intent
import android.hardware.SensorEvent
import android.hardware.SensorManager
import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.model.AmbientPreferencesAdapter
import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.model.service.AmbientService
import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.model.steps.SensorEventWrapper
import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.model.steps.SharedPreferenceStepsRecord
import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.model.steps.StepsPersistenceHandler
import com.lorvirio.alarmmobile.android.feature.ambient.core.util.AmbientUtils

/**
 * Makes the objects the care receiver side of the ambient feature works with, so that tests can
 * hand in their own.
 */
open class CareReceiverInjectorUtils : AmbientInjectorUtils() {

    /**
     * Looks the sensor manager up from the given context on every call.
     */
    open fun provideSensorManager(context: Context): SensorManager =
        context.getSystemService(Context.SENSOR_SERVICE) as SensorManager

    open fun provideAmbientPreferencesAdapter(context: Context): AmbientPreferencesAdapter =
        AmbientPreferencesAdapter(context)

    /**
     * Takes the preferences adapter as an argument instead of making one, so the handler works on
     * the adapter the caller already holds.
     */
    open fun provideStepsPersistenceHandler(ambientPreferencesAdapter: AmbientPreferencesAdapter): StepsPersistenceHandler =
        StepsPersistenceHandler(ambientPreferencesAdapter)

    open fun provideCareReceiverUtils(): AmbientCareReceiverUtils = AmbientCareReceiverUtils()

    open fun provideAmbientGeoServicesPasswordStore(): AmbientGeoServicePasswordStore = AmbientGeoServicePasswordStore()

    open fun provideAmbientUtils(): AmbientUtils = AmbientUtils()

    /**
     * Starts or stops the foreground service that shows today's steps.
     */
    open fun provideStepCounterServiceIntent(context: Context): Intent = Intent(context, AmbientService::class.java)

    open fun provideSensorEventWrapper(event: SensorEvent): SensorEventWrapper = SensorEventWrapper(event)

    /**
     * Bundles a raw sensor value, a step count and a time in milliseconds into one record, passing
     * the arguments through in the same order.
     */
    open fun provideSharedPreferenceStepsRecord(sensorValue: Int, stepsValue: Int, timestampMs: Long): SharedPreferenceStepsRecord =
        SharedPreferenceStepsRecord(sensorValue, stepsValue, timestampMs)

    /**
     * Wraps the given presenter, so each helper is tied to the presenter it was made with.
     */
    open fun provideLocationRequestPresenterHelper(presenter: LocationRequestPresenter): LocationRequestPresenterHelper =
        LocationRequestPresenterHelper(presenter)
}
