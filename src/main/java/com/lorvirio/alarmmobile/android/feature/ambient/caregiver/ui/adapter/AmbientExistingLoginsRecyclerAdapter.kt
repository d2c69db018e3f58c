/*
 * Holds the list and the chosen login name. setItems and setSelectedLoginName only store their
 * values and call no notify method, so a change shows only after the caller notifies the adapter.
 * updateSelectedLogin refreshes just the rows that change. A row is checked when its login name
 * equals the chosen one. A tap on the row or on its radio button reports that row's id, name and
 * email.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorvirio.alarmmobile.android.databinding.AmbientExistingLoginItemViewBinding
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.listener.AmbientSelectLoginListener
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.adapter.viewholder.AmbientExistingLoginViewHolder
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.response.AmbientEligibleCareReceiverLoginItem

/**
 * The logins that can become care recipients, one radio row each; the one chosen is checked and
 * goes to [listener].
 */
class AmbientExistingLoginsRecyclerAdapter(
    private val listener: AmbientSelectLoginListener
) : RecyclerView.Adapter<AmbientExistingLoginViewHolder>() {

    /**
     * Readable from outside; replaced only through setItems.
     */
    var items: List<AmbientEligibleCareReceiverLoginItem> = listOf()
        private set

    private var selectedLoginName: String? = null

    fun setItems(items: List<AmbientEligibleCareReceiverLoginItem>) {
        this.items = items
    }

    fun setSelectedLoginName(selectedLoginName: String?) {
        this.selectedLoginName = selectedLoginName
    }

    /** Checks the row of [selectedLoginName] and unchecks the one checked before. */
    fun updateSelectedLogin(selectedLoginName: String?) {
        // Found before the name changes; this is -1 if the old name has no row.
        val previous = items.indexOfFirst { it.loginName == this.selectedLoginName }
        this.selectedLoginName = selectedLoginName
        val current = items.indexOfFirst { it.loginName == selectedLoginName }
        if (previous >= 0) notifyItemChanged(previous)
        // Example: moving the choice from row 1 to row 3 refreshes both rows; choosing row 1 again
        // refreshes it once.
        if (current >= 0 && current != previous) notifyItemChanged(current)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = AmbientExistingLoginViewHolder(
        AmbientExistingLoginItemViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun onBindViewHolder(holder: AmbientExistingLoginViewHolder, position: Int) {
        val item = items[position]
        holder.loginName.text = item.loginName
        holder.loginEmail.text = item.loginEmail
        // A null login name is never checked, even when the chosen name is also null.
        holder.selectedLoginRadioButton.isChecked = item.loginName != null && item.loginName == selectedLoginName
        // The row and its radio button share one action, so either reports the same login.
        val choose = { listener.onLoginSelected(item.loginId, item.loginName, item.loginEmail) }
        holder.itemView.setOnClickListener { choose() }
        holder.selectedLoginRadioButton.setOnClickListener { choose() }
    }

    override fun getItemCount(): Int = items.size
}
