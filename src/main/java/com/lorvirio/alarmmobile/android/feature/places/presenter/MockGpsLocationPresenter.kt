package com.lorvirio.alarmmobile.android.feature.places.presenter

/**
 * Presenter class responsible for handling Geo-Services Mock Gps Location Fragment
 */
interface MockGpsLocationPresenter {
    /**
     * Only the contract; what interval's unit is depends on the implementation.
     */
    fun onStartMockLocationClick(interval: Long, isContinuous: Boolean)
    fun clearData()
    fun newSettings(isContinuous: Boolean)
    fun onNextMockUpdate()
    fun mockFailed()
    fun onStopMockLocation()
    fun backToList()
    fun retryMocking()
    fun onSettingsClick()
}
