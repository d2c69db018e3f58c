package com.lorvirio.alarmmobile.android.fragment

import androidx.annotation.StringRes
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.feature.addcards.ui.CardAddCardsLayout
import com.lorvirio.alarmmobile.android.feature.neweditdashboard.ui.view.NewEditDashboardFragment
import com.lorvirio.alarmmobile.android.permission.AddCardsPermissionsChecker
import com.lorvirio.alarmmobile.android.webservice.response.GetDashboardCardSettingsResponse
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * The "Add Cards" row under the dashboard's cards: tapping it opens the edit dashboard screen,
 * where the user shows, hides and orders the cards. It shows while the card settings hold cards
 * the user may change.
 */
class AddCardsDashboardCard : DashboardCard() {

    override val cardDataClass: Class<out BaseResponse> = GetDashboardCardSettingsResponse::class.java

    override val permissionsChecker: AddCardsPermissionsChecker
        get() = AddCardsPermissionsChecker()

    override fun provideFragment(
        mainActivity: MainActivity,
        alarmApplication: AlarmApplication,
        multiSystemAccessManager: IMultiSystemAccessManager
    ): CardAddCardsLayout = CardAddCardsLayout(mainActivity, alarmApplication, this)

    override val tag: String
        get() = CardAddCardsLayout::class.java.canonicalName

    /**
     * A new edit screen on every read.
     */
    override val fragmentToLaunch: AlarmFragment
        get() = NewEditDashboardFragment()

    override fun <T : BaseResponse?> cardHasData(alarmApplication: AlarmApplication, response: T): Boolean =
        response is GetDashboardCardSettingsResponse && response.dashboardCardSettingsList.any { it.isUserEditable }

    @StringRes
    override val cardTitleResource = R.string.add_cards_title

    override val containerParentId = R.id.ADD_CARDS_CARD_PARENT

    override val containerId: Int = R.id.ADD_CARDS_CARD
}
