/*
 * Describes one page of an action sheet: untyped item and button lists, a layout choice of a
 * single list or a grid with a span count, and a header view type.
 */
package com.lorvirio.alarmmobile.android.feature.actionsheet.model

import com.lorvirio.alarmmobile.android.feature.actionsheet.view.custom.ActionSheetHeaderViewType

data class ActionSheetModel(val actionSheetItems: List<Any>,
                            val actionSheetButtons: List<Any> = emptyList(),
                            val actionSheetItemLayout: ItemLayout = ItemLayout.List,
                            val headerCustomViewType: ActionSheetHeaderViewType = ActionSheetHeaderViewType.NO_VIEW) {
    sealed class ItemLayout {
        data class Grid(val spanCount: Int) : ItemLayout()
        object List : ItemLayout()
    }
}
