/*
 * Queues the three requests of the confirm-home-fence screen through the base class's
 * queueBaseModelRequest. It also tells the base class which finished requests belong to this
 * client, by their canonical class names.
 */
package com.lorvirio.alarmmobile.android.feature.geoservices.client

import com.lorvirio.alarmmobile.android.feature.geoservices.webservice.request.AddEditFenceRequest
import com.lorvirio.alarmmobile.android.feature.geoservices.webservice.request.GetAllFencesForCustomerRequest
import com.lorvirio.alarmmobile.android.feature.geoservices.webservice.request.GetGeoFenceRadiusSizeSettingsRequest
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.presenter.AlarmClientImpl
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor

class ConfirmHomeFenceClientImpl(
    application: AlarmApplication,
    requestProcessor: IRequestProcessor,
    listener: AlarmClient.AlarmClientListener
) : AlarmClientImpl(application, requestProcessor, listener), ConfirmHomeFenceClient {

    /**
     * Checks the name against the canonical names of the three requests below; a null name, or any
     * other class, gives false.
     */
    override fun isUpdateRelevant(requestClass: String?): Boolean = RELEVANT_REQUESTS.contains(requestClass)

    override fun doGetGeoFenceRadiusSizeSettingsRequest(customerId: Int) {
        queueBaseModelRequest(GetGeoFenceRadiusSizeSettingsRequest(customerId))
    }

    override fun doGetAllFencesForCustomerRequest(customerId: Int) {
        queueBaseModelRequest(GetAllFencesForCustomerRequest(customerId))
    }

    override fun doAddEditFenceRequest(
        customerId: Int, fenceId: Long, fenceName: String, latitude: Double, longitude: Double, radius: Int
    ) {
        // fenceId is passed through as is; ConfirmHomeFencePresenterImpl passes the id of the
        // fence the screen opened on.
        queueBaseModelRequest(AddEditFenceRequest(customerId, fenceId, fenceName, latitude, longitude, radius))
    }

    companion object {
        /**
         * Keep this set in step with the request methods above: a request class missing here would
         * still be sent but would not count as relevant to this client.
         */
        private val RELEVANT_REQUESTS = setOf(
            GetGeoFenceRadiusSizeSettingsRequest::class.java.canonicalName,
            GetAllFencesForCustomerRequest::class.java.canonicalName,
            AddEditFenceRequest::class.java.canonicalName
        )
    }
}
