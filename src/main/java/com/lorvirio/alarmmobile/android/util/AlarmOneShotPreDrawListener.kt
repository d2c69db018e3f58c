package com.lorvirio.alarmmobile.android.util

import android.view.View
import android.view.ViewTreeObserver

/**
 * Runs [runnable] once, just before [view] is next drawn (when its size is known), then removes
 * itself. Registers on creation; a view detached first drops the listener without running it.
 */
class AlarmOneShotPreDrawListener(
    private val view: View,
    private val runnable: Runnable
) : ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener {

    private var viewTreeObserver: ViewTreeObserver = view.viewTreeObserver

    init {
        viewTreeObserver.addOnPreDrawListener(this)
        view.addOnAttachStateChangeListener(this)
    }

    override fun onPreDraw(): Boolean {
        removeListener()
        runnable.run()
        return true
    }

    private fun removeListener() {
        if (viewTreeObserver.isAlive) {
            viewTreeObserver.removeOnPreDrawListener(this)
        } else {
            view.viewTreeObserver.removeOnPreDrawListener(this)
        }
        view.removeOnAttachStateChangeListener(this)
    }

    override fun onViewAttachedToWindow(v: View) {
        viewTreeObserver = v.viewTreeObserver
    }

    override fun onViewDetachedFromWindow(v: View) {
        removeListener()
    }
}
