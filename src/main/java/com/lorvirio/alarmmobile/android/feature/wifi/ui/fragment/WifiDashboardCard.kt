/*
 * Describes the Wi-Fi card for the dashboard: its type number, response class, icon, title,
 * container ids and permission checker. It is also the factory for the card's layout, list
 * delegate and presenter. The dashboard asks cardHasData whether a fetched response leaves
 * anything to show. provideFragment passes the card itself into CardWifiLayout, whose
 * createPresenter calls back here, so the layout and its presenter both come from this one object.
 */
package com.lorvirio.alarmmobile.android.feature.wifi.ui.fragment

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants
import com.lorvirio.alarmmobile.android.businessobject.WebViewItemEnum
import com.lorvirio.alarmmobile.android.feature.dashboard.recyclerview.delegates.WifiDashboardCardDelegate
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.view.DashboardCardDelegateHelper
import com.lorvirio.alarmmobile.android.feature.webviews.ui.fragment.EmberWebViewFragment
import com.lorvirio.alarmmobile.android.feature.wifi.permission.WifiReadPermissionsChecker
import com.lorvirio.alarmmobile.android.feature.wifi.presenter.CardWifiPresenter
import com.lorvirio.alarmmobile.android.feature.wifi.presenter.CardWifiPresenterImpl
import com.lorvirio.alarmmobile.android.feature.wifi.webservice.response.GetIQRouterWifiNetworksListResponse
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment
import com.lorvirio.alarmmobile.android.fragment.ReorderableCard
import com.lorvirio.alarmmobile.android.util.MvpPresenterFactory
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

class WifiDashboardCard : ReorderableCard(), MvpPresenterFactory<CardWifiPresenter> {
    override val cardTypeEnum = 44
    override val cardDataClass = GetIQRouterWifiNetworksListResponse::class.java
    override val cardTileIcon = GlyphConstants.WIFI
    /**
     * True only when the response is a GetIQRouterWifiNetworksListResponse whose wifiNetworkItems
     * is non-null and non-empty. A null response, any other response type and an empty list all
     * give false.
     */
    override fun <T : BaseResponse?> cardHasData(
        alarmApplication: AlarmApplication,
        response: T
    ): Boolean {
        return if (response is GetIQRouterWifiNetworksListResponse) {
            !response.wifiNetworkItems.isNullOrEmpty()
        } else {
            false
        }
    }

    override val cardTitleResource = R.string.iq_router_wifi
    override val containerParentId = 2097152080
    override val containerId = R.id.primary_wifi_layout
    /**
     * The getter builds a new WifiReadPermissionsChecker on every read.
     */
    override val permissionsChecker: PermissionsChecker
        get() = WifiReadPermissionsChecker()

    override fun provideFragment(mainActivity: MainActivity, alarmApplication: AlarmApplication, multiSystemAccessManager: IMultiSystemAccessManager): CardWifiLayout {
       return CardWifiLayout(mainActivity, alarmApplication, multiSystemAccessManager, this)
    }

    /**
     * Uses the fully qualified name of the layout class, while presenterKey below uses its short
     * name.
     */
    override val tag = CardWifiLayout::class.java.canonicalName


    /**
     * A new EmberWebViewFragment is created on every read. It opens the Wi-Fi devices web view
     * with the Wi-Fi title and menu strings.
     */
    override val fragmentToLaunch: AlarmFragment
        get() = EmberWebViewFragment.newInstance(WebViewItemEnum.EMBER_IQR_WIFI_DEVICES,
            R.string.iq_router_wifi, R.string.menu_wifi)

    /**
     * The delegate is built from the application and this card only.
     */
    override fun createDelegate(alarmApplication: AlarmApplication, dashboardCardDelegateHelper: DashboardCardDelegateHelper): WifiDashboardCardDelegate {
        return WifiDashboardCardDelegate(alarmApplication, this)
    }

    /**
     * Each call makes a fresh presenter with its own new MultiSystemAccessManager, not the manager
     * that was given to provideFragment.
     */
    override fun createPresenter(alarmApplication: AlarmApplication): CardWifiPresenter {
        return CardWifiPresenterImpl(alarmApplication, MultiSystemAccessManager())
    }

    override val presenterKey = CardWifiLayout::class.java.simpleName
}
