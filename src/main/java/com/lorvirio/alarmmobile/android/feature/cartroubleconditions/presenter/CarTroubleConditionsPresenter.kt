/*
 * Presenter contract that ties this feature's view to its client; it adds no members beyond
 * AlarmPresenter's generic ones.
 */
package com.lorvirio.alarmmobile.android.feature.cartroubleconditions.presenter

import com.lorvirio.alarmmobile.android.feature.cartroubleconditions.client.CarTroubleConditionsClient
import com.lorvirio.alarmmobile.android.feature.cartroubleconditions.ui.view.CarTroubleConditionsView
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

interface CarTroubleConditionsPresenter : AlarmPresenter<CarTroubleConditionsView, CarTroubleConditionsClient>
