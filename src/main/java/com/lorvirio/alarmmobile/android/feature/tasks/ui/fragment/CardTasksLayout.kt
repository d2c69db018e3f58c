/*
 * Shows the task list as a dashboard card. It also passes a pending "task in progress" hand-off to
 * and from the card's presenter. init binds the content view, wires a nested RecyclerView to a
 * TasksRecyclerViewAdapter, and inflates a header text stub that later holds the incomplete/total
 * count. The presenter drives the card through the CardTasksView methods, and item clicks and
 * header clicks go back to it. A PresenterMailboxDelegate is stored in
 * mainActivity.fragmentResults by setTaskInProgressMailboxDelegate. A later refresh reads it under
 * "TASK_FEATURE_IN_PROGRESS", clears it and hands it to the presenter, and shouldRefreshCard
 * forces that refresh while such a delegate is waiting.
 */
package com.lorvirio.alarmmobile.android.feature.tasks.ui.fragment

import android.annotation.SuppressLint
import android.view.View
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.databinding.CardHeaderInnerExtraTextBinding
import com.lorvirio.alarmmobile.android.databinding.CardTasksFragmentBinding
import com.lorvirio.alarmmobile.android.feature.tasks.businessobject.FeatureEnum
import com.lorvirio.alarmmobile.android.feature.tasks.businessobject.TaskAdapterItem
import com.lorvirio.alarmmobile.android.feature.tasks.businessobject.TaskItem
import com.lorvirio.alarmmobile.android.feature.tasks.client.TasksClient
import com.lorvirio.alarmmobile.android.feature.tasks.presenter.CardTasksPresenter
import com.lorvirio.alarmmobile.android.feature.tasks.ui.util.TasksUtils
import com.lorvirio.alarmmobile.android.feature.tasks.ui.view.CardTasksView
import com.lorvirio.alarmmobile.android.feature.tasks.ui.view.TasksRecyclerViewAdapter
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpCardLayout
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.android.fragment.TasksDashboardCard
import com.lorvirio.alarmmobile.android.util.PresenterMailboxDelegate
import com.lorvirio.alarmmobile.android.view.ListDividerDecorator
import com.lorvirio.alarmmobile.android.view.NestedLinearLayoutManager
import com.lorvirio.alarmmobile.api.AlarmApplication

/**
 * Tasks Card
 *
 */

