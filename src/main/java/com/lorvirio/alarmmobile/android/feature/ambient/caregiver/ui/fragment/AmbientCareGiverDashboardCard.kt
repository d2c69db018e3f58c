package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.fragment

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.permission.AmbientCareGiverPermissionChecker
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.presenter.CardAmbientCareGiverPresenter
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.presenter.CardAmbientCareGiverPresenterImpl
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.response.GetCareReceiversListResponse
import com.lorvirio.alarmmobile.android.feature.dashboard.delegate.DashboardCardDelegate
import com.lorvirio.alarmmobile.android.feature.dashboard.recyclerview.delegates.AmbientCareGiverDashboardCardDelegate
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.view.DashboardCardDelegateHelper
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment
import com.lorvirio.alarmmobile.android.fragment.ReorderableCard
import com.lorvirio.alarmmobile.android.util.MvpPresenterFactory
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * The caregiver's "My Circle" card: one page per care recipient (or the invite and add buttons
 * while there is none), from the care recipients the dashboard carries. The card's presenter is
 * made here, so the card and its delegate share one per card key.
 */
class AmbientCareGiverDashboardCard : ReorderableCard(), MvpPresenterFactory<CardAmbientCareGiverPresenter> {

    override val cardTypeEnum: Int = 36

    override val cardDataClass: Class<out BaseResponse?> = GetCareReceiversListResponse::class.java

    override val cardTileIcon: Int = GlyphConstants.MENU_WELLNESS

    override val cardTitleResource: Int
        get() = R.string.ambient_my_circle

    /** A new checker on every access: the account must have the caregiver (or MPERS) permissions. */
    override val permissionsChecker: PermissionsChecker
        get() = AmbientCareGiverPermissionChecker()

    override fun provideFragment(
        mainActivity: MainActivity,
        alarmApplication: AlarmApplication,
        multiSystemAccessManager: IMultiSystemAccessManager
    ): CardAmbientCareGiverLayout = CardAmbientCareGiverLayout(mainActivity, alarmApplication, this)

    /** The card shows once the dashboard carried the care recipients, even an empty list (then it offers to add one). */
    override fun <T : BaseResponse?> cardHasData(alarmApplication: AlarmApplication, response: T): Boolean =
        response is GetCareReceiversListResponse

    override val tag: String
        get() = CardAmbientCareGiverLayout::class.java.canonicalName

    override val presenterKey: String
        get() = CardAmbientCareGiverLayout::class.java.simpleName

    /** Tapping the card's title opens the care recipients list. */
    override val fragmentToLaunch: AlarmFragment
        get() = AmbientCareRecipientsFragment()

    override fun createDelegate(
        alarmApplication: AlarmApplication,
        dashboardCardDelegateHelper: DashboardCardDelegateHelper
    ): DashboardCardDelegate = AmbientCareGiverDashboardCardDelegate(alarmApplication, dashboardCardDelegateHelper, this, tag)

    override fun createPresenter(alarmApplication: AlarmApplication): CardAmbientCareGiverPresenter =
        CardAmbientCareGiverPresenterImpl(alarmApplication)

    override val containerId: Int
        get() = R.id.card_ambient_care_giver

    override val containerParentId: Int
        get() = R.id.card_ambient_care_giver_parent
}
