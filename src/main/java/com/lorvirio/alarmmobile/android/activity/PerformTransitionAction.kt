/*
 * Builds a system-switch bundle holding the originating source and a nested intent whose
 * ACTIVITY_TO_LAUNCH extra depends on that source. It then passes the bundle to MainActivity's
 * system-group switcher or to a plain system switch for the given customer.
 */
package com.lorvirio.alarmmobile.android.activity

import android.content.Intent
import com.lorvirio.alarmmobile.android.feature.msa.businessobject.SwitchingSystemFrom
import com.lorvirio.alarmmobile.android.util.BundleUtils

internal class PerformTransitionAction(
    private val switchingSystemFrom: SwitchingSystemFrom,
    private val mainActivity: MainActivity,
    private val customerId: Int
) : () -> Unit {

    override operator fun invoke() {
        val intentToBroadcast = BundleUtils.newBundle("KEY_SWITCHING_SYSTEM_FROM", switchingSystemFrom)
        val bridgeIntent = Intent().apply {
            putExtra("DASHBOARD_REQUEST_WAS_MADE", false)

            // Any source without a branch here gets an intent carrying only
            // DASHBOARD_REQUEST_WAS_MADE=false, with no ACTIVITY_TO_LAUNCH extra.
            when (switchingSystemFrom) {
                SwitchingSystemFrom.NATIVE_BRIDGE_THERMOSTATS -> {
                    putExtra("ACTIVITY_TO_LAUNCH", 15)
                }
                SwitchingSystemFrom.NATIVE_BRIDGE_VIDEO -> {
                    putExtra("ACTIVITY_TO_LAUNCH", 43)
                }
                SwitchingSystemFrom.NATIVE_BRIDGE_CARS -> {
                    putExtra("ACTIVITY_TO_LAUNCH", 60)
                }
                SwitchingSystemFrom.NATIVE_BRIDGE_PERSONAL_SAFETY -> {
                    putExtra("ACTIVITY_TO_LAUNCH", 62)
                }
                else -> Unit
            }
        }
        intentToBroadcast.putParcelable("KEY_SWITCHING_SYSTEM_INTENT", bridgeIntent)

        // For the group summary, every back stack is cleared first; if systemGroupSwitcher is
        // null, the clearing still happens but no switch follows.
        if (switchingSystemFrom == SwitchingSystemFrom.NATIVE_BRIDGE_GROUP_SUMMARY) {
            mainActivity.clearAllBackStacks()
            mainActivity.systemGroupSwitcher?.switchSystemGroup(customerId, intentToBroadcast)
        } else {
            mainActivity.switchSystem(customerId, intentToBroadcast)
        }
    }

}
