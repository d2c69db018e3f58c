/*
 * Binds a plain text row in the edit-dashboard list. TalkBack announces the row as a heading, and
 * the presentable decides whether the separator below it shows. Both overrides at the end keep the
 * row from taking clicks.
 */
package com.lorvirio.alarmmobile.android.feature.editdashboard.ui.viewholders

import android.view.View
import android.widget.TextView
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.fragment.AdtDashboardFragment
import com.lorvirio.alarmmobile.android.feature.editdashboard.presentables.TextTilePresentable
import com.lorvirio.alarmmobile.commonui.util.setTalkBackRole

class AdtTextPresentableViewHolder(itemView: View) : AdtDashboardFragment.DrawerItemViewHolder<TextTilePresentable>(itemView) {
    private val text: TextView = itemView.findViewById(R.id.adt_edit_dashboard_text_container)
    private val separator: View = itemView.findViewById(R.id.separator)

    override fun update(itemPresentable: TextTilePresentable) {
        super.update(itemPresentable)
        text.text = itemPresentable.text
        text.setTalkBackRole(itemView.resources.getString(R.string.accessibility_role_heading))
        // GONE rather than INVISIBLE, so a hidden separator takes no space.
        separator.visibility = if (itemPresentable.showSeparator) View.VISIBLE else View.GONE
    }

    /**
     * The row only labels a section, so the base class gets no click handlers to attach.
     */
    override fun shouldEnableClickHandlers() = false

    override fun getClickableViewId() = 0
}
