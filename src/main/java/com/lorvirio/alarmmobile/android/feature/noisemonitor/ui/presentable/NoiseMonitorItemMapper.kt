/*
 * Turns one NoiseSensorItem into the values a noise monitor row shows. The raw integer state is
 * converted once to a NoiseSensorState, and that value alone picks the icon, icon tint, status
 * text and status colour. The time line is built in two steps: getTimeDescriptionValue formats the
 * UTC date through NoiseDateFormatter, and getFullTimeDescription wraps the result in a
 * state-specific string resource. An empty result at either step leaves the line empty. The
 * Context is used both by the formatter and for the resource lookups.
 */
package com.lorvirio.alarmmobile.android.feature.noisemonitor.ui.presentable

import android.content.Context
import android.content.res.Resources
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.noisemonitor.model.NoiseSensorItem
import com.lorvirio.alarmmobile.android.feature.noisemonitor.model.NoiseSensorState
import com.lorvirio.alarmmobile.android.feature.noisemonitor.ui.util.NoiseDateFormatter
import com.lorvirio.alarmmobile.android.util.ModelMapper

class NoiseMonitorItemMapper(
    private val context: Context,
    private val noiseDateFormatter: NoiseDateFormatter = NoiseDateFormatter()
) : ModelMapper<NoiseSensorItem, NoiseMonitorItemPresentable> {

    override fun invoke(inputModel: NoiseSensorItem): NoiseMonitorItemPresentable {
        // The converted state is passed to every helper below. A state that matches none of the
        // named branches gets the offline icon, offline text, gray tint and primary text colour.
        val state = NoiseSensorState.fromInt(inputModel.sensorState)
        val fullDescription = getFullTimeDescription(
            inputModel.lastActivatedDateUtc,
            state,
            context
        )
        // The last argument is true only when a time line was produced; for example, it is false
        // for an empty lastActivatedDateUtc.
        return NoiseMonitorItemPresentable(
            inputModel.deviceId,
            inputModel.name,
            getIconResource(state),
            getIconTint(state),
            getStatusResource(state),
            getStatusColor(state),
            fullDescription,
            fullDescription.isNotEmpty()
        )
    }

    /**
     * Only ACTIVE is highlighted; NORMAL and every other state share the primary text colour from
     * the common UI module.
     */
    private fun getStatusColor(state: NoiseSensorState): Int = when (state) {
        NoiseSensorState.ACTIVE -> R.color.noise_monitor_active_red
        else -> com.lorvirio.alarmmobile.commonui.R.color.text_primary
    }

    private fun getStatusResource(state: NoiseSensorState): Int = when (state) {
        NoiseSensorState.ACTIVE -> R.string.noise_monitor_active
        NoiseSensorState.NORMAL -> R.string.noise_monitor_normal
        else -> R.string.noise_monitor_offline
    }

    private fun getIconTint(state: NoiseSensorState): Int = when (state) {
        NoiseSensorState.ACTIVE -> R.color.noise_monitor_active_red
        NoiseSensorState.NORMAL -> R.color.icon_primary
        else -> com.lorvirio.alarmmobile.commonui.R.color.gray_60
    }

    private fun getIconResource(state: NoiseSensorState): Int = when (state) {
        NoiseSensorState.ACTIVE -> R.drawable.icn_noise_sensor_active
        NoiseSensorState.NORMAL -> R.drawable.icn_noise_sensor_idle
        else -> R.drawable.icn_noise_sensor_offline
    }

    /**
     * Returns "" whenever getTimeDescriptionValue does, so a template is never filled with an
     * empty time. ACTIVE uses the "activated at" template, and every other state uses the "last
     * activated" one.
     */
    private fun getFullTimeDescription(
        dateUtc: String,
        state: NoiseSensorState,
        context: Context
    ): String {
        val timeDescriptionValue = getTimeDescriptionValue(dateUtc, state, context)
        if (timeDescriptionValue.isEmpty()) {
            return ""
        }

        val res: Resources = context.resources
        return when (state) {
            NoiseSensorState.ACTIVE -> {
                res.getString(R.string.noise_monitor_activated_at_time, timeDescriptionValue)
            }

            NoiseSensorState.NORMAL -> {
                res.getString(R.string.noise_monitor_last_activated_date_time, timeDescriptionValue)
            }

            else -> {
                res.getString(R.string.noise_monitor_last_activated_date_time, timeDescriptionValue)
            }
        }
    }

    private fun getTimeDescriptionValue(
        dateUtc: String,
        state: NoiseSensorState,
        context: Context
    ): String {
        if (dateUtc.isEmpty()) {
            return ""
        }
        // Parsing happens only after the empty check, so an item with no activation date never
        // reaches utcToMillis.
        val millis = noiseDateFormatter.utcToMillis(dateUtc)
        return when (state) {
            NoiseSensorState.ACTIVE -> {
                // An activation from today shows only the hour, while one from an earlier day
                // shows both date and hour.
                if (noiseDateFormatter.isToday(millis)) {
                    noiseDateFormatter.getHourFormat(context, millis)
                } else {
                    noiseDateFormatter.getDateAndHourFormat(context, millis)
                }
            }

            // States outside these three fall to the else branch and produce "", which also hides
            // the time line.
            NoiseSensorState.NORMAL, NoiseSensorState.OFFLINE -> {
                noiseDateFormatter.getDateAndHourFormat(context, millis)
            }

            else -> {
                ""
            }
        }
    }
}
