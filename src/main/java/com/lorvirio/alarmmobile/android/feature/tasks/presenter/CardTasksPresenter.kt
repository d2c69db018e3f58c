/*
 * The contract between the dashboard's tasks card and its presenter. The view reports refreshes,
 * header and task taps, and mark-done and action choices. The presenter answers through the view
 * and TasksClient.
 */
package com.lorvirio.alarmmobile.android.feature.tasks.presenter

import com.lorvirio.alarmmobile.android.feature.tasks.businessobject.FeatureEnum
import com.lorvirio.alarmmobile.android.feature.tasks.businessobject.TaskItem
import com.lorvirio.alarmmobile.android.feature.tasks.client.TasksClient
import com.lorvirio.alarmmobile.android.feature.tasks.ui.view.CardTasksView
import com.lorvirio.alarmmobile.android.feature.tasks.ui.view.TasksNavigationListener
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter
import com.lorvirio.alarmmobile.android.util.PresenterMailboxDelegate

interface CardTasksPresenter : AlarmPresenter<CardTasksView, TasksClient> {
    /**
     * Redraws the card; a task whose feature the user came back from ([delegate]) is marked done.
     */
    fun doRefreshCalled(delegate: PresenterMailboxDelegate<FeatureEnum>?)

    /**
     * Whether the task list cached now differs from the one last drawn.
     */
    fun shouldRefreshCard(): Boolean

    fun onHeaderClicked()

    fun onTaskItemSelected(item: TaskItem)

    fun onTaskMarkedCompleted(feature: FeatureEnum)

    /**
     * The listener opens the feature's screen.
     */
    fun onTaskActionSelected(listener: TasksNavigationListener, feature: FeatureEnum)
}
