/*
 * Turns completed uber-polling updates into analytics events, and tracks started activities so
 * each event can be tied to the one currently shown. As a ModelDelegate it reports interest in
 * just five device-list request types. uberPollingSucceeded then dispatches by response type to a
 * handler that reads integer lists or a count from the details Bundle and calls
 * compositeAnalyticsLoggerHelper. As lifecycle callbacks, it adds activities on create and start,
 * removes them on stop or destroy, and treats the last one added as current.
 * compositeAnalyticsLoggerHelper is lateinit, so it must be assigned before any successful poll is
 * handled.
 */
package com.lorvirio.alarmmobile.android.util

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.lorvirio.alarmmobile.android.feature.garage.webservice.request.GarageDoorsListRequest
import com.lorvirio.alarmmobile.android.feature.garage.webservice.response.GetGarageDoorsListResponse
import com.lorvirio.alarmmobile.android.feature.gates.webservice.request.GatesListRequest
import com.lorvirio.alarmmobile.android.feature.gates.webservice.response.GetGatesListResponse
import com.lorvirio.alarmmobile.android.feature.locks.webservice.request.LocksListRequest
import com.lorvirio.alarmmobile.android.feature.optional.apptentive.analytics.AllowsApptentiveInteractions
import com.lorvirio.alarmmobile.android.feature.security.webservice.request.SecuritySystemListRequest
import com.lorvirio.alarmmobile.android.feature.security.webservice.response.GetSecuritySystemListResponse
import com.lorvirio.alarmmobile.android.feature.thermostat.webservice.request.ThermostatsListRequest
import com.lorvirio.alarmmobile.android.feature.thermostat.webservice.response.GetThermostatsListResponse
import com.lorvirio.alarmmobile.android.util.compositelogger.CompositeAnalyticsLoggerHelper
import com.lorvirio.alarmmobile.android.webservice.response.GetLocksListResponse
import com.lorvirio.alarmmobile.api.ModelDelegate
import com.lorvirio.alarmmobile.core.businessobject.HttpException
import com.lorvirio.alarmmobile.core.webservice.request.BaseRequest
import com.lorvirio.alarmmobile.model.feature.security.ArmingStateEnum
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import optional.ApptentiveClientImpl

object UberPollingAnalyticsManager : ModelDelegate,
        Application.ActivityLifecycleCallbacks {

    /**
     * mutableSetOf keeps insertion order, and re-adding an activity that is already present does
     * not move it to the end.
     */
    private val activities = mutableSetOf<Activity>()

    /**
     * Null when no activity is started, and that null is passed straight to the tracking calls.
     */
    private val currentActivity
        get() = activities.lastOrNull()

    lateinit var compositeAnalyticsLoggerHelper: CompositeAnalyticsLoggerHelper

    /**
     * Ids are compared with fully qualified request class names, so a null or unlisted id is never
     * relevant.
     */
    override fun isUpdateRelevant(id: String?) =
            id == SecuritySystemListRequest::class.qualifiedName ||
                    id == LocksListRequest::class.qualifiedName ||
                    id == ThermostatsListRequest::class.qualifiedName ||
                    id == GarageDoorsListRequest::class.qualifiedName ||
                    id == GatesListRequest::class.qualifiedName

    override fun <T : BaseResponse> uberPollingSucceeded(response: T, details: Bundle?) {
        // With no else branch, any other response type is ignored.
        when (response) {
            is GetSecuritySystemListResponse -> handleGetSecuritySystemListResponse(details)
            is GetLocksListResponse -> handleGetLocksListResponse(details)
            is GetGarageDoorsListResponse -> handleGetGarageDoorsListResponse(details)
            is GetGatesListResponse -> handleGetGatesListResponse(details)
            is GetThermostatsListResponse -> handleGetThermostatsListResponse(details)
        }
    }

    override fun <T : BaseResponse> uberPollingTimedOut(response: T, details: Bundle?) {
        // no post-update handling to do
    }

    private fun handleGetSecuritySystemListResponse(details: Bundle?) {
        // Each completed arming state is tracked except the UNKNOWN value.
        handleListResponse(details, "COMPLETED_ARMING_STATES") {
            if (it != ArmingStateEnum.UNKNOWN.value) {
                val armingState = ArmingStateEnum.fromInt(it)
                compositeAnalyticsLoggerHelper.trackArmingStateChangeSuccessful(currentActivity, armingState)
            }
        }
    }

    /**
     * A null Bundle or a missing key means the handler is never called.
     */
    private fun handleListResponse(details: Bundle?, listKey: String, handler: (Int) -> Unit) {
        details?.getIntegerArrayList(listKey)?.forEach {
            handler(it)
        }
    }

    private fun handleGetLocksListResponse(details: Bundle?) {
        handleListResponse(details, "COMPLETED_LOCK_STATUSES") {
            // Only lock status values 2 and 3 are tracked, and any other value is skipped.
            if (it == 2 || it == 3) {
                compositeAnalyticsLoggerHelper.trackLockChangeSuccessful(currentActivity, it)
            }
        }
    }

    private fun handleGetGarageDoorsListResponse(details: Bundle?) {
        handleListResponse(details, "COMPLETED_GARAGE_DOOR_STATUSES") {
            if (it == 2 || it == 3) {
                compositeAnalyticsLoggerHelper.trackGarageChangeSuccessful(currentActivity, it)
            }
        }
    }

    private fun handleGetGatesListResponse(details: Bundle?) {
        handleListResponse(details, "COMPLETED_GATE_STATUSES") {
            if (it == 2 || it == 3) {
                compositeAnalyticsLoggerHelper.trackGateChangeSuccessful(currentActivity, it)
            }
        }
    }

    private fun handleGetThermostatsListResponse(details: Bundle?) {
        handleListResponse(details, "COMPLETED_THERMOSTAT_MODES") {
            compositeAnalyticsLoggerHelper.trackThermostatModeChange(currentActivity, it)
        }

        // A null Bundle or a missing key gives 0, so no calls are made. A count of 3 produces
        // three set-point events.
        for (i in 0 until (details?.getInt("COMPLETED_THERMOSTAT_SETPOINTS_COUNT") ?: 0)) {
            compositeAnalyticsLoggerHelper.trackThermostatSetPointChange(currentActivity)
        }
    }

    /**
     * These ModelDelegate callbacks are left empty, so this object acts only on successful polls.
     */
    override fun <T : BaseResponse> handleUpdate(response: T, details: Bundle?) {
    }

    override fun onRetryDialogConfirmed(msg: String?) {
    }

    override fun handlePollingStarted(details: Bundle?) {
    }

    override fun <T : BaseRequest<*>> handleNoConnection(request: T) {
    }

    override fun doRequestFinished(details: Bundle?) {
    }

    override fun <T : BaseRequest<*>> onRequestFailed(request: T, e: HttpException) {
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        setupApptentiveEngagementSupport(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        setupApptentiveEngagementSupport(activity)
    }

    private fun setupApptentiveEngagementSupport(activity: Activity) {
        // The flag is reset for every created or started activity, so the latest one decides it.
        val currentActivityAllowsApptentiveInteractions = activity is AllowsApptentiveInteractions
        ApptentiveClientImpl.setCurrentActivityAllowsApptentiveInteractions(
            currentActivityAllowsApptentiveInteractions
        )
        // Adding from both onActivityCreated and onActivityStarted is harmless because the set
        // ignores duplicates.
        activities += activity
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
        // Removed on stop, so a stopped activity is never returned as current.
        activities -= activity
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        // An activity already removed in onActivityStopped makes this removal a no-op.
        activities -= activity
    }
}
