package com.lorvirio.alarmmobile.core.dialog

import android.content.Intent
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.lorvirio.alarmmobile.core.util.BaseLogger

/**
 * Delivers a dialog's result to the [DialogListener] whose listener tag is [targetListenerTag]:
 * the dialog's activity or one of its fragments. Without a tag, the activity gets it when it is a
 * listener.
 */
class AlarmDialogFragmentResultHandler(
    private val dialogFragment: Fragment,
    private val requestCode: Int,
    private val targetListenerTag: String?
) {

    fun sendResult(intent: Intent, resultCode: Int) {
        val listener = findListener()
        if (listener == null) {
            BaseLogger.w("No listener for dialog result, tag=$targetListenerTag")
            return
        }
        listener.onDialogFinished(requestCode, resultCode, intent)
    }

    private fun findListener(): DialogListener? {
        val activity = dialogFragment.activity
        val activityListener = activity as? DialogListener
        if (targetListenerTag == null || activityListener?.listenerTag == targetListenerTag) {
            return activityListener
        }
        val fragmentManager = activity?.supportFragmentManager ?: dialogFragment.parentFragmentManager
        return findListener(fragmentManager) ?: activity?.window?.decorView?.let { findListener(it) }
    }

    /**
     * A view that opened the dialog (a dashboard card), found in the activity's window.
     */
    private fun findListener(view: View): DialogListener? {
        if (view is DialogListener && view.listenerTag == targetListenerTag) {
            return view
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                findListener(view.getChildAt(i))?.let { return it }
            }
        }
        return null
    }

    private fun findListener(fragmentManager: FragmentManager): DialogListener? {
        for (fragment in fragmentManager.fragments) {
            if (fragment !== dialogFragment && fragment is DialogListener && fragment.listenerTag == targetListenerTag) {
                return fragment
            }
            if (fragment.isAdded) {
                findListener(fragment.childFragmentManager)?.let { return it }
            }
        }
        return null
    }
}
