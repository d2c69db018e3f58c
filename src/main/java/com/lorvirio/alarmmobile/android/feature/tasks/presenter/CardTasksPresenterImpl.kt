/*
 * Keeps the tasks card in step with the task list the application caches. shownTasks is the list
 * last drawn; shouldRefreshCard compares against it and attachView clears it. doRefreshCalled
 * turns a returned-from feature into a mark-done request through TasksClientImpl, then draws. A
 * GetTasksResponse arriving in onUpdate draws again.
 */
package com.lorvirio.alarmmobile.android.feature.tasks.presenter

import android.os.Bundle

import com.lorvirio.alarmmobile.android.feature.tasks.businessobject.FeatureEnum
import com.lorvirio.alarmmobile.android.feature.tasks.businessobject.TaskAdapterItem
import com.lorvirio.alarmmobile.android.feature.tasks.businessobject.TaskItem
import com.lorvirio.alarmmobile.android.feature.tasks.client.TasksClient
import com.lorvirio.alarmmobile.android.feature.tasks.client.TasksClientImpl
import com.lorvirio.alarmmobile.android.feature.tasks.ui.util.TasksUtils
import com.lorvirio.alarmmobile.android.feature.tasks.ui.view.CardTasksView
import com.lorvirio.alarmmobile.android.feature.tasks.ui.view.TasksNavigationListener
import com.lorvirio.alarmmobile.android.feature.tasks.webservice.response.GetTasksResponse
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.presenter.ViewProperties
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.util.PresenterCache
import com.lorvirio.alarmmobile.android.util.PresenterMailboxDelegate
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * The tasks card: the open tasks of the cached task list, with "open of all" in the header. A task
 * opens its dialog; its action opens the feature's screen and remembers the task, so that coming
 * back marks it done; marking done asks the service and redraws from its reply.
 */
class CardTasksPresenterImpl(application: AlarmApplication) :
    AlarmPresenterImpl<CardTasksView, TasksClient>(application), CardTasksPresenter {

    /**
     * Null means nothing has been drawn yet. Because cachedTasks is never null, shouldRefreshCard
     * is then true.
     */
    private var shownTasks: List<TaskItem>? = null

    override fun createClient(): TasksClient = TasksClientImpl(mAlarmApplication, RequestProcessor(), this)

    /**
     * Read fresh on each access; empty when nothing is cached.
     */
    private val cachedTasks: List<TaskItem>
        get() = mAlarmApplication.getCachedResponse(GetTasksResponse::class.java)?.taskItemsList.orEmpty()

    /**
     * A card made again (its presenter kept, as when the dashboard's cards are edited) has shown no
     * task yet.
     */
    override fun attachView(view: CardTasksView?, viewProperties: ViewProperties?) {
        super.attachView(view, viewProperties)
        shownTasks = null
    }

    /**
     * Data-class equality compares every task field by field, so a changed description or
     * completion also asks for a redraw.
     */
    override fun shouldRefreshCard(): Boolean = cachedTasks != shownTasks

    override fun doRefreshCalled(delegate: PresenterMailboxDelegate<FeatureEnum>?) {
        // The mark-done request for a feature left in the mailbox is only queued, so the drawing
        // right after uses the cache as it stands.
        delegate?.takeMailboxItem(PresenterCache)?.let { onTaskMarkedCompleted(it) }
        showTasks()
    }

    private fun showTasks() {
        val view = view ?: return
        val tasks = cachedTasks
        // Recorded before the empty check, so a removed card also counts as up to date.
        shownTasks = tasks
        val incomplete = tasks.filter { !it.isCompleted }
        // For example, 3 tasks that are all done remove the card; 1 open of 3 passes 1 and 3 to
        // the header text and shows one row.
        if (incomplete.isEmpty()) {
            view.removeCard()
            return
        }
        view.setNumberOfIncompleteTasksText(incomplete.size, tasks.size)
        view.updateTaskItemsList(ArrayList(incomplete.map { TaskAdapterItem(it) }))
    }

    override fun onHeaderClicked() {
        TasksUtils.logTaskAction("Dashboard", "View_All")
    }

    override fun onTaskItemSelected(item: TaskItem) {
        view?.showTaskItemDialog(item)
    }

    override fun onTaskMarkedCompleted(feature: FeatureEnum) {
        client?.doSetTaskCompletedRequest(feature)
    }

    override fun onTaskActionSelected(listener: TasksNavigationListener, feature: FeatureEnum) {
        // The view keeps the delegate, and the feature is stored before its screen opens.
        view?.setTaskInProgressMailboxDelegate(createMailboxDelegate(TasksUtils.TASK_FEATURE_IN_PROGRESS, feature))
        TasksUtils.launchTaskFeature(listener, feature, mAlarmApplication.context)
    }

    override fun <T : BaseResponse?> onUpdate(response: T, updateParams: Bundle?) {
        super.onUpdate(response, updateParams)
        // Only a tasks list reply redraws.
        if (response is GetTasksResponse) {
            showTasks()
        }
    }
}
