/*
 * Turns the arming client's calls into queued web requests: each command is built as a request and
 * queued with a listener that is given the partitions and the state they should reach. The arming
 * and clear-alarm commands are then logged for analytics under a screen name. A screen name passed
 * to a call wins over the one given to the secondary constructor. The security list call queues
 * two requests, and isUpdateRelevant accepts the replies of every request class this client
 * queues.
 */
package com.lorvirio.alarmmobile.android.feature.security.client

import com.lorvirio.alarmmobile.android.feature.paneltablet.webservice.GetEntryExitDelayRequest
import com.lorvirio.alarmmobile.android.feature.security.businessobject.ArmingOptionEnum
import com.lorvirio.alarmmobile.android.feature.security.util.ArmingUtils
import com.lorvirio.alarmmobile.android.feature.security.webservice.listener.ClearAlarmsForPartitionsRequestListener
import com.lorvirio.alarmmobile.android.feature.security.webservice.listener.SendArmingCommandForPartitionsRequestListener
import com.lorvirio.alarmmobile.android.feature.security.webservice.request.ClearAlarmsForPartitionsRequest
import com.lorvirio.alarmmobile.android.feature.security.webservice.request.SecuritySystemListRequest
import com.lorvirio.alarmmobile.android.feature.sensor.webservice.request.GetSensorStatusItemListRequest
import com.lorvirio.alarmmobile.android.feature.security.webservice.request.SendArmingCommandForPartitionsRequest
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.presenter.AlarmClientImpl
import com.lorvirio.alarmmobile.android.util.ADCAnalyticsUtilsActions
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.feature.security.ArmingStateEnum

/**
 * Sends the arming and clear-alarm commands and reports the security requests' updates to its
 * listener.
 */
class ArmingClientImpl(
    application: AlarmApplication,
    requestProcessor: IRequestProcessor,
    listener: AlarmClient.AlarmClientListener?
) : AlarmClientImpl(application, requestProcessor, listener), ArmingClient {

    /**
     * [viewMetricLocation] names the screen the commands are sent from, for analytics.
     */
    constructor(
        application: AlarmApplication,
        requestProcessor: IRequestProcessor,
        listener: AlarmClient.AlarmClientListener?,
        viewMetricLocation: String
    ) : this(application, requestProcessor, listener) {
        // Fallback screen name, used when sendArmingCommand gets a null location and always for
        // the user-code disarm.
        mViewMetricLocation = viewMetricLocation
    }

    override fun isUpdateRelevant(className: String?): Boolean {
        // Compares canonical names, so only these five request classes match and a null name
        // matches none; a request class queued here but missing from this list would get false.
        return SendArmingCommandForPartitionsRequest::class.java.canonicalName == className ||
            ClearAlarmsForPartitionsRequest::class.java.canonicalName == className ||
            SecuritySystemListRequest::class.java.canonicalName == className ||
            GetEntryExitDelayRequest::class.java.canonicalName == className ||
            GetSensorStatusItemListRequest::class.java.canonicalName == className
    }

    override fun sendArmingCommand(
        customerId: Int,
        armingState: ArmingStateEnum,
        armingOptions: Set<ArmingOptionEnum>,
        partitionIds: ArrayList<Int>,
        viewMetricLocation: String?
    ) {
        val request = SendArmingCommandForPartitionsRequest(customerId, partitionIds, armingState, armingOptions)
        // The partitions are polled until they show the state the options lead to (arm stay with
        // night arming is arm night).
        val desiredState = ArmingUtils.getDesiredStateForStateAndOptions(armingState, armingOptions)
        queueBaseModelRequest(
            request,
            SendArmingCommandForPartitionsRequestListener(request, mAlarmApplication, partitionIds, desiredState, viewMetricLocation)
        )
        // Logs the derived state's name, so ARM_STAY with NIGHT_ARMING logs ARM_NIGHT; a null
        // viewMetricLocation falls back to the constructor's screen name.
        ADCAnalyticsUtilsActions.feature("Arming", viewMetricLocation ?: mViewMetricLocation, desiredState.name)
    }

    /**
     * partitionIds may be null and goes as is to both the request and its listener; source is the
     * analytics location, with no fallback to the constructor's screen name.
     */
    override fun sendClearAlarmCommand(alarmId: Int, partitionIds: ArrayList<Int>?, source: String?) {
        val request = ClearAlarmsForPartitionsRequest(alarmId, partitionIds)
        queueBaseModelRequest(request, ClearAlarmsForPartitionsRequestListener(request, mAlarmApplication, partitionIds, source))
        ADCAnalyticsUtilsActions.feature("Arming", source, "Clear")
    }

    /**
     * The partitions and the sensors that the security screen lists with them.
     */
    override fun sendGetSecurityListRequest(customerId: Int) {
        // isInAlarm is read once, when the request is built; both this request class and the
        // sensor request class pass isUpdateRelevant.
        queueBaseModelRequest(SecuritySystemListRequest(customerId, mAlarmApplication.isInAlarm))
        queueBaseModelRequest(GetSensorStatusItemListRequest(customerId))
    }

    override fun sendGetExitDelayRequest(customerId: Int) {
        queueBaseModelRequest(GetEntryExitDelayRequest(customerId))
    }

    /**
     * Always a single-partition DISARM: the request is built without arming options, the listener
     * waits for DISARM directly with no ArmingUtils mapping, the location is always the
     * constructor's screen name, and unlike sendArmingCommand nothing is logged to analytics.
     */
    override fun sendArmingWithUserCodeCommand(customerId: Int, partitionId: Int, userCode: String) {
        val partitionIds = arrayListOf(partitionId)
        val request = SendArmingCommandForPartitionsRequest(customerId, partitionIds, ArmingStateEnum.DISARM, userCode = userCode)
        queueBaseModelRequest(
            request,
            SendArmingCommandForPartitionsRequestListener(request, mAlarmApplication, partitionIds, ArmingStateEnum.DISARM, mViewMetricLocation)
        )
    }
}
