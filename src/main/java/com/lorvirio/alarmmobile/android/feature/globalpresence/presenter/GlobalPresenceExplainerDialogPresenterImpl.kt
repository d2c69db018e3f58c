/*
 * Picks the explainer dialog's wording from the integer source taken from the fragment's
 * arguments. Both methods compare that integer with SchedulesFragment.source. A match selects the
 * smart-schedules variant, and any other value, including GlobalPresenceCard, selects the generic
 * one. The positive-button label is returned as a string resource id, while the title, text and
 * image are pushed to the attached view.
 */
package com.lorvirio.alarmmobile.android.feature.globalpresence.presenter

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.globalpresence.businessobject.GlobalPresenceExplainerDialogSourceEnum
import com.lorvirio.alarmmobile.android.feature.globalpresence.ui.view.GlobalPresenceExplainerDialogView
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClientImpl
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager

class GlobalPresenceExplainerDialogPresenterImpl(
    application: AlarmApplication,
    msaManager: IMultiSystemAccessManager = MultiSystemAccessManager(),
    requestProcessor: IRequestProcessor = RequestProcessor()
) :
    AlarmPresenterImpl<GlobalPresenceExplainerDialogView, AlarmNoClient>(
        application, msaManager, requestProcessor
    ),
    GlobalPresenceExplainerDialogPresenter {




    override fun createClient() = AlarmNoClientImpl(
    super.mAlarmApplication,
            super.mRequestProcessor,
    this
    )




    /**
     * Returns the status-settings label for the schedules source and the plain settings label
     * otherwise; the fragment passes the result to the dialog builder's positiveText.
     */
    override fun getDialogPositiveButtonResourceId(dialogSource: Int): Int {
        return if (dialogSource == GlobalPresenceExplainerDialogSourceEnum.SchedulesFragment.source) {
            R.string.view_property_status_settings
        } else {
            R.string.settings
        }

    }

    /**
     * Does nothing while no view is attached, since both branches go through view?.
     */
    override fun setDialogElementsBasedOnDialogSource(dialogSource: Int){
        if (dialogSource == GlobalPresenceExplainerDialogSourceEnum.SchedulesFragment.source){
            view?.setDialogElementsForSmartSchedulesExplainer()
        } else {
            view?.setDialogElementsForGenericExplainer()
        }

    }


}
