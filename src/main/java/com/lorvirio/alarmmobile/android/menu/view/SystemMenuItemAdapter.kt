/*
 * Lists the delegate's systems through shownPositions, which maps each adapter position to a
 * delegate position. Binding, bolding and clicks therefore always use the delegate's own index,
 * even while a search hides rows. Each search rebuilds that list from every delegate position, and
 * publishResults swaps it in and redraws the whole list.
 */
package com.lorvirio.alarmmobile.android.menu.view

import android.graphics.Typeface
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale

/**
 * The plain system menu: one row per system of the login, the selected one in bold. The search
 * bar's filter keeps the rows whose name holds the typed text (in [locale]'s lower case).
 */
class SystemMenuItemAdapter(
    private val delegate: SystemMenuAdapterDelegate,
    private val locale: Locale
) : RecyclerView.Adapter<SystemMenuItemAdapter.SystemViewHolder>(), Filterable {

    /** The delegate's positions shown, in order. */
    private var shownPositions: List<Int> = allPositions()

    /**
     * shownPositions is built only here and in publishResults, so a change in the delegate's count
     * shows up after the next filter run.
     */
    private fun allPositions() = (0 until delegate.getSystemMenuItemCount()).toList()

    class SystemViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SystemViewHolder {
        // Converts 16dp to pixels. At density 2 this gives 32px of side padding and 16px (padding
        // / 2) above and below.
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, parent.resources.displayMetrics).toInt()
        val textView = TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(padding, padding / 2, padding, padding / 2)
            isClickable = true
        }
        return SystemViewHolder(textView)
    }

    override fun onBindViewHolder(holder: SystemViewHolder, position: Int) {
        // With a search showing [2, 5], adapter position 1 binds delegate row 5.
        val itemPosition = shownPositions[position]
        holder.textView.text = delegate.getSystemMenuItemText(itemPosition)
        holder.textView.setTypeface(null, if (delegate.isSystemMenuItemSelected(itemPosition)) Typeface.BOLD else Typeface.NORMAL)
        // The listener captures the delegate index, so the delegate is told which system was
        // tapped, not where it sat in the filtered list.
        holder.textView.setOnClickListener { delegate.onSystemMenuItemClicked(itemPosition) }
    }

    override fun getItemCount(): Int = shownPositions.size

    override fun getFilter(): Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            // A null constraint becomes empty, and an empty text keeps every row.
            val text = constraint?.toString().orEmpty().lowercase(locale)
            val positions = allPositions().filter {
                // Filter runs this on a worker thread, so getSystemMenuItemText is called off the
                // main thread. Both sides are lowercased in the same locale, so "Home" matches
                // "ho".
                text.isEmpty() || delegate.getSystemMenuItemText(it).lowercase(locale).contains(text)
            }
            return FilterResults().apply {
                values = positions
                count = positions.size
            }
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults) {
            // Results that are not a list fall back to showing every position.
            shownPositions = results.values as? List<Int> ?: allPositions()
            notifyDataSetChanged()
        }
    }
}
