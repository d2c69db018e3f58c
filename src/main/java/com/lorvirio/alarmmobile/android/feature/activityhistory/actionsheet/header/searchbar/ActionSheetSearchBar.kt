/*
 * Supplies a search bar for an action sheet page's header, but only when the page's list passes
 * the project's `canScrollVertically` check over both directions; typing in it filters the
 * composite adapter through `OnSearchBarFilterListener`. When the bar is built, touch and scroll
 * listeners are attached to the list. Touch events keep `isTouching` current, and each scroll
 * change hides the keyboard if a touch is in progress. Each scroll change also picks a layout
 * state from scrollability, the tablet flag and orientation. A new `ConstraintSet` is applied to
 * the content layout only when that state's class differs from the one applied last.
 */
package com.lorvirio.alarmmobile.android.feature.activityhistory.actionsheet.header.searchbar

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.adapter.composite.CompositeAdapter
import com.lorvirio.alarmmobile.android.databinding.BaseActionSheetHeaderSearchbarBinding
import com.lorvirio.alarmmobile.android.databinding.BaseActionSheetPageBinding
import com.lorvirio.alarmmobile.android.feature.actionsheet.model.ActionSheetModel
import com.lorvirio.alarmmobile.android.feature.actionsheet.view.FadingEdgeRecyclerView
import com.lorvirio.alarmmobile.android.feature.actionsheet.view.custom.ActionSheetHeaderView
import com.lorvirio.alarmmobile.android.feature.activityhistory.actionsheet.header.searchbar.listener.OnSearchBarFilterListener
import com.lorvirio.alarmmobile.android.util.canScrollVertically
import com.lorvirio.alarmmobile.android.util.hideKeyboard
import com.lorvirio.alarmmobile.android.util.isKeyboardVisible

class ActionSheetSearchBar : ActionSheetHeaderView {
    /**
     * State applied last. It starts as the no-op default, so the first scroll change that yields
     * any concrete state applies constraints.
     */
    private var itemsRecyclerConstraintsState: ActionSheetSearchBarState = ActionSheetSearchBarState.ConstraintsStateDefault
    /**
     * True from a down or move event until up, cancel or outside. The scroll listener reads it so
     * the keyboard is hidden only while the finger is on the list.
     */
    private var isTouching = false

    override fun getViewHeight(context: Context): Int {
        // Reads the landscape total-height dimension and truncates it to whole pixels.
        return context.resources.getDimension(R.dimen.action_sheet_search_view_land_height_total).toInt()
    }

    override fun createView(
        actionSheetModel: ActionSheetModel,
        binding: BaseActionSheetPageBinding?,
        adapter: CompositeAdapter?
    ): SearchView? {
        // The `== true` makes a null binding, a null list or a failed scroll check return null, so
        // no search bar is made.
        if (binding?.recyclerView?.canScrollVertically(listOf(UP_DIRECTION, DOWN_DIRECTION)) == true) {
            return createSearchBar(binding, adapter, actionSheetModel)
        }
        return null
    }

    private fun createSearchBar(
        binding: BaseActionSheetPageBinding,
        adapter: CompositeAdapter?,
        model: ActionSheetModel
    ): SearchView? {
        // With a null adapter nothing is inflated, no listeners are attached, the header stays as
        // it was, and null is returned.
        val searchView = adapter?.let { compositeAdapter ->
            BaseActionSheetHeaderSearchbarBinding.inflate(
                LayoutInflater.from(binding.content.context),
                binding.headerContainer,
                false
            ).root.also {
                // Caps the bar at the header container's width from its last measure pass.
                it.maxWidth = binding.headerContainer.measuredWidth
                it.setOnQueryTextListener(
                    OnSearchBarFilterListener(model, compositeAdapter, binding.content.context)
                )
                // The buttons area and content layout are captured here, so every later scroll
                // change can re-constrain them.
                binding.recyclerView.setRecyclerViewScrollListener(
                    binding.buttons,
                    binding.content
                )
                binding.recyclerView.setRecyclerViewKeyboardHideListener()
                binding.recyclerView.setRecyclerViewShadow()
                // The header is shown only after the bar and its listeners are set up.
                binding.headerContainer.visibility = View.VISIBLE
            }
        }

        return searchView
    }

    private fun FadingEdgeRecyclerView.setRecyclerViewShadow() {
        // Turns off the list's vertical fading edge.
        isVerticalFadingEdgeEnabled = false
    }

