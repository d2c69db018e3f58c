/*
 * Declares the calls a TasksFragmentPresenter makes on the full tasks screen to fill its list,
 * patch one row, split the rows into sections, open a task, show or stop the refresh spinner and
 * leave for the dashboard.
 */
package com.lorvirio.alarmmobile.android.feature.tasks.ui.view

import com.lorvirio.alarmmobile.android.feature.tasks.businessobject.FeatureEnum
import com.lorvirio.alarmmobile.android.feature.tasks.businessobject.TaskAdapterItem
import com.lorvirio.alarmmobile.android.feature.tasks.businessobject.TaskItem
import com.lorvirio.alarmmobile.android.feature.tasks.presenter.TasksFragmentPresenter
import com.lorvirio.alarmmobile.android.presenter.AlarmView
import com.lorvirio.alarmmobile.android.util.PresenterMailboxDelegate

/**
 * The tasks screen: open tasks, then done ones, each section under its header.
 */
interface TasksFragmentView : AlarmView<TasksFragmentPresenter> {
    fun updateTaskItemsList(tasks: ArrayList<TaskAdapterItem>)

    fun updateTaskItem(task: TaskAdapterItem, position: Int?)

    /**
     * The two counts size the open and done sections, which come in that order.
     */
    fun setTaskItemSections(incompleteTaskCount: Int, completeTaskCount: Int)

    fun showTaskItemDialog(task: TaskItem)

    fun setRefreshing(refreshing: Boolean)

    /**
     * The delegate may be null when there is nothing to pass back to the dashboard.
     */
    fun returnToDashboard(delegate: PresenterMailboxDelegate<FeatureEnum>?)
}
