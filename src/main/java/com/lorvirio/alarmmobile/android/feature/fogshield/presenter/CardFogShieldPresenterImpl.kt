/*
 * Drives the fog shield card. At construction it takes three generated placeholder devices and
 * turns them into presentables, whose access flag comes from a write permission check. It hands
 * those presentables to the view once the view is created. Taps come back through cardClicked,
 * which opens the action sheet over the same device list. The presenter registers itself as the
 * listener of the client it creates.
 */
package com.lorvirio.alarmmobile.android.feature.fogshield.presenter

import com.lorvirio.alarmmobile.android.businessobject.PresentableParams
import com.lorvirio.alarmmobile.android.feature.fogshield.client.FogShieldClient
import com.lorvirio.alarmmobile.android.feature.fogshield.client.FogShieldClientImpl
import com.lorvirio.alarmmobile.android.feature.fogshield.model.DummyFogShieldDeviceGenerator
import com.lorvirio.alarmmobile.android.feature.fogshield.model.FogShieldDeviceItem
import com.lorvirio.alarmmobile.android.feature.fogshield.permission.FogShieldWritePermissionChecker
import com.lorvirio.alarmmobile.android.feature.fogshield.ui.presentable.FogShieldPresentable
import com.lorvirio.alarmmobile.android.feature.fogshield.ui.view.CardFogShieldView
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.util.ItemResourceUtils
import com.lorvirio.alarmmobile.android.util.factory.PresentableFactoryUtils
import com.lorvirio.alarmmobile.api.AlarmApplication

class CardFogShieldPresenterImpl(application: AlarmApplication) : AlarmPresenterImpl<CardFogShieldView, FogShieldClient>(application),
    CardFogShieldPresenter {

    /**
     * Must stay declared before fogShieldPresentables, because initializers run in order and
     * createPresentables reads this list.
     */
    private var fogShieldItems: ArrayList<FogShieldDeviceItem> = DummyFogShieldDeviceGenerator.generateDevices(3)

    /**
     * Built once at construction, so later changes to fogShieldItems do not show up unless this is
     * reassigned.
     */
    private var fogShieldPresentables: List<FogShieldPresentable> = createPresentables()

    private fun createPresentables(): List<FogShieldPresentable> {
        // One permission result feeds both the params and the list creator, so the presentables
        // and their creator agree on access.
        val memberHasAccess = hasSufficientPermissions(FogShieldWritePermissionChecker())

        val presentableParams = PresentableParams(
            memberHasAccess,
            ItemResourceUtils.getFogShieldResources(mAlarmApplication.context)
        )

        return PresentableFactoryUtils
            .getFogShieldPresentableListCreator(mAlarmApplication, memberHasAccess)
            .createPresentableList(fogShieldItems, presentableParams)
    }


    override fun createClient(): FogShieldClient = FogShieldClientImpl(mAlarmApplication, mRequestProcessor, this)

    override fun onViewCreated() {
        view?.showPagerView(fogShieldPresentables)
    }

    /**
     * Only the flag decides anything here; systemId and listenerTag are not read.
     */
    override fun cardClicked(systemId: Int, shouldShowActionSheet: Boolean, listenerTag: String) {
        if (shouldShowActionSheet) {
            view?.showFogShieldActionSheet(fogShieldItems)
        }
    }
}
