/*
 * Ties the water issues dialog to the shared recyclable items dialog presenter. It is typed so its
 * view shows WaterIssuePresentable rows, and through AlarmNoClient it has no web client to call.
 */
package com.lorvirio.alarmmobile.android.feature.water.presenter

import com.lorvirio.alarmmobile.android.feature.dashboard.presenter.BaseRecyclableItemsDialogPresenter
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.view.BaseRecyclableItemsDialogView
import com.lorvirio.alarmmobile.android.feature.water.presentable.WaterIssuePresentable
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient

/**
 * Presenter of the water issues dialog: setting [issues] lists them.
 */
interface WaterIssuesPresenter :
    BaseRecyclableItemsDialogPresenter<BaseRecyclableItemsDialogView<WaterIssuesPresenter, WaterIssuePresentable>, AlarmNoClient> {

    var issues: List<WaterIssuePresentable>
}
