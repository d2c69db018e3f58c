/*
 * Builds the arming-command screen from the launching intent's extras and hands them to one
 * fragment. The activity leaves footer, no-connection and back-stack callbacks empty, and treats
 * no update key as relevant.
 */
package com.lorvirio.alarmmobile.android.feature.paneltablet.ui.activity

import android.os.Bundle
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.BaseAlarmFragmentActivity
import com.lorvirio.alarmmobile.android.databinding.ActivityFragmentContainerBinding
import com.lorvirio.alarmmobile.android.feature.paneltablet.businessobjects.ArmingDelay
import com.lorvirio.alarmmobile.android.feature.paneltablet.ui.fragment.SendArmingCommandFragment
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment
import com.lorvirio.alarmmobile.core.webservice.request.BaseRequest
import com.lorvirio.alarmmobile.model.feature.security.ArmingStateEnum

/**
 * Hosts the [SendArmingCommandFragment] for the partition, arming state, options and delay
 * passed in the intent extras. Finishes right away when restored or started without extras.
 */
class SendArmingCommandActivity : BaseAlarmFragmentActivity() {

    private lateinit var viewBinding: ActivityFragmentContainerBinding

    override fun getFragmentContainerId(): Int = R.id.fragment_container

    override fun setFooterVisibility(visibility: Int) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The content view is set before any fragment is attached, so the fragment_container view
        // named by getFragmentContainerId is already in place.
        viewBinding = ActivityFragmentContainerBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        val extras: Bundle? = intent?.extras
        if(savedInstanceState == null && extras != null) {
            // Missing extras fall back to defaults: partition 0, ArmingStateEnum.UNKNOWN's value
            // passed through fromInt, an empty options array, and a default-constructed
            // ArmingDelay. The fragment therefore never gets a null argument.
            val partitionId = extras.getInt("EXTRA_SELECTED_PARTITION", 0)
            val armingState = ArmingStateEnum.fromInt(extras.getInt("EXTRA_ARMING_STATE", ArmingStateEnum.UNKNOWN.value))
            val armingStateOptions = extras.getIntArray("EXTRA_SELECTED_ARMING_OPTIONS") ?: intArrayOf()
            val armingDelay = extras.getParcelable("EXTRA_ARMING_DELAY")
                ?: ArmingDelay()

            val fragment = SendArmingCommandFragment.newInstance(partitionId, armingState, armingStateOptions, armingDelay)

            attachFragment(fragment, false, true)
        }
        else {
            finish()
        }
    }


    override fun <T : BaseRequest<*>> handleNoConnection(request: T) {

    }

    /**
     * No updates are relevant to this activity.
     */
    override fun isUpdateRelevant(key: String?) = false

    override fun onBackStackChanged() {
    }

    /**
     * This runs for whichever fragment is applied, so the system UI is shown again each time
     * fragment properties are refreshed.
     */
    override fun updateForFragmentProperties(alarmFragment: AlarmFragment) {
        // Bring the system UI back
        showSystemUI()
    }

    companion object
}
