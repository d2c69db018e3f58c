package com.lorvirio.alarmmobile.android.feature.places.presenter

/**
 * Presenter class responsible for handling Geo-Services Mock Gps Location Fragment
 */
interface MockGpsLocationPresenter {
    /**
     * Mocks a crossing of the fence [id]: leaving it when [isExit], else entering it.
     */
    fun onStartMockLocationClick(id: Long, isExit: Boolean)
    fun clearData()
    fun newSettings(showAllFences: Boolean)
    fun onNextMockUpdate()
    fun mockFailed()
    fun onStopMockLocation()
    fun backToList()
    fun retryMocking()
    fun onSettingsClick()
}
