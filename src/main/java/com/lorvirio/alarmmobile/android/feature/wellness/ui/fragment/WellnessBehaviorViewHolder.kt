package com.lorvirio.alarmmobile.android.feature.wellness.ui.fragment

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorvirio.alarmmobile.android.databinding.WellnessPagerPageBinding

/**
 * One page of the behavior pager: it shows the page's own view (built by the fragment) and has it
 * refresh from its behavior.
 */
class WellnessBehaviorViewHolder(private val binding: WellnessPagerPageBinding) : RecyclerView.ViewHolder(binding.root) {

    fun onBindViewHolder(page: WellnessBehaviorFragmentMvp.WellnessPagerPage) {
        binding.root.removeAllViews()
        (page.page.parent as? ViewGroup)?.removeView(page.page)
        binding.root.addView(page.page)
        page.refresh()
    }
}
