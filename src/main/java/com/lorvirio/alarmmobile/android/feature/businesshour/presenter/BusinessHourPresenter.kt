package com.lorvirio.alarmmobile.android.feature.businesshour.presenter

import com.lorvirio.alarmmobile.android.feature.businesshour.ui.view.BusinessHourView
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

/**
 * Presenter of the business hours dialog; it shows the cached business hour events and sends no
 * requests.
 */
interface BusinessHourPresenter : AlarmPresenter<BusinessHourView, AlarmNoClient>
