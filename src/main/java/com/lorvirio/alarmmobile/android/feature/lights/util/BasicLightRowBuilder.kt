package com.lorvirio.alarmmobile.android.feature.lights.util

import android.content.Context
import android.widget.LinearLayout
import com.lorvirio.alarmmobile.android.feature.lights.ui.fragment.LightRequestSender
import com.lorvirio.alarmmobile.android.feature.lights.ui.view.wrapper.LightViewItem
import com.lorvirio.alarmmobile.android.webservice.response.GetLightsListResponse

/**
 * Fills a list with the rows of a light group's lights (at most [maxRows]), each with its on/off
 * switch and dimmer; the rows send their commands through the sender.
 */
abstract class BasicLightRowBuilder {

    protected abstract val maxRows: Int

    /**
     * Replaces the container's rows with those of group [groupId]'s lights and returns how many
     * rows it added.
     */
    fun buildLightsList(
        container: LinearLayout,
        groupId: Int,
        response: GetLightsListResponse,
        sender: LightRequestSender,
        context: Context,
        customerId: Int,
        hasWritePermission: Boolean
    ): Int {
        container.removeAllViews()
        val lights = response.getLightsFromIds(response.getLightGroupItemFromId(groupId)?.lightIds).take(maxRows)
        lights.forEach { container.addView(LightViewItem(sender, context, it, customerId, hasWritePermission).getRow()) }
        return lights.size
    }
}
