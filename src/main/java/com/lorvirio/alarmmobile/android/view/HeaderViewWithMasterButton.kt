package com.lorvirio.alarmmobile.android.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.HeaderViewWithMasterButtonBinding
import com.lorvirio.alarmmobile.android.util.MasterButtonClickListener

/**
 * A list section's header: its title and, where the rows below can be checked, a button that
 * checks them all ("All") or none ("None"), alternating on each tap.
 */
class HeaderViewWithMasterButton(context: Context) : LinearLayout(context) {

    private val binding = HeaderViewWithMasterButtonBinding.inflate(LayoutInflater.from(context), this, true)

    /** What the next tap of the button does: check all rows (true) or none (false). */
    private var checkAllNext = true

    fun update(title: String, showMasterButton: Boolean, listeners: List<MasterButtonClickListener>) {
        binding.headerTitle.text = title
        binding.headerMasterButton.visibility = if (showMasterButton) View.VISIBLE else View.GONE
        checkAllNext = true
        binding.headerMasterButton.setText(R.string.select_all)
        binding.headerMasterButton.setOnClickListener {
            val checked = checkAllNext
            listeners.forEach { it.onMasterButtonClicked(checked) }
            checkAllNext = !checked
            binding.headerMasterButton.setText(if (checkAllNext) R.string.select_all else R.string.select_none)
        }
    }
}
