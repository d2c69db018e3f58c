/*
 * Runs the Noonlight setup flow in a single fragment container. On first creation it picks a
 * starting fragment from an intent flag and the saved setup state. Fragments can call
 * toggleLoadingBar to swap the container for a spinner. Most base-class hooks are left as no-ops.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.ui

import android.os.Bundle
import android.view.View
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.BaseAlarmFragmentActivity
import com.lorvirio.alarmmobile.android.databinding.NoonlightSetupActivityBinding
import com.lorvirio.alarmmobile.android.feature.noonlight.dashboard.util.NoonlightSetupFlowStateController
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.ui.fragment.ReactiveProfileFragment
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.ui.fragment.UsingANewPhoneFragment
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.ui.fragment.WhatIsNoonlightFragment
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment
import com.lorvirio.alarmmobile.core.webservice.request.BaseRequest

class NoonlightSetupActivity : BaseAlarmFragmentActivity() {

    private lateinit var noonlightSetupActivityBinding: NoonlightSetupActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        noonlightSetupActivityBinding = NoonlightSetupActivityBinding.inflate(layoutInflater)
        setContentView(noonlightSetupActivityBinding.root)

        // The check runs only while the back stack is empty, so a recreated activity that already
        // has entries does not attach a second starting fragment.
        if (supportFragmentManager.backStackEntryCount == 0) {
            val isFromReactivateProfileFlow = intent.getBooleanExtra("SHOW_REACTIVATE_PROFILE", false)
            // The branches are checked in order, so the reactivate flag wins even if the account
            // was set up on another device. With no flag and no setup elsewhere,
            // WhatIsNoonlightFragment is shown.
            val fragment: AlarmFragment = when {
                isFromReactivateProfileFlow -> ReactiveProfileFragment()
                NoonlightSetupFlowStateController(getAlarmApplication()).hasSetupAccountOnAnotherDevice() -> UsingANewPhoneFragment()
                else -> WhatIsNoonlightFragment()
            }

            attachFragment(fragment, false, false)
        }
    }

    override fun updateForFragmentProperties(alarmFragment: AlarmFragment) {
        // do nothing
    }

    override fun onBackStackChanged() {
        // do nothing
    }

    override fun getFragmentContainerId(): Int {
        // The base class uses this id as the container for the fragments it attaches.
        return R.id.fragment_container
    }

    override fun setFooterVisibility(visibility: Int) {
        // do nothing
    }

    override fun <T : BaseRequest<*>> handleNoConnection(request: T) {
        // do nothing
    }

    override fun isUpdateRelevant(action: String?): Boolean {
        return false
    }

    override fun finish() {
        super.finish()
        // This runs after super.finish() so the slide-down exit animation replaces the default
        // transition.
        overridePendingTransition(R.anim.empty, R.anim.slide_down_and_fade_out)
    }

    /**
     * Exactly one of the two views is visible at a time: passing true shows the spinner and hides
     * the fragments, and passing false does the reverse.
     */
    fun toggleLoadingBar(isVisible: Boolean) {
        noonlightSetupActivityBinding.fragmentContainer.visibility = if (isVisible) View.GONE else View.VISIBLE
        noonlightSetupActivityBinding.fragmentLoadingSpinner.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    companion object
}
