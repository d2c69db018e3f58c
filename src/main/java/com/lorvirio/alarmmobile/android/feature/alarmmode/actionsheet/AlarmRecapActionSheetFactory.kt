/*
 * Builds alarm recap action sheets on the shared factory base, typed to the recap client, and
 * hands them an empty Bundle of arguments.
 */
package com.lorvirio.alarmmobile.android.feature.alarmmode.actionsheet

import android.os.Bundle

import com.lorvirio.alarmmobile.android.feature.actionsheet.ActionSheetFactory
import com.lorvirio.alarmmobile.android.feature.alarmmode.client.AlarmRecapClient
import com.lorvirio.alarmmobile.api.AlarmApplication

class AlarmRecapActionSheetFactory(
    application: AlarmApplication
) : ActionSheetFactory<AlarmRecapClient>(application) {
    override fun createBundle() = Bundle()
}
