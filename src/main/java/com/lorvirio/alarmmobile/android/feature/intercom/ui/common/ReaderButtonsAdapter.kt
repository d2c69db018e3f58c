package com.lorvirio.alarmmobile.android.feature.intercom.ui.common

import android.content.Context
import com.lorvirio.alarmmobile.android.adapter.ButtonsAdapter
import com.lorvirio.alarmmobile.android.businessobject.CommandButton
import com.lorvirio.alarmmobile.android.listener.CommandControlActionListener
import com.lorvirio.alarmmobile.android.view.CommandButtonsView

/**
 * The command buttons of a screen of readers (entry panels), which follow the selected readers,
 * their state and the readers whose buzz-open is still being polled.
 */
abstract class ReaderButtonsAdapter(
    context: Context?,
    commandButtonsView: CommandButtonsView,
    actionListener: CommandControlActionListener<CommandButton>
) : ButtonsAdapter(context, commandButtonsView, actionListener) {

    abstract fun updateCommandButtons(
        selectedReaderIds: ArrayList<Int>,
        readerState: Int,
        isAllOpenOrClosed: Boolean,
        hideDisabledControls: Boolean,
        pollingBuzzOpenIds: List<Int>
    )
}
