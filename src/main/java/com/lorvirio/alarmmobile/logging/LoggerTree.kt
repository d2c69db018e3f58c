package com.lorvirio.alarmmobile.logging

import com.lorvirio.alarmmobile.core.util.BaseLogger
import timber.log.Timber
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue

/**
 * The constructor is private, so instances come from newInstance, which starts the writer loop.
 */
class LoggerTree private constructor(private val fileHandler: AlarmLoggingFileHandler) : Timber.DebugTree() {

    private val executorService = Executors.newSingleThreadExecutor()
    /**
     * The queue is effectively unbounded, so offer from log() does not block the calling thread.
     */
    private val logsQueue = LinkedBlockingQueue<String>()

    // Priorities of log messages that carry personal data
    private val piiLogPriorityList = hashSetOf(91, 92, 93, 94, 95)


    /**
     * Runs on the single executor thread and writes queued messages in order. "STOP-LOGGING" ends
     * the loop for good. An interrupt, or a queued "RESTART-LOGGING", ends it and submits a new
     * loop.
     */
    private fun start() {
        executorService.execute {
            var stop = false
            var restart = false
            val logWriter = LogWriter()

            while (!stop && !restart) {

                val logMessage = try {
                    logsQueue.take()
                } catch (e: InterruptedException) {
                    // Could handle this nicer if we wanted to, for example, exit after X number of interrupts
                    // or if we wanted to persist the queue and restart the service.
                    "RESTART-LOGGING"
                }


                if (logMessage == "STOP-LOGGING") {
                    stop = true
                } else if (logMessage != "RESTART-LOGGING") {
                    // Write the log message gotten from the queue to the file
                    logWriter.writeToLogFile(logMessage, fileHandler)
                } else {
                    restart = true
                }
            }

            // On the restart path, the new task queues behind this one and runs after it returns.
            // On stop, every message queued ahead of the marker is written, then the handler closes.
            if (!stop) {
                restart()
            } else {
                fileHandler.close()
            }
        }
    }

    private fun restart() {
        start()
        // The queue is shared, so the new loop writes this line.
        logsQueue.offer("Restarted Logging!")
    }


    fun isInternalLoggingTree(): Boolean {
        return fileHandler.isInternalStorageFileHandler()
    }


    /**
     * The farewell line is queued ahead of the stop marker so it is still written. After shutdown,
     * the running task finishes but no new task is accepted.
     */
    fun stopLogging() {
        logsQueue.offer("Stopping to Log!")
        logsQueue.offer("STOP-LOGGING")
        executorService.shutdown()
    }


    /**
     * Internal-storage trees drop PII priorities. Other trees forward to DebugTree and queue
     * everything.
     */
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // Only trees that don't write to internal storage also pass messages on to the debug tree
        if (!isInternalLoggingTree()) {
            super.log(priority, tag, message, t)
        }

        // Log PII to everything EXCEPT the internal log files
        if (isInternalLoggingTree() && piiLogPriorityList.contains(priority)) {
            return
        } else {
            val logMessage = BaseLogger.getLevelString(priority) + " " + tag + " " + message
            logsQueue.offer(logMessage)
        }
    }


    companion object {
        @JvmStatic
        fun newInstance(fileHandler: AlarmLoggingFileHandler): LoggerTree {
            val tree = LoggerTree(fileHandler)
            tree.start()
            return tree
        }
    }
}
