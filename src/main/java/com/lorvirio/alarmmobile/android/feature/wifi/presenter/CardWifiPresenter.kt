package com.lorvirio.alarmmobile.android.feature.wifi.presenter

import com.lorvirio.alarmmobile.android.feature.wifi.client.CardWifiClient
import com.lorvirio.alarmmobile.android.feature.wifi.ui.view.CardWifiView
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

/**
 * Drives the Wi-Fi router card from the router's networks and device profiles.
 */
interface CardWifiPresenter : AlarmPresenter<CardWifiView, CardWifiClient>, WifiCardClickListener
