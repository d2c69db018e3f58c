/*
 * Binds one collapsible activity-history filter category row in a RecyclerView: its title and icon
 * and, when expanded, checkable chips for events and for devices or users. Expansion and chip
 * check state live in the presentable objects, not the views. Clicks and chip toggles write into
 * those objects and then ask the adapter to rebind the row, so bind rebuilds the whole row from
 * that state each time. Each bind also counts the checked chips, shows the count in a badge and
 * reports it through onCounterChanged.
 */
package com.lorvirio.alarmmobile.android.feature.activityhistory.businessobject

import android.annotation.SuppressLint
import android.content.Context
import android.view.ContextThemeWrapper
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.ActivityFilterCategoryItemBinding
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipDrawable
import com.google.android.material.chip.ChipGroup

/**
 * onCounterChanged is called with this row's checked-chip total on every bind, not only when a
 * chip changes.
 */
class ActivityFilterCategoryViewHolder(private val activityFilterCategoryItemBinding: ActivityFilterCategoryItemBinding, private val onCounterChanged: (Int) -> Unit) : RecyclerView.ViewHolder(activityFilterCategoryItemBinding.root) {

    @SuppressLint("SetTextI18n")
    fun bind(filtersCategory: ActivityFilterCategoryPresentable) {

        activityFilterCategoryItemBinding.apply {
            categoryTitle.text = filtersCategory.filterCategoryTitle
            categoryIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    root.context,
                    filtersCategory.icon.iconResources
                )
            )

            // The chip groups are rebuilt from the lists on each expanded bind, so the views
            // always mirror the presentable's current check state.
            if (filtersCategory.isExpanded) {
                filterEventTitle.text =
                    root.context.getString(R.string.activity_history_events_header)
                devicesOrUsersTitle.text =
                    root.context.getString(R.string.activity_history_filters_devices)

                createFeatureFilterChips(
                    filtersCategory.eventsFilterList,
                    eventsFilterGroup,
                    root.context
                )
                createFeatureFilterChips(
                    filtersCategory.devicesList,
                    devicesOrUsersGroup,
                    root.context
                )
                // Non-empty users replace the devices: createFeatureFilterChips clears the shared
                // group first, so device chips are dropped, not appended, and the title switches
                // to the users label.
                if (filtersCategory.usersList.isNotEmpty()) {
                    devicesOrUsersTitle.text =
                        root.context.getString(R.string.system_group_menu_users)
                    createFeatureFilterChips(
                        filtersCategory.usersList,
                        devicesOrUsersGroup,
                        root.context
                    )
                }

                // A 180° rotation flips the arrow to mark the expanded state, and 0° in the
                // collapsed branch restores it.
                categoryDropdownArrow.rotationX = 180F
                if (filtersCategory.devicesList.isEmpty() && filtersCategory.usersList.isEmpty()) {
                    devicesOrUsersTitle.visibility = View.GONE
                    devicesOrUsersGroup.visibility = View.GONE
                } else {
                    devicesOrUsersTitle.visibility = View.VISIBLE
                    devicesOrUsersGroup.visibility = View.VISIBLE
                }

                if (filtersCategory.eventsFilterList.isNotEmpty()) {
                    filterEventTitle.visibility = View.VISIBLE
                    eventsFilterGroup.visibility = View.VISIBLE
                } else {
                    filterEventTitle.visibility = View.GONE
                    eventsFilterGroup.visibility = View.GONE
                }
            } else {
                // Collapsing drops the chip views, so no stale chips stay in the recycled row.
                eventsFilterGroup.removeAllViews()
                devicesOrUsersGroup.removeAllViews()

                categoryDropdownArrow.rotationX = 0F

                filterEventTitle.visibility = View.GONE
                devicesOrUsersTitle.visibility = View.GONE
                eventsFilterGroup.visibility = View.GONE
                devicesOrUsersGroup.visibility = View.GONE
            }

            // The divider is hidden only on the last row while it is collapsed. For example, with
            // 5 items, a collapsed row at position 4 hides it. With no adapter, the target is -1 -
            // 1 = -2, which matches no position, so the divider stays visible.
            filterDivider.root.visibility =
                if (bindingAdapterPosition == (bindingAdapter?.itemCount
                        ?: -1) - 1 && !filtersCategory.isExpanded
                ) View.GONE else View.VISIBLE

            filtersHeader.visibility =
                if (bindingAdapterPosition == 0) View.VISIBLE else View.GONE

            // Besides returning the count, this call fires onCounterChanged.
            val selectedChipsNumber = getSelectedChipsNumber(filtersCategory)
            filterCounter.text = selectedChipsNumber.toString()
            filterCounter.visibility =
                if (selectedChipsNumber == 0) View.GONE else View.VISIBLE
        }

        // Toggling the flag and then notifying the adapter makes bind run again and take the other
        // branch.
        activityFilterCategoryItemBinding.categoryContainer.setOnClickListener {
            filtersCategory.isExpanded = !filtersCategory.isExpanded
            bindingAdapter?.notifyItemChanged(absoluteAdapterPosition)
        }
    }

    /**
     * This sums the checked items across all three lists. For example, 2 checked events and 1
     * checked device give 3.
     */
    private fun getSelectedChipsNumber(presentable: ActivityFilterCategoryPresentable): Int {
        var result = 0
        presentable.eventsFilterList.forEach {
            if (it.isChecked) {
                result++
            }
        }
        presentable.devicesList.forEach {
            if (it.isChecked) {
                result++
            }
        }
        presentable.usersList.forEach {
            if (it.isChecked) {
                result++
            }
        }

        onCounterChanged(result)

        return result
    }

    private fun createFeatureFilterChips(
        list: List<FilterChip>,
        group: ChipGroup,
        context: Context
    ) {
        // Clearing first keeps repeated binds from stacking duplicate chips.
        group.removeAllViews()
        list.forEachIndexed { index, item ->
            val chip = Chip(
                ContextThemeWrapper(
                    context,
                    com.google.android.material.R.style.Widget_MaterialComponents_Light_ActionBar_Solid
                )
            )
            val drawable = ChipDrawable.createFromAttributes(
                context,
                null,
                0,
                R.style.ActivityHistoryFiltersChipStyle
            )
            chip.setChipDrawable(drawable)
            chip.text = item.chipTitle
            // Each chip gets a fresh generated id, so no two chips in the group share an id.
            chip.id = ViewCompat.generateViewId()

            chip.isCheckable = true
            // The initial check state is set before the listener is attached, so restoring it does
            // not write back or trigger another rebind.
            chip.isChecked = item.isChecked
            chip.setTextAppearanceResource(R.style.ActivityHistoryFiltersChipTextStyle)

            // The toggle is stored in the backing item by index, and the rebind then rebuilds all
            // chips and recounts the badge.
            chip.setOnCheckedChangeListener { _, isChecked ->
                list[index].isChecked = isChecked
                bindingAdapter?.notifyItemChanged(absoluteAdapterPosition)
            }

            group.addView(chip)
        }
    }

    companion object
}
