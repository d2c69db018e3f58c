/*
 * Contract between an action sheet view and its presenter: the presenter supplies pages, the
 * starting page index, an accessibility title pair, adapter delegates for items and custom
 * buttons, a title string resource and whether to hide the powered-by icon, and writes the current
 * page into an Intent.
 */
package com.lorvirio.alarmmobile.android.feature.actionsheet.presenter

import android.content.Intent

import androidx.annotation.StringRes

import com.lorvirio.alarmmobile.android.adapter.composite.AdapterDelegate
import com.lorvirio.alarmmobile.android.feature.actionsheet.model.ActionSheetModel
import com.lorvirio.alarmmobile.android.feature.actionsheet.view.BaseActionSheetView
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

import kotlin.Pair

interface ActionSheetPresenter<C : AlarmClient> : AlarmPresenter<BaseActionSheetView<C>, C> {
    fun getActionSheetModels(): List<ActionSheetModel>
    fun getInitialPageIndex(): Int
    fun prepareIntent(intent: Intent, currentPage: Int?)
    fun getAccessibilityTitlePair(): Pair<Int, Int?>
    fun getAdapterDelegates(): List<AdapterDelegate<*, *>>
    fun shouldHidePoweredByIcon(): Boolean
    fun getCustomButtonsAdapterDelegates(): List<AdapterDelegate<*, *>>
    @StringRes
    fun getActionSheetTitle(): Int
}
