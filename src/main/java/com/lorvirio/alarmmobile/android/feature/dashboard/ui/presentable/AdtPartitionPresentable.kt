/*
 * Builds accessibility text for one arming partition, passing the model's fields on to
 * PartitionPresentable. Both descriptions are computed once at construction from the context, the
 * partition count, the current index and whether the partition is clickable, and the overrides
 * return the cached strings. With a null context, each description falls back to the superclass
 * text. A partition that is not clickable always gets an empty action description.
 */
package com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable

import android.content.Context
import com.lorvirio.alarmmobile.android.R

open class AdtPartitionPresentable(adtPartitionPresentableModel: AdtPartitionPresentableModel, context: Context?) :PartitionPresentable(
    adtPartitionPresentableModel.customerId,
    adtPartitionPresentableModel.hasWritePermission,
    adtPartitionPresentableModel.uberPollingManager,
    adtPartitionPresentableModel.item,
    adtPartitionPresentableModel.greeting,
    adtPartitionPresentableModel.resources,
    adtPartitionPresentableModel.numberOfPartitions,
    context
){

    private val contentDescription = getContentDescription(context, adtPartitionPresentableModel.numberOfPartitions, adtPartitionPresentableModel.currentPartitionIndex, adtPartitionPresentableModel.isPartitionClickable)
    private val actionDescription = getActionDescription(context, adtPartitionPresentableModel.numberOfPartitions, adtPartitionPresentableModel.isPartitionClickable)


    override fun getContentDescription(): CharSequence {
        return contentDescription
    }

    override fun getActionDescription() : CharSequence {
        return actionDescription
    }

    /**
     * Replaces the adt text inside the device description with its accessibility wording and
     * appends the status. When there is more than one partition it adds the position, plus a swipe
     * hint on a new line if the partition is not clickable.
     */
    private fun getContentDescription(context: Context?, numberOfPartitions: Int, currentPartitionIndex: Int, isPartitionClickable: Boolean): CharSequence {
        context?.let { activity ->
            activity.getString(R.string.adt)?.let { adtDeviceName ->
                var sb = getDeviceDescription().replace(adtDeviceName,
                        activity.getString(R.string.accessibility_adt)) + " " + getDeviceStatusDescription()

                if (numberOfPartitions > 1) {
                    // For example, with three partitions and currentPartitionIndex 0, the string
                    // is formatted with 1 and 3 because the index is zero-based.
                    sb+= ", ${activity.getString(R.string.accessibility_arming_partition, currentPartitionIndex + 1, numberOfPartitions)}"
                        // Provide additional instructions to allow selecting a different partition with an A11y service
                        if (!isPartitionClickable){
                            sb+= "\n" +
                                    activity.getString(R.string.accessibility_arming_swipe_action)
                        }
                    }

                return sb
            }
        }

        // Else give up
        return super.getContentDescription()
    }

    private fun getActionDescription(context: Context?, numberOfPartitions: Int, isPartitionClickable: Boolean): CharSequence {
        // A partition that is not clickable has no action to announce, so this returns empty
        // whatever the context is.
        if (!isPartitionClickable) return ""

        val changeSystemStatus = context?.getString(R.string.arming_change_system_status)
        if (changeSystemStatus == null) {
            return super.getActionDescription()
        } else {
            return if (numberOfPartitions > 1) {
                // The context is non-null here because changeSystemStatus was read from it.
                changeSystemStatus + "\n" + context!!.getString(R.string.accessibility_arming_swipe_action)
            } else {
                changeSystemStatus
            }
        }
    }

    companion object
}
