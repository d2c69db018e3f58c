/*
 * Shows the full task list split into incomplete and complete sections, with swipe-to-refresh. The
 * presenter drives the screen through TasksFragmentView: it fills the list, sets section headers,
 * opens task dialogs and other screens, and ends the screen. onStart takes a pending delegate
 * stored under "TASK_FEATURE_IN_PROGRESS", clears it from fragmentResults and gives it to the
 * presenter. returnToDashboard does the reverse, storing a delegate before finishing. The task
 * dialog reports back through onDialogFinished, and its result code picks either the feature
 * action or marking the task complete.
 */
package com.lorvirio.alarmmobile.android.feature.tasks.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.adapter.SimpleSectionedRecyclerViewAdapter
import com.lorvirio.alarmmobile.android.businessobject.WebViewItemEnum
import com.lorvirio.alarmmobile.android.feature.notifications.ui.view.DeviceNotificationsFragment
import com.lorvirio.alarmmobile.android.feature.tasks.businessobject.FeatureEnum
import com.lorvirio.alarmmobile.android.feature.tasks.businessobject.TaskAdapterItem
import com.lorvirio.alarmmobile.android.feature.tasks.businessobject.TaskItem
import com.lorvirio.alarmmobile.android.feature.tasks.client.TasksClient
import com.lorvirio.alarmmobile.android.feature.tasks.presenter.TasksFragmentPresenter
import com.lorvirio.alarmmobile.android.feature.tasks.presenter.TasksFragmentPresenterImpl
import com.lorvirio.alarmmobile.android.feature.tasks.ui.util.TasksUtils
import com.lorvirio.alarmmobile.android.feature.tasks.ui.view.TasksFragmentView
import com.lorvirio.alarmmobile.android.feature.tasks.ui.view.TasksNavigationListener
import com.lorvirio.alarmmobile.android.feature.tasks.ui.view.TasksRecyclerViewAdapter
import com.lorvirio.alarmmobile.android.feature.webviews.ui.fragment.EmberWebViewFragment
import com.lorvirio.alarmmobile.android.fragment.ActionSetsFragment
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.android.util.ADCAnalyticsUtilsActions
import com.lorvirio.alarmmobile.android.util.PresenterMailboxDelegate
import com.lorvirio.alarmmobile.android.view.ListDividerDecorator

/**
 *  The Tasks Fragment contains data from all task features. It displays a list of incomplete and complete
 *  tasks for the user to complete or perform actions on the Tasks Feature.
 */

