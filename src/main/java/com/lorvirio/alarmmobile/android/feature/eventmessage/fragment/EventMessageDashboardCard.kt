/*
 * Describes the event message card to the dashboard. It names EventMessageIdResponse as the card's
 * data and treats that data as present only when it holds an id other than -1. It creates a
 * CardEventMessageLayout and a delegate that share one tag. The layout writes -1 into the cached
 * response when a message is dismissed or its image fails to decode, so this check then reports no
 * data.
 */
package com.lorvirio.alarmmobile.android.feature.eventmessage.fragment

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.feature.dashboard.delegate.DashboardCardDelegate
import com.lorvirio.alarmmobile.android.feature.dashboard.recyclerview.delegates.EventMessageDashboardCardDelegate
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.view.DashboardCardDelegateHelper
import com.lorvirio.alarmmobile.android.feature.eventmessage.permissions.EventMessagePermissionsChecker
import com.lorvirio.alarmmobile.android.feature.eventmessage.webservice.EventMessageIdResponse
import com.lorvirio.alarmmobile.android.fragment.ReorderableCard
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

class EventMessageDashboardCard : ReorderableCard() {
    override val cardTypeEnum: Int = 30

    /**
     * A cached response of this class is what the layout reads back through getCachedResponse.
     */
    override val cardDataClass: Class<out BaseResponse?> = EventMessageIdResponse::class.java

    override val cardTitleResource: Int
        get() = 0

    /**
     * Returns false for null, for any other response type and for the id -1. Any other id,
     * including other negative values, counts as data.
     */
    override fun <T : BaseResponse?> cardHasData(alarmApplication: AlarmApplication, responseData: T): Boolean {
        return responseData is EventMessageIdResponse && responseData.eventMessageId != -1
    }

    override val cardTileIcon: Int
        get() = -1

    override val permissionsChecker: PermissionsChecker
        get() = EventMessagePermissionsChecker()

    /**
     * Each call builds a new layout bound to this card object.
     */
    override fun provideFragment(mainActivity: MainActivity, alarmApplication: AlarmApplication, multiSystemAccessManager: IMultiSystemAccessManager): CardEventMessageLayout {
        return CardEventMessageLayout(mainActivity, alarmApplication, this)
    }

    override val containerId: Int
        get() = R.id.layout_event_message_root

    override val containerParentId: Int
        get() = R.id.layout_event_message_root_frame

    /**
     * Taken from the layout class name, and also passed to the delegate in createDelegate.
     */
    override val tag: String
        get() = CardEventMessageLayout::class.java.canonicalName

    override fun createDelegate(
            alarmApplicationInterface: AlarmApplication,
            helper: DashboardCardDelegateHelper
    ): DashboardCardDelegate {
        return EventMessageDashboardCardDelegate(alarmApplicationInterface, helper, tag)
    }
}
