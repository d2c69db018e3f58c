/*
 * Sends the add/edit-place screen's requests: the geofence radius size settings, geocoding an
 * address, saving a fence and deleting one. Each do-method builds one request from its arguments
 * and hands it to the inherited queueBaseModelRequest. isUpdateRelevant accepts only those four
 * request types by class name.
 */
package com.lorvirio.alarmmobile.android.feature.places.client

import com.lorvirio.alarmmobile.android.feature.geoservices.webservice.request.AddEditFenceRequest
import com.lorvirio.alarmmobile.android.feature.geoservices.webservice.request.DeleteFenceRequest
import com.lorvirio.alarmmobile.android.feature.geoservices.webservice.request.GetGeoFenceRadiusSizeSettingsRequest
import com.lorvirio.alarmmobile.android.feature.places.webservice.GetGeoCodeRequest
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.presenter.AlarmClientImpl
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor

class AddEditFenceClientImpl(
    application: AlarmApplication,
    requestProcessor: IRequestProcessor,
    listener: AlarmClient.AlarmClientListener
) :
    AlarmClientImpl(application, requestProcessor, listener), AddEditFenceClient {
    /**
     * Holds the canonical class names of the four request types built below, so that
     * isUpdateRelevant can match them with a plain string comparison.
     */
    private val relevantRequestClasses = arrayListOf<String>(
        GetGeoFenceRadiusSizeSettingsRequest::class.java.canonicalName,
        GetGeoCodeRequest::class.java.canonicalName,
        AddEditFenceRequest::class.java.canonicalName,
        DeleteFenceRequest::class.java.canonicalName
    )

    /**
     * Returns true only for one of the four listed names; a null or any other class name gives
     * false.
     */
    override fun isUpdateRelevant(requestClass: String?): Boolean =
        relevantRequestClasses.contains(requestClass)


    override fun doGetGeoFenceRadiusSizeSettingsRequest(customerId: Int) {
        queueBaseModelRequest(GetGeoFenceRadiusSizeSettingsRequest(customerId))
    }

    override fun doGetGeoCodeRequest(customerId: Int, address: String) {
        queueBaseModelRequest(GetGeoCodeRequest(customerId, address))
    }

    /**
     * A single request type covers both add and edit: the fenceId passed in is sent unchanged in
     * either case.
     */
    override fun doAddEditFenceRequest(
        customerId: Int,
        fenceId: Long,
        fenceName: String,
        latitude: Double,
        longitude: Double,
        radius: Int
    ) {
        queueBaseModelRequest(
            AddEditFenceRequest(
                customerId,
                fenceId,
                fenceName,
                latitude,
                longitude,
                radius
            )
        )
    }

    override fun doDeleteFenceRequest(customerId: Int, fenceId: Long) {
        queueBaseModelRequest(DeleteFenceRequest(customerId, fenceId))
    }
}
