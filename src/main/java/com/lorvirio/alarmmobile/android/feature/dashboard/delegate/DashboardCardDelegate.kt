/*
 * Defines the callbacks the dashboard uses to drive one card's logic: refreshes, polling, update
 * responses, permission, dialog, web view and activity results. Each implementation declares the
 * request classes it cares about, and each callback has an empty default, so implementations
 * override only what they need.
 */
package com.lorvirio.alarmmobile.android.feature.dashboard.delegate

import android.content.Intent
import android.os.Bundle

import androidx.activity.result.ActivityResult

import com.lorvirio.alarmmobile.android.businessobject.WebViewAppCodeEnum
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

interface DashboardCardDelegate {

    var shouldUpdateWhenCardIsAttached: Boolean

    val relevantRequests: Set<String>

    /**
     * Matches the exact string, so callers must pass the same canonical class name the
     * implementations store, such as ReadersListRequest::class.java.canonicalName.
     */
    fun isUpdateRelevant(requestQualifiedClassName: String) =
            relevantRequests.contains(requestQualifiedClassName)

    fun onDashboardRefresh() {
        // noop
    }

    fun doHandlePollingStarted(extraData: Bundle) {
        // noop
    }

    fun <T : BaseResponse> doUberPollingSucceeded(response: T, extraData: Bundle) {
        // noop
    }

    fun <T : BaseResponse> doHandleUpdate(response: T, extraData: Bundle) {
        // noop
    }

    fun onNestedRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // noop
    }

    fun onDialogFinished(requestCode: Int, resultCode: Int, data: Intent?, targetCard: String) {
        // noop
    }

    fun onWebViewResult(appCode: WebViewAppCodeEnum, appMessage: String, cardType: String) {
        // no-op
    }

    fun onNestedActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    fun onActivityResultReceived(activityResult: ActivityResult) {
    }
}
