/*
 * A how-to-use page with a fixed map layout and a description chosen by the caller. newInstance
 * stores the description's string resource ID in the arguments, and onViewCreated turns it into
 * the info text.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.howtoflow.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.NoonlightHowToUseMapFragmentBinding
import com.lorvirio.alarmmobile.android.util.viewBinding

class HowToUseMapFragment : BaseHowToUsePageFragment(R.layout.noonlight_how_to_use_map_fragment) {

    private val howToUseMapViewBinding: NoonlightHowToUseMapFragmentBinding by viewBinding(NoonlightHowToUseMapFragmentBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the fragment was created without arguments, the info text keeps whatever the layout
        // sets.
        arguments?.apply {
            howToUseMapViewBinding.noonlightInfoText.text = getString(getInt(DESCRIPTION_KEY))
        }
    }

    companion object {
        fun newInstance(@StringRes descriptionRes: Int): HowToUseMapFragment = HowToUseMapFragment().apply {
            arguments = Bundle().apply {
                putInt(DESCRIPTION_KEY, descriptionRes)
            }
        }

        /**
         * This key has the same string as the one in HowToUseButtonFragment, but each class reads
         * only its own bundle.
         */
        private const val DESCRIPTION_KEY = "description_res"
    }
}
