package com.lorvirio.alarmmobile.android.feature.tasks.presenter

import com.lorvirio.alarmmobile.android.feature.tasks.businessobject.FeatureEnum
import com.lorvirio.alarmmobile.android.feature.tasks.businessobject.TaskItem
import com.lorvirio.alarmmobile.android.feature.tasks.client.TasksClient
import com.lorvirio.alarmmobile.android.feature.tasks.ui.view.TasksFragmentView
import com.lorvirio.alarmmobile.android.feature.tasks.ui.view.TasksNavigationListener
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter
import com.lorvirio.alarmmobile.android.util.PresenterMailboxDelegate

interface TasksFragmentPresenter : AlarmPresenter<TasksFragmentView, TasksClient> {
    /**
     * Shows the tasks and asks for them again; a task whose feature the user came back from
     * ([delegate]) is marked done.
     */
    fun onStartCalled(delegate: PresenterMailboxDelegate<FeatureEnum>?)

    fun onBackPressed()

    fun onTaskItemSelected(item: TaskItem)

    fun onTaskMarkedCompleted(feature: FeatureEnum)

    fun onTaskActionSelected(listener: TasksNavigationListener, feature: FeatureEnum)
}