@SuppressLint("ViewConstructor")
class CardTasksLayout(mainActivity: MainActivity,
                               alarmApplication: AlarmApplication,
                               dashboardCard: TasksDashboardCard)
    : AlarmMvpCardLayout<TasksClient, CardTasksView, CardTasksPresenter, TasksDashboardCard>(mainActivity, alarmApplication, dashboardCard), CardTasksView, TasksRecyclerViewAdapter.TaskItemClickListener {

    override val contentLayoutResource: Int = R.layout.card_tasks_fragment
    private lateinit var tasksRecyclerViewAdapter: TasksRecyclerViewAdapter
    private lateinit var cardTasksFragmentBinding: CardTasksFragmentBinding
    /**
     * Null until the header stub inflates, so setNumberOfIncompleteTasksText does nothing before
     * then.
     */
    private var textStubBinding: CardHeaderInnerExtraTextBinding? = null

    override fun init(content: View) {
        cardTasksFragmentBinding = CardTasksFragmentBinding.bind(content)
        // The card passes itself as click listener, so row clicks arrive at onTaskItemClicked.
        tasksRecyclerViewAdapter = TasksRecyclerViewAdapter(this)

        val recyclerView = cardTasksFragmentBinding.tasksRecyclerView
        recyclerView.layoutManager = NestedLinearLayoutManager(recyclerView.context)
        recyclerView.adapter = tasksRecyclerViewAdapter
        recyclerView.addItemDecoration(ListDividerDecorator(recyclerView.context))
        // The list does not join nested scrolling, so it does not scroll on its own inside the
        // card.
        recyclerView.isNestedScrollingEnabled = false

        this.baseCardHeaderBinding?.let {
            // The inflate listener is set before the stub is made visible, because making a
            // ViewStub visible inflates it and fires the listener at once; set later,
            // textStubBinding would stay null.
            it.stubImportHeaderText?.let { viewStub ->
                viewStub.setOnInflateListener { _, inflated ->
                    textStubBinding = CardHeaderInnerExtraTextBinding.bind(inflated)
                }
                viewStub.visibility = View.VISIBLE
            }
        }
    }


    /**
     *  Overrides the doRefreshCard method and checks to see if there is a
     *  result pending for a mailbox delegate.  If so, the pending result is cleared from the activity and the
     *  delegate is passed along to the presenter.
     */
    override fun doRefreshCard() {
        super.doRefreshCard()
        // The key matches hasMailboxDelegate and TasksFragment.onStart, so a delegate stored under
        // another key is never picked up here.
        val delegate = mainActivity.fragmentResults?.let{getMailboxDelegate<PresenterMailboxDelegate<FeatureEnum>>(it, "TASK_FEATURE_IN_PROGRESS")}
        // Results are cleared only when a delegate was found, so it is delivered once and an
        // unrelated pending result is left alone.
        delegate?.let{mainActivity.fragmentResults = null}
        // The presenter is called on every refresh, with null when nothing was waiting.
        presenter.doRefreshCalled(delegate)
    }


    /**
     *  Overrides the removeCard method.
     *  It calls notifyCardRemoved() to ensure changes are updated on the dashboard.
     */
    override fun removeCard() {
        notifyCardRemoved()
    }

    override fun setNumberOfIncompleteTasksText(incompleteCount: Int, totalCount: Int) {
        textStubBinding?.let {
            // Does nothing if the stub was never inflated or its text view is absent, e.g. before
            // init or without a header binding.
            it.cardHeaderInnerExtraText?.let { textView ->
                textView.visibility = View.VISIBLE
                textView.text = textView.resources.getString(
                        R.string.card_tasks_header_text,
                        incompleteCount,
                        totalCount)
            }
        }
    }

    override fun updateTaskItemsList(tasks: ArrayList<TaskAdapterItem>) {
            tasksRecyclerViewAdapter.taskAdapterItems = tasks
    }

    /**
     * The position is ignored; the adapter finds the row from the task alone.
     */
    override fun updateTaskItem(task: TaskAdapterItem, position: Int?) {
        tasksRecyclerViewAdapter.updateTask(task)
    }

    override fun onTaskItemClicked(item: TaskItem) {
        presenter.onTaskItemSelected(item)
    }

    override fun showTaskItemDialog(task: TaskItem) {
        showFragmentDialog(TasksUtils.buildTaskItemDialog(this, task))
    }

    override fun onCardHeaderOuterButtonClicked() {
        presenter.onHeaderClicked()
    }

    override fun setTaskInProgressMailboxDelegate(mailboxDelegate: PresenterMailboxDelegate<FeatureEnum>) {
        // Replaces any result already waiting in the activity; the next doRefreshCard consumes it.
        mainActivity.fragmentResults = AlarmMvpFragment.initMailboxDelegateBundle(mailboxDelegate)
    }

    override fun usesCardOverlay(): Boolean = false

    override fun createPresenter(): CardTasksPresenter = dashboardCard.createPresenter(alarmApplication)

    /**
     * A waiting delegate forces a refresh even when the presenter reports none is needed, so the
     * hand-off is not left behind.
     */
    override fun shouldRefreshCard(): Boolean = presenter.shouldRefreshCard() || hasMailboxDelegate()

    private fun hasMailboxDelegate(): Boolean {
        val delegate = mainActivity.fragmentResults?.let{getMailboxDelegate<PresenterMailboxDelegate<FeatureEnum>>(it, "TASK_FEATURE_IN_PROGRESS")}
        return delegate != null
    }
}
