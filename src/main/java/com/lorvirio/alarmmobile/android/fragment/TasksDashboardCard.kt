/*
 * Describes the tasks card for a reorderable dashboard and also acts as the factory for its
 * CardTasksPresenter. It reports data only when some task is still open and builds a
 * CardTasksLayout with this card passed in. It opens TasksFragment on launch and hands its tag to
 * a TasksDashboardCardDelegate. The layout tag and the presenter key come from the same layout
 * class but use its canonical and simple names, so the two strings differ.
 */
package com.lorvirio.alarmmobile.android.fragment

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.feature.dashboard.delegate.DashboardCardDelegate
import com.lorvirio.alarmmobile.android.feature.dashboard.recyclerview.delegates.TasksDashboardCardDelegate
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.view.DashboardCardDelegateHelper
import com.lorvirio.alarmmobile.android.feature.tasks.presenter.CardTasksPresenter
import com.lorvirio.alarmmobile.android.feature.tasks.presenter.CardTasksPresenterImpl
import com.lorvirio.alarmmobile.android.feature.tasks.ui.fragment.CardTasksLayout
import com.lorvirio.alarmmobile.android.feature.tasks.ui.fragment.TasksFragment
import com.lorvirio.alarmmobile.android.feature.tasks.webservice.response.GetTasksResponse
import com.lorvirio.alarmmobile.android.permission.NoPermissionsChecker
import com.lorvirio.alarmmobile.android.util.MvpPresenterFactory
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

class TasksDashboardCard : ReorderableCard(), MvpPresenterFactory<CardTasksPresenter> {

    override val cardTypeEnum: Int get() = 33

    override val cardDataClass: Class<out BaseResponse> get() = GetTasksResponse::class.java

    override val cardTileIcon: Int get() = -1

    override val cardTitleResource: Int get() = R.string.card_tasks_title

    /**
     * A null response, another response type, an empty list or a list of only completed tasks all
     * count as no data.
     */
    override fun <T : BaseResponse?> cardHasData(alarmApplication: AlarmApplication, response: T): Boolean =
        response is GetTasksResponse && response.taskItemsList.isNotEmpty() && response.taskItemsList.any { !it.isCompleted }

    /**
     * Each read returns a new NoPermissionsChecker.
     */
    override val permissionsChecker: PermissionsChecker get() = NoPermissionsChecker()

    /**
     * The multi-system access manager is not passed on; the layout gets the activity, the
     * application and this card.
     */
    override fun provideFragment(
        mainActivity: MainActivity,
        alarmApplication: AlarmApplication,
        multiSystemAccessManager: IMultiSystemAccessManager
    ): CardTasksLayout = CardTasksLayout(mainActivity, alarmApplication, this)

    override val tag: String get() = CardTasksLayout::class.java.canonicalName

    /**
     * Each access creates a new TasksFragment.
     */
    override val fragmentToLaunch: AlarmFragment get() = TasksFragment()

    /**
     * The delegate receives this card and its tag in addition to the application and helper.
     */
    override fun createDelegate(
        alarmApplication: AlarmApplication,
        dashboardCardDelegateHelper: DashboardCardDelegateHelper
    ): DashboardCardDelegate =
        TasksDashboardCardDelegate(alarmApplication, dashboardCardDelegateHelper, this, tag)

    override val containerId: Int get() = R.id.card_layout_tasks

    override val containerParentId: Int get() = R.id.card_container_tasks

    /**
     * Each call returns a new presenter bound to the given application.
     */
    override fun createPresenter(alarmApplication: AlarmApplication): CardTasksPresenter =
        CardTasksPresenterImpl(alarmApplication)

    override val presenterKey: String get() = CardTasksLayout::class.java.simpleName

}
