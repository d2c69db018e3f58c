package com.lorvirio.alarmmobile.android.feature.intercom.ui.common

import android.content.Context
import android.util.SparseBooleanArray
import com.lorvirio.alarmmobile.android.util.collection.BaseResourcesCollection
import com.lorvirio.alarmmobile.android.businessobject.CommandButton
import com.lorvirio.alarmmobile.android.view.CommandButtonsView
import com.lorvirio.alarmmobile.android.listener.CommandControlActionListener

/**
 * The intercom's one command button, buzz open (control 1), for a single selected entry panel in
 * the reader state [buzzOpenState] whose buzz-open is not being polled.
 */
class IntercomReaderButtonsAdapter(
    context: Context?,
    commandButtonsView: CommandButtonsView,
    actionListener: CommandControlActionListener<CommandButton>,
    private val buzzOpenState: Int
) : ReaderButtonsAdapter(context, commandButtonsView, actionListener) {

    override fun getResourcesCollection(context: Context): BaseResourcesCollection<*> = IntercomReaderButtonResourcesCollection(context)

    // Called from the base constructor, before this class's fields are set.
    override fun getControlIdsList(): IntArray = intArrayOf(BUZZ_OPEN)

    /** Buzz open is enabled for exactly one selected panel that is not being buzzed open already. */
    override fun updateCommandButtons(
        selectedReaderIds: ArrayList<Int>,
        readerState: Int,
        isAllOpenOrClosed: Boolean,
        hideDisabledControls: Boolean,
        pollingBuzzOpenIds: List<Int>
    ) {
        val enabled = SparseBooleanArray()
        enabled.put(BUZZ_OPEN, selectedReaderIds.size == 1 && readerState == buzzOpenState && selectedReaderIds.first() !in pollingBuzzOpenIds)
        enableDisableControls(enabled, hideDisabledControls)
    }

    companion object {
        private const val BUZZ_OPEN = 1
    }
}
