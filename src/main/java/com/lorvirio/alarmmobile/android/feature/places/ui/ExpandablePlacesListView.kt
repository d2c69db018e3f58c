package com.lorvirio.alarmmobile.android.feature.places.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorvirio.alarmmobile.android.databinding.PlacesFragmentBinding

/**
 * The panel of the Places screen that holds the list of places over the map. Its drag bar moves
 * it between collapsed (the bar alone), halfway (the list's first rows) and expanded (the whole
 * list); while a place's details or the mock flow show, it stays as it is.
 */
class ExpandablePlacesListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /** The panel's positions; kept in the screen's saved state. */
    enum class ViewState { COLLAPSED, HALFWAY_EXPANDED, EXPANDED }

    var state: ViewState = ViewState.HALFWAY_EXPANDED
        private set

    private var binding: PlacesFragmentBinding? = null
    private var isExpandable = true

    /** Takes the screen's views, shows the panel in [state] and lets its bar move it again. */
    fun setBinding(binding: PlacesFragmentBinding, state: ViewState) {
        this.binding = binding
        this.state = state
        isExpandable = true
        binding.barDragCollapseExpand.setOnClickListener {
            if (isExpandable) moveTo(next(this.state))
        }
        apply()
    }

    fun setExpandable(expandable: Boolean) {
        isExpandable = expandable
    }

    /** Moves the panel halfway, then runs [onSettled] once it has been laid out there. */
    fun setHalfwayExpanded(onSettled: () -> Unit) {
        moveTo(ViewState.HALFWAY_EXPANDED)
        post { onSettled() }
    }

    private fun moveTo(newState: ViewState) {
        state = newState
        apply()
    }

    private fun next(current: ViewState) = when (current) {
        ViewState.COLLAPSED -> ViewState.HALFWAY_EXPANDED
        ViewState.HALFWAY_EXPANDED -> ViewState.EXPANDED
        ViewState.EXPANDED -> ViewState.COLLAPSED
    }

    private fun apply() {
        val list = binding?.rvPlaces ?: return
        list.visibility = if (state == ViewState.COLLAPSED) View.GONE else View.VISIBLE
        val params = list.layoutParams
        params.height = when (state) {
            ViewState.EXPANDED -> LayoutParams.WRAP_CONTENT
            else -> (resources.displayMetrics.heightPixels * HALFWAY_FRACTION).toInt()
        }
        list.layoutParams = params
    }

    private companion object {
        /** Halfway, the list takes this part of the screen's height. */
        const val HALFWAY_FRACTION = 0.3f
    }
}
