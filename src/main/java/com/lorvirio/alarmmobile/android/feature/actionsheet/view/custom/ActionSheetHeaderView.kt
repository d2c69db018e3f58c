/*
 * Defines what a custom header for an action sheet page must do: build its view from the page
 * model, the page binding and the adapter, and report its height for a given context. The
 * companion factory turns a header type into an implementation: a search bar for SEARCH_BAR, and
 * null for every other type.
 */
package com.lorvirio.alarmmobile.android.feature.actionsheet.view.custom

import android.content.Context
import android.view.View
import com.lorvirio.alarmmobile.android.adapter.composite.CompositeAdapter
import com.lorvirio.alarmmobile.android.databinding.BaseActionSheetPageBinding
import com.lorvirio.alarmmobile.android.feature.actionsheet.model.ActionSheetModel
import com.lorvirio.alarmmobile.android.feature.activityhistory.actionsheet.header.searchbar.ActionSheetSearchBar

interface ActionSheetHeaderView {
    fun createView(actionSheetModel: ActionSheetModel, actionSheetPageBinding: BaseActionSheetPageBinding?, adapter: CompositeAdapter?): View?
    fun getViewHeight(context: Context) : Int

    companion object {
        fun init(type: ActionSheetHeaderViewType): ActionSheetHeaderView? {
            return when (type) {
                ActionSheetHeaderViewType.SEARCH_BAR -> ActionSheetSearchBar()
                else ->
                    null
            }
        }
    }
}
