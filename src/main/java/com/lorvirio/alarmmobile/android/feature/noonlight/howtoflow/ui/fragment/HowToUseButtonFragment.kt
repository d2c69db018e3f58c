/*
 * A how-to-use page that shows a title and description chosen by the caller. newInstance stores
 * both string resource IDs in the arguments bundle. onViewCreated reads the IDs back and turns
 * them into text.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.howtoflow.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.NoonlightHowToUseButtonFragmentBinding
import com.lorvirio.alarmmobile.android.util.viewBinding

class HowToUseButtonFragment : BaseHowToUsePageFragment(R.layout.noonlight_how_to_use_button_fragment) {

    private val howToUseButtonViewBinding: NoonlightHowToUseButtonFragmentBinding by viewBinding(NoonlightHowToUseButtonFragmentBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the fragment was created without arguments, as happens when newInstance is bypassed,
        // both text views keep whatever the layout sets.
        arguments?.apply {
            howToUseButtonViewBinding.noonlightInfoTitle.text = getString(getInt(TITLE_KEY))
            howToUseButtonViewBinding.noonlightInfoText.text = getString(getInt(DESCRIPTION_KEY))
        }
    }

    companion object {
        /**
         * Arguments survive fragment recreation, which constructor parameters would not, so the
         * IDs travel in the bundle.
         */
        fun newInstance(@StringRes titleRes: Int, @StringRes descriptionRes: Int): HowToUseButtonFragment = HowToUseButtonFragment().apply {
            arguments = Bundle().apply {
                putInt(TITLE_KEY, titleRes)
                putInt(DESCRIPTION_KEY, descriptionRes)
            }
        }

        /**
         * The keys are private, so only newInstance can fill the bundle that onViewCreated reads.
         */
        private const val TITLE_KEY = "title_res"
        private const val DESCRIPTION_KEY = "description_res"
    }
}
