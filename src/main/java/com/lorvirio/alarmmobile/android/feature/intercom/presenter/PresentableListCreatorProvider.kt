/*
 * Supplies, as an interface default method, the PresentableListCreator that turns ReaderItem data
 * into IntercomReaderPresentable objects, so implementers share one factory path unless they
 * override it.
 */
package com.lorvirio.alarmmobile.android.feature.intercom.presenter

import com.lorvirio.alarmmobile.android.feature.accesscontrol.ReaderItem
import com.lorvirio.alarmmobile.android.feature.intercom.ui.presentable.IntercomReaderPresentable
import com.lorvirio.alarmmobile.android.util.PresentableListCreator
import com.lorvirio.alarmmobile.android.util.factory.IntercomReaderPresentableFactory
import com.lorvirio.alarmmobile.android.util.factory.PresentableFactoryUtils
import com.lorvirio.alarmmobile.api.AlarmApplication

interface PresentableListCreatorProvider {
    fun createPresentableListCreator(alarmApplication: AlarmApplication, hasSufficientPermissions: Boolean):
            PresentableListCreator<ReaderItem, IntercomReaderPresentable, IntercomReaderPresentableFactory> {
        // Passes the permission flag straight to the factory helper, which decides how it affects
        // the created presentables.
        return PresentableFactoryUtils.getIntercomReaderPresentableListCreator(alarmApplication, hasSufficientPermissions)
    }
}
