/*
 * Defines the application-level contract that joins request handling from RequestProcessorClient
 * and Runnable scheduling from MVPHandler with session state, a response cache, two-factor login,
 * polling and location hooks. Request outcomes arrive through the notify methods. ModelDelegate
 * objects are registered and unregistered with addModelDelegate and removeModelDelegate. Cached
 * responses are addressed by their BaseResponse subclass.
 */
package com.lorvirio.alarmmobile.api

import android.content.Context
import android.os.Bundle
import com.lorvirio.alarmmobile.branding.manager.BrandingManager
import com.lorvirio.alarmmobile.core.AlarmLifeCycleHandler
import com.lorvirio.alarmmobile.core.businessobject.HttpException
import com.lorvirio.alarmmobile.core.webservice.client.RequestProcessorClient
import com.lorvirio.alarmmobile.core.webservice.request.BaseRequest
import com.lorvirio.alarmmobile.model.feature.uberpolling.UberPollItem
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import com.lorvirio.alarmmobile.model.shared.webservice.response.SendTwoFactorCodeResponse
import com.lorvirio.alarmmobile.model.shared.webservice.response.SubmitTwoFactorChallengeCodeResponse
import java.util.ArrayList

/**
 * Because it extends MVPHandler, every implementation must also provide post, postDelayed and
 * removeCallbacks.
 */
interface AlarmApplication : RequestProcessorClient, MVPHandler {
    fun notifyOutageReported(message: String?)
    fun notifyInsufficientPermissions()
    /**
     * The download URL is non-null here, whereas notifyOutageReported accepts a null message.
     */
    fun notifyVersionTooOld(newVersionDownloadUrl: String)

    val alarmLifeCycleHandler: AlarmLifeCycleHandler

    val isTalkbackEnabled: Boolean

    fun notifyTfaError(message: String)

    fun notifyTwoFactorResponseStatus(
        response: SubmitTwoFactorChallengeCodeResponse,
        messageText: String,
        customerLocationId: Int,
        canRequestNewTfaCode: Boolean
    )
    var customerChanged: Boolean
    var showGreeting: Boolean
    fun setSeamlessLoginTokenAndRestoreShortcuts(token: String)
    fun addActivity()
    fun removeActivity()

    val isTaskInBackground: Boolean
    val uberPollingManager: UberPollingManager

    fun startStopAmbientService()
    var userWarnedAboutGooglePlayService: Boolean
    /**
     * Two overloads: one receives a Bundle, the other takes no arguments.
     */
    fun doRequestFinished(bundle: Bundle)
    fun doRequestFinished()
    fun addModelDelegate(delegate: ModelDelegate)

    fun removeModelDelegate(delegate: ModelDelegate)

    val sessionInfoAdapter: SessionInfoAdapter
    val isUserLoggedIn: Boolean
    fun clearSession(sendEndSession: Boolean)
    fun clearCache()
    /**
     * Cache operations are keyed by the response's Class object, which ties each entry to its
     * BaseResponse subtype. getCachedResponse returns T?, so callers must handle a missing entry.
     */
    fun <T : BaseResponse> cacheResponse(aResponse: T)
    fun <T : BaseResponse> getCachedResponse(clazz: Class<T>): T?
    fun <T : BaseResponse> clearCachedResponse(clazz: Class<T>)
    fun <T : BaseResponse> invalidateCachedResponse(clazz: Class<T>)
    fun clearPresenterCache()
    fun restoreShortcuts()
    val canRequestNewTfaCode: Boolean
    val tfaInstructions: String?
    val tfaCustomerId: Int
    val isTfaInProgress: Boolean
    val tvAccountName: String?
    fun notifyChallengeCodeRequired(
            customerLocationId: Int,
            instructions: String,
            canRequestNewTfaCode: Boolean
    )

    var currentCancelVerifyAlarmCountdownTime: Long
    val selectedCustomerId: Int
    fun notifyTwoFactorCodeResponseStatus(
        response: SendTwoFactorCodeResponse,
        seamlessLogin: Boolean
    )

    fun <T : BaseResponse> shouldRefreshCachedResponse(responseType: Class<T>): Boolean

    fun <T : BaseResponse> notifyModelDelegates(response: T, requestoptions: Bundle)
    /**
     * timedOutDevices is declared ArrayList<in UberPollItem>. An implementation can add
     * UberPollItem values to it, but reads from it are typed only as Any?.
     */
    fun <T : BaseResponse> notifyUberPollingTimedOut(
        response: T,
        requestOptions: Bundle,
        timedOutDevices: ArrayList<in UberPollItem>
    )

    fun <T : BaseResponse> notifyUberPollingSucceeded(response: T, requestOptions: Bundle)
    fun notifySessionExpired()
    /**
     * Failure notifications accept any BaseRequest through a star projection. Only
     * notifyUnexpectedError and notifyOnRequestFailed carry an HttpException, and it may be null.
     */
    fun <T : BaseRequest<*>> notifyUnexpectedError(request: T, exception: HttpException?)
    fun <T : BaseRequest<*>> notifyOnRequestFailed(request: T, exception: HttpException?)
    fun <T : BaseRequest<*>> notifyServerError(request: T)
    fun <T : BaseRequest<*>> notifyNoConnection(request: T)

    val isTablet: Boolean
    fun startLocationServiceAndEnableGeofence()
    fun startLocationService()
    fun stopLocationService()

    val brandingManager: BrandingManager
    fun notifyPollingStarted(bundle: Bundle)

    val versionCode: Int
    val context: Context
    var isInAlarm: Boolean

    /**
     * Identifies the request by its class name as a String, not by the request object.
     */
    fun notifyOnRetryDialogConfirmed(requestClassName: String)

}
