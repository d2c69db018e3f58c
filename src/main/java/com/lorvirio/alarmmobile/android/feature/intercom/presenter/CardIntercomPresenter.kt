/*
 * Defines the contract for the intercom card presenter. Card and overlay taps carry the reader's
 * id, name and state, and connect taps and web view results drive linking. shouldRefreshCard tells
 * the card whether cached reader data changed.
 */
package com.lorvirio.alarmmobile.android.feature.intercom.presenter

import com.lorvirio.alarmmobile.android.businessobject.WebViewAppCodeEnum
import com.lorvirio.alarmmobile.android.feature.intercom.client.IntercomClient
import com.lorvirio.alarmmobile.android.feature.intercom.ui.view.CardIntercomView
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

interface CardIntercomPresenter : AlarmPresenter<CardIntercomView, IntercomClient> {
    fun onCardClicked(deviceId: Int, deviceName: CharSequence, deviceState: Int)
    fun onOverlayButtonClick(deviceId: Int, deviceName: CharSequence, deviceState: Int, buttonId: Int)
    fun onConnectClicked()
    fun onWebViewResult(wvace: WebViewAppCodeEnum?)
    fun shouldRefreshCard(): Boolean
}
