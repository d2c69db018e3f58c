/*
 * Turns a finished dialog's result into a dashboard action. For result code 1 it reads an argument
 * bundle from the Intent and acts on the first target it finds: a customer id switches the system,
 * a system group id switches the group, and a web view target of -2 collapses the spinner view and
 * opens a web view. Any other result code only collapses the spinner view. Each collaborator is
 * nullable, and its step is skipped when it is absent.
 */
package com.lorvirio.alarmmobile.android.feature.dashboard.ui.delegate

import android.content.Intent
import com.lorvirio.alarmmobile.android.feature.msa.businessobject.SwitchingSystemFrom
import com.lorvirio.alarmmobile.android.feature.webviews.businessobject.nativebridge.feature.TransitionToNativeView
import com.lorvirio.alarmmobile.android.util.ADCAnalyticsUtilsActions
import com.lorvirio.alarmmobile.android.util.BundleUtils
import com.lorvirio.alarmmobile.commonui.view.controller.SpinnerSwipeViewCollapser
import com.lorvirio.alarmmobile.model.feature.enterprise.SystemGroupSwitcher
import com.lorvirio.alarmmobile.model.feature.enterprise.SystemSwitcher
import com.lorvirio.alarmmobile.presentation.controller.WebViewLauncher

class OnDialogFinishedDelegate(private val resultCode: Int, private val intent: Intent) {
    fun handleResultCode(systemSwitcher: SystemSwitcher?, systemGroupSwitcher: SystemGroupSwitcher?,
                         spinnerSwipeViewCollapser: SpinnerSwipeViewCollapser?,
                         webViewLauncher: WebViewLauncher?) {
        when (resultCode) {
            1 -> {
                val args = intent.getBundleExtra("EXTRA_ARGS")
                // INVALID_ID is passed as the fallback, so a bundle holding both a customer id and
                // a group id switches the system and never reaches the group check.
                val targetCustomerId = BundleUtils.getInt(args, "TARGET_CUSTOMER_ID", TransitionToNativeView.INVALID_ID)

                if (targetCustomerId != TransitionToNativeView.INVALID_ID) {
                    ADCAnalyticsUtilsActions.feature("Multi_System_Access",
                            "Dashboard", "Switch_Systems_Dropdown")
                    systemSwitcher?.switchSystem(targetCustomerId,
                            BundleUtils.newBundle("KEY_SWITCHING_SYSTEM_FROM", SwitchingSystemFrom.BOTTOM_SHEET_MENU))
                    // The method returns even when systemSwitcher is null, so the later targets
                    // are not tried.
                    return
                }

                val targetSystemGroupId = BundleUtils.getInt(args, "TARGET_SYSTEM_GROUP_ID", TransitionToNativeView.INVALID_ID)
                if (targetSystemGroupId != TransitionToNativeView.INVALID_ID) {
                    // Unlike the system switch, this branch logs no analytics event.
                    systemGroupSwitcher?.switchSystemGroup(targetSystemGroupId,
                            BundleUtils.newBundle("KEY_SWITCHING_SYSTEM_FROM", SwitchingSystemFrom.BOTTOM_SHEET_MENU))
                    return
                }

                val targetWebView = BundleUtils.getInt(args, "TARGET_WEB_VIEW", TransitionToNativeView.INVALID_ID)
                // -2 identifies the manage linked systems web view
                if (targetWebView == -2) {
                    spinnerSwipeViewCollapser?.collapseSpinnerSwipeView()
                    webViewLauncher?.launchManageLinkedSystemsWebView()
                }

                return
            }
            else -> {
                // For any code other than 1, the Intent is never read.
                spinnerSwipeViewCollapser?.collapseSpinnerSwipeView()
            }
        }
    }

    companion object

}
