/*
 * Defines a fallback dashboard card that points the user to support when the dashboard would
 * otherwise be empty. It reads a GetDashboardCardSettingsResponse and shows only when
 * DashboardFragmentUtils finds no editable cards and no shown cards. Its permission checker is
 * NoPermissionsChecker. Tapping it launches a web view of the support page. It extends
 * DashboardCard directly and sets no card type number or icon.
 */
package com.lorvirio.alarmmobile.android.fragment

import androidx.annotation.StringRes
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.feature.webviews.ui.fragment.EmberWebViewFragment
import com.lorvirio.alarmmobile.android.permission.NoPermissionsChecker
import com.lorvirio.alarmmobile.android.util.DashboardFragmentUtils
import com.lorvirio.alarmmobile.android.util.getSupportWebView
import com.lorvirio.alarmmobile.android.webservice.response.GetDashboardCardSettingsResponse
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

class NoCardsContactSupportCard : DashboardCard() {

    override val cardDataClass: Class<out BaseResponse> = GetDashboardCardSettingsResponse::class.java

    /**
     * Each read creates a new NoPermissionsChecker.
     */
    override val permissionsChecker: NoPermissionsChecker
        get() = NoPermissionsChecker()

    override fun provideFragment(
        mainActivity: MainActivity,
        alarmApplication: AlarmApplication,
        multiSystemAccessManager: IMultiSystemAccessManager
    ): CardNoCardsContactSupportLayout {
        return CardNoCardsContactSupportLayout(mainActivity, alarmApplication, this)
    }

    /**
     * A getter, so the canonical name is computed on every read.
     */
    override val tag: String
        get() = CardNoCardsContactSupportLayout::class.java.canonicalName

    override val fragmentToLaunch: AlarmFragment
        get() = EmberWebViewFragment.newInstance(getSupportWebView(), R.string.menu_support)

    /**
     * All three checks must hold. A null or differently typed response gives false before either
     * utility call runs. Because && stops at the first false value, noCardsShown is not called
     * when editable cards exist.
     */
    override fun <T : BaseResponse?> cardHasData(alarmApplication: AlarmApplication, response: T): Boolean {
        return (response is GetDashboardCardSettingsResponse
                && !DashboardFragmentUtils.doEditableCardsExist(response, alarmApplication)
                && DashboardFragmentUtils.noCardsShown(response, alarmApplication))
    }

    @StringRes
    override val cardTitleResource = R.string.card_contact_service_provider

    override val containerParentId = R.id.NO_CARDS_CONTACT_SUPPORT_CARD_PARENT

    override val containerId: Int = R.id.NO_CARDS_CONTACT_SUPPORT_CARD
}
