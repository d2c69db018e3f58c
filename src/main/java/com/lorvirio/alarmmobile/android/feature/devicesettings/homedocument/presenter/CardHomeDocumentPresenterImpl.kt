/*
 * Drives the home-document summary card. It builds a HomeDocumentClient and asks it for the
 * documents summary each time the presenter starts. On a summary response it pushes the total and
 * expired counts to the view. It also shares the intro-shown preference with
 * HomeDocumentIntroPresenterImpl, clearing that preference when the summary reports zero
 * documents.
 */
package com.lorvirio.alarmmobile.android.feature.devicesettings.homedocument.presenter

import android.os.Bundle

import com.lorvirio.alarmmobile.android.feature.devicesettings.homedocument.client.HomeDocumentClient
import com.lorvirio.alarmmobile.android.feature.devicesettings.homedocument.client.HomeDocumentClientImpl
import com.lorvirio.alarmmobile.android.feature.devicesettings.homedocument.client.HomeDocumentPreferences
import com.lorvirio.alarmmobile.android.feature.devicesettings.homedocument.view.CardHomeDocumentView
import com.lorvirio.alarmmobile.android.feature.devicesettings.homedocument.webservice.response.HomeDocumentSummaryResponse
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

class CardHomeDocumentPresenterImpl(
    application: AlarmApplication,
    private val homeDocumentPreferences: HomeDocumentPreferences = HomeDocumentPreferences(application.context)
) : AlarmPresenterImpl<CardHomeDocumentView, HomeDocumentClient>(application), CardHomeDocumentPresenter {

    override fun createClient(): HomeDocumentClient {
        // The presenter passes itself to the client, together with the application and request
        // processor it inherits.
        return HomeDocumentClientImpl(mAlarmApplication, mRequestProcessor, this)
    }

    override fun onStart() {
        super.onStart()
        // If client is null, the summary request is skipped without error.
        client?.getDocumentsSummary()
    }

    override fun doRefreshCalled() {
        super.doRefreshCalled()
    }

    override fun <T : BaseResponse> onUpdate(result: T, extras: Bundle?) {
        super.onUpdate(result, extras)
        // Other response types are handled only by the base class; only the summary response
        // updates the card.
        if (result is HomeDocumentSummaryResponse) {

            if (result.documentCount == 0) {
                //no documents, so reset the intro screen flag
                homeDocumentPreferences.resetIntroScreenShowed()
            }
            view?.updateSummary(result.documentCount, result.expiredDocumentCount)
        }
    }
}
