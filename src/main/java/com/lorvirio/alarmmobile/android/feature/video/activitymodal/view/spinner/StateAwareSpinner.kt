package com.lorvirio.alarmmobile.android.feature.video.activitymodal.view.spinner

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSpinner

/**
 * A spinner that tells when its dropdown opens and closes: it opens on a click, and it has closed
 * when its window gets the focus back.
 */
class StateAwareSpinner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.spinnerStyle
) : AppCompatSpinner(context, attrs, defStyleAttr) {

    interface OnSpinnerStateChangedListener {
        fun onSpinnerExpanded()
        fun onSpinnerCollapsed()
    }

    private var stateListener: OnSpinnerStateChangedListener? = null
    private var isExpanded = false

    fun setStateListener(listener: OnSpinnerStateChangedListener?) {
        stateListener = listener
    }

    override fun performClick(): Boolean {
        isExpanded = true
        stateListener?.onSpinnerExpanded()
        return super.performClick()
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        if (isExpanded && hasWindowFocus) {
            isExpanded = false
            stateListener?.onSpinnerCollapsed()
        }
    }

    /**
     * Selects the adapter's entry equal to [element]; nothing changes when the adapter has none.
     */
    fun setElementSelection(element: Any?) {
        val spinnerAdapter = adapter ?: return
        (0 until spinnerAdapter.count).firstOrNull { spinnerAdapter.getItem(it) == element }?.let { setSelection(it) }
    }
}
