/*
 * Describes the system reminders card to the dashboard: its type value, expected response class,
 * container ids and tag, plus factories for its layout, delegate and presenter. provideFragment
 * passes this object to CardSystemRemindersLayout, which calls createPresenter on it, so one
 * object serves as both descriptor and presenter factory. When incremental loading is on,
 * cardHasData reports data for any response, and the layout then requests reminders itself once
 * attached.
 */
package com.lorvirio.alarmmobile.android.feature.systemreminders.ui.fragment

import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.debug.IncrementalDashboardPreferences
import com.lorvirio.alarmmobile.android.feature.dashboard.delegate.DashboardCardDelegate
import com.lorvirio.alarmmobile.android.feature.dashboard.recyclerview.delegates.SystemRemindersDashboardCardDelegate
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.view.DashboardCardDelegateHelper
import com.lorvirio.alarmmobile.android.feature.systemreminders.presenter.CardSystemRemindersPresenter
import com.lorvirio.alarmmobile.android.feature.systemreminders.presenter.CardSystemRemindersPresenterImpl
import com.lorvirio.alarmmobile.android.feature.systemreminders.webservice.response.TransitionSystemReminderStateResponse
import com.lorvirio.alarmmobile.android.fragment.ReorderableCard
import com.lorvirio.alarmmobile.android.permission.NoPermissionsChecker
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.util.MvpPresenterFactory
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * Dashboard card for system reminders.
 */
class SystemRemindersDashboardCard(preferences: IncrementalDashboardPreferences? = null): ReorderableCard(), MvpPresenterFactory<CardSystemRemindersPresenter> {
    /**
     * Fixed at construction: true only when preferences are supplied and report type 28 enabled,
     * so with the default null it is false.
     */
    protected val supportsIncrementalLoad = preferences != null && preferences.isEnabled(28)

    override val cardTypeEnum = 28

    override val cardDataClass: Class<out BaseResponse?> = TransitionSystemReminderStateResponse::class.java

    override val cardTileIcon: Int = -1

    /**
     * With incremental load off, a TransitionSystemReminderStateResponse with an empty
     * systemReminderItems list gives false, and so does any other response type; with it on, the
     * result is true whatever the response.
     */
    override fun <T : BaseResponse?> cardHasData(alarmApplication: AlarmApplication, response: T): Boolean {
        return supportsIncrementalLoad || (response is TransitionSystemReminderStateResponse && response.systemReminderItems.isNotEmpty())
    }

    override val permissionsChecker: PermissionsChecker = NoPermissionsChecker()

    /**
     * No title resource is given, which fits the layout turning its card header off.
     */
    override val cardTitleResource: Int
        get() = 0

    override fun provideFragment(mainActivity: MainActivity, alarmApplication: AlarmApplication, multiSystemAccessManager: IMultiSystemAccessManager): CardSystemRemindersLayout {
        return CardSystemRemindersLayout(mainActivity, alarmApplication, this)
    }

    /**
     * tag uses the layout's canonical class name, while presenterKey uses its simple name.
     */
    override val tag: String
        get() = CardSystemRemindersLayout::class.java.canonicalName

    override val containerId: Int
        get() = 2113929257

    override val containerParentId: Int
        get() = 2097152041

    override fun createDelegate(alarmApplication: AlarmApplication, dashboardCardDelegateHelper: DashboardCardDelegateHelper): DashboardCardDelegate {
        return SystemRemindersDashboardCardDelegate(alarmApplication, this, tag)
    }

    override fun createPresenter(alarmApplication: AlarmApplication): CardSystemRemindersPresenter {
        // Each call creates a new presenter with its own new MultiSystemAccessManager and
        // RequestProcessor.
        return CardSystemRemindersPresenterImpl(alarmApplication, MultiSystemAccessManager(), RequestProcessor())
    }

    override val presenterKey: String
        get() = CardSystemRemindersLayout::class.java.simpleName
}
