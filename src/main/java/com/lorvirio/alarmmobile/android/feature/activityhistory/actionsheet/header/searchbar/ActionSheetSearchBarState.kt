/*
 * Each state edits the vertical links between the item list, the buttons area and the content
 * container on a `ConstraintSet` it is given. It returns that same set so the caller can chain
 * `applyTo`. The default state makes no edits and serves only as the starting value.
 */
package com.lorvirio.alarmmobile.android.feature.activityhistory.actionsheet.header.searchbar

import androidx.constraintlayout.widget.ConstraintSet

sealed class ActionSheetSearchBarState {
    /**
     * Implementations change the given set in place and return it.
     */
    abstract fun applyConstraints(constraintSet: ConstraintSet): ConstraintSet

    object ConstraintsStateDefault : ActionSheetSearchBarState() {
        override fun applyConstraints(constraintSet: ConstraintSet): ConstraintSet {
            return constraintSet
        }
    }

    class Fixed(
        private val itemsRecyclerId: Int,
        private val buttonsRecyclerId: Int
    ) : ActionSheetSearchBarState() {
        override fun applyConstraints(constraintSet: ConstraintSet): ConstraintSet {
            return constraintSet.apply {
                // Pins the buttons' top to the list's bottom and frees the list's bottom, so the
                // buttons sit directly below a list that needs no scrolling.
                connect(buttonsRecyclerId, ConstraintSet.TOP, itemsRecyclerId, ConstraintSet.BOTTOM, 0)
                clear(itemsRecyclerId, ConstraintSet.BOTTOM)
            }
        }
    }

    class Scrollable(
        private val itemsRecyclerId: Int,
        private val buttonsRecyclerId: Int
    ) : ActionSheetSearchBarState() {
        override fun applyConstraints(constraintSet: ConstraintSet): ConstraintSet {
            return constraintSet.apply {
                // The reverse of `Fixed`: the buttons' top is freed before the list's bottom is
                // tied to it, so the two views are never linked both ways.
                clear(buttonsRecyclerId, ConstraintSet.TOP)
                connect(itemsRecyclerId, ConstraintSet.BOTTOM, buttonsRecyclerId, ConstraintSet.TOP, 0)
            }
        }
    }

    class LandscapePhoneFixed(
        private val itemsRecyclerId: Int
    ) : ActionSheetSearchBarState() {
        override fun applyConstraints(constraintSet: ConstraintSet): ConstraintSet {
            return constraintSet.apply {
                // Only frees the list's bottom. The buttons area's constraints are left untouched.
                clear(itemsRecyclerId, ConstraintSet.BOTTOM)
            }
        }
    }

    class LandscapePhoneScrollable(
        private val itemsRecyclerId: Int,
        private val contentId: Int
    ) : ActionSheetSearchBarState() {
        override fun applyConstraints(constraintSet: ConstraintSet): ConstraintSet {
            return constraintSet.apply {
                // Anchors the list's bottom to the content container's bottom, so a scrollable
                // list fills the remaining height.
                connect(itemsRecyclerId, ConstraintSet.BOTTOM, contentId, ConstraintSet.BOTTOM, 0)
            }
        }
    }
}
