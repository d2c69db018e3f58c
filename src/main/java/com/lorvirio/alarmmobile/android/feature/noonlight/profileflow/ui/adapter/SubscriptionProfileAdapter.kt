/*
 * Shows a list of profile rows. Each row has initials, a full name, a type label shown only for
 * managers and a disable control that passes the row's profile to the constructor callback. Rows
 * come in through ListAdapter's submitList, and ProfileDiffCallback lets it work out the smallest
 * set of row updates between the old and new lists.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.profileflow.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.lorvirio.alarmmobile.android.databinding.NoonlightSubscriptionProfileItemBinding
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.model.NoonlightProfileModel

class SubscriptionProfileAdapter(
    private val onDisableClickListener: (NoonlightProfileModel) -> Unit,
) : ListAdapter<NoonlightProfileModel, SubscriptionProfileAdapter.SubscriptionAccountViewHolder>(ProfileDiffCallback()) {

    class ProfileDiffCallback : DiffUtil.ItemCallback<NoonlightProfileModel>() {

        /**
         * Rows match by loginId, so a profile whose name or role changes is redrawn in place
         * rather than removed and inserted again.
         */
        override fun areItemsTheSame(oldItem: NoonlightProfileModel, newItem: NoonlightProfileModel): Boolean {
            return oldItem.loginId == newItem.loginId
        }

        override fun areContentsTheSame(oldItem: NoonlightProfileModel, newItem: NoonlightProfileModel): Boolean {
            // Relies on the model's equals, so a matched row is rebound whenever equals reports
            // any difference.
            return oldItem == newItem
        }
    }

    class SubscriptionAccountViewHolder(
        val viewBinding: NoonlightSubscriptionProfileItemBinding,
    ) : RecyclerView.ViewHolder(viewBinding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubscriptionAccountViewHolder {
        return SubscriptionAccountViewHolder(
            NoonlightSubscriptionProfileItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: SubscriptionAccountViewHolder, position: Int) {
        val profile = getItem(position)

        holder.viewBinding.apply {
            profileInitials.text = profile.initials
            profileName.text = profile.fullName

            // isVisible set to false means GONE, so for non-managers the label also takes no space
            // in the row.
            profileType.isVisible = profile.isManager

            // The listener is replaced on every bind, so a recycled row reports the profile now at
            // its position, not one it showed earlier.
            disableProfile.setOnClickListener {
                onDisableClickListener.invoke(profile)
            }

        }

    }

}
