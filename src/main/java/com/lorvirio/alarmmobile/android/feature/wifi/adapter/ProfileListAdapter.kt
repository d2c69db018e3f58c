package com.lorvirio.alarmmobile.android.feature.wifi.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorvirio.alarmmobile.android.databinding.WifiProfileLayoutBinding
import com.lorvirio.alarmmobile.android.feature.wifi.presentable.ProfilePresentable
import com.lorvirio.alarmmobile.android.feature.wifi.presenter.WifiCardClickListener
import com.lorvirio.alarmmobile.android.feature.wifi.ui.view.holder.ProfilesListViewHolder

/**
 * The device profiles on the Wi-Fi card's second page, one row each with its pause button.
 */
class ProfileListAdapter(var profiles: List<ProfilePresentable>) : RecyclerView.Adapter<ProfilesListViewHolder>() {

    /** Set by the page once the card's presenter is known; rows are bound only with it. */
    var profileListener: WifiCardClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ProfilesListViewHolder(WifiProfileLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ProfilesListViewHolder, position: Int) {
        profileListener?.let { holder.bind(profiles[position], it) }
    }

    override fun getItemCount() = profiles.size
}
