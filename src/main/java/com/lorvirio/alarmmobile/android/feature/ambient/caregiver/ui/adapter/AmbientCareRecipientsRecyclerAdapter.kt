package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.adapter

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorvirio.alarmmobile.android.databinding.AmbientCardCareGiverUserInfoBinding
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.listener.AmbientCareReceiverViewClickListener
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.model.AmbientCardItem
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.helper.AmbientCareGiverViewHelper

/**
 * The care recipients list: one row per recipient (or unassigned device) with photo, name and
 * wellness status; a tap goes to [clickListener].
 */
class AmbientCareRecipientsRecyclerAdapter(
    private val clickListener: AmbientCareReceiverViewClickListener?
) : RecyclerView.Adapter<AmbientCareRecipientsRecyclerAdapter.RecipientViewHolder>() {

    var items: List<AmbientCardItem> = listOf()

    /** Photos loaded so far, by care receiver id, shown again while a row reloads its photo. */
    private val photoCache: MutableMap<Int, Drawable> = mutableMapOf()

    class RecipientViewHolder(val binding: AmbientCardCareGiverUserInfoBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecipientViewHolder =
        RecipientViewHolder(AmbientCardCareGiverUserInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: RecipientViewHolder, position: Int) {
        val item = items[position]
        AmbientCareGiverViewHelper.updateSingleUserCard(holder.binding, item, photoCache)
        // The list's presenter leads on by the invite status, an unassigned device included.
        holder.binding.root.setOnClickListener { clickListener?.onCareReceiverViewClicked(item) }
    }

    override fun getItemCount(): Int = items.size
}
