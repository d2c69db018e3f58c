package com.lorvirio.alarmmobile.android.websocket.messagehandlers

import com.lorvirio.alarmmobile.android.feature.noonlight.core.websockets.NoonlightMessageHandler
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager

/**
 * The handlers of the live event types.
 */
object MessageTypes {

    /**
     * One handler per kind of live event, for the customer; only those the customer has the
     * permission for.
     */
    @JvmStatic
    fun getHandlers(alarmApplication: AlarmApplication, customerId: Int): List<MessageHandler<*, *>> {
        val multiSystemAccessManager = MultiSystemAccessManager()
        return listOf<MessageHandler<*, *>>(
            AlarmsMessageHandler(alarmApplication, customerId),
            AlarmModeMessageHandler(alarmApplication, customerId),
            AccessControlMessageHandler(alarmApplication, customerId),
            BaaCardMessageHandler(alarmApplication, customerId),
            AmbientVoiceMessageHandler(alarmApplication, customerId),
            NoonlightMessageHandler(alarmApplication, customerId)
        ).filter { multiSystemAccessManager.hasSufficientPermissions(it.permissionsChecker) }
    }
}
