/*
 * Starts polling of water meters once a water-list token request succeeds. The constructor passes
 * the request, application, an empty Bundle and the multi-system access manager to
 * BaseModelRequestListener, and keeps the meter ids and origin tag for later. When
 * notifyTokenValid is invoked with a valid response, it hands those stored values to the
 * application's polling manager.
 */
package com.lorvirio.alarmmobile.android.feature.water.webservice.listener

import android.os.Bundle

import com.lorvirio.alarmmobile.android.feature.water.webservice.response.GetWaterListResponse
import com.lorvirio.alarmmobile.android.webservice.listener.BaseModelRequestListener
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest

/**
 * The GetWaterListRequestListener class used to start polling the given water meters after
 * getting a valid water list response.
 */
class GetWaterListRequestListener(request: BaseTokenRequest<GetWaterListResponse>,
                                  application: AlarmApplication,
                                  private val waterMeterIds: java.util.ArrayList<Int>,
                                  private val comingFrom: String,
                                  msaManager: IMultiSystemAccessManager)
    : BaseModelRequestListener<GetWaterListResponse>(request, application, Bundle(), msaManager)
{
    /**
     * Start polling After valid response.
     */
    override fun notifyTokenValid(response: GetWaterListResponse) {
        // The response argument is not read; customerId is inherited listener state rather than a
        // value taken from the parsed water list.
        mApplication.uberPollingManager.startPollingWaterMeters(waterMeterIds,
                customerId, comingFrom)
    }
}
