/*
 * Registers the severe weather alerts card with the dashboard framework. It names the response
 * class that holds the card's data, the title, the permission checker, the container ids and the
 * fragment opened from the card. provideFragment creates a CardSWALayout around this card, and
 * that layout later calls createPresenter here to build its CardSWAPresenterImpl. cardHasData
 * tells the dashboard whether a response has an alert to show.
 */
package com.lorvirio.alarmmobile.android.feature.severeweatheralerts.view

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.feature.dashboard.delegate.DashboardCardDelegate
import com.lorvirio.alarmmobile.android.feature.dashboard.recyclerview.delegates.SwaDashboardCardDelegate
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.view.DashboardCardDelegateHelper
import com.lorvirio.alarmmobile.android.feature.severeweatheralerts.businessobjects.CardSWAStrings
import com.lorvirio.alarmmobile.android.feature.severeweatheralerts.caregiver.util.SWAHelper
import com.lorvirio.alarmmobile.android.feature.severeweatheralerts.permission.SWAMobilePermissionChecker
import com.lorvirio.alarmmobile.android.feature.severeweatheralerts.presenter.CardSWAPresenter
import com.lorvirio.alarmmobile.android.feature.severeweatheralerts.presenter.CardSWAPresenterImpl
import com.lorvirio.alarmmobile.android.feature.severeweatheralerts.webservices.response.GetSevereWeatherAlertResponse
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment
import com.lorvirio.alarmmobile.android.fragment.DashboardCard
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.util.MvpPresenterFactory
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

class SWADashboardCard : DashboardCard(), MvpPresenterFactory<CardSWAPresenter> {

    override val cardDataClass: Class<out BaseResponse> get() = GetSevereWeatherAlertResponse::class.java

    override val cardTitleResource: Int get() = R.string.severe_weather_alerts

    /**
     * A custom getter, so each access returns a new checker.
     */
    override val permissionsChecker: PermissionsChecker get() = SWAMobilePermissionChecker()

    override fun provideFragment(
        mainActivity: MainActivity,
        alarmApplication: AlarmApplication,
        multiSystemAccessManager: IMultiSystemAccessManager,
    ): CardSWALayout = CardSWALayout(mainActivity, alarmApplication, this)

    /**
     * The same tag is passed to SwaDashboardCardDelegate in createDelegate.
     */
    override val tag: String get() = CardSWALayout::class.java.canonicalName

    /**
     * Each access builds a new fragment instance.
     */
    override val fragmentToLaunch: AlarmFragment get() = SWAFragment()

    override fun <T : BaseResponse?> cardHasData(
        alarmApplication: AlarmApplication,
        response: T
    ): Boolean {
        // A null response or one of another type fails the `is` check. Because && short-circuits,
        // alertInfo is only read from successful responses of the right type.
        if (response is GetSevereWeatherAlertResponse &&
            response.isSuccess &&
            swaHelper.alertIsValid(response.severeWeatherAlertData.alertInfo)
        ) {
            return true
        }

        return false
    }

    override fun createDelegate(
        alarmApplication: AlarmApplication,
        dashboardCardDelegateHelper: DashboardCardDelegateHelper
    ): DashboardCardDelegate = SwaDashboardCardDelegate(alarmApplication, this, tag)

    /**
     * Created on the first cardHasData call and reused after that, so declaring it below its use
     * is harmless.
     */
    private val swaHelper: SWAHelper by lazy { SWAHelper() }

    /**
     * Each call builds a new presenter with a new access manager and request processor. The
     * strings are read now, in the context's current language.
     */
    override fun createPresenter(alarmApplication: AlarmApplication): CardSWAPresenter {
        return CardSWAPresenterImpl(
            alarmApplication,
            MultiSystemAccessManager(),
            RequestProcessor(),
            CardSWAStrings(
                alarmApplication.context.getString(R.string.silence_alert),
                alarmApplication.context.getString(R.string.alert_silenced),
                alarmApplication.context.getString(R.string.alerts_silenced_until),
                alarmApplication.context.getString(R.string.pause_alerts_4_hours),
                alarmApplication.context.getString(R.string.alerts_paused_until),
                alarmApplication.context.getString(R.string.severe_weather_warning_issued),
                alarmApplication.context.getString(R.string.severe_weather_warning_until),
            ),
        )
    }

    /**
     * Uses the simple name, whereas tag uses the canonical name of the same class.
     */
    override val presenterKey: String get() = CardSWALayout::class.java.simpleName

    override val containerId: Int
        get() = R.id.dashboard_card_severe_weather_alerts

    override val containerParentId: Int
        get() = R.id.dashboard_content_tile_container
}
