/*
 * Presenter for car screens that need no server data. It meets the AlarmCarPresenter contract with
 * an AlarmNoClientImpl built on first use, and it ignores every update it receives.
 */
package com.lorvirio.alarmmobile.android.feature.auto.presenter

import android.os.Bundle

import com.lorvirio.alarmmobile.android.feature.auto.screen.AlarmCarScreen
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClientImpl
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.api.AppInstanceHolder
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

class AlarmCarNoPresenter(override val screen: AlarmCarScreen) : AlarmCarPresenter<AlarmCarScreen, AlarmClient> {
    /**
     * Built on first access, normally when onCreateCalled registers it as a delegate.
     */
    override val client: AlarmClient by lazy { AlarmNoClientImpl(AppInstanceHolder().appInstance, RequestProcessor(), this) }

    override fun <T : BaseResponse> onUpdate(response: T?, bundle: Bundle?) { /* No Op */ }
}
