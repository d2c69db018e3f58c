/*
 * Filters an action sheet's camera items as the user types in a SearchView and pushes the result
 * to a CompositeAdapter. Each text change filters the full actionSheetItems list held by the
 * model, not the previous result, so deleting characters widens the list again. Submitting a query
 * does nothing here. When nothing matches, one placeholder camera item carrying the "no cameras
 * found" string is submitted instead of an empty list.
 */
package com.lorvirio.alarmmobile.android.feature.activityhistory.actionsheet.header.searchbar.listener

import android.content.Context

import androidx.appcompat.widget.SearchView

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.adapter.composite.CompositeAdapter
import com.lorvirio.alarmmobile.android.feature.actionsheet.model.ActionSheetModel
import com.lorvirio.alarmmobile.android.feature.activityhistory.actionsheet.model.AssociateDeviceActionSheetCameraItemModel

import java.util.Locale

class OnSearchBarFilterListener(
    private var actionSheetModel: ActionSheetModel,
    private var compositeAdapter: CompositeAdapter,
    private val context: Context
) : SearchView.OnQueryTextListener {
    override fun onQueryTextSubmit(query: String?): Boolean {
        return false
    }

    override fun onQueryTextChange(queryText: String?): Boolean {
        if (queryText != null) {
            filterList(queryText, actionSheetModel, compositeAdapter)
        }
        return false
    }

    private fun filterList(
        queryText: String,
        actionSheetModel: ActionSheetModel,
        compositeAdapter: CompositeAdapter
    ) {
        var itemsList = actionSheetModel.actionSheetItems.filter {
            // Items that are not camera models cast to null and are excluded, as are cameras with
            // a null name. Matching is a case-insensitive substring test, so the query "door"
            // keeps a camera named "Front Door" and an empty query keeps every named camera.
            val cameraItemModel = it as? AssociateDeviceActionSheetCameraItemModel
            cameraItemModel?.cameraName?.lowercase(Locale.ROOT)
                ?.contains(queryText.lowercase(Locale.ROOT)) ?: false
        }

        // This keeps the list from ever going blank: a query matching no camera still shows
        // exactly one row.
        if (itemsList.isEmpty()) {
            itemsList = listOf(
                AssociateDeviceActionSheetCameraItemModel(
                    context.getString(R.string.activity_history_no_cameras_found)
                )
            )
        }

        compositeAdapter.submitList(itemsList)
    }
}
