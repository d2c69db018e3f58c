package com.lorvirio.alarmmobile.android.feature.tasks.businessobject

/**
 * One of the customer's tasks: its id, what to do, and whether it is done.
 */
data class TaskItem(
    val taskId: Int = 0,
    val description: String = "",
    val isCompleted: Boolean = false
)
