/*
 * Builds IntercomReaderPresentable objects from ReaderItem values through the
 * BasePresentableFactory hook, giving each one the selected customer id and the application's
 * uberPollingManager.
 */
package com.lorvirio.alarmmobile.android.util.factory

import com.lorvirio.alarmmobile.android.businessobject.BasePresentableFactory
import com.lorvirio.alarmmobile.android.businessobject.PresentableParams
import com.lorvirio.alarmmobile.android.feature.accesscontrol.ReaderItem
import com.lorvirio.alarmmobile.android.feature.intercom.ui.presentable.IntercomReaderPresentable
import com.lorvirio.alarmmobile.api.AlarmApplication

class IntercomReaderPresentableFactory(
    alarmApplication: AlarmApplication,
    params: PresentableParams
)
    : BasePresentableFactory<ReaderItem, IntercomReaderPresentable>(alarmApplication, params)
{
    /**
     * The item parameter is nullable and is passed straight through, so the presentable can
     * receive a null ReaderItem; the customer id is read on each call.
     */
    override fun newPresentable(item: ReaderItem?, params: PresentableParams): IntercomReaderPresentable {
        return IntercomReaderPresentable(mAlarmApplication.selectedCustomerId, mAlarmApplication.uberPollingManager, item, params)
    }
}
