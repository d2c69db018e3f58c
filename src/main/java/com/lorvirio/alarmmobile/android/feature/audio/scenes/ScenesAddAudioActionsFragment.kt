/*
 * Shows a menu of audio actions that can be added to a scene, built from a view binding in
 * onCreateView. The play-zones row is set up only when the cached GetAudioControllersResponse
 * holds a qualifying controller, while the turn-off and mute rows are always set up. Each set-up
 * row, when tapped, opens ScenesEditAudioDeviceFragment with the ActionSet that newInstance stored
 * in the arguments and that row's action code.
 */
package com.lorvirio.alarmmobile.android.feature.audio.scenes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants
import com.lorvirio.alarmmobile.android.databinding.ScenesAddAudioActionsFragmentBinding
import com.lorvirio.alarmmobile.android.feature.audio.webservice.response.GetAudioControllersResponse
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment
import com.lorvirio.alarmmobile.android.webservice.response.ActionSet
import com.lorvirio.alarmmobile.commonui.R.color
import com.lorvirio.alarmmobile.core.util.BaseBrandingUtils

class ScenesAddAudioActionsFragment : AlarmFragment() {

    override fun showBackArrow(): Boolean {
        return true
    }

    override fun getTitleResource(): Int {
        return R.string.audio_add_action
    }

    override fun showHistory(): Boolean {
        return false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)

        val binding = ScenesAddAudioActionsFragmentBinding.inflate(inflater)

        // With no cached response the play-zones row never goes through initRow, so it gets no
        // click handler and keeps its layout visibility.
        val response = getCachedResponse(GetAudioControllersResponse::class.java)
        if (response != null) {
            for (controller in response.audioControllersList) {
                // A controller qualifies if it can appear in scene editing and has at least one
                // source, or if it has any favorites at all; for example, one with no sources but
                // two favorites still qualifies.
                if ((controller.canShowInEditScenes() && controller.sources.isNotEmpty())
                    ||
                    controller.favorites.isNotEmpty()
                ) {
                    binding.scenesAudioTurnOnZones.run {
                        glyph.setImageResource(GlyphConstants.SOUND_HIGH)
                        BaseBrandingUtils.setImageViewTint(glyph, getColor(color.gray_80))
                        text.setText(R.string.audio_play_zones)

                        // action type: turn on zones
                        initRow(root, 3)
                    }
                    // Stops at the first qualifying controller so the single row is set up only
                    // once.
                    break
                }
            }
        }

        binding.scenesAudioTurnOffZones.run {
            glyph.setImageResource(GlyphConstants.SOUND_OFF)
            BaseBrandingUtils.setImageViewTint(glyph, getColor(color.gray_80))
            text.setText(R.string.audio_turn_off_zones)

            // action type: turn off zones
            initRow(root, 2)
        }

        binding.scenesAudioMuteZones.run {
            glyph.setImageResource(GlyphConstants.SOUND_MUTE)
            BaseBrandingUtils.setImageViewTint(glyph, getColor(color.gray_80))
            text.setText(R.string.audio_mute_zones)

            // action type: mute zones
            initRow(root, 30)
        }

        return binding.root
    }

    private fun initRow(itemContainer: View,
                        action: Int) {
        // The arguments are read when the row is tapped, under the same key that newInstance
        // writes, so a missing ActionSet reaches the next fragment as null.
        itemContainer.setOnClickListener {
            val fragment = ScenesEditAudioDeviceFragment.newInstance(
                arguments?.getParcelable("EXTRA_ACTION_SET"),
                action,
                false)
            startNewFragment(fragment, true)
        }

        // Visibility is set only here, so a row becomes visible exactly when it also gets its
        // click handler.
        itemContainer.visibility = View.VISIBLE
    }

    companion object {

        /**
         * Get a new instance of this class.  Use this instead of a constructor.
         *
         * @param actionSet The [ActionSet] stored in the fragment arguments.
         */
        @JvmStatic
        fun newInstance(actionSet: ActionSet?): ScenesAddAudioActionsFragment {
            return ScenesAddAudioActionsFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("EXTRA_ACTION_SET", actionSet)
                }
            }
        }
    }
}
