/*
 * Bundles an action sheet's pages, adapter delegates, starting page, title resources, powered-by
 * icon flag and a dismiss callback into one value, mostly matching the ActionSheetPresenter
 * getters.
 */
package com.lorvirio.alarmmobile.android.feature.actionsheet.model

import com.lorvirio.alarmmobile.android.adapter.composite.AdapterDelegate

data class ActionSheetViewModel(
        val accessibilityTitleRes: Int,
        val actionSheetModels: List<ActionSheetModel>,
        val adapterDelegates: List<AdapterDelegate<*, *>>,
        val initialPageIndex: Int,
        val hidePoweredByIcon: Boolean,
        val actionSheetTitle: Int,
        val customButtonDelegates: List<AdapterDelegate<*, *>>,
        val dismissActionSheet: () -> Unit
)