class TasksFragment : AlarmMvpFragment<TasksClient, TasksFragmentView, TasksFragmentPresenter>(),
    TasksFragmentView, TasksRecyclerViewAdapter.TaskItemClickListener, TasksNavigationListener {
    private lateinit var tasksRecyclerViewAdapter: TasksRecyclerViewAdapter
    /**
     * Wraps tasksRecyclerViewAdapter and inserts header rows built from task_section_header around
     * its items.
     */
    private lateinit var tasksSectionedRecyclerViewAdapter: SimpleSectionedRecyclerViewAdapter
    private lateinit var tasksRecyclerView: RecyclerView
    private lateinit var tasksSwipeRefreshLayout: SwipeRefreshLayout

    override fun getTitleResource(): Int = R.string.card_tasks_title

    override fun createPresenter(): TasksFragmentPresenter =
            TasksFragmentPresenterImpl(alarmApplication)

    override fun hasTitle(): Boolean = true

    override fun canRefresh(): Boolean = true

    override fun showBackArrow(): Boolean = true
    
    override fun showHistory(): Boolean = false

    override fun getRefreshableView(): SwipeRefreshLayout = tasksSwipeRefreshLayout

    /**
     * Swiping is disabled while a refresh runs so a second one cannot start; when it ends, swiping
     * is re-enabled and the indicator is cleared.
     */
    override fun setRefreshing(refreshing: Boolean) {
        if (refreshing) {
            tasksSwipeRefreshLayout.isEnabled = false
        } else {
            tasksSwipeRefreshLayout.isEnabled = true
            clearRefreshing()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The base view is built for its side effects, but only the inflated tasks layout is
        // returned.
        super.onCreateView(inflater, container, savedInstanceState)
        val tasksFragmentLayout = inflater.inflate(R.layout.tasks_fragment, container, false)

        tasksRecyclerViewAdapter = TasksRecyclerViewAdapter(this)

        tasksSectionedRecyclerViewAdapter = SimpleSectionedRecyclerViewAdapter(
                R.layout.task_section_header,
                R.id.task_section_header_text,
                tasksRecyclerViewAdapter
        )

        tasksRecyclerView = tasksFragmentLayout.findViewById(R.id.tasks_recycler_view)
        tasksRecyclerView.layoutManager = LinearLayoutManager(context)
        // The sectioned wrapper, not the inner adapter, goes on the list so headers appear; items
        // still go to the inner adapter.
        tasksRecyclerView.adapter = tasksSectionedRecyclerViewAdapter
        tasksRecyclerView.addItemDecoration(ListDividerDecorator(requireContext()))
        tasksSwipeRefreshLayout = tasksFragmentLayout.findViewById(R.id.tasks_swipe_refresh_layout)
        return tasksFragmentLayout
    }

    override fun onStart() {
        super.onStart()
        val delegate = fragmentResults?.let {getMailboxDelegate<PresenterMailboxDelegate<FeatureEnum>>(it, "TASK_FEATURE_IN_PROGRESS")}
        // The delegate is cleared only if found, so it is handed over once and other results
        // survive.
        delegate?.let{fragmentResults = null}
        presenter.onStartCalled(delegate)
    }

    /**
     * The hardware back key and the toolbar arrow both go to the presenter and always report
     * handled; leaving the screen happens through returnToDashboard.
     */
    override fun handleBackButton(): Boolean {
        presenter.onBackPressed()

        return true
    }

    override fun handleBackArrow(): Boolean {
        presenter.onBackPressed()

        return true
    }

    override fun updateTaskItemsList(tasks: ArrayList<TaskAdapterItem>){
        tasksRecyclerViewAdapter.taskAdapterItems = tasks
    }

    override fun updateTaskItem(task: TaskAdapterItem, position: Int?) {
        // Unlike the dashboard card, the position is passed on to the adapter.
        tasksRecyclerViewAdapter.updateTask(task, position)
    }

    /**
     * A header is added for each count that is zero or more and skipped when negative; for example
     * (3, -1) gives only the incomplete header.
     */
    override fun setTaskItemSections(incompleteTaskCount: Int, completeTaskCount: Int) {
        val sections = mutableListOf<SimpleSectionedRecyclerViewAdapter.Section>()
        if (incompleteTaskCount >= 0) {
            sections.add(SimpleSectionedRecyclerViewAdapter.Section(incompleteTaskCount,  getString(
                    R.string.tasks_incomplete_header)))
        }
        if (completeTaskCount >= 0) {
            sections.add(SimpleSectionedRecyclerViewAdapter.Section(completeTaskCount,  getString(
                    R.string.tasks_complete_header)))
        }
        tasksSectionedRecyclerViewAdapter.setSections(sections)
    }

    override fun onTaskItemClicked(item: TaskItem) {
        presenter.onTaskItemSelected(item)
    }

    override fun showTaskItemDialog(task: TaskItem) {
        // The dialog is shown by the hosting activity, with this fragment passed to the builder.
        alarmActivity.showFragmentDialog(TasksUtils.buildTaskItemDialog(this, task))
    }

    override fun launchEmberWebViewFragment(webViewItem: WebViewItemEnum, title: String) {
        startNewFragment(EmberWebViewFragment.newInstance(webViewItem.value, title, true), true)
    }

    override fun launchNotificationsFragment() {
        startNewFragment(DeviceNotificationsFragment(), true)
    }

    override fun launchScenesFragment() {
        startNewFragment(ActionSetsFragment.newInstance(), true)
    }

    override fun returnToDashboard(delegate: PresenterMailboxDelegate<FeatureEnum>?) {
        // A null delegate leaves fragmentResults untouched, so the fragment finishes with no
        // hand-off.
        delegate?.let{fragmentResults = initMailboxDelegateBundle(it)}
        finishFragment()
    }

    override fun onDialogFinished(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onDialogFinished(requestCode, resultCode, data)

        // Nothing happens unless the result carries an "extra_args" bundle and comes from the task
        // dialog.
        val extras = data?.extras?.getBundle("extra_args")
        // 10018 is the task item dialog request code
        if (requestCode == 10018 && extras != null ) {
            // The feature is rebuilt from the int the dialog stored under "EXTRA_FEATURE_ENUM".
            val featureEnum = FeatureEnum.fromInt(extras.getInt("EXTRA_FEATURE_ENUM"))
            // Result 1 runs the feature's action, 0 marks the task complete, and each is logged to
            // analytics first; any other code is ignored.
            when (resultCode) {
                1 -> {
                    ADCAnalyticsUtilsActions.feature("Task_List", "Feature Screen", "Complete_Task")
                    presenter.onTaskActionSelected(this, featureEnum)
                }
                0 -> {
                    ADCAnalyticsUtilsActions.feature("Task_List", "Feature Screen", "Mark_Task_Complete")
                    presenter.onTaskMarkedCompleted(featureEnum)
                }
            }
        }
    }
}
