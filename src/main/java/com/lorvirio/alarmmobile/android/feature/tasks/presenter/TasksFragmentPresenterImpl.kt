/*
 * Drives the tasks screen from the application's cached task list. onStartCalled marks a
 * returned-from task done, draws the cache at once and asks the service again. The view's refresh
 * indicator stays on until a GetTasksResponse arrives through onUpdate. taskInProgress holds the
 * feature whose screen the user opened from here, so back can hand it to the dashboard.
 */
package com.lorvirio.alarmmobile.android.feature.tasks.presenter

import android.os.Bundle

import com.lorvirio.alarmmobile.android.feature.tasks.businessobject.FeatureEnum
import com.lorvirio.alarmmobile.android.feature.tasks.businessobject.TaskAdapterItem
import com.lorvirio.alarmmobile.android.feature.tasks.businessobject.TaskItem
import com.lorvirio.alarmmobile.android.feature.tasks.client.TasksClient
import com.lorvirio.alarmmobile.android.feature.tasks.client.TasksClientImpl
import com.lorvirio.alarmmobile.android.feature.tasks.ui.util.TasksUtils
import com.lorvirio.alarmmobile.android.feature.tasks.ui.view.TasksFragmentView
import com.lorvirio.alarmmobile.android.feature.tasks.ui.view.TasksNavigationListener
import com.lorvirio.alarmmobile.android.feature.tasks.webservice.response.GetTasksResponse
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.util.PresenterCache
import com.lorvirio.alarmmobile.android.util.PresenterMailboxDelegate
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * The tasks screen: the open tasks, then the done ones, from the cached list and then from the
 * service's; a task's action opens its feature and remembers the task, so coming back marks it
 * done; back hands the task in progress (if any) to the dashboard.
 */
class TasksFragmentPresenterImpl(application: AlarmApplication) :
    AlarmPresenterImpl<TasksFragmentView, TasksClient>(application), TasksFragmentPresenter {

    /**
     * Cleared on each start, so only a task whose feature was opened since the screen last started
     * goes back to the dashboard.
     */
    private var taskInProgress: PresenterMailboxDelegate<FeatureEnum>? = null

    override fun createClient(): TasksClient = TasksClientImpl(mAlarmApplication, RequestProcessor(), this)

    override fun onStartCalled(delegate: PresenterMailboxDelegate<FeatureEnum>?) {
        delegate?.takeMailboxItem(PresenterCache)?.let { onTaskMarkedCompleted(it) }
        taskInProgress = null
        showTasks()
        // Turned off again only in onUpdate, when a GetTasksResponse arrives.
        view?.setRefreshing(true)
        client?.doGetTasksRequest()
    }

    /**
     * Asks again without drawing the cache first, unlike onStartCalled.
     */
    override fun doRefreshCalled() {
        view?.setRefreshing(true)
        client?.doGetTasksRequest()
    }

    private fun showTasks() {
        val view = view ?: return
        // The same cached list the card reads; empty when nothing is cached.
        val tasks = mAlarmApplication.getCachedResponse(GetTasksResponse::class.java)?.taskItemsList.orEmpty()
        val incomplete = tasks.filter { !it.isCompleted }
        val complete = tasks.filter { it.isCompleted }
        // For example, 2 open and 3 done tasks give rows 0-1 open and rows 2-4 done, so the done
        // section starts at 2. With no done task, -1 is passed instead.
        view.updateTaskItemsList(ArrayList((incomplete + complete).map { TaskAdapterItem(it) }))
        // A section's position is the number of rows above it: open tasks first, done ones after them.
        view.setTaskItemSections(0, if (complete.isEmpty()) -1 else incomplete.size)
    }

    override fun onBackPressed() {
        // Passes null when no feature was opened since the last start.
        view?.returnToDashboard(taskInProgress)
    }

    override fun onTaskItemSelected(item: TaskItem) {
        view?.showTaskItemDialog(item)
    }

    override fun onTaskMarkedCompleted(feature: FeatureEnum) {
        client?.doSetTaskCompletedRequest(feature)
    }

    override fun onTaskActionSelected(listener: TasksNavigationListener, feature: FeatureEnum) {
        // Kept here rather than in the view, unlike the card; each newer action choice replaces
        // it.
        taskInProgress = createMailboxDelegate(TasksUtils.TASK_FEATURE_IN_PROGRESS, feature)
        TasksUtils.launchTaskFeature(listener, feature, mAlarmApplication.context)
    }

    override fun <T : BaseResponse?> onUpdate(response: T, updateParams: Bundle?) {
        super.onUpdate(response, updateParams)
        if (response is GetTasksResponse) {
            // Only a tasks list reply ends the refresh and redraws.
            view?.setRefreshing(false)
            showTasks()
        }
    }
}
