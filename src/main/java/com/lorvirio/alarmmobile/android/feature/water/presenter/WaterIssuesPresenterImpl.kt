/*
 * Backs a dialog that lists water issues and needs no web client. Assigning issues stores the list
 * and immediately pushes a copy to the view if one is attached. getItemList hands out a fresh
 * copy, so the dialog's base presenter can load the items later even when they were set before the
 * view existed.
 */
package com.lorvirio.alarmmobile.android.feature.water.presenter

import com.lorvirio.alarmmobile.android.feature.dashboard.presenter.BaseRecyclableItemsDialogPresenterImpl
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.view.BaseRecyclableItemsDialogView
import com.lorvirio.alarmmobile.android.feature.water.presentable.WaterIssuePresentable
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.presenter.noClientImpl
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager

class WaterIssuesPresenterImpl constructor(
        application: AlarmApplication,
        msaManager: IMultiSystemAccessManager = MultiSystemAccessManager(),
        requestProcessor: IRequestProcessor = RequestProcessor()) :
        BaseRecyclableItemsDialogPresenterImpl<BaseRecyclableItemsDialogView<WaterIssuesPresenter, WaterIssuePresentable>, AlarmNoClient, WaterIssuePresentable>(application, msaManager, requestProcessor),
        WaterIssuesPresenter {

    override var issues: List<WaterIssuePresentable> = emptyList()
        get() = field
        set(value) {
            field = value
            // A new ArrayList is passed, so the view never holds the presenter's own list. With no
            // view attached the list is only stored.
            view?.setItemList(ArrayList(value))
        }

    override fun createClient(): AlarmNoClient = noClientImpl(this)

    /**
     * Each call returns a new copy, so changes made by the caller never reach issues.
     */
    override fun getItemList(): ArrayList<WaterIssuePresentable> = ArrayList(issues)
}
