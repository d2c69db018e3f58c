/*
 * Runs GATT characteristic tasks one at a time. enqueue starts a task only when none is running,
 * and finishCurrentTask, called from the completion callback, clears the busy flag and starts the
 * next task. Tasks are invoked synchronously on the thread that calls either method.
 */
package com.lorvirio.alarmmobile.bluetooth.lowenergy.central.gatt

import com.lorvirio.alarmmobile.bluetooth.common.logging.AlarmBluetoothLogger
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean

class GattCharacteristicOperationQueue {
    private val pendingTasks = ConcurrentLinkedQueue<() -> Unit>()
    private val executing = AtomicBoolean(false)

    fun enqueue(task: () -> Unit) {
        AlarmBluetoothLogger.d("Enqueuing GATT characteristic operation task to execute")
        pendingTasks.offer(task)

        if (!executing.getAndSet(true)) {
            AlarmBluetoothLogger.d("Executing next GATT characteristic operation task")
            pendingTasks.poll()?.invoke()
        }
    }

    fun finishCurrentTask() {
        AlarmBluetoothLogger.d("Finished current GATT characteristic operation task")
        executing.set(false)
        // The flag is set again only when a task is waiting, so an empty queue leaves it false for
        // the next enqueue.
        if (pendingTasks.isNotEmpty() && !executing.getAndSet(true)) {
            AlarmBluetoothLogger.d("Executing next GATT characteristic operation task")
            pendingTasks.poll()?.invoke()
        }
    }
}
