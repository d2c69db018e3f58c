/*
 * Handles the task card's dialog results and also acts as its navigation listener. A result for
 * this card carries an "extra_args" bundle that holds a feature code. Depending on the result
 * code, the delegate logs an analytics event and then either marks the task complete or asks the
 * presenter to act on it. Each launch method opens a fragment through the helper.
 */
package com.lorvirio.alarmmobile.android.feature.dashboard.recyclerview.delegates

import android.content.Intent
import com.lorvirio.alarmmobile.android.businessobject.WebViewItemEnum
import com.lorvirio.alarmmobile.android.feature.dashboard.delegate.MvpDashboardCardDelegate
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.view.DashboardCardDelegateHelper
import com.lorvirio.alarmmobile.android.feature.notifications.ui.view.DeviceNotificationsFragment
import com.lorvirio.alarmmobile.android.feature.tasks.businessobject.FeatureEnum
import com.lorvirio.alarmmobile.android.feature.tasks.presenter.CardTasksPresenter
import com.lorvirio.alarmmobile.android.feature.tasks.ui.view.TasksNavigationListener
import com.lorvirio.alarmmobile.android.feature.webviews.ui.fragment.EmberWebViewFragment
import com.lorvirio.alarmmobile.android.fragment.ActionSetsFragment
import com.lorvirio.alarmmobile.android.util.ADCAnalyticsUtilsActions
import com.lorvirio.alarmmobile.android.util.MvpPresenterFactory
import com.lorvirio.alarmmobile.api.AlarmApplication

class TasksDashboardCardDelegate(
        alarmApplication: AlarmApplication,
        private val dashboardCardDelegateHelper: DashboardCardDelegateHelper,
        presenterFactory: MvpPresenterFactory<CardTasksPresenter>,
        private val tag: String?
) : MvpDashboardCardDelegate<CardTasksPresenter>(alarmApplication, presenterFactory),
        TasksNavigationListener {
    override var shouldUpdateWhenCardIsAttached: Boolean = false

    override fun onDialogFinished(requestCode: Int, resultCode: Int, data: Intent?, targetCard: String) {
        // Results for other cards stop here, and so does every result when tag is null.
        if (targetCard != tag) return

        // A null Intent, missing extras or a missing bundle all leave bundle null, and the result
        // is then ignored.
        val bundle = data?.extras?.getBundle("extra_args")

        if (bundle != null) {
            when (requestCode) {
                10018 -> {
                    // Bundle.getInt returns 0 when the key is absent, so in that case fromInt
                    // receives 0.
                    val featureEnum = FeatureEnum.fromInt(bundle.getInt("EXTRA_FEATURE_ENUM"))
                    // Any result code other than 0 or 1 is ignored, and no analytics event is
                    // logged.
                    when (resultCode) {
                        0 -> {
                            ADCAnalyticsUtilsActions.feature("Task_List", "Dashboard", "Mark_Task_Complete")
                            presenter.onTaskMarkedCompleted(featureEnum)
                        }
                        1 -> {
                            ADCAnalyticsUtilsActions.feature("Task_List", "Dashboard", "Complete_Task")
                            // Hands this delegate to the presenter as the navigation listener,
                            // whose launch methods below open fragments through the helper.
                            presenter.onTaskActionSelected(this, featureEnum)
                        }
                    }
                }
            }
        }
    }

    override fun launchEmberWebViewFragment(webViewItem: WebViewItemEnum, title: String) =
            dashboardCardDelegateHelper.startNewFragment(
                    EmberWebViewFragment.newInstance(webViewItem.value, title, true),
                    true
            )

    override fun launchNotificationsFragment() =
            dashboardCardDelegateHelper.startNewFragment(DeviceNotificationsFragment(), true)

    override fun launchScenesFragment() =
            dashboardCardDelegateHelper.startNewFragment(ActionSetsFragment.newInstance(), true)
}
