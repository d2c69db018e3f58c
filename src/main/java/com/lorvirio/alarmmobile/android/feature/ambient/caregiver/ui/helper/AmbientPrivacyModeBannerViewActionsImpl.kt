/*
 * Shows, hides, folds and unfolds the privacy mode banner on the location history screen, and
 * remembers whether it is unfolded. Taps on the arrow and on the title are only passed to
 * onDropdownClicked; the caller decides whether to expand or collapse, and can ask
 * isBannerExpanded first.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.helper

import android.view.View
import com.lorvirio.alarmmobile.android.databinding.AmbientCareGiverLocationHistoryFragmentBinding

/**
 * The privacy mode banner of the location history screen; a tap on its arrow goes to
 * [onDropdownClicked].
 */
class AmbientPrivacyModeBannerViewActionsImpl(
    private val binding: AmbientCareGiverLocationHistoryFragmentBinding?,
    onDropdownClicked: () -> Unit
) : AmbientPrivacyModeBannerViewActions {

    /**
     * Records what was last requested rather than the views' visibility; it stays false until
     * expandPrivacyModeBanner is called.
     */
    private var expanded = false

    init {
        binding?.privacyModeDropdownArrow?.setOnClickListener { onDropdownClicked() }
        binding?.privacyModeTitle?.setOnClickListener { onDropdownClicked() }
    }

    override fun showBanner() {
        binding?.privacyModeLayout?.visibility = View.VISIBLE
        binding?.privacyModeLayoutOverlay?.visibility = View.VISIBLE
        // Showing the banner always starts it folded.
        collapsePrivacyModeBanner()
    }

    override fun hideBanner() {
        binding?.privacyModeLayout?.visibility = View.GONE
        binding?.privacyModeLayoutOverlay?.visibility = View.GONE
    }

    override fun expandPrivacyModeBanner() {
        expanded = true
        binding?.privacyModeMessage1?.visibility = View.VISIBLE
        binding?.privacyModeMessage2?.visibility = View.VISIBLE
        // The arrow turns 180 degrees while the banner is unfolded and returns to 0 when it is
        // folded.
        binding?.privacyModeDropdownArrow?.rotation = 180f
    }

    override fun collapsePrivacyModeBanner() {
        expanded = false
        binding?.privacyModeMessage1?.visibility = View.GONE
        binding?.privacyModeMessage2?.visibility = View.GONE
        binding?.privacyModeDropdownArrow?.rotation = 0f
    }

    override fun isBannerExpanded(): Boolean = expanded
}
