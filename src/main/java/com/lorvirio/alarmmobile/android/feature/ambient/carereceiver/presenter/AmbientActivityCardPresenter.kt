/*
 * Contract for the activity card presenter: it observes steps updates as a java.util.Observer,
 * reports whether the card needs refreshing, and handles the enable-sharing click.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.presenter

import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.ui.view.AmbientActivityCardView
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter
import java.util.Observer

interface AmbientActivityCardPresenter : AlarmPresenter<AmbientActivityCardView, AlarmNoClient>  , Observer{

    fun shouldRefreshCard() : Boolean

    fun enableActivitySharingClicked()

}
