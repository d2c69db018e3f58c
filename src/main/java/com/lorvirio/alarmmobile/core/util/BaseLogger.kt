package com.lorvirio.alarmmobile.core.util

import android.util.Log
import timber.log.Timber

/**
 * Static logging facade. Every message goes to the log (android.util.Log) and to the planted
 * Timber trees, tagged with the name of the calling class.
 *
 * The "p" methods (pd, pi, pw, pe) log messages that carry personal data. They use the extra
 * priorities 91 to 95, paired with VERBOSE, DEBUG, INFO, WARN and ERROR, so trees can tell them
 * apart (the internal log file drops them).
 */
abstract class BaseLogger {

    companion object {
        const val PII_VERBOSE = 91
        const val PII_DEBUG = 92
        const val PII_INFO = 93
        const val PII_WARN = 94
        const val PII_ERROR = 95

        private const val MAX_TAG_LENGTH = 23

        @JvmStatic
        fun d(message: String?) = log(Log.DEBUG, null, message)

        @JvmStatic
        fun d(throwable: Throwable?, message: String?) = log(Log.DEBUG, throwable, message)

        @JvmStatic
        fun i(message: String?) = log(Log.INFO, null, message)

        @JvmStatic
        fun i(throwable: Throwable?, message: String?) = log(Log.INFO, throwable, message)

        @JvmStatic
        fun w(message: String?) = log(Log.WARN, null, message)

        @JvmStatic
        fun w(throwable: Throwable?, message: String?) = log(Log.WARN, throwable, message)

        @JvmStatic
        fun e(message: String?) = log(Log.ERROR, null, message)

        @JvmStatic
        fun e(throwable: Throwable?, message: String?) = log(Log.ERROR, throwable, message)

        @JvmStatic
        fun pd(message: String?) = log(PII_DEBUG, null, message)

        @JvmStatic
        fun pd(throwable: Throwable?, message: String?) = log(PII_DEBUG, throwable, message)

        @JvmStatic
        fun pi(message: String?) = log(PII_INFO, null, message)

        @JvmStatic
        fun pi(throwable: Throwable?, message: String?) = log(PII_INFO, throwable, message)

        @JvmStatic
        fun pw(message: String?) = log(PII_WARN, null, message)

        @JvmStatic
        fun pw(throwable: Throwable?, message: String?) = log(PII_WARN, throwable, message)

        @JvmStatic
        fun pe(message: String?) = log(PII_ERROR, null, message)

        @JvmStatic
        fun pe(throwable: Throwable?, message: String?) = log(PII_ERROR, throwable, message)

        /**
         * One-letter level of a priority, the PII priorities marked with a leading "P".
         */
        @JvmStatic
        fun getLevelString(priority: Int): String {
            return when (priority) {
                Log.VERBOSE -> "V"
                Log.DEBUG -> "D"
                Log.INFO -> "I"
                Log.WARN -> "W"
                Log.ERROR -> "E"
                Log.ASSERT -> "A"
                PII_VERBOSE -> "PV"
                PII_DEBUG -> "PD"
                PII_INFO -> "PI"
                PII_WARN -> "PW"
                PII_ERROR -> "PE"
                else -> priority.toString()
            }
        }

        /**
         * Simple name of the first class on the stack outside the loggers, at most 23 characters.
         */
        @JvmStatic
        fun getTag(): String {
            val element = Throwable().stackTrace.firstOrNull { element ->
                !element.className.startsWith(BaseLogger::class.java.name) &&
                        !element.className.startsWith("com.lorvirio.alarmmobile.logging.AlarmLogger")
            }
            val className = element?.className ?: BaseLogger::class.java.name
            val tag = className.substringAfterLast('.').substringBefore('$')
            return if (tag.length > MAX_TAG_LENGTH) tag.substring(0, MAX_TAG_LENGTH) else tag
        }

        private fun log(priority: Int, throwable: Throwable?, message: String?) {
            val tag = getTag()
            val text = message ?: ""
            val logPriority = if (priority >= PII_VERBOSE) priority - PII_VERBOSE + Log.VERBOSE else priority
            if (throwable != null) {
                Log.println(logPriority, tag, text + "\n" + Log.getStackTraceString(throwable))
            } else {
                Log.println(logPriority, tag, text)
            }
            Timber.tag(tag).log(priority, throwable, text)
        }
    }
}
