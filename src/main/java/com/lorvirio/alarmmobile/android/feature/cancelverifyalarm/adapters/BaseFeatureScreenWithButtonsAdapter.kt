package com.lorvirio.alarmmobile.android.feature.cancelverifyalarm.adapters

/**
 * Builds a feature screen's content (titles, image, instructions and its buttons) into its
 * [FeatureScreenWithButtonsLayout]; a button's click goes to the [ButtonClickListener] with the
 * button's position.
 */
abstract class BaseFeatureScreenWithButtonsAdapter(
    protected val layout: FeatureScreenWithButtonsLayout,
    protected val buttonClickListener: ButtonClickListener
) {

    interface ButtonClickListener {
        fun buttonAtPositionClicked(position: Int)
    }

    abstract fun buildUI()
}
