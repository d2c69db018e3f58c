/*
 * Holds the state of one geofence being added or edited and drives an AddEditFenceView through the
 * AddEditFenceClient built in createClient. A passed GeoFenceItem seeds the id, name, meter radius
 * and center. onViewCreated then converts the radius to the view's unit once. onMapReady requests
 * the radius limits, and their response fills in the bounds and picks the add or edit UI. View
 * callbacks change the radius, center and name in place. Server responses arrive through onUpdate,
 * which routes each type to a handler. Saving converts the radius back to whole meters before the
 * add/edit request.
 */
package com.lorvirio.alarmmobile.android.feature.places.presenter

import android.os.Bundle
import com.lorvirio.alarmmobile.android.feature.geoservices.util.GeoUtils
import com.lorvirio.alarmmobile.android.feature.geoservices.util.RadiusFormatter
import com.lorvirio.alarmmobile.android.feature.geoservices.webservice.response.AddEditFenceResponse
import com.lorvirio.alarmmobile.android.feature.geoservices.webservice.response.DeleteFenceResponse
import com.lorvirio.alarmmobile.android.feature.geoservices.webservice.response.GetGeoFenceRadiusSizeSettingsResponse
import com.lorvirio.alarmmobile.android.feature.places.client.AddEditFenceClient
import com.lorvirio.alarmmobile.android.feature.places.client.AddEditFenceClientImpl
import com.lorvirio.alarmmobile.android.feature.places.ui.AddEditFenceView
import com.lorvirio.alarmmobile.android.feature.places.webservice.GetGeoCodeResponse
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.geoservices.response.GeoFenceItem
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import com.google.android.gms.maps.model.LatLng
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Presenter class responsible for handling Geo-Services Add/Edit Geo Fence Fragment
 */
