/*
 * Presents the screen that confirms a fence's center and radius. Attaching a view first loads the
 * radius bounds; only when they arrive does it load all fences and show the one with geoFenceId. A
 * later attach skips the bounds and loads the fences directly. The continue button checks the
 * radius against those bounds and shows the range error in km or miles when it falls outside.
 * Otherwise it saves the fence, and the save reply returns the screen to geo-services.
 */
package com.lorvirio.alarmmobile.android.feature.geoservices.presenter

import android.os.Bundle
import com.lorvirio.alarmmobile.android.feature.geoservices.client.ConfirmHomeFenceClient
import com.lorvirio.alarmmobile.android.feature.geoservices.client.ConfirmHomeFenceClientImpl
import com.lorvirio.alarmmobile.android.feature.geoservices.ui.fragment.ConfirmHomeFenceView
import com.lorvirio.alarmmobile.android.feature.geoservices.util.GeoUtils
import com.lorvirio.alarmmobile.android.feature.geoservices.webservice.response.AddEditFenceResponse
import com.lorvirio.alarmmobile.android.feature.geoservices.webservice.response.GetAllFencesForCustomerResponse
import com.lorvirio.alarmmobile.android.feature.geoservices.webservice.response.GetGeoFenceRadiusSizeSettingsResponse
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.presenter.ViewProperties
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * Confirms the fence [geoFenceId] (the home fence that tracking started with): the screen opens
 * on it, with the service's default radius when the fence has none, and saving checks the radius
 * against the service's bounds before the fence is sent.
 */
class ConfirmHomeFencePresenterImpl(
    application: AlarmApplication,
    msaManager: IMultiSystemAccessManager,
    private val geoFenceId: Long
) : AlarmPresenterImpl<ConfirmHomeFenceView, ConfirmHomeFenceClient>(application, msaManager), ConfirmHomeFencePresenter {

    /**
     * Null until GetGeoFenceRadiusSizeSettings answers. It decides which request attachView sends,
     * and whether continueButtonPressed checks the radius at all.
     */
    private var radiusSettings: GetGeoFenceRadiusSizeSettingsResponse? = null

    override fun createClient(): ConfirmHomeFenceClient =
        ConfirmHomeFenceClientImpl(mAlarmApplication, mRequestProcessor, this)

    override fun attachView(view: ConfirmHomeFenceView?, viewProperties: ViewProperties) {
        super.attachView(view, viewProperties)
        view?.clearToolbar()
        // A view made anew (the cached presenter outlives it) gets the fence again once the bounds are known.
        if (radiusSettings == null) {
            client?.doGetGeoFenceRadiusSizeSettingsRequest(mAlarmApplication.selectedCustomerId)
        } else {
            client?.doGetAllFencesForCustomerRequest(mAlarmApplication.selectedCustomerId)
        }
    }

    override fun <T : BaseResponse> onUpdate(response: T, updateParams: Bundle?) {
        super.onUpdate(response, updateParams)
        when (response) {
            is GetGeoFenceRadiusSizeSettingsResponse -> {
                radiusSettings = response
                client?.doGetAllFencesForCustomerRequest(mAlarmApplication.selectedCustomerId)
            }
            is GetAllFencesForCustomerResponse -> {
                // When no fence matches, fence is null and the view opens on latitude and
                // longitude 0.0 with the default radius.
                val fence = response.geoFencesList.firstOrNull { it.fenceId == geoFenceId }
                val defaultRadius = radiusSettings?.defaultRadius ?: 0.0
                // A radius of 0 or less counts as none. For example, insideRadiusMeters 0 with a
                // default of 150.0 shows 150.0, and with no bounds loaded the default is 0.0.
                val radius = fence?.insideRadiusMeters?.takeIf { it > 0 }?.toDouble() ?: defaultRadius
                view?.setData(fence?.centerLatitude ?: 0.0, fence?.centerLongitude ?: 0.0, radius)
            }
            is AddEditFenceResponse -> view?.returnToGeoServices()
        }
    }

    override fun continueButtonPressed(latitude: Double, fenceName: String, longitude: Double, radius: Int) {
        val settings = radiusSettings
        // With no bounds loaded the check is skipped and the fence is sent as is.
        if (settings != null && !GeoUtils.isValidRadius(radius.toDouble(), settings.minRadius, settings.maxRadius)) {
            // The bounds are shown in the customer's units, while the check itself uses them as
            // the service sent them.
            val isMetric = mMsaManager.customerUsesMetricSystem()
            view?.showRadiusOutsideRangeError(
                GeoUtils.convertToRadiusKmOrMi(settings.minRadius, isMetric),
                GeoUtils.convertToRadiusKmOrMi(settings.maxRadius, isMetric)
            )
            return
        }
        // Sends geoFenceId, so the fence the screen opened on is the one saved.
        client?.doAddEditFenceRequest(mAlarmApplication.selectedCustomerId, geoFenceId, fenceName, latitude, longitude, radius)
    }
}
