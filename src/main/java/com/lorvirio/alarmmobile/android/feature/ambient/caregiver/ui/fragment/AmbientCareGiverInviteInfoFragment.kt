package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment

/**
 * Tells the caregiver that the new care recipient was invited by email; done goes back to the
 * care recipients.
 */
class AmbientCareGiverInviteInfoFragment : AlarmFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val root = inflater.inflate(R.layout.ambient_care_giver_invite_info_fragment, container, false)
        root.findViewById<TextView>(R.id.invite_info_message).text =
            getString(R.string.ambient_invite_sent_message, arguments?.getString(EMAIL_ADDRESS).orEmpty())
        root.findViewById<Button>(R.id.done_button).setOnClickListener { finishFragment(FRAGMENTS_OF_THE_ADD_FLOW) }
        return root
    }

    override fun getTitleResource(): Int = R.string.ambient_invite_sent

    override fun hasTitle(): Boolean = true

    override fun showHistory(): Boolean = false

    companion object {
        private const val EMAIL_ADDRESS = "email_address_key"

        /** This screen, the place, the user name and the form: back to where adding began. */
        private const val FRAGMENTS_OF_THE_ADD_FLOW = 4

        fun newInstance(emailAddress: String) = AmbientCareGiverInviteInfoFragment().apply {
            arguments = Bundle().apply { putString(EMAIL_ADDRESS, emailAddress) }
        }
    }
}