class AddEditFencePresenterImpl(
    application: AlarmApplication,
    geoFenceItem: GeoFenceItem? = null,
    private var isHome: Boolean = false,
    msaManager: IMultiSystemAccessManager = MultiSystemAccessManager(),
    requestProcessor: IRequestProcessor = RequestProcessor()
) : AlarmPresenterImpl<AddEditFenceView, AddEditFenceClient>(application, msaManager, requestProcessor),
    AddEditFencePresenter {
    /**
     * -1 marks a new fence. isForEdit and the radius settings handler test against it, and it is
     * sent as is in the add/edit request.
     */
    private var fenceId: Long = -1L
    private var fenceName: String = ""
    private val radiusFormatter: RadiusFormatter = RadiusFormatter()

    /**
     * Holds meters from init until onViewCreated converts it. After that it is in the view's unit
     * (km when isMetric, else miles), like the three bounds below. 0.0 means no radius yet, and
     * the settings handler replaces it with a default.
     */
    private var radius: Double = 0.0
    private var minimumRadius: Double = 0.0
    private var defaultRadius: Double = 0.0
    private var maximumRadius: Double = 0.0

    /**
     * The server bounds are kept in meters so onSaveClick can send them exactly when an imperial
     * radius sits on a bound.
     */
    private var minimumRadiusMeters: Double = 0.0
    private var maximumRadiusMeters: Double = 0.0

    /**
     * Stays 0.0, 0.0 for a new fence until setCoordinates or a geocode result sets it.
     */
    private var centerLatitude: Double = 0.0
    private var centerLongitude: Double = 0.0
    private var isMetric: Boolean = false

    /**
     * Set when the user is sent to system settings from the permission dialog. onResume reads it
     * and clears it.
     */
    private var wentToSettings = false
    /**
     * Guards the one-time meter-to-unit conversion in onViewCreated, so a view created again does
     * not convert the radius a second time.
     */
    private var isRadiusConverted = false

    init {
        // With no item the add defaults stay: id -1, blank name, radius 0.0 and center 0,0.
        if (geoFenceItem != null) {
            fenceId = geoFenceItem.fenceId
            fenceName = geoFenceItem.fenceName
            radius = geoFenceItem.insideRadiusMeters.toDouble()
            centerLatitude = geoFenceItem.centerLatitude
            centerLongitude = geoFenceItem.centerLongitude
        }
    }

    /**
     * The presenter passes itself to the client along with the application and the request
     * processor.
     */
    override fun createClient(): AddEditFenceClient {
        return AddEditFenceClientImpl(
            mAlarmApplication,
            mRequestProcessor,
            this
        )
    }

    override fun onViewCreated() {
        super.onViewCreated()

        // isMetric must be known before the radius settings response arrives, because the bounds
        // are converted with it. Without a view it falls back to imperial.
        isMetric = getView()?.isMetric() ?: false
        if (!isRadiusConverted) {
            radius = GeoUtils.convertToRadiusKmOrMi(radius, isMetric)
            isRadiusConverted = true
        }
    }

    override fun <T : BaseResponse?> onUpdate(response: T, tag: Bundle?) {
        super.onUpdate(response, tag)

        // Each response type goes to its handler. A delete response returns straight to the places
        // list without inspecting the response.
        when (response) {
            is GetGeoFenceRadiusSizeSettingsResponse -> handleGetGeoFenceRadiusSizeSettingsResponse(response)
            is GetGeoCodeResponse -> handleGetGeoCodeResponse(response)
            is AddEditFenceResponse -> handleAddEditFenceResponse(response)
            is DeleteFenceResponse -> getView()?.goBackToPlaces()
        }
    }

    override fun onResume(permissionGranted: Boolean) {
        // Passes the grant on only after a trip to settings started by
        // wrongPermissionsDialogGoToSettingsClicked. Clearing the flag first stops later resumes
        // from repeating it.
        if (wentToSettings && permissionGranted) {
            wentToSettings = false
            locationPermissionGranted()
        }
    }

    override fun onStart() {
        super.onStart()
        getView()?.showToolBarCancelButtonWithTitle()
    }

    override fun isForEdit(): Boolean {
        return fenceId != -1L
    }

    override fun onAddressQuerySubmit(addressSearched: String) {
        // The query is split on both spaces and commas, so a trailing country code is found in
        // either "Main St US" or "Main St,US".
        val queryArray = addressSearched.split(" ")
        val queryArrayCommaSeparator = addressSearched.split(",")
        val countriesList = Locale.getISOCountries()

        var newQuery = addressSearched

        // When neither last token is an ISO country code, the default locale's country is
        // appended, so "Main St" becomes "Main St US" under a US locale. Otherwise the query goes
        // out unchanged.
        if (countriesList.contains(queryArray.last()) || countriesList.contains(queryArrayCommaSeparator.last())) {
        } else {
            newQuery += " " + Locale.getDefault().country
        }

        client?.doGetGeoCodeRequest(mAlarmApplication.selectedCustomerId, newQuery)
    }

    override fun onMapReady() {
        // The limits come back through onUpdate to handleGetGeoFenceRadiusSizeSettingsResponse,
        // which sets the bounds and fills the add or edit UI.
        client?.doGetGeoFenceRadiusSizeSettingsRequest(mAlarmApplication.selectedCustomerId)
    }

    override fun decreaseRadiusButtonClicked() {
        changeRadius(false)
    }

    override fun increaseRadiusButtonClicked() {
        changeRadius(true)
    }

    override fun onFenceRadiusTextTouch() {
        getView()?.clearRadiusText()
    }

    override fun radiusEntered(radiusEntered: String) {
        // The formatter returns the new radius from the text, the current radius and the bounds.
        // It runs the lambda to show the range error when it rejects the input.
        radius = radiusFormatter.radiusEntered(radiusEntered, radius, minimumRadius, maximumRadius) {
            getView()?.showRadiusError(minimumRadius, maximumRadius)
        }

        // The first flag is true only above the minimum and the second only below the maximum. The
        // text update gets the display-unit radius, while the map call below gets meters.
        getView()?.enableRadiusButton(radius > minimumRadius, radius < maximumRadius)
        getView()?.updateRadiusTextAndFenceSize(centerLatitude, radius)
        getView()?.radiusManuallyUpdated(centerLatitude, centerLongitude, GeoUtils.convertToRadiusMeters(isMetric, radius))
    }

    override fun setRadius(radiusString: String) {
        // Unlike radiusEntered, this neither checks the bounds nor updates the view. An invalid
        // string or a NumberFormatException leaves radius unchanged.
        if (radiusFormatter.isRadiusStringValid(radiusString)) {
            radius = try {
                radiusFormatter.convertToDouble(radiusString)
            } catch (e: NumberFormatException) {
                radius
            }
        }
    }

    override fun onSaveClick(radiusText: String) {
        // A blank or whitespace-only name counts as an error.
        val nameError = fenceName.isBlank()
        var radiusError = false

        // The typed text goes through the same formatter as in radiusEntered. The view is
        // refreshed before the error check, so it shows the radius that would be saved.
        radius =
            radiusFormatter.radiusEntered(radiusText, radius, minimumRadius, maximumRadius) { radiusError = true }
        getView()?.apply {
            enableRadiusButton(radius > minimumRadius, radius < maximumRadius)
            updateRadiusTextAndFenceSize(centerLatitude, radius)
            radiusManuallyUpdated(centerLatitude, centerLongitude, GeoUtils.convertToRadiusMeters(isMetric, radius))
        }

        // Both flags go to the view together, so a blank name and a bad radius are reported in one
        // message.
        if (nameError || radiusError) {
            getView()?.showErrorMessage(nameError, radiusError, isMetric, minimumRadius, maximumRadius)
        } else {
            val radiusMeters = when {
                // For miles, a radius equal to a bound sends the server's own meter bound instead
                // of a value converted back from miles. Any other radius is converted and rounded
                // to the nearest meter, so 160.6 gives 161.
                !isMetric && radius == minimumRadius -> minimumRadiusMeters
                !isMetric && radius == maximumRadius -> maximumRadiusMeters
                else -> GeoUtils.convertToRadiusMeters(isMetric, radius)
            }.roundToInt()

            client?.doAddEditFenceRequest(
                mAlarmApplication.selectedCustomerId,
                fenceId,
                fenceName,
                centerLatitude,
                centerLongitude,
                radiusMeters
            )
        }
    }

    override fun onDeleteClick() {
        getView()?.showDeleteConfirmationDialog()
    }

    override fun deletePlaceConfirmed() {
        // The request is sent with whatever fenceId holds. The DeleteFenceResponse then returns to
        // the places list through onUpdate.
        client?.doDeleteFenceRequest(mAlarmApplication.selectedCustomerId, fenceId)
    }

    override fun getRadiusMeters(): Double {
        return GeoUtils.convertToRadiusMeters(isMetric, radius)
    }

    override fun wrongPermissionsDialogGoToSettingsClicked() {
        // The flag lets onResume report the grant once the user comes back from settings.
        wentToSettings = true
        getView()?.goToSettingsClicked()
    }

    override fun locationPermissionDenied() {
        getView()?.showGoToSettingsDialog()
    }

    override fun locationPermissionGranted() {
        getView()?.locationPermissionGranted()
    }

    override fun currentLocationClicked(hasLocationPermission: Boolean) {
        if (hasLocationPermission) {
            getView()?.showCurrentLocation()
        } else {
            getView()?.requestLocationPermission()
        }
    }

    override fun setCoordinates(latitude: Double, longitude: Double) {
        centerLatitude = latitude
        centerLongitude = longitude
    }

    override fun onNewLocation() {
        // The zoom level comes from the center latitude and the meter radius, so the camera and
        // the fence circle use the same meter value.
        val radiusMeters = GeoUtils.convertToRadiusMeters(isMetric, radius)
        getView()?.moveCameraUpdateFence(
            centerLatitude,
            centerLongitude,
            GeoUtils.getZoomLevel(centerLatitude, radiusMeters),
            radiusMeters
        )
    }

    override fun placeNameChanged(newPlaceName: String) {
        // The name is only stored here. It is checked when saving and passed to goBackToPlaces
        // after a successful save.
        fenceName = newPlaceName
    }

    override fun onCancelClick() {
        getView()?.goBackToPlaces()
    }

    private fun handleGetGeoFenceRadiusSizeSettingsResponse(response: GetGeoFenceRadiusSizeSettingsResponse) {
        // The response bounds are in meters. The display-unit copies are converted with isMetric,
        // which onViewCreated must already have set.
        minimumRadiusMeters = response.minRadius
        maximumRadiusMeters = response.maxRadius
        minimumRadius = GeoUtils.convertToRadiusKmOrMi(response.minRadius, isMetric)
        maximumRadius = GeoUtils.convertToRadiusKmOrMi(response.maxRadius, isMetric)
        defaultRadius = GeoUtils.convertToRadiusKmOrMi(response.defaultRadius, isMetric)

        if (fenceId == -1L) { // Add
            // A new fence without a radius takes the default, unless the default lies outside the
            // bounds. With min 0.1, max 1.0 and default 2.0 it takes 0.1. A radius that is already
            // set is kept.
            if (radius == 0.0) {
                radius = if (defaultRadius < minimumRadius || defaultRadius > maximumRadius) {
                    minimumRadius
                } else {
                    defaultRadius
                }
            }

            getView()?.updateUiForAdd(centerLatitude, radius, fenceName)
        } else { // Edit
            // The edit UI gets the fence name, center and radius. Both trailing flags are false
            // for the home fence and true otherwise.
            getView()?.hideProgress()

            getView()?.updateUiForEdit(
                fenceName,
                LatLng(centerLatitude, centerLongitude),
                radius,
                !isHome,
                !isHome
            )
        }

        getView()?.enableRadiusButton(radius > minimumRadius, radius < maximumRadius)
    }

    private fun handleGetGeoCodeResponse(response: GetGeoCodeResponse) {
        // An empty geocode shows the geocode error and leaves the center unchanged.
        if (response.geoCode.isNotEmpty()) {
            // The geocode is "latitude;longitude" with a locale-dependent decimal mark. Every
            // non-digit, non-minus character of the latitude (or of the longitude, if the latitude
            // has none) is taken as that mark and replaced by ".", so "12,5;-3,25" gives 12.5 and
            // -3.25.
            val geoCodeStringArray = response.geoCode.split(";")
            val removeFromDecimal = geoCodeStringArray[0].filter { !it.isDigit() && it != '-' }.toString()
                .ifEmpty { geoCodeStringArray[1].filter { !it.isDigit() && it != '-' } }

            centerLatitude = geoCodeStringArray[0].let { if (removeFromDecimal.isEmpty()) it else it.replace(removeFromDecimal, ".") }.toDouble()
            centerLongitude = geoCodeStringArray[1].let { if (removeFromDecimal.isEmpty()) it else it.replace(removeFromDecimal, ".") }.toDouble()

            // The map moves to the new center with the current display-unit radius, and the radius
            // itself is not reset.
            getView()?.showGeoCodeOnMap(centerLatitude, centerLongitude, radius)
        } else {
            getView()?.showGeoCodeError()
        }
    }

    private fun handleAddEditFenceResponse(response: AddEditFenceResponse) {
        // On success the saved name goes back to the places list. Otherwise the server's error
        // message is shown and the screen stays open.
        if (response.isSuccess) {
            getView()?.goBackToPlaces(fenceName)
        } else {
            getView()?.showErrorMessage(response.errorMessage)
        }
    }

    private fun changeRadius(isIncrease: Boolean) {
        // The formatter does the stepping within the bounds. Unlike radiusEntered, this updates
        // only the buttons, the radius text and the fence size, and does not call
        // radiusManuallyUpdated.
        radius = radiusFormatter.changeRadius(isIncrease, radius, minimumRadius, maximumRadius)
        getView()?.enableRadiusButton(radius > minimumRadius, radius < maximumRadius)
        getView()?.updateRadiusTextAndFenceSize(centerLatitude, radius)
    }
}
