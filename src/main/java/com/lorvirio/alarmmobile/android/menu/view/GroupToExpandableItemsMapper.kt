/*
 * Turns a system group tree into expandable menu items for system selection, recursing through
 * subgroups. Each group becomes a header item, and groups with no parent get
 * ExpandableParentGroupItem. Sub items come in this order: one summary or overview entry, then the
 * subgroups' headers, then one UnitItem per unit. Selection and expansion both come from the view
 * model's selected group and unit, so the branch holding the current selection opens expanded.
 */
package com.lorvirio.alarmmobile.android.menu.view

import android.content.Context
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.enterprise.presenter.SystemSelectionMenuViewModel
import com.lorvirio.alarmmobile.android.feature.enterprise.view.MenuIcon
import com.lorvirio.alarmmobile.android.feature.enterprise.view.adapter.items.ExpandableGroupItem
import com.lorvirio.alarmmobile.android.feature.enterprise.view.adapter.items.ExpandableParentGroupItem
import com.lorvirio.alarmmobile.android.feature.enterprise.view.adapter.items.OverviewItem
import com.lorvirio.alarmmobile.android.feature.enterprise.view.adapter.items.SummaryItem
import com.lorvirio.alarmmobile.android.feature.enterprise.view.adapter.items.UnitItem
import com.lorvirio.alarmmobile.android.util.ModelMapper
import com.lorvirio.alarmmobile.model.feature.enterprise.SystemGroupSessionInfo
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager

@Suppress("SpreadOperator")
class GroupToExpandableItemsMapper(
    private val viewModel: SystemSelectionMenuViewModel,
    private val context: Context,
    private val multiSystemAccessManager: IMultiSystemAccessManager = MultiSystemAccessManager()
) : ModelMapper<SystemGroupSessionInfo, ExpandableGroupItem> {

    override fun invoke(inputModel: SystemGroupSessionInfo): ExpandableGroupItem {
        return createExpandableItem(inputModel, viewModel)
    }

    private fun createExpandableItem(group: SystemGroupSessionInfo, viewModel: SystemSelectionMenuViewModel): ExpandableGroupItem {
        val selectedSystemUnit = viewModel.selectedSystemUnit
        val selectedGroup = viewModel.selectedSystemGroup
        // Group is selected if it contains the selected group or the selected unit
        var isGroupSelected = selectedGroup != null && group.findGroupWithId(selectedGroup.id) != null
        // A unit match is checked only when no group matched.
        if (isGroupSelected.not()) {
            selectedSystemUnit?.run {
                isGroupSelected = group.findUnitWithId(selectedSystemUnit.id) != null
            }
        }

        val groupId = group.id
        val groupName = group.groupName
        val item: ExpandableGroupItem = if (group.parentGroupId == null) {
            // Headers use the negated group ID while the group's summary or overview entry uses
            // the plain ID, so group 7 gives header -7 and entry 7. Header names are uppercased,
            // but the summary text keeps the original case.
            ExpandableParentGroupItem(-groupId, groupName.uppercase(), isGroupSelected)
        } else {
            ExpandableGroupItem(-groupId, groupName.uppercase(), isGroupSelected)
        }
        return item.apply { isExpanded = isGroupSelected }.also { groupExpandableItem ->
            val subText = context.resources.getString(R.string.group_locations_summary, groupName)
            val summaryIcon = if (group.isCommercial) {
                MenuIcon.COMMERCIAL_GROUP_ICON
            } else {
                MenuIcon.RESIDENTIAL_GROUP_ICON
            }
            // True only when this exact group is the selected one, not when the selection is a
            // unit or a deeper subgroup.
            val isGroupSelectedButNotSubsystemSelected = selectedGroup != null && groupId == selectedGroup.id
            // A group with subgroups gets an OverviewItem only when supportsMLEG is true, and no
            // entry otherwise; a group without subgroups always gets a SummaryItem.
            if (group.hasSubgroups()) {
                if (multiSystemAccessManager.supportsMLEG()) {
                    groupExpandableItem.addSubItem(OverviewItem(groupId, subText, isGroupSelectedButNotSubsystemSelected, summaryIcon, groupExpandableItem))
                }
            } else {
                groupExpandableItem.addSubItem(SummaryItem(groupId, subText, isGroupSelectedButNotSubsystemSelected, summaryIcon, groupExpandableItem))
            }

            // Each subgroup's full subtree is built with the same view model before this group's
            // units are added.
            group.subgroups?.let { subgroups ->
                if (subgroups.isNotEmpty()) {
                    subgroups.forEach { subgroup ->
                        groupExpandableItem.addSubItem(createExpandableItem(subgroup, viewModel))
                    }
                }
            }

            group.units.forEach { unit ->
                val unitId = unit.id
                val unitName = unit.name
                val isUnitSelected = selectedSystemUnit != null && unit.id == selectedSystemUnit.id
                val unitIcon = if (unit.isCommercial) {
                    MenuIcon.COMMERCIAL_UNIT_ICON
                } else {
                    MenuIcon.RESIDENTIAL_UNIT_ICON
                }
                groupExpandableItem.addSubItem(UnitItem(unitId, unitName, isUnitSelected, unitIcon, groupExpandableItem))
            }
        }
    }
}
