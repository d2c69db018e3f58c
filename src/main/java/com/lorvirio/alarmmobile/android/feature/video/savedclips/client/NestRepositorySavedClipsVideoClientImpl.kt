/*
 * Queues camera-list and doorbell-camera-list requests for the customer selected in the
 * application. Each request carries a Bundle flag marking it as coming from the Nest repository.
 * isUpdateRelevant accepts an update string only when it matches either request's canonical class
 * name.
 */
package com.lorvirio.alarmmobile.android.feature.video.savedclips.client

import android.os.Bundle

import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.presenter.AlarmClientImpl
import com.lorvirio.alarmmobile.android.webservice.request.GetCameraListRequest
import com.lorvirio.alarmmobile.android.webservice.request.GetDoorbellCameraListRequest
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor

class NestRepositorySavedClipsVideoClientImpl
    (application: AlarmApplication, requestProcessor: IRequestProcessor, listener: AlarmClient.AlarmClientListener)
    : AlarmClientImpl(application, requestProcessor, listener), NestRepositorySavedClipsVideoClient {

    companion object {}

    override fun doGetCameraListRequest() {
        queueBaseModelRequest(GetCameraListRequest(mAlarmApplication.selectedCustomerId), buildBundleForRequestFromNestRepository())
    }

    override fun doGetDoorbellListRequest() {
        queueBaseModelRequest(GetDoorbellCameraListRequest(mAlarmApplication.selectedCustomerId), buildBundleForRequestFromNestRepository())
    }

    // A fresh Bundle is built on every call, so the two requests never share one mutable extras
    // object. The boolean flag is its only entry.
    private fun buildBundleForRequestFromNestRepository(): Bundle {
        val extra = Bundle()
        extra.putBoolean("request_from_nest_repository", true)
        return extra
    }

    // Only these two class names match; null or any other request name gives false.
    override fun isUpdateRelevant(update: String?): Boolean {
        return update == GetCameraListRequest::class.java.canonicalName
                || update == GetDoorbellCameraListRequest::class.java.canonicalName
    }
}
