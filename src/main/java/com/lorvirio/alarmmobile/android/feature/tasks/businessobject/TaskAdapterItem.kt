package com.lorvirio.alarmmobile.android.feature.tasks.businessobject

/**
 * A row of a task list: the task, and whether the user is setting up its feature right now.
 */
data class TaskAdapterItem(val taskItem: TaskItem, val isInProgress: Boolean = false)
