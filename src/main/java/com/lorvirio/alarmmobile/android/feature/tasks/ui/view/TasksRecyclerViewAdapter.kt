/*
 * Backs a RecyclerView of task rows. Assigning taskAdapterItems redraws every row, while
 * updateTask replaces a single row in place. Each bind sets the description, the done mark, a
 * faded look for tasks in progress and a click that hands the row's TaskItem to the listener.
 */
package com.lorvirio.alarmmobile.android.feature.tasks.ui.view

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.tasks.businessobject.TaskAdapterItem
import com.lorvirio.alarmmobile.android.feature.tasks.businessobject.TaskItem

/**
 * The rows of a task list: the task's description with a mark for done tasks; tapping a row tells
 * [listener].
 */
class TasksRecyclerViewAdapter(private val listener: TaskItemClickListener) :
    RecyclerView.Adapter<TasksRecyclerViewAdapter.TaskViewHolder>() {

    interface TaskItemClickListener {
        fun onTaskItemClicked(item: TaskItem)
    }

    var taskAdapterItems: ArrayList<TaskAdapterItem> = ArrayList()
        /**
         * The lint warning is suppressed because a new list is not diffed against the old one;
         * every row is redrawn.
         */
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Replaces the row of the same task, at [position] when given, else where that task is.
     */
    fun updateTask(task: TaskAdapterItem, position: Int? = null) {
        // With no position, the row is found by task id: for rows with ids [4, 9], task 9 gives
        // index 1, and an unknown id gives -1.
        val index = position ?: taskAdapterItems.indexOfFirst { it.taskItem.taskId == task.taskItem.taskId }
        // Skips both -1 from the search and a position past the end, so nothing is replaced and no
        // index error is thrown.
        if (index in taskAdapterItems.indices) {
            taskAdapterItems[index] = task
            notifyItemChanged(index)
        }
    }

    override fun getItemCount(): Int = taskAdapterItems.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaskViewHolder =
        TaskViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.task_item_row, parent, false))

    override fun onBindViewHolder(holder: TaskViewHolder, position: Int) {
        val item = taskAdapterItems[position]
        holder.description.text = item.taskItem.description
        // INVISIBLE rather than GONE keeps the row's layout the same whether the task is done or
        // not.
        holder.doneMark.visibility = if (item.taskItem.isCompleted) View.VISIBLE else View.INVISIBLE
        holder.itemView.alpha = if (item.isInProgress) 0.5f else 1f
        // The click captures this bind's item, so it stays current only because every change
        // rebinds the row.
        holder.itemView.setOnClickListener { listener.onTaskItemClicked(item.taskItem) }
    }

    class TaskViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val description: TextView = view.findViewById(R.id.task_item_description)
        val doneMark: ImageView = view.findViewById(R.id.task_item_done)
    }
}
