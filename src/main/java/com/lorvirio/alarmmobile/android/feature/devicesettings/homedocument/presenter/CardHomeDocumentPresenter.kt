/*
 * Declares the presenter contract for the home-document card, binding the shared AlarmPresenter
 * base to CardHomeDocumentView and HomeDocumentClient without adding methods of its own.
 */
package com.lorvirio.alarmmobile.android.feature.devicesettings.homedocument.presenter

import com.lorvirio.alarmmobile.android.feature.devicesettings.homedocument.client.HomeDocumentClient
import com.lorvirio.alarmmobile.android.feature.devicesettings.homedocument.view.CardHomeDocumentView
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

interface CardHomeDocumentPresenter : AlarmPresenter<CardHomeDocumentView, HomeDocumentClient> {

}
