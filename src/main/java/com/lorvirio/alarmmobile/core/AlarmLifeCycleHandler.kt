package com.lorvirio.alarmmobile.core

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Follows the app's activities to tell whether the app is in the foreground (at least one
 * activity started), and tells its listeners when that changes.
 */
class AlarmLifeCycleHandler : Application.ActivityLifecycleCallbacks {

    /**
     * Told when the app comes to the foreground (true) or goes to the background (false).
     */
    fun interface ForegroundListener {
        fun onForegroundChanged(isInForeground: Boolean)
    }

    private val listeners = CopyOnWriteArrayList<ForegroundListener>()
    private var startedActivities = 0

    val isAppInForeground: Boolean
        get() = startedActivities > 0

    fun addForegroundListener(listener: ForegroundListener) {
        listeners.addIfAbsent(listener)
    }

    fun removeForegroundListener(listener: ForegroundListener) {
        listeners.remove(listener)
    }

    override fun onActivityStarted(activity: Activity) {
        startedActivities++
        if (startedActivities == 1) {
            listeners.forEach { it.onForegroundChanged(true) }
        }
    }

    override fun onActivityStopped(activity: Activity) {
        if (startedActivities > 0) {
            startedActivities--
            if (startedActivities == 0) {
                listeners.forEach { it.onForegroundChanged(false) }
            }
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
