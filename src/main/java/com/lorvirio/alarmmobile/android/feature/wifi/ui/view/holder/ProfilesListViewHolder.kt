/*
 * Draws one Wi-Fi profile row from a ProfilePresentable and handles its pause/resume button. Each
 * bind wraps the presentable in a ProfilePresentableViewAdapter, which supplies the texts,
 * colours, icons and the paused and polling flags. A click reports the profile id and current
 * paused state to the WifiCardClickListener. It then flips the adapter's paused state, starts the
 * pulse and redraws the row.
 */
package com.lorvirio.alarmmobile.android.feature.wifi.ui.view.holder

import android.content.Context
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.lorvirio.alarmmobile.android.databinding.WifiProfileLayoutBinding
import com.lorvirio.alarmmobile.android.feature.wifi.presentable.ProfilePresentable
import com.lorvirio.alarmmobile.android.feature.wifi.presenter.WifiCardClickListener
import com.lorvirio.alarmmobile.android.feature.wifi.ui.view.profiles.ProfilePresentableViewAdapter
import com.lorvirio.alarmmobile.android.util.setEnabledAndAlpha
import com.lorvirio.alarmmobile.commonui.animation.ProgressPulseAnimation
import kotlin.properties.Delegates

class ProfilesListViewHolder(
    private val viewBinding: WifiProfileLayoutBinding,

) : RecyclerView.ViewHolder(viewBinding.root) {

    /**
     * bind must set this before any click, because Delegates.notNull throws when read before
     * assignment.
     */
    private var listener: WifiCardClickListener by Delegates.notNull()
    private val context: Context = viewBinding.root.context
    /**
     * One pulse animation per holder, reused across binds.
     */
    private val pollAnimation = ProgressPulseAnimation(viewBinding.root)

    fun bind(profile: ProfilePresentable, profileListener: WifiCardClickListener) {
        this.listener = profileListener
        setProfileView(viewBinding, context, profile)
    }

    private fun setProfileView(binding: WifiProfileLayoutBinding, context: Context, presentable: ProfilePresentable) {
        val adapter = ProfilePresentableViewAdapter(context, presentable)
        binding.buttonProfilePauseResume.setEnabledAndAlpha(adapter.isEnabled)
        // The listener receives the paused state from before the flip; for example, a paused
        // profile reports true and is then marked as not paused.
        binding.buttonProfilePauseResume.setOnClickListener { view ->
            listener.onPauseProfileClicked(adapter.profileId, adapter.isPaused)
            adapter.updatePausedState(!adapter.isPaused)
            startPollingAnimation(view)
            // Redrawing installs a new click listener and reapplies the animation from the
            // adapter's polling flag.
            setProfileView(binding, context, presentable)
        }
        binding.pausedIndicator.isVisible = adapter.isPaused
        binding.profileThumbnail.text = adapter.initials
        binding.profileThumbnail.background = context.getDrawable(adapter.initialsCircleBackground)
        binding.profileName.text = adapter.profileName
        binding.pausedTextView.text = adapter.numPausedText
        binding.pausedTextView.setTextColor(adapter.numPausedColor)
        binding.buttonProfilePauseResume.background = context.getDrawable(adapter.pauseIcon)
        binding.buttonProfilePauseResume.background.setTint(adapter.pauseIconColor)
        // This applies to the whole row, so the row's clickability follows the polling flag.
        updateAnimation(binding.root, adapter.isPolling)
    }

    private fun updateAnimation(view: View, polling: Boolean) {
        if (polling) {
            startPollingAnimation(view)
        } else {
            clearPollingAnimation(view)
        }
    }

    private fun startPollingAnimation(view: View) {
        pollAnimation.start()
        // Blocks further clicks on the view while the pulse runs; clearPollingAnimation makes it
        // clickable again.
        view.isClickable = false
    }

    private fun clearPollingAnimation(view: View) {
        pollAnimation.stop(false)
        view.isClickable = true
    }
}