    private fun FadingEdgeRecyclerView.setRecyclerViewScrollListener(
        view: View,
        container: ConstraintLayout
    ) {
        // Runs on every scroll change, including ones not caused by touch. The constraint update
        // runs whether or not the keyboard was hidden.
        setOnScrollChangeListener { v: View, _, _, _, _ ->
            if (isTouching) {
                if (v.isKeyboardVisible()) {
                    v.hideKeyboard(true)
                }
            }
            adjustConstraintsForRecyclerView(this, view, container)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun FadingEdgeRecyclerView.setRecyclerViewKeyboardHideListener() {
        // `performClick` keeps click handling for accessibility, which is why the lint warning is
        // suppressed. Returning false leaves the event unconsumed, so the list still scrolls
        // normally.
        setOnTouchListener { view: View, event: MotionEvent? ->
            view.performClick()
            updateIsTouching(event)
            false
        }
    }

    private fun updateIsTouching(event: MotionEvent?) {
        event?.let {
            when (it.actionMasked) {
                /**
                 * A touch starts
                 */
                MotionEvent.ACTION_DOWN,
                MotionEvent.ACTION_MASK -> {
                    isTouching = true
                }
                /**
                 * If the [MotionEvent.ACTION_MOVE] fires, keep [isTouching] **ON** until
                 * [MotionEvent.ACTION_UP], [MotionEvent.ACTION_CANCEL], or
                 * [MotionEvent.ACTION_OUTSIDE].
                 */
                MotionEvent.ACTION_MOVE -> {
                    isTouching = true
                }
                /**
                 * Turn the [isTouching] off once the touch ends
                 */
                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL,
                MotionEvent.ACTION_OUTSIDE -> {
                    isTouching = false
                }
                // Any other action leaves isTouching unchanged
            }
        } ?: run {
            // A null event clears the flag, so a missing event never leaves touch tracking stuck
            // on.
            isTouching = false
        }
    }

    private fun adjustConstraintsForRecyclerView(
        recyclerView: RecyclerView,
        buttonsArea: View,
        content: ConstraintLayout
    ) {
        // Example: phone in landscape with a list that can't scroll gives `LandscapePhoneFixed`. A
        // tablet in landscape with a scrollable list falls to the else branch and gives
        // `Scrollable`.
        val isRecyclerScrollable = recyclerView.canScrollVertically(listOf(UP_DIRECTION, DOWN_DIRECTION))
        val deviceOrientation = recyclerView.context?.resources?.configuration?.orientation
        // A missing context or resources counts as a phone.
        val isTablet = recyclerView.context?.resources?.getBoolean(R.bool.isTablet) ?: false

        // Matching uses `Pair` equality on all three values. A null orientation, portrait, or any
        // tablet goes to the else branch.
        val state = when (Pair(Pair(isRecyclerScrollable, isTablet), deviceOrientation)) {
            Pair(
                Pair(
                    false,
                    false
                ),
                Configuration.ORIENTATION_LANDSCAPE
            ) -> ActionSheetSearchBarState.LandscapePhoneFixed(
                recyclerView.id
            )

            Pair(
                Pair(
                    true,
                    false
                ),
                Configuration.ORIENTATION_LANDSCAPE
            ) -> ActionSheetSearchBarState.LandscapePhoneScrollable(recyclerView.id, content.id)

            else -> {
                if (isRecyclerScrollable) {
                    ActionSheetSearchBarState.Scrollable(
                        recyclerView.id,
                        buttonsArea.id
                    )
                } else {
                    ActionSheetSearchBarState.Fixed(
                        recyclerView.id,
                        buttonsArea.id
                    )
                }
            }
        }

        // Only the class is compared, not the ids inside it. Repeated scroll changes in the same
        // state therefore don't rebuild or reapply constraints.
        if (state::class.java != itemsRecyclerConstraintsState::class.java) {
            itemsRecyclerConstraintsState = state
            with(ConstraintSet()) {
                // Cloning copies the content layout's current constraints, so only the state's own
                // edits change. `applyTo` then writes the result back to the layout.
                clone(content)
                itemsRecyclerConstraintsState
                    .applyConstraints(this)
                    .applyTo(content)
            }
        }
    }

    companion object {
        /**
         * The value for [RecyclerView.canScrollVertically] to scroll up. Opposite of [DOWN_DIRECTION].
         */
        private const val UP_DIRECTION: Int = -1

        /**
         * The value for [RecyclerView.canScrollVertically] to scroll down. Opposite of [UP_DIRECTION].
         */
        private const val DOWN_DIRECTION: Int = 1
    }
}
