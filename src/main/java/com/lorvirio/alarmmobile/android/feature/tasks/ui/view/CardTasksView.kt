/*
 * Declares the calls a CardTasksPresenter makes on the dashboard's tasks card to redraw its header
 * count and task rows, open one task, hand over the state of a task in progress, handle the header
 * button and take the card away; the interface holds no logic of its own.
 */
package com.lorvirio.alarmmobile.android.feature.tasks.ui.view

import com.lorvirio.alarmmobile.android.feature.tasks.businessobject.FeatureEnum
import com.lorvirio.alarmmobile.android.feature.tasks.businessobject.TaskAdapterItem
import com.lorvirio.alarmmobile.android.feature.tasks.businessobject.TaskItem
import com.lorvirio.alarmmobile.android.feature.tasks.presenter.CardTasksPresenter
import com.lorvirio.alarmmobile.android.presenter.AlarmView
import com.lorvirio.alarmmobile.android.util.PresenterMailboxDelegate

/**
 * The tasks card: its header count, its list of open tasks, and the task's dialog.
 */
interface CardTasksView : AlarmView<CardTasksPresenter> {
    /**
     * The header gets both numbers, so it can show how many of all the tasks are still open, e.g.
     * 2 of 5.
     */
    fun setNumberOfIncompleteTasksText(incompleteCount: Int, totalCount: Int)

    fun updateTaskItemsList(tasks: ArrayList<TaskAdapterItem>)

    /**
     * A null position means the caller does not give the row's index.
     */
    fun updateTaskItem(task: TaskAdapterItem, position: Int?)

    fun showTaskItemDialog(task: TaskItem)

    fun setTaskInProgressMailboxDelegate(mailboxDelegate: PresenterMailboxDelegate<FeatureEnum>)

    fun onCardHeaderOuterButtonClicked()

    /**
     * Called when the card should no longer be shown.
     */
    fun removeCard()
}
